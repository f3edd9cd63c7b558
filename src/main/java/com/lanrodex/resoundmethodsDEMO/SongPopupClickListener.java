/*
 * Dispatches each item of the popup over albumsList: play, queue, add to playlist, share one,
 * enter multi-share mode or show info. Each action uses the albumTracks entry at the captured
 * position. The activity is reached through TrackLongClickListener and LayoutSetupRunnable.
 * Choosing shareMany hands the list and the albumsShare buttons to SongSelectItemClickListener,
 * ShareClickListener2 and ShareCancelClickListener2, which share their state through
 * activity.shareUris.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import java.util.HashMap;

/**
 * Handles the track list popup. position is captured at long-press time and indexes albumTracks.
 */
final class SongPopupClickListener implements PopupMenu.OnMenuItemClickListener
{

	/**
	 * Must still be a valid albumTracks index when an item is chosen, or get throws.
	 */
	private final int position;
	final TrackLongClickListener owner;

	SongPopupClickListener(TrackLongClickListener owner, int pos)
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
			// Replays a tap so that the list's installed item-click listener handles it, as a
			// normal tap would.
			AndroidActivity.albumsList.performItemClick(null, position, -1);
		}
		else if (itemid == R.id.addQ)
		{

			owner.owner.activity.queue.add((HashMap) owner.owner.activity.albumTracks.get(position));
			
			// An empty queue list means nothing is queued yet, so the new track becomes index 0
			// and is shown before loadQueue refreshes the list.
			if (AndroidActivity.queueList.getCount() == 0)
			{
				owner.owner.activity.queueIndex = 0;
				AndroidActivity.showTrackFromMain(owner.owner.activity, owner.owner.activity.queueIndex);
			}
			owner.owner.activity.loadQueue();

		}
		else if (itemid == R.id.addPlaylist)
		{
			AndroidActivity.addPickedTrackPath(owner.owner.activity, (String) ((HashMap) owner.owner.activity.albumTracks.get(position)).get("songPath"));
		}
		else if (itemid == R.id.share)
		{
			AndroidActivity.shareFile(owner.owner.activity, (String) ((HashMap) owner.owner.activity.albumTracks.get(position)).get("songPath"));
		}
		else if (itemid == R.id.shareMany)
		{

			// The share buttons take the place of the total, play and shuffle controls until
			// ShareCancelClickListener2 swaps them back.
			owner.owner.activity.albumsShare.setVisibility(View.VISIBLE);
			owner.owner.activity.albumsShareCancel.setVisibility(View.VISIBLE);

			owner.owner.activity.totalAlbumTracks.setVisibility(View.GONE);
			owner.owner.activity.albumsPlay.setVisibility(View.GONE);
			owner.owner.activity.albumsShuffle2.setVisibility(View.GONE);
			// The old selection is cleared before switching to multiple choice, so share mode
			// starts with no rows checked.
			AndroidActivity.clearSelection(owner.owner.activity, AndroidActivity.albumsList);
			AndroidActivity.albumsList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			AndroidActivity.albumsList.setOnItemClickListener(new SongSelectItemClickListener(this));
			owner.owner.activity.albumsShare.setOnClickListener(new ShareClickListener2(this));
			owner.owner.activity.albumsShareCancel.setOnClickListener(new ShareCancelClickListener2(this));

		}
		else if (itemid == R.id.albumArt)
		{
			AndroidActivity.showSongInfo(owner.owner.activity, owner.owner.activity.albumTracks, position);

		}		
		return true;

	}

}
