/*
 * Bound to cancelPlaylist2 by the rename action of PlaylistMenuItemClickListener. It closes only
 * what that action opened and brings back the addPlaylist button.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

/**
 * Cancels a rename: it hides the keyboard and the rename form without deleting anything.
 */
final class DeletePlaylistEditClickListener implements View.OnClickListener {
    final PlaylistMenuItemClickListener parent;

    DeletePlaylistEditClickListener(PlaylistMenuItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        AndroidActivity.hideKeyboard(parent.parent.owner.activity);
        // The field is emptied because the rename action filled it with the playlist's current
        // name.
        parent.parent.owner.activity.playlistEdit.setText("");
        parent.parent.owner.activity.playlistEdit.setVisibility(View.GONE);
        parent.parent.owner.activity.renamePlaylist2.setVisibility(View.GONE);
        parent.parent.owner.activity.cancelPlaylist2.setVisibility(View.GONE);
        parent.parent.owner.activity.addPlaylist.setVisibility(View.VISIBLE);
    }
}
