/*
 * Shows or hides the static tracksList and its layout on each press of the toggle button, swaps
 * the button between the max and min images, and commits the state under "tracksMin", where true
 * means hidden.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class TracksToggleClickListener implements View.OnClickListener {
    final LayoutSetupRunnable holder;
    TracksToggleClickListener(LayoutSetupRunnable instance) {
        holder = instance;
    }

    @Override
    public final void onClick(View v) {
        holder.activity.prefsEditor = holder.activity.prefs.edit();
        // The list's own visibility picks the direction, and tracksListLayout always follows it.
        if (AndroidActivity.tracksList.getVisibility() == View.VISIBLE) {
            AndroidActivity.tracksList.setVisibility(View.GONE);
            holder.activity.tracksListLayout.setVisibility(View.GONE);
            holder.activity.tracksMinButton.setImageResource(R.drawable.max);
            holder.activity.prefsEditor.putBoolean("tracksMin", true);
        } else {
            AndroidActivity.tracksList.setVisibility(View.VISIBLE);
            holder.activity.tracksListLayout.setVisibility(View.VISIBLE);
            holder.activity.tracksMinButton.setImageResource(R.drawable.min);
            holder.activity.prefsEditor.putBoolean("tracksMin", false);
        }
        holder.activity.prefsEditor.commit();
    }
}
