package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class ConfirmPlaylistShareClickListener implements View.OnClickListener {
    final PlaylistMenuItemClickListener parent;

    ConfirmPlaylistShareClickListener(PlaylistMenuItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        // An empty name shows a message and leaves the form open. Otherwise createPlaylist gets
        // the typed name and the form closes back to the new-playlist button.
        String name = parent.parent.owner.activity.playlistEdit.getText().toString();
        if (name.isEmpty()) {
            AndroidActivity.showToast("select atleast 1 track to share!", null);
        } else {
            AndroidActivity.createPlaylist(parent.parent.owner.activity, parent.parent.owner.activity.getApplicationContext(), name);
            parent.parent.owner.activity.playlistEdit.setVisibility(View.GONE);
            parent.parent.owner.activity.addPlaylist2.setVisibility(View.GONE);
            parent.parent.owner.activity.cancelPlaylist.setVisibility(View.GONE);
            parent.parent.owner.activity.addPlaylist.setVisibility(View.VISIBLE);
        }

    }
}
