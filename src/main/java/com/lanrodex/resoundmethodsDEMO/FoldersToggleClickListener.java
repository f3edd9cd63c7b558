package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

/**
 * Flips the folders panel and saves foldersMin as true when it is hidden. This section has no
 * footer to toggle.
 */
final class FoldersToggleClickListener implements View.OnClickListener {
    final LayoutSetupRunnable holder;
    FoldersToggleClickListener(LayoutSetupRunnable instance) {
        holder = instance;
    }

    @Override
    public final void onClick(View v) {
        holder.activity.prefsEditor = holder.activity.prefs.edit();
        if (holder.activity.foldersPanel.getVisibility() == View.VISIBLE) {
            holder.activity.foldersPanel.setVisibility(View.GONE);
            holder.activity.foldersToggleIcon.setImageResource(R.drawable.max);
            holder.activity.prefsEditor.putBoolean("foldersMin", true);
        } else {
            holder.activity.foldersPanel.setVisibility(View.VISIBLE);
            holder.activity.foldersToggleIcon.setImageResource(R.drawable.min);
            holder.activity.prefsEditor.putBoolean("foldersMin", false);
        }
        // Committed synchronously so the stored flag matches what is on screen.
        holder.activity.prefsEditor.commit();
    }
}
