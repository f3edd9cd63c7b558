package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class ConfirmPlaylistShareClickListener implements View.OnClickListener {
    final PlaylistMenuItemClickListener parent;

    ConfirmPlaylistShareClickListener(PlaylistMenuItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        // An empty name shows a message and leaves the form open. Otherwise sharePlaylistAt gets
        // the typed name and the form closes back to the new-playlist button.
        String name = parent.parent.owner.activity.playlistNameField.getText().toString();
        if (name.isEmpty()) {
            AndroidActivity.showMessage("select atleast 1 track to share!", null);
        } else {
            parent.parent.owner.activity.sharePlaylistAt(parent.parent.owner.activity.getApplicationContext(), name);
            parent.parent.owner.activity.playlistNameField.setVisibility(View.GONE);
            parent.parent.owner.activity.confirmButton.setVisibility(View.GONE);
            parent.parent.owner.activity.cancelButton.setVisibility(View.GONE);
            parent.parent.owner.activity.newPlaylistButton.setVisibility(View.VISIBLE);
        }

    }
}
