/*
 * Backs out of an album's track list to the albums grid. Only when albumsMode is the list state
 * does it do anything beyond disabling list clicks. In that case it restores the search or sort
 * controls, hides the track list views, and shows the grid and its count. It then empties
 * albumTracks and shareUris, switches albumsMode to the grid state, and releases the album level's
 * playerOrder slot. disableListClicks runs on every click, in either mode.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

import java.util.ArrayList;

final class AlbumsViewClickListener implements View.OnClickListener {
    final LayoutSetupRunnable holder;
    AlbumsViewClickListener(LayoutSetupRunnable instance) {
        holder = instance;
    }

    @Override
    public final void onClick(View v) {
        if (holder.activity.albumsMode == holder.activity.modeAlbumsList) {
            // An empty search field means search was closed, so the search and sort buttons
            // return. Otherwise the field and its cancel button come back still holding the
            // earlier filter text.
            if (holder.activity.albumsSearch.getText().length() == 0) {
                holder.activity.albumsSearchBtn.setVisibility(View.VISIBLE);
                holder.activity.albumsSort.setVisibility(View.VISIBLE);
            } else {
                holder.activity.albumsSearch.setVisibility(View.VISIBLE);
                holder.activity.albumsSearchCancel.setVisibility(View.VISIBLE);
            }
            holder.activity.albumsLayout.setVisibility(View.GONE);
            holder.activity.albumsPlay.setVisibility(View.GONE);
            AndroidActivity.albumsList.setVisibility(View.GONE);
            holder.activity.totalAlbumTracks.setVisibility(View.GONE);
            holder.activity.albumLength.setVisibility(View.GONE);
            holder.activity.albumsShuffle2.setVisibility(View.GONE);
            holder.activity.albumsGrid.setVisibility(View.VISIBLE);
            holder.activity.totalAlbums.setVisibility(View.VISIBLE);
            holder.activity.albumsShare.setVisibility(View.GONE);
            holder.activity.albumsShareCancel.setVisibility(View.GONE);
            holder.activity.albumsText.setVisibility(View.VISIBLE);
            holder.activity.albumsViewIcon.setVisibility(View.VISIBLE);
            holder.activity.albumsViewArt.setVisibility(View.GONE);
            holder.activity.albumsAlbum.setVisibility(View.GONE);
            holder.activity.albumsArtist.setVisibility(View.GONE);
            // The title, track list, share list and art are all reset so nothing from the album
            // just left remains in the activity state.
            holder.activity.albumsAlbum.setText(null);
            holder.activity.albumTracks = null;
            holder.activity.albumTracks = new ArrayList<>();
            holder.activity.shareUris = null;
            holder.activity.shareUris = new ArrayList<>();
            holder.activity.albumsViewArt2.setImageBitmap(null);
            // With the grid state set, a further click on this view skips the whole block and only
            // disables list clicks.
            holder.activity.albumsMode = holder.activity.modeAlbumsGrid;

            // Free the navigation slot held by the album detail level
            if (holder.activity.playerOrder[0] == 1) {
                holder.activity.playerOrder[0] = -1;
            } else if (holder.activity.playerOrder[1] == 1) {
                holder.activity.playerOrder[1] = -1;
            } else if (holder.activity.playerOrder[2] == 1) {
                holder.activity.playerOrder[2] = -1;
            } else {
                // The last slot is cleared without checking its value. With {0, 2, 3, 1} index 3
                // becomes -1, and if no slot holds 1 at all, index 3 is cleared too.
                holder.activity.playerOrder[3] = -1;
            }
        }
        holder.activity.disableListClicks();
    }
}
