/*
 * Dispatches each item of the song-list popup on artistAlbumsList: play, queue, add to playlist,
 * share one, enter multi-share mode or show info. Each action uses the artistAlbumTracks entry at
 * the captured position and reaches the activity through SongLongClickListener and
 * LayoutSetupRunnable. The shareMany item rewires the list and the artistsShare buttons.
 * SongListSelectItemClickListener, SongListShareClickListener and SongListShareCancelClickListener
 * then take over until the user shares or cancels.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import java.util.HashMap;

/**
 * Handles the song list popup. position is captured at long-press time and indexes
 * artistAlbumTracks.
 */
final class SongListPopupClickListener implements PopupMenu.OnMenuItemClickListener
{
	private final int position;
	final SongLongClickListener owner;
	SongListPopupClickListener(SongLongClickListener owner, int pos)
	{
		this.owner = owner;
		this.position = pos;
	}
	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{

		int itemid = item.getItemId();
		if (itemid == R.id.nowPlaying)
		{
			owner.owner.activity.trackBarLayout.callOnClick();
		}
		else if (itemid == R.id.play)
		{
			// Simulating a row tap lets the list's installed item-click listener decide what to
			// play, so Play matches a normal tap.
			AndroidActivity.artistAlbumsList.performItemClick(null, position, -1);
		}
		else if (itemid == R.id.addQ)
		{


			owner.owner.activity.queue.add((HashMap) owner.owner.activity.artistAlbumTracks.get(position));
			// When the queue list shows nothing yet, the new track becomes index 0 and is shown as
			// the current track before loadQueue refreshes the list.
			if (AndroidActivity.queueList.getCount() == 0)
			{
				owner.owner.activity.queueIndex = 0;
				AndroidActivity.showTrackFromMain(owner.owner.activity, owner.owner.activity.queueIndex);
			}
			owner.owner.activity.loadQueue();


		}
		else if (itemid == R.id.addPlaylist)
		{

			AndroidActivity.addPickedTrackPath(owner.owner.activity, (String) ((HashMap) owner.owner.activity.artistAlbumTracks.get(position)).get("songPath"));

		}
		else if (itemid == R.id.share)
		{
			AndroidActivity.shareFile(owner.owner.activity, (String) ((HashMap) owner.owner.activity.artistAlbumTracks.get(position)).get("songPath"));	
		}
		else if (itemid == R.id.shareMany)
		{
			// The share buttons replace the total, play and shuffle controls.
			// SongListShareCancelClickListener reverses each of these visibility changes.
			owner.owner.activity.artistsShare.setVisibility(View.VISIBLE);
			owner.owner.activity.artistsShareCancel.setVisibility(View.VISIBLE);
			owner.owner.activity.totalArtistAlbumsTracks.setVisibility(View.GONE);
			owner.owner.activity.artistsPlay.setVisibility(View.GONE);	
			owner.owner.activity.artistsShuffle2.setVisibility(View.GONE);
			AndroidActivity.clearSelection(owner.owner.activity, AndroidActivity.artistAlbumsList);
			// Multiple choice lets the ListView toggle a row's checked state on each tap, and
			// SongListSelectItemClickListener reads that state.
			AndroidActivity.artistAlbumsList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			AndroidActivity.artistAlbumsList.setOnItemClickListener(new SongListSelectItemClickListener(this));
			owner.owner.activity.artistsShare.setOnClickListener(new SongListShareClickListener(this));
			owner.owner.activity.artistsShareCancel.setOnClickListener(new SongListShareCancelClickListener(this));

		}
		else if (itemid == R.id.albumArt)
		{
			AndroidActivity.showSongInfo(owner.owner.activity, owner.owner.activity.artistAlbumTracks, position);

		}
		
		return true;

	}

}
