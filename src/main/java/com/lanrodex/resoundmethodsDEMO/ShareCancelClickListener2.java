package com.lanrodex.resoundmethodsDEMO;

import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Leaves multi-select share mode on the track list and goes back to single choice, where tapping a
 * row plays it.
 */
final class ShareCancelClickListener2 implements View.OnClickListener
{
	final SongPopupClickListener owner;
	ShareCancelClickListener2(SongPopupClickListener _owner)
	{
		owner = _owner;
	}
	@Override
	public final void onClick(View view)
	{
		owner.owner.owner.activity.shareUris = null;
		owner.owner.owner.activity.shareUris = new ArrayList<Uri>();
		// Clears the checks so no share selection carries over into single choice mode.
		AndroidActivity.trackListView.clearChoices();
		AndroidActivity.refreshListSelection(owner.owner.owner.activity, AndroidActivity.trackListView);
		AndroidActivity.trackListView.setActivated(false);
		AndroidActivity.trackListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// listMode 2 is the mode set when a track is picked from this list. In that mode the
		// current row is selected again.
		if (owner.owner.owner.activity.listMode == 2)
			AndroidActivity.restoreSelection(owner.owner.owner.activity, owner.owner.owner.activity.queueIndex);
		owner.owner.owner.activity.shareTracksButton.setVisibility(View.GONE);
		owner.owner.owner.activity.cancelShareTracksButton.setVisibility(View.GONE);

		owner.owner.owner.activity.trackHeaderBar.setVisibility(View.VISIBLE);
		owner.owner.owner.activity.trackPrimaryButton.setVisibility(View.VISIBLE);
		owner.owner.owner.activity.trackSecondaryButton.setVisibility(View.VISIBLE);
		// Row taps go back to picking a track to play.
		AndroidActivity.trackListView.setOnItemClickListener(new SongPickItemClickListener(this));
	}
}
