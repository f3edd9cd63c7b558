/*
 * Cancels the new-playlist form opened from the playlist popup menu. It empties the name field and
 * swaps the confirm and cancel buttons back for addPlaylist. Unlike the toolbar cancel, it does
 * not touch the keyboard or the list's touch handling.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class CancelPlaylistEditClickListener implements View.OnClickListener {
    final PlaylistMenuItemClickListener parent;

    CancelPlaylistEditClickListener(PlaylistMenuItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        parent.parent.owner.activity.playlistEdit.setText("");
        parent.parent.owner.activity.playlistEdit.setVisibility(View.GONE);
        parent.parent.owner.activity.addPlaylist2.setVisibility(View.GONE);
        parent.parent.owner.activity.cancelPlaylist.setVisibility(View.GONE);
        parent.parent.owner.activity.addPlaylist.setVisibility(View.VISIBLE);
    }
}
