/*
 * Minimizes or restores the artists section when its toggle button is pressed, and saves the
 * result as the "artistsMin" preference. artistsMode decides which view moves: the artists grid,
 * the artist albums grid, or the artist tracks layout with its footer. Each of these is paired
 * with artistsGridLayout. In every branch the button image swaps between max and min. The editor
 * taken at the start is committed at the end even when no mode matched.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class ArtistsToggleClickListener implements View.OnClickListener {
    final LayoutSetupRunnable holder;
    ArtistsToggleClickListener(LayoutSetupRunnable instance) {
        holder = instance;
    }

    @Override
    public final void onClick(View v) {
        holder.activity.prefsEditor = holder.activity.prefs.edit();
        // The three checks are independent ifs. Only the block whose state value equals
        // artistsMode changes anything, provided the three state values differ.
        if (holder.activity.artistsMode == holder.activity.modeArtists) {
            // In the artists state the grid's own visibility picks the direction: visible means
            // minimize, so true is saved.
            if (holder.activity.artistsGrid.getVisibility() == View.VISIBLE) {
                holder.activity.artistsGrid.setVisibility(View.GONE);
                holder.activity.artistsGridLayout.setVisibility(View.GONE);
                // max is shown while minimized and min while expanded, and this pairing holds in
                // all three branches.
                holder.activity.artistsMinButton.setImageResource(R.drawable.max);
                holder.activity.prefsEditor.putBoolean("artistsMin", true);
            } else {
                holder.activity.artistsGrid.setVisibility(View.VISIBLE);
                holder.activity.artistsGridLayout.setVisibility(View.VISIBLE);
                holder.activity.artistsMinButton.setImageResource(R.drawable.min);
                holder.activity.prefsEditor.putBoolean("artistsMin", false);
            }
        }
        if (holder.activity.artistsMode == holder.activity.modeArtistAlbumsGrid) {
            // At the albums level artistAlbumsGrid picks the direction, and artistsGridLayout
            // follows it.
            if (holder.activity.artistAlbumsGrid.getVisibility() == View.VISIBLE) {
                holder.activity.artistAlbumsGrid.setVisibility(View.GONE);
                holder.activity.artistsGridLayout.setVisibility(View.GONE);
                holder.activity.artistsMinButton.setImageResource(R.drawable.max);
                holder.activity.prefsEditor.putBoolean("artistsMin", true);
            } else {
                holder.activity.artistAlbumsGrid.setVisibility(View.VISIBLE);
                holder.activity.artistsGridLayout.setVisibility(View.VISIBLE);
                holder.activity.artistsMinButton.setImageResource(R.drawable.min);
                holder.activity.prefsEditor.putBoolean("artistsMin", false);
            }
        }
        if (holder.activity.artistsMode == holder.activity.modeArtistAlbumsList) {
            // At the tracks level artistsLayout picks the direction, and the tracks footer is
            // hidden and shown with it so it does not stay on screen while the section is
            // minimized.
            if (holder.activity.artistsLayout.getVisibility() == View.VISIBLE) {
                holder.activity.artistsLayout.setVisibility(View.GONE);
                holder.activity.artistTracksFooter.setVisibility(View.GONE);
                holder.activity.artistsGridLayout.setVisibility(View.GONE);
                holder.activity.artistsMinButton.setImageResource(R.drawable.max);
                holder.activity.prefsEditor.putBoolean("artistsMin", true);
            } else {
                holder.activity.artistsLayout.setVisibility(View.VISIBLE);
                holder.activity.artistTracksFooter.setVisibility(View.VISIBLE);
                holder.activity.artistsGridLayout.setVisibility(View.VISIBLE);
                holder.activity.artistsMinButton.setImageResource(R.drawable.min);
                holder.activity.prefsEditor.putBoolean("artistsMin", false);
            }
        }
        // commit writes synchronously, and it runs whether or not a mode matched.
        holder.activity.prefsEditor.commit();
    }
}
