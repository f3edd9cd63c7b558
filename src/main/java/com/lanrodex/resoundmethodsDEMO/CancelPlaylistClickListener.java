/*
 * Closes the new-playlist form that ShowPlaylistEditClickListener opened and brings back the add
 * button. It then re-runs attachListTouch, so the playlist list's touch handling follows its
 * current row count.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class CancelPlaylistClickListener implements View.OnClickListener {
    final ShowPlaylistEditClickListener parent;

    CancelPlaylistClickListener(ShowPlaylistEditClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        // The keyboard is hidden and the form closes. The list touch height then follows the
        // adapter count.
        AndroidActivity.hideKeyboard(parent.owner.activity);
        // Setting null empties the field, so the form starts blank the next time it opens.
        parent.owner.activity.playlistEdit.setText(null);
        parent.owner.activity.playlistEdit.setVisibility(View.GONE);
        parent.owner.activity.addPlaylist2.setVisibility(View.GONE);
        parent.owner.activity.cancelPlaylist.setVisibility(View.GONE);
        parent.owner.activity.addPlaylist.setVisibility(View.VISIBLE);
        int playlistCount = parent.owner.activity.playlistsList.getAdapter().getCount();
        parent.owner.activity.attachListTouch(parent.owner.activity.playlistsList, parent.owner.activity.playListLayout, playlistCount);
    }
}
