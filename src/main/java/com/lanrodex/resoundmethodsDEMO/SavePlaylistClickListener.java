package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class SavePlaylistClickListener implements View.OnClickListener {
    final PlaylistMenuItemClickListener parent;

    SavePlaylistClickListener(PlaylistMenuItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        // Renames the playlist stored in AndroidActivity.playlistId. An empty name is refused with
        // a message and the form stays open.
        String name = parent.parent.owner.activity.playlistNameField.getText().toString();
        if (name.isEmpty()) {
            AndroidActivity.showMessage("enter playlist name...", null);
        } else {
            parent.parent.owner.activity.renamePlaylist(parent.parent.owner.activity.getApplicationContext(), name, AndroidActivity.playlistId);
        }
    }
}
