package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

/**
 * Hides or shows whichever albums level is current, root or detail, and stores the result under
 * albumsMin.
 */
final class AlbumsToggleClickListener implements View.OnClickListener {
    final LayoutSetupRunnable holder;
    AlbumsToggleClickListener(LayoutSetupRunnable instance) {
        holder = instance;
    }

    @Override
    public final void onClick(View v) {
        holder.activity.prefsEditor = holder.activity.prefs.edit();
        // If albumsState matches neither state value, nothing changes on screen, but the editor
        // still commits.
        if (holder.activity.albumsState == holder.activity.albumsStateRoot) {
            if (holder.activity.albumsPanel.getVisibility() == View.VISIBLE) {
                holder.activity.albumsPanel.setVisibility(View.GONE);
                holder.activity.albumsFooterView.setVisibility(View.GONE);
                holder.activity.albumsToggleIcon.setImageResource(R.drawable.max);
                holder.activity.prefsEditor.putBoolean("albumsMin", true);
            } else {
                holder.activity.albumsPanel.setVisibility(View.VISIBLE);
                holder.activity.albumsFooterView.setVisibility(View.VISIBLE);
                holder.activity.albumsToggleIcon.setImageResource(R.drawable.min);
                holder.activity.prefsEditor.putBoolean("albumsMin", false);
            }
        }
        // This is not an else-if, so if the two state values were ever equal, both blocks would
        // run on one tap.
        if (holder.activity.albumsState == holder.activity.albumsStateDetail) {
            // The detail level hides its panel, its footer and albumsList together. The icon shows
            // max while hidden and min while shown.
            if (holder.activity.albumDetailPanel.getVisibility() == View.VISIBLE) {
                holder.activity.albumsFooterView.setVisibility(View.GONE);
                holder.activity.albumDetailPanel.setVisibility(View.GONE);
                holder.activity.albumDetailFooter.setVisibility(View.GONE);
                AndroidActivity.albumsList.setVisibility(View.GONE);
                holder.activity.albumsToggleIcon.setImageResource(R.drawable.max);
                holder.activity.prefsEditor.putBoolean("albumsMin", true);
            } else {
                holder.activity.albumsFooterView.setVisibility(View.VISIBLE);
                holder.activity.albumDetailPanel.setVisibility(View.VISIBLE);
                holder.activity.albumDetailFooter.setVisibility(View.VISIBLE);
                AndroidActivity.albumsList.setVisibility(View.VISIBLE);
                holder.activity.albumsToggleIcon.setImageResource(R.drawable.min);
                holder.activity.prefsEditor.putBoolean("albumsMin", false);
            }
        }
        holder.activity.prefsEditor.commit();
    }
}
