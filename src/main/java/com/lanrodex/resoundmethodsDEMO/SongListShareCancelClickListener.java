/*
 * Ends the artistAlbumsList share mode. It empties shareUris, clears the checks and highlights,
 * and goes back to single choice. It then brings back the play controls and reinstalls
 * SongListPickItemClickListener, so taps play songs again.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

final class SongListShareCancelClickListener implements View.OnClickListener
{
	final SongListPopupClickListener owner;
	SongListShareCancelClickListener(SongListPopupClickListener owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onClick(View view)
	{

		owner.owner.owner.activity.shareUris = null;
		owner.owner.owner.activity.shareUris = new ArrayList<Uri>();

		AndroidActivity.artistAlbumsList.clearChoices();
		AndroidActivity.clearSelection(owner.owner.owner.activity, AndroidActivity.artistAlbumsList);

		AndroidActivity.artistAlbumsList.setActivated(false);
		AndroidActivity.artistAlbumsList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);


		// Mode 3 means the playing queue came from artistAlbumTracks. Only then is queueIndex a
		// row of this list worth scrolling back to.
		if (owner.owner.owner.activity.listMode == 3)
			AndroidActivity.scrollToTrackFromMain(owner.owner.owner.activity, owner.owner.owner.activity.queueIndex);



		owner.owner.owner.activity.artistsShare.setVisibility(View.GONE);
		owner.owner.owner.activity.artistsShareCancel.setVisibility(View.GONE);
		owner.owner.owner.activity.totalArtistAlbumsTracks.setVisibility(View.VISIBLE);
		owner.owner.owner.activity.artistsPlay.setVisibility(View.VISIBLE);
		owner.owner.owner.activity.artistsShuffle2.setVisibility(View.VISIBLE);
		// Without this swap, the list would keep SongListSelectItemClickListener and taps would go
		// on editing the share selection.
		AndroidActivity.artistAlbumsList.setOnItemClickListener(new SongListPickItemClickListener(this));

	}
}
