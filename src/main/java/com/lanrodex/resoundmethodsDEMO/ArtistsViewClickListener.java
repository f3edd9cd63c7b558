package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

import java.util.ArrayList;

/**
 * Steps back one artists level, either albums to root or tracks to albums. At the root, only
 * disableListClicks runs.
 */
final class ArtistsViewClickListener implements View.OnClickListener {
    final LayoutSetupRunnable holder;
    ArtistsViewClickListener(LayoutSetupRunnable instance) {
        holder = instance;
    }

    @Override
    public final void onClick(View v) {
        if (holder.activity.artistsState == holder.activity.artistsStateAlbums) {
            // Empty search text restores the hint. Otherwise the field and clear button return,
            // keeping the typed filter.
            if (holder.activity.artistSearchField.getText().length() == 0) {
                holder.activity.artistSearchHint.setVisibility(View.VISIBLE);
            } else {
                holder.activity.artistSearchField.setVisibility(View.VISIBLE);
                holder.activity.artistSearchClear.setVisibility(View.VISIBLE);
            }
            holder.activity.artistAlbumsView.setVisibility(View.GONE);
            holder.activity.artistAlbumsCount.setVisibility(View.GONE);
            holder.activity.artistsPanel.setVisibility(View.VISIBLE);
            holder.activity.artistsSubtitle.setVisibility(View.VISIBLE);
            holder.activity.artistsPanelTop.setVisibility(View.VISIBLE);
            holder.activity.artistsPanelBottom.setVisibility(View.VISIBLE);
            holder.activity.artistArtView.setVisibility(View.GONE);
            holder.activity.artistNameLabel.setVisibility(View.GONE);
            // artistAlbums is emptied here because selecting an artist appends to it, and old
            // albums would otherwise carry over.
            holder.activity.artistAlbums = null;
            holder.activity.artistAlbums = new ArrayList<>();
            holder.activity.artistsState = holder.activity.artistsStateRoot;

            // Free the navigation slot held by the artist albums level
            if (holder.activity.playerOrder[0] == 2) {
                holder.activity.playerOrder[0] = -1;
            } else if (holder.activity.playerOrder[1] == 2) {
                holder.activity.playerOrder[1] = -1;
            } else if (holder.activity.playerOrder[2] == 2) {
                holder.activity.playerOrder[2] = -1;
            } else {
                // This fallback clears slot 3 even if it holds another level's value.
                holder.activity.playerOrder[3] = -1;
            }
        } else if (holder.activity.artistsState == holder.activity.artistsStateTracks) {
            holder.activity.artistTracksPanel.setVisibility(View.GONE);
            holder.activity.artistTracksFooter.setVisibility(View.GONE);
            AndroidActivity.artistAlbumsList.setVisibility(View.GONE);
            holder.activity.artistTrackCount.setVisibility(View.GONE);
            holder.activity.artistTrackHeader.setVisibility(View.GONE);
            holder.activity.artistTrackActions.setVisibility(View.GONE);
            holder.activity.artistAlbumsView.setVisibility(View.VISIBLE);
            holder.activity.artistAlbumsCount.setVisibility(View.VISIBLE);
            holder.activity.artistTrackTitle.setVisibility(View.GONE);
            holder.activity.artistTrackSubtitle.setVisibility(View.GONE);
            holder.activity.artistTrackFilter.setVisibility(View.GONE);
            holder.activity.artistTrackFilter.setText(null);
            // Leaving the tracks level replaces the track and visible-item lists with empty ones.
            holder.activity.artistTracks = null;
            holder.activity.artistTracks = new ArrayList<>();
            holder.activity.visibleItems = null;
            holder.activity.visibleItems = new ArrayList<>();
            // Back at the albums level, artistAlbums is kept, so the previous album list shows
            // again.
            holder.activity.artistsState = holder.activity.artistsStateAlbums;
            holder.activity.artistHeaderArt.setImageBitmap(null);

            // Free the navigation slot held by the artist tracks level
            if (holder.activity.playerOrder[0] == 3) {
                holder.activity.playerOrder[0] = -1;
            } else if (holder.activity.playerOrder[1] == 3) {
                holder.activity.playerOrder[1] = -1;
            } else if (holder.activity.playerOrder[2] == 3) {
                holder.activity.playerOrder[2] = -1;
            } else {
                // If slots 0 to 2 do not hold 3, slot 3 is cleared whatever it holds.
                holder.activity.playerOrder[3] = -1;
            }
        }
        holder.activity.disableListClicks();
    }
}
