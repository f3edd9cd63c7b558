package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * Plays the tapped track and makes albumTracks the current list in mode 2.
 */
final class SongPickItemClickListener implements AdapterView.OnItemClickListener
{
	final ShareCancelClickListener2 owner;
	SongPickItemClickListener(ShareCancelClickListener2 owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{

		// Taps past the end of albumTracks are ignored. So are taps on the song that is already
		// current.
		if (position < owner.owner.owner.owner.activity.albumTracks.size()
				&& !((HashMap) owner.owner.owner.owner.activity.albumTracks.get(position)).equals(owner.owner.owner.owner.activity.currentSong))
		{

			AndroidActivity.setListMode(owner.owner.owner.owner.activity, 2);
			owner.owner.owner.owner.activity.listMode = 2;
			// queueIndex is set before playOrPauseAt reads it.
			owner.owner.owner.owner.activity.queueIndex = position;
			AndroidActivity.setQueueFor(owner.owner.owner.owner.activity, owner.owner.owner.owner.activity.albumTracks);
			owner.owner.owner.owner.activity.playOrPauseAt(owner.owner.owner.owner.activity.queueIndex);
		}	
	}
}
