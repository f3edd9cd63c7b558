package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

/**
 * Cancels a rename: it reloads playlists and hides the rename form without deleting anything.
 */
final class DeletePlaylistEditClickListener implements View.OnClickListener {
    final PlaylistMenuItemClickListener parent;

    DeletePlaylistEditClickListener(PlaylistMenuItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        parent.parent.owner.activity.loadPlaylists();
        parent.parent.owner.activity.playlistNameField.setText("");
        parent.parent.owner.activity.playlistNameField.setVisibility(View.GONE);
        parent.parent.owner.activity.renameConfirmButton.setVisibility(View.GONE);
        parent.parent.owner.activity.renameCancelButton.setVisibility(View.GONE);
        parent.parent.owner.activity.newPlaylistButton.setVisibility(View.VISIBLE);
    }
}
