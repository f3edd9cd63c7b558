/*
 * Toggles the albums section between shown and minimized when its button is pressed, and saves the
 * result under the "albumsMin" preference. The shared activity's albumsMode decides which views
 * move. In grid mode these are the grid and its layout. In list mode they are the list layout, the
 * play button, the static albums list and the grid layout. The button image flips between max and
 * min to match, and the editor taken at the start is committed at the end of every click.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class AlbumsToggleClickListener implements View.OnClickListener {
    /**
     * The activity's views, preferences and mode values are all reached through this holder's
     * activity field.
     */
    final LayoutSetupRunnable holder;
    AlbumsToggleClickListener(LayoutSetupRunnable instance) {
        holder = instance;
    }

    @Override
    public final void onClick(View v) {
        // A fresh editor is taken from prefs on each click and stored on the activity, and the
        // commit at the end writes it.
        holder.activity.prefsEditor = holder.activity.prefs.edit();
        // If albumsMode matches neither state value, nothing changes on screen, but the editor
        // still commits.
        if (holder.activity.albumsMode == holder.activity.modeAlbumsGrid) {
            // In grid mode the grid's current visibility picks the direction: visible means
            // minimize, so albumsMin becomes true and the button shows max.
            if (holder.activity.albumsGrid.getVisibility() == View.VISIBLE) {
                holder.activity.albumsGrid.setVisibility(View.GONE);
                holder.activity.albumsGridLayout.setVisibility(View.GONE);
                holder.activity.albumsMinButton.setImageResource(R.drawable.max);
                holder.activity.prefsEditor.putBoolean("albumsMin", true);
            } else {
                holder.activity.albumsGrid.setVisibility(View.VISIBLE);
                holder.activity.albumsGridLayout.setVisibility(View.VISIBLE);
                holder.activity.albumsMinButton.setImageResource(R.drawable.min);
                holder.activity.prefsEditor.putBoolean("albumsMin", false);
            }
        }
        if (holder.activity.albumsMode == holder.activity.modeAlbumsList) {
            // In list mode albumsLayout, not the grid, picks the direction, and the static
            // albumsList moves with it.
            if (holder.activity.albumsLayout.getVisibility() == View.VISIBLE) {
                holder.activity.albumsGridLayout.setVisibility(View.GONE);
                holder.activity.albumsLayout.setVisibility(View.GONE);
                holder.activity.albumsPlay.setVisibility(View.GONE);
                AndroidActivity.albumsList.setVisibility(View.GONE);
                holder.activity.albumsMinButton.setImageResource(R.drawable.max);
                holder.activity.prefsEditor.putBoolean("albumsMin", true);
            } else {
                holder.activity.albumsGridLayout.setVisibility(View.VISIBLE);
                holder.activity.albumsLayout.setVisibility(View.VISIBLE);
                holder.activity.albumsPlay.setVisibility(View.VISIBLE);
                AndroidActivity.albumsList.setVisibility(View.VISIBLE);
                holder.activity.albumsMinButton.setImageResource(R.drawable.min);
                holder.activity.prefsEditor.putBoolean("albumsMin", false);
            }
        }
        // commit writes the preference synchronously on the calling thread, after whichever branch
        // ran.
        holder.activity.prefsEditor.commit();
    }
}
