package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * Plays the tapped song and makes artistAlbumTracks the current list in mode 3.
 */
final class SongListPickItemClickListener implements AdapterView.OnItemClickListener
{
	final SongListShareCancelClickListener owner;
	SongListPickItemClickListener(SongListShareCancelClickListener owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{

		// Taps past the end of artistAlbumTracks are ignored. So are taps on the song that is already
		// current.
		if (position < owner.owner.owner.owner.activity.artistAlbumTracks.size()
				&& !((HashMap) owner.owner.owner.owner.activity.artistAlbumTracks.get(position)).equals(owner.owner.owner.owner.activity.currentSong))
		{
			AndroidActivity.setListMode(owner.owner.owner.owner.activity, 3);
			owner.owner.owner.owner.activity.listMode = 3;
			// queueIndex is set before playOrPauseAt reads it.
			owner.owner.owner.owner.activity.queueIndex = position;
			AndroidActivity.setQueueFor(owner.owner.owner.owner.activity, owner.owner.owner.owner.activity.artistAlbumTracks);
			owner.owner.owner.owner.activity.playOrPauseAt(owner.owner.owner.owner.activity.queueIndex);
		}	
	}
}
