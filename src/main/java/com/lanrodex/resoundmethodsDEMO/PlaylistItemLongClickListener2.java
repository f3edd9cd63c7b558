/*
 * Long-press handler for the playlists list. It stores the pressed playlist's id and name on the
 * activity, then opens the playlist popup menu. PlaylistMenuItemClickListener carries out the
 * chosen action for the same position.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;

final class PlaylistItemLongClickListener2 implements AdapterView.OnItemLongClickListener {
    final LayoutSetupRunnable owner;

    // For playlist
    PlaylistItemLongClickListener2(LayoutSetupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

        // If the cursor cannot reach the position, the earlier id and name stay in place, and
        // delete then acts on that earlier playlist.
        if (owner.activity.playlistCursor.moveToPosition(position)) {
            owner.activity.playlistId = owner.activity.playlistCursor.getLong(owner.activity.playlistCursor.getColumnIndex(MediaStore.Audio.Playlists._ID));
            owner.activity.playlistName = owner.activity.playlistCursor.getString(owner.activity.playlistCursor.getColumnIndex(MediaStore.Audio.Playlists.NAME));

        }

        PopupMenu menu = new PopupMenu(owner.activity.getApplicationContext(), view);
        menu.getMenuInflater().inflate(R.menu.popup_menu4, menu.getMenu());
        menu.setOnMenuItemClickListener(new PlaylistMenuItemClickListener(this, position));
        menu.show();

        return true;
    }

}
