package com.lanrodex.resoundmethodsDEMO;

import android.view.MenuItem;
import android.widget.PopupMenu;

import java.util.HashMap;

/**
 * Handles the queue popup. position indexes recentList, and Play replays the click on
 * recentAlbumsGrid.
 */
final class QueuePopupClickListener implements PopupMenu.OnMenuItemClickListener
{
	private final int position;
	final QueueLongClickListener owner;
	QueuePopupClickListener(QueueLongClickListener owner, int position)
	{
		this.owner = owner;
		this.position = position;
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

			// Replays a tap on the recentAlbumsGrid row so that list's own click listener decides
			// what to play.
			AndroidActivity.recentAlbumsGrid.performItemClick(null, position, -1);


		}
		else if (itemid == R.id.addQ)
		{


			owner.owner.activity.queue.add((HashMap) owner.owner.activity.recentList.get(position));
			// This is read before loadQueue refreshes the view, so zero means the queue was empty
			// before this add. Playback then starts at index 0.
			if (AndroidActivity.queueList.getCount() == 0)
			{
				owner.owner.activity.queueIndex = 0;
				AndroidActivity.showTrackFromMain(owner.owner.activity, owner.owner.activity.queueIndex);
			}
			owner.owner.activity.loadQueue();


		}
		else if (itemid == R.id.addPlaylist)
		{

			AndroidActivity.addPickedTrackPath(owner.owner.activity, (String) ((HashMap) owner.owner.activity.recentList.get(position)).get("songPath"));

		}
		else if (itemid == R.id.share)
		{
			AndroidActivity.shareFile(owner.owner.activity, (String) ((HashMap) owner.owner.activity.recentList.get(position)).get("songPath"));	

		}

		else if (itemid == R.id.albumArt)
		{

			// Album details come from the recentList entry at this position.
			AndroidActivity.showSongInfo(owner.owner.activity, owner.owner.activity.recentList, position);
		}
		return true;

	}

}
