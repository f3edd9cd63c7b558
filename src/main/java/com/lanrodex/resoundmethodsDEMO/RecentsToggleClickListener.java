/*
 * Shows or hides the static recentArtistsGrid on each press, swaps recentsMin2Button between the
 * max and min images, and commits the state as "recentsMin", where true means hidden.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class RecentsToggleClickListener implements View.OnClickListener {
    final LayoutSetupRunnable holder;
    RecentsToggleClickListener(LayoutSetupRunnable instance) {
        holder = instance;
    }

    @Override
    public final void onClick(View v) {
        holder.activity.prefsEditor = holder.activity.prefs.edit();
        // Visible means minimize: the grid goes GONE and true is saved. Pressing again restores it
        // and saves false.
        if (AndroidActivity.recentArtistsGrid.getVisibility() == View.VISIBLE) {
            AndroidActivity.recentArtistsGrid.setVisibility(View.GONE);
            holder.activity.recentsMin2Button.setImageResource(R.drawable.max);
            holder.activity.prefsEditor.putBoolean("recentsMin", true);
        } else {
            AndroidActivity.recentArtistsGrid.setVisibility(View.VISIBLE);
            holder.activity.recentsMin2Button.setImageResource(R.drawable.min);
            holder.activity.prefsEditor.putBoolean("recentsMin", false);
        }
        holder.activity.prefsEditor.commit();
    }
}
