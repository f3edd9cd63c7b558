/*
 * Leaves the multi-select share mode for albumsList. It discards the collected share URIs, clears
 * the checks and returns the list to single choice. It then restores the play controls and puts
 * back a SongPickItemClickListener, so taps play tracks again.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

final class ShareCancelClickListener2 implements View.OnClickListener
{
	final SongPopupClickListener owner;
	ShareCancelClickListener2(SongPopupClickListener owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onClick(View view)
	{
		owner.owner.owner.activity.shareUris = null;
		// A fresh empty list replaces the old one, so later selections start from nothing.
		owner.owner.owner.activity.shareUris = new ArrayList<Uri>();
		AndroidActivity.albumsList.clearChoices();
		AndroidActivity.clearSelection(owner.owner.owner.activity, AndroidActivity.albumsList);
		AndroidActivity.albumsList.setActivated(false);
		AndroidActivity.albumsList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// The list scrolls back to queueIndex only when the playing queue was built from
		// albumTracks (mode 2), since only then does that index name a row of this list.
		if (owner.owner.owner.activity.listMode == 2)
			AndroidActivity.scrollToTrackFromMain(owner.owner.owner.activity, owner.owner.owner.activity.queueIndex);
		owner.owner.owner.activity.albumsShare.setVisibility(View.GONE);
		owner.owner.owner.activity.albumsShareCancel.setVisibility(View.GONE);

		owner.owner.owner.activity.totalAlbumTracks.setVisibility(View.VISIBLE);
		owner.owner.owner.activity.albumsPlay.setVisibility(View.VISIBLE);
		owner.owner.owner.activity.albumsShuffle2.setVisibility(View.VISIBLE);
		// The tap listener must be swapped back here because share mode replaced it with
		// SongSelectItemClickListener.
		AndroidActivity.albumsList.setOnItemClickListener(new SongPickItemClickListener(this));
	}
}
