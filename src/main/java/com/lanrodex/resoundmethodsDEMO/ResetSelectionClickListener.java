/*
 * Leaves playlist selection mode without adding anything. It drops all picked tracks, hides the
 * edit list with its cancel and add buttons, shows the playlist's track list with its labels,
 * shuffle and add buttons again, and sets playlistsMode back to the playlist-tracks mode.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

import java.util.ArrayList;

final class ResetSelectionClickListener implements View.OnClickListener
{
	final LayoutSetupRunnable owner;
		
	ResetSelectionClickListener(LayoutSetupRunnable runnable)
	{
		owner = runnable;
	}

	@Override
	public final void onClick(View view)
	{
		// Checks are cleared on the list view as well as in pickedTrackPaths, so the next selection
		// starts with nothing checked.
		AndroidActivity.playlistEditList.clearChoices();
		owner.activity.pickedTrackPaths = null;
		// A new empty list replaces the picked paths, so the add button's empty check treats a
		// later commit as having nothing picked.
		owner.activity.pickedTrackPaths = new ArrayList<>();
		owner.activity.cancelPlaylist3.setVisibility(View.GONE);
		owner.activity.addTracks2.setVisibility(View.GONE);
		AndroidActivity.playlistEditList.setVisibility(View.GONE);
		AndroidActivity.playlistTracksList.setVisibility(View.VISIBLE);
		// playlistsMode is set back to modePlaylistTracks to match the track list now shown.
		owner.activity.playlistsMode = owner.activity.modePlaylistTracks;
		owner.activity.playlistText3.setVisibility(View.VISIBLE);
		owner.activity.playlistShuffle.setVisibility(View.VISIBLE);
		owner.activity.playlistText4.setVisibility(View.VISIBLE);
		owner.activity.addTracks.setVisibility(View.VISIBLE);
	}
}
