/*
 * Minimizes or restores the playlists section and saves the result as the "playlistMin"
 * preference. playlistsMode picks the list to toggle: the static edit list, the static tracks
 * list, or playlistsList for any other mode. The chosen list's visibility decides the direction,
 * and playListLayout follows it. The button image swaps between max and min before the editor is
 * committed.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class PlaylistToggleClickListener implements View.OnClickListener {
    final LayoutSetupRunnable holder;
    PlaylistToggleClickListener(LayoutSetupRunnable instance) {
        holder = instance;
    }

    @Override
    public final void onClick(View v) {
        holder.activity.prefsEditor = holder.activity.prefs.edit();
        // The edit and tracks levels are checked first. Any other playlistsMode falls through to
        // the plain playlistsList.
        if (holder.activity.playlistsMode == holder.activity.modePlaylistEdit) {
            // The edit list's visibility, not playListLayout's, decides the direction.
            if (AndroidActivity.playlistEditList.getVisibility() == View.VISIBLE) {
                AndroidActivity.playlistEditList.setVisibility(View.GONE);
                // All three levels share playListLayout, so it always follows whichever list
                // was toggled.
                holder.activity.playListLayout.setVisibility(View.GONE);
                holder.activity.playlistMinButton.setImageResource(R.drawable.max);
                holder.activity.prefsEditor.putBoolean("playlistMin", true);
            } else {
                AndroidActivity.playlistEditList.setVisibility(View.VISIBLE);
                holder.activity.playListLayout.setVisibility(View.VISIBLE);
                holder.activity.playlistMinButton.setImageResource(R.drawable.min);
                holder.activity.prefsEditor.putBoolean("playlistMin", false);
            }
        } else if (holder.activity.playlistsMode == holder.activity.modePlaylistTracks) {
            // At the tracks level playlistTracksList decides the direction, and playListLayout
            // follows it.
            if (AndroidActivity.playlistTracksList.getVisibility() == View.VISIBLE) {
                AndroidActivity.playlistTracksList.setVisibility(View.GONE);
                holder.activity.playListLayout.setVisibility(View.GONE);
                holder.activity.playlistMinButton.setImageResource(R.drawable.max);
                holder.activity.prefsEditor.putBoolean("playlistMin", true);
            } else {
                AndroidActivity.playlistTracksList.setVisibility(View.VISIBLE);
                holder.activity.playListLayout.setVisibility(View.VISIBLE);
                holder.activity.playlistMinButton.setImageResource(R.drawable.min);
                holder.activity.prefsEditor.putBoolean("playlistMin", false);
            }
        } else {
            // Every level writes the same "playlistMin" key, so the saved state does not record
            // which level was on screen.
            if (holder.activity.playlistsList.getVisibility() == View.VISIBLE) {
                holder.activity.playlistsList.setVisibility(View.GONE);
                holder.activity.playListLayout.setVisibility(View.GONE);
                holder.activity.playlistMinButton.setImageResource(R.drawable.max);
                holder.activity.prefsEditor.putBoolean("playlistMin", true);
            } else {
                holder.activity.playlistsList.setVisibility(View.VISIBLE);
                holder.activity.playListLayout.setVisibility(View.VISIBLE);
                holder.activity.playlistMinButton.setImageResource(R.drawable.min);
                holder.activity.prefsEditor.putBoolean("playlistMin", false);
            }
        }
        // commit runs once, after whichever branch ran.
        holder.activity.prefsEditor.commit();
    }
}
