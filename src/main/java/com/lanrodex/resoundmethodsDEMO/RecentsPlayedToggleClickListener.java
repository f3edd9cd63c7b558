/*
 * Shows or hides the static recentAlbumsGrid on each press of its button, swaps recentsMin1Button
 * between max and min, and commits the new state under "recentsPlayed", where true means hidden.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class RecentsPlayedToggleClickListener implements View.OnClickListener {
    final LayoutSetupRunnable holder;
    RecentsPlayedToggleClickListener(LayoutSetupRunnable instance) {
        holder = instance;
    }

    @Override
    public final void onClick(View v) {
        holder.activity.prefsEditor = holder.activity.prefs.edit();
        // The grid's visibility picks the direction: visible becomes GONE with true saved, and
        // anything else becomes VISIBLE with false saved.
        if (AndroidActivity.recentAlbumsGrid.getVisibility() == View.VISIBLE) {
            AndroidActivity.recentAlbumsGrid.setVisibility(View.GONE);
            holder.activity.recentsMin1Button.setImageResource(R.drawable.max);
            holder.activity.prefsEditor.putBoolean("recentsPlayed", true);
        } else {
            AndroidActivity.recentAlbumsGrid.setVisibility(View.VISIBLE);
            holder.activity.recentsMin1Button.setImageResource(R.drawable.min);
            holder.activity.prefsEditor.putBoolean("recentsPlayed", false);
        }
        holder.activity.prefsEditor.commit();
    }
}
