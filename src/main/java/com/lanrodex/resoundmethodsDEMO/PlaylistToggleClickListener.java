package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

/**
 * Hides or shows the list of the current playlist level and stores playlistMin, which is true when
 * hidden.
 */
final class PlaylistToggleClickListener implements View.OnClickListener {
    final LayoutSetupRunnable holder;
    PlaylistToggleClickListener(LayoutSetupRunnable instance) {
        holder = instance;
    }

    @Override
    public final void onClick(View v) {
        holder.activity.prefsEditor = holder.activity.prefs.edit();
        // The edit and tracks levels are checked first. Any other playlistState falls through to
        // the plain playlistList.
        if (holder.activity.playlistState == holder.activity.playlistStateEdit) {
            if (AndroidActivity.playlistEditList.getVisibility() == View.VISIBLE) {
                AndroidActivity.playlistEditList.setVisibility(View.GONE);
                // All three levels share playlistFooterView, so the footer always follows
                // whichever list was toggled.
                holder.activity.playlistFooterView.setVisibility(View.GONE);
                // While hidden the icon shows max, and while shown it shows min. The same pairing
                // holds in every branch.
                holder.activity.playlistToggleIcon.setImageResource(R.drawable.max);
                holder.activity.prefsEditor.putBoolean("playlistMin", true);
            } else {
                AndroidActivity.playlistEditList.setVisibility(View.VISIBLE);
                holder.activity.playlistFooterView.setVisibility(View.VISIBLE);
                holder.activity.playlistToggleIcon.setImageResource(R.drawable.min);
                holder.activity.prefsEditor.putBoolean("playlistMin", false);
            }
        } else if (holder.activity.playlistState == holder.activity.playlistStateTracks) {
            if (AndroidActivity.playlistTracksList.getVisibility() == View.VISIBLE) {
                AndroidActivity.playlistTracksList.setVisibility(View.GONE);
                holder.activity.playlistFooterView.setVisibility(View.GONE);
                holder.activity.playlistToggleIcon.setImageResource(R.drawable.max);
                holder.activity.prefsEditor.putBoolean("playlistMin", true);
            } else {
                AndroidActivity.playlistTracksList.setVisibility(View.VISIBLE);
                holder.activity.playlistFooterView.setVisibility(View.VISIBLE);
                holder.activity.playlistToggleIcon.setImageResource(R.drawable.min);
                holder.activity.prefsEditor.putBoolean("playlistMin", false);
            }
        } else {
            if (holder.activity.playlistList.getVisibility() == View.VISIBLE) {
                holder.activity.playlistList.setVisibility(View.GONE);
                holder.activity.playlistFooterView.setVisibility(View.GONE);
                holder.activity.playlistToggleIcon.setImageResource(R.drawable.max);
                holder.activity.prefsEditor.putBoolean("playlistMin", true);
            } else {
                holder.activity.playlistList.setVisibility(View.VISIBLE);
                holder.activity.playlistFooterView.setVisibility(View.VISIBLE);
                holder.activity.playlistToggleIcon.setImageResource(R.drawable.min);
                holder.activity.prefsEditor.putBoolean("playlistMin", false);
            }
        }
        // One commit covers whichever branch ran, so exactly one playlistMin value is written per
        // tap.
        holder.activity.prefsEditor.commit();
    }
}
