package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class ShowPlaylistEditClickListener implements View.OnClickListener {
    final LayoutSetupRunnable owner;

    ShowPlaylistEditClickListener(LayoutSetupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Opens the new-playlist form. Confirm and cancel get fresh listeners, replacing any left
        // by the playlist menu's form.
        owner.activity.newPlaylistButton.setVisibility(View.GONE);
        owner.activity.playlistNameField.setVisibility(View.VISIBLE);
        owner.activity.confirmButton.setVisibility(View.VISIBLE);
        owner.activity.cancelButton.setVisibility(View.VISIBLE);
        owner.activity.confirmButton.setOnClickListener(new SubmitPlaylistClickListener(this));
        owner.activity.cancelButton.setOnClickListener(new CancelPlaylistClickListener(this));
    }
}
