/*
 * Commits the tracks picked in playlist selection mode. With nothing picked it only fires the
 * cancel button. Otherwise it adds the picked paths to the current playlist, shows how many were
 * added, reloads the playlist tracks and leaves selection mode through that same cancel button.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

import java.util.ArrayList;

final class AddTracksClickListener implements View.OnClickListener
{
	final LayoutSetupRunnable owner;
	
	AddTracksClickListener(LayoutSetupRunnable runnable)
	{
		owner = runnable;
	}

	@Override
	public final void onClick(View view)
	{
		// nothing selected: just leave selection mode
		if (owner.activity.pickedTrackPaths.isEmpty()) owner.activity.cancelPlaylist3.callOnClick();
		else
		{
			// Only the first playerOrder slot holding 4 is set to -1. If no slot holds 4, the
			// array stays as it is.
			if (owner.activity.playerOrder[0] == 4) owner.activity.playerOrder[0] = -1;
			else if (owner.activity.playerOrder[1] == 4) owner.activity.playerOrder[1] = -1;
			else if (owner.activity.playerOrder[2] == 4) owner.activity.playerOrder[2] = -1;
			else if (owner.activity.playerOrder[3] == 4) owner.activity.playerOrder[3] = -1;
			
			AndroidActivity.addTracksToPlaylist(owner.activity, owner.activity.getApplicationContext(), AndroidActivity.playlistName, owner.activity.pickedTrackPaths, AndroidActivity.playlistCount);
			// Three picked paths show "3 tracks added"; a single path shows the fixed singular
			// text.
			if (owner.activity.pickedTrackPaths.size() > 1) AndroidActivity.showToast(String.valueOf(owner.activity.pickedTrackPaths.size()) + " tracks added", null);
			else AndroidActivity.showToast("1 track added", null);
			
			owner.activity.playlistTracks = null;
			owner.activity.playlistTracks = new ArrayList<>();
			
			owner.activity.loadPlaylistTracks();
			owner.activity.cancelPlaylist3.callOnClick();
		}
	}
}
