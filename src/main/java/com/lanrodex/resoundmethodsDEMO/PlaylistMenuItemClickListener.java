/*
 * Carries out the playlist popup menu for one row. Add and rename share the playlistEdit field but
 * wire different button pairs, each bound to new listeners that hold this object. Delete works on
 * the playlist id stored at long-press, then refreshes the list's touch handling and the group
 * shuffle state.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;

final class PlaylistMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Row index captured at long-press; only rename reads it, to fetch the name from the cursor
     * again.
     */
    private final int position;
    final PlaylistItemLongClickListener2 parent;

    PlaylistMenuItemClickListener(PlaylistItemLongClickListener2 parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nowPlaying:
                // Simulates a tap on the track bar, so the now-playing view opens through that
                // view's own click listener.
                parent.owner.activity.trackBarLayout.callOnClick();
                break;
            case R.id.addPlaylist:
                parent.owner.activity.playlistEdit.setVisibility(View.VISIBLE);
                parent.owner.activity.addPlaylist.setVisibility(View.GONE);
                parent.owner.activity.addPlaylist2.setVisibility(View.VISIBLE);
                parent.owner.activity.cancelPlaylist.setVisibility(View.VISIBLE);
                // These listeners replace any earlier ones on addPlaylist2 and cancelPlaylist,
                // which ShowPlaylistEditClickListener also binds; the last one to open the form
                // wins.
                parent.owner.activity.addPlaylist2.setOnClickListener(new ConfirmPlaylistShareClickListener(this));
                parent.owner.activity.cancelPlaylist.setOnClickListener(new CancelPlaylistEditClickListener(this));
                break;

            case R.id.renamePlaylist:
                parent.owner.activity.addPlaylist.setVisibility(View.GONE);
                parent.owner.activity.addPlaylist2.setVisibility(View.GONE);
                parent.owner.activity.cancelPlaylist.setVisibility(View.GONE);
                parent.owner.activity.playlistEdit.setVisibility(View.VISIBLE);
                if (parent.owner.activity.playlistCursor.moveToPosition(this.position)) {
                    // ShareListItemClickListener also passes this static name to
                    // addTracksToPlaylist. Filling playlistEdit with it lets the user edit the
                    // name instead of typing it again.
                    AndroidActivity.playlistName = parent.owner.activity.playlistCursor.getString(parent.owner.activity.playlistCursor.getColumnIndex(MediaStore.Audio.Playlists.NAME));
                    parent.owner.activity.playlistEdit.setText(AndroidActivity.playlistName);
                }

                parent.owner.activity.renamePlaylist2.setVisibility(View.VISIBLE);
                parent.owner.activity.cancelPlaylist2.setVisibility(View.VISIBLE);
                parent.owner.activity.renamePlaylist2.setOnClickListener(new SavePlaylistClickListener(this));
                parent.owner.activity.cancelPlaylist2.setOnClickListener(new DeletePlaylistEditClickListener(this));
                break;

            case R.id.deletePlaylist:
                AndroidActivity.deletePlaylist(parent.owner.activity, AndroidActivity.playlistId);
                // Touch handling is attached again with the adapter's row count, the same way the
                // new-playlist form's cancel button does it.
                parent.owner.activity.attachListTouch(parent.owner.activity.playlistsList, parent.owner.activity.playListLayout,
                        parent.owner.activity.playlistsList.getAdapter().getCount());
                // In list mode 5, a non-empty group shuffle order is replaced with an empty list
                // whenever a playlist is deleted.
                if (parent.owner.activity.listMode == 5 && !parent.owner.activity.groupShuffleOrder.isEmpty()) {
                    parent.owner.activity.groupShuffleOrder = null;
                    parent.owner.activity.groupShuffleOrder = new ArrayList<>();
                }
                break;
        }
        return true;
    }
}
