/*
 * Submit button of the rename form. An empty name only shows a message; otherwise renamePlaylist
 * gets the typed name and the playlist id stored at long-press. The form stays open in both cases.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class SavePlaylistClickListener implements View.OnClickListener {
    final PlaylistMenuItemClickListener parent;

    SavePlaylistClickListener(PlaylistMenuItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        String name = parent.parent.owner.activity.playlistEdit.getText().toString();
        if (name.isEmpty()) {
            AndroidActivity.showToast("enter playlist name...", null);
        } else {
            AndroidActivity.renamePlaylist(parent.parent.owner.activity, parent.parent.owner.activity.getApplicationContext(), name, AndroidActivity.playlistId);
        }
    }
}
