package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class CancelPlaylistEditClickListener implements View.OnClickListener {
    final PlaylistMenuItemClickListener parent;

    CancelPlaylistEditClickListener(PlaylistMenuItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        // Clears the typed name so the next open starts blank, then restores the default button
        // layout.
        parent.parent.owner.activity.playlistNameField.setText("");
        parent.parent.owner.activity.playlistNameField.setVisibility(View.GONE);
        parent.parent.owner.activity.confirmButton.setVisibility(View.GONE);
        parent.parent.owner.activity.cancelButton.setVisibility(View.GONE);
        parent.parent.owner.activity.newPlaylistButton.setVisibility(View.VISIBLE);
    }
}
