/*
 * Steps the artists section back one level per click. From the artist albums grid it returns to
 * the artists grid, restoring the search controls and emptying artistAlbums. From the artist
 * tracks list it returns to the albums grid, clearing the album title, track list, share list and
 * art. Each step sets artistsMode to the level above and frees the matching playerOrder slot: 2
 * for the albums level, 3 for the tracks level. disableListClicks runs on every click, whatever
 * the mode.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

import java.util.ArrayList;

final class ArtistsViewClickListener implements View.OnClickListener {
    final LayoutSetupRunnable holder;
    ArtistsViewClickListener(LayoutSetupRunnable instance) {
        holder = instance;
    }

    @Override
    public final void onClick(View v) {
        if (holder.activity.artistsMode == holder.activity.modeArtistAlbumsGrid) {
            // An empty search text means search was closed when the artist was opened, so only the
            // search button returns. Otherwise the field and its cancel button reappear with the
            // filter text.
            if (holder.activity.artistsSearch.getText().length() == 0) {
                holder.activity.artistsSearchBtn.setVisibility(View.VISIBLE);
            } else {
                holder.activity.artistsSearch.setVisibility(View.VISIBLE);
                holder.activity.artistsSearchCancel.setVisibility(View.VISIBLE);
            }
            holder.activity.artistAlbumsGrid.setVisibility(View.GONE);
            holder.activity.totalArtistAlbums.setVisibility(View.GONE);
            holder.activity.artistsGrid.setVisibility(View.VISIBLE);
            holder.activity.totalArtists.setVisibility(View.VISIBLE);
            holder.activity.artistsText.setVisibility(View.VISIBLE);
            holder.activity.artistsViewIcon.setVisibility(View.VISIBLE);
            holder.activity.artistsViewArt.setVisibility(View.GONE);
            holder.activity.artistsArtist.setVisibility(View.GONE);
            // A new empty list replaces artistAlbums, which ArtistItemClickListener appends to, so
            // the next artist starts from zero albums.
            holder.activity.artistAlbums = null;
            holder.activity.artistAlbums = new ArrayList<>();
            holder.activity.artistsMode = holder.activity.modeArtists;

            // Free the navigation slot held by the artist albums level
            if (holder.activity.playerOrder[0] == 2) {
                holder.activity.playerOrder[0] = -1;
            } else if (holder.activity.playerOrder[1] == 2) {
                holder.activity.playerOrder[1] = -1;
            } else if (holder.activity.playerOrder[2] == 2) {
                holder.activity.playerOrder[2] = -1;
            } else {
                // If none of slots 0 to 2 holds 2, slot 3 is cleared regardless of its value.
                holder.activity.playerOrder[3] = -1;
            }
        } else if (holder.activity.artistsMode == holder.activity.modeArtistAlbumsList) {
            holder.activity.artistsLayout.setVisibility(View.GONE);
            holder.activity.artistTracksFooter.setVisibility(View.GONE);
            // artistAlbumsList is a static field on AndroidActivity, unlike most views here, which
            // are reached through holder.
            AndroidActivity.artistAlbumsList.setVisibility(View.GONE);
            holder.activity.totalArtistAlbumsTracks.setVisibility(View.GONE);
            holder.activity.artistTrackHeader.setVisibility(View.GONE);
            holder.activity.artistLength.setVisibility(View.GONE);
            holder.activity.artistAlbumsGrid.setVisibility(View.VISIBLE);
            holder.activity.totalArtistAlbums.setVisibility(View.VISIBLE);
            holder.activity.artistsShare.setVisibility(View.GONE);
            holder.activity.artistsShareCancel.setVisibility(View.GONE);
            holder.activity.artistsAlbum.setVisibility(View.GONE);
            holder.activity.artistsAlbum.setText(null);
            // The track list and share list are replaced with new empty lists so nothing from the
            // album just left carries into the next one.
            holder.activity.artistAlbumTracks = null;
            holder.activity.artistAlbumTracks = new ArrayList<>();
            holder.activity.shareUris = null;
            holder.activity.shareUris = new ArrayList<>();
            // With the albums grid state set, a further click takes the first branch up to the
            // artists grid.
            holder.activity.artistsMode = holder.activity.modeArtistAlbumsGrid;
            holder.activity.artistsViewArt2.setImageBitmap(null);

            // Free the navigation slot held by the artist tracks level
            if (holder.activity.playerOrder[0] == 3) {
                holder.activity.playerOrder[0] = -1;
            } else if (holder.activity.playerOrder[1] == 3) {
                holder.activity.playerOrder[1] = -1;
            } else if (holder.activity.playerOrder[2] == 3) {
                holder.activity.playerOrder[2] = -1;
            } else {
                // Slot 3 is cleared without a check when slots 0 to 2 hold no 3.
                holder.activity.playerOrder[3] = -1;
            }
        }
        holder.activity.disableListClicks();
    }
}
