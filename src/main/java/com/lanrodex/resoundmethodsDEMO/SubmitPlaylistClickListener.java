package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class SubmitPlaylistClickListener implements View.OnClickListener {
    final ShowPlaylistEditClickListener parent;

    SubmitPlaylistClickListener(ShowPlaylistEditClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        // An empty name shows a message. Otherwise the name goes to createPlaylist and the form
        // stays open.
        String name = parent.owner.activity.playlistEdit.getText().toString();
        if (name.isEmpty()) {
            AndroidActivity.showToast("select atleast 1 track to share!", null);
        } else {
            AndroidActivity.createPlaylist(parent.owner.activity, parent.owner.activity.getApplicationContext(), name);
        }

    }
}
