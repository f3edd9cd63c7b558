/*
 * Opens the new-playlist form on the playlists screen. It swaps addPlaylist for the name field and
 * its confirm and cancel buttons, and binds new submit and cancel listeners to them each time it
 * runs.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class ShowPlaylistEditClickListener implements View.OnClickListener {
    final LayoutSetupRunnable owner;

    ShowPlaylistEditClickListener(LayoutSetupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.activity.addPlaylist.setVisibility(View.GONE);
        owner.activity.playlistEdit.setVisibility(View.VISIBLE);
        owner.activity.addPlaylist2.setVisibility(View.VISIBLE);
        owner.activity.cancelPlaylist.setVisibility(View.VISIBLE);
        owner.activity.addPlaylist2.setOnClickListener(new SubmitPlaylistClickListener(this));
        owner.activity.cancelPlaylist.setOnClickListener(new CancelPlaylistClickListener(this));
    }
}
