/*
 * Shows or hides foldersLayout on each press of its button, swaps the button image between max and
 * min, and commits the new state as the "foldersMin" preference, where true means minimized.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class FoldersToggleClickListener implements View.OnClickListener {
    final LayoutSetupRunnable holder;
    FoldersToggleClickListener(LayoutSetupRunnable instance) {
        holder = instance;
    }

    @Override
    public final void onClick(View v) {
        holder.activity.prefsEditor = holder.activity.prefs.edit();
        // The layout's current visibility picks the direction, so repeated clicks alternate
        // between hidden and shown.
        if (holder.activity.foldersLayout.getVisibility() == View.VISIBLE) {
            holder.activity.foldersLayout.setVisibility(View.GONE);
            holder.activity.foldersMinButton.setImageResource(R.drawable.max);
            holder.activity.prefsEditor.putBoolean("foldersMin", true);
        } else {
            holder.activity.foldersLayout.setVisibility(View.VISIBLE);
            holder.activity.foldersMinButton.setImageResource(R.drawable.min);
            holder.activity.prefsEditor.putBoolean("foldersMin", false);
        }
        holder.activity.prefsEditor.commit();
    }
}
