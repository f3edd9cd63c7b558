package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class CancelPlaylistClickListener implements View.OnClickListener {
    final ShowPlaylistEditClickListener parent;

    CancelPlaylistClickListener(ShowPlaylistEditClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        // Playlists are reloaded before the count is read, so the label matches the adapter. The
        // form then closes.
        parent.owner.activity.loadPlaylists();
        parent.owner.activity.playlistNameField.setText(null);
        parent.owner.activity.playlistNameField.setVisibility(View.GONE);
        parent.owner.activity.confirmButton.setVisibility(View.GONE);
        parent.owner.activity.cancelButton.setVisibility(View.GONE);
        parent.owner.activity.newPlaylistButton.setVisibility(View.VISIBLE);
        int playlistCount = parent.owner.activity.playlistListView.getAdapter().getCount();
        parent.owner.activity.updateListCount(parent.owner.activity.playlistListView, parent.owner.activity.playlistCountLabel, playlistCount);
    }
}
