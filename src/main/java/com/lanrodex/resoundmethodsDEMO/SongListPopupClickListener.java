package com.lanrodex.resoundmethodsDEMO;

import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import java.util.HashMap;

/**
 * Handles the song list popup. position is captured at long-press time and indexes songItems.
 */
final class SongListPopupClickListener implements PopupMenu.OnMenuItemClickListener
{
	private final int position;
	final SongLongClickListener owner;
	SongListPopupClickListener(SongLongClickListener _owner, int pos)
	{
		this.owner = _owner;
		this.position = pos;
	}
	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{

		int itemid = item.getItemId();
		if (itemid == R.id.nowPlaying)
		{
			owner.owner.activity.nowPlayingButton.callOnClick();
		}
		else if (itemid == R.id.play)
		{
			// Replays a tap on the row so the song list's own click listener decides what to play.
			AndroidActivity.songListView.performItemClick(null, position, -1);
		}
		else if (itemid == R.id.addQ)
		{


			owner.owner.activity.queue.add((HashMap) owner.owner.activity.songItems.get(position));
			// This is read before loadQueue refreshes the view, so zero means the queue was empty
			// before this add. Playback then starts at index 0.
			if (AndroidActivity.queueListView.getCount() == 0)
			{
				owner.owner.activity.queueIndex = 0;
				AndroidActivity.playQueueItem(owner.owner.activity, owner.owner.activity.queueIndex);
			}
			owner.owner.activity.loadQueue();


		}
		else if (itemid == R.id.addPlaylist)
		{

			AndroidActivity.addToPlaylist(owner.owner.activity, (String) ((HashMap) owner.owner.activity.songItems.get(position)).get("songPath"));

		}
		else if (itemid == R.id.share)
		{
			AndroidActivity.shareSong(owner.owner.activity, (String) ((HashMap) owner.owner.activity.songItems.get(position)).get("songPath"));	
		}
		else if (itemid == R.id.shareMany)
		{
			// Enters multi-select share mode for the song list. The share and cancel buttons
			// replace the header bar, and row taps collect Uris until cancel.
			owner.owner.activity.shareSongsButton.setVisibility(View.VISIBLE);
			owner.owner.activity.cancelShareSongsButton.setVisibility(View.VISIBLE);
			owner.owner.activity.songHeaderBar.setVisibility(View.GONE);
			owner.owner.activity.songPrimaryButton.setVisibility(View.GONE);	
			owner.owner.activity.songSecondaryButton.setVisibility(View.GONE);
			AndroidActivity.refreshListSelection(owner.owner.activity, AndroidActivity.songListView);
			AndroidActivity.songListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			AndroidActivity.songListView.setOnItemClickListener(new SongListSelectItemClickListener(this));
			owner.owner.activity.shareSongsButton.setOnClickListener(new SongListShareClickListener(this));
			owner.owner.activity.cancelShareSongsButton.setOnClickListener(new SongListShareCancelClickListener(this));

		}
		else if (itemid == R.id.albumArt)
		{
			AndroidActivity.showAlbumDetails(owner.owner.activity, owner.owner.activity.songItems, position);

		}
		
		return true;

	}

}
