/*
 * Closes the tracks search. It empties the field, hides the search controls, brings back the count
 * label, search button and sort control, and drops the search source. It then either resets
 * playlist mode or returns the tracks list to the scroll state saved when the search opened.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

final class TrackSearchCloseListener implements View.OnClickListener
{
	final TrackSearchOpenListener listener;
	private final Parcelable savedState;

	TrackSearchCloseListener(TrackSearchOpenListener openListener, Parcelable parcelable)
	{
		listener = openListener;
		savedState = parcelable;
	}

	@Override
	public final void onClick(View view)
	{
		// The field is emptied while trackSearchSource still holds the snapshot. The watcher then
		// refills trackItems with every track before the source is replaced below.
		if (listener.owner.activity.tracksSearch.getText().length() != 0) listener.owner.activity.tracksSearch.setText("");
		AndroidActivity.hideKeyboard(listener.owner.activity);
		listener.owner.activity.tracksSearch.setVisibility(View.GONE);
		listener.owner.activity.tracksSearchCancel.setVisibility(View.GONE);
		listener.owner.activity.totalTracksLabel.setVisibility(View.VISIBLE);
		listener.owner.activity.tracksSearchBtn.setVisibility(View.VISIBLE);
		listener.owner.activity.tracksSort.setVisibility(View.VISIBLE);
		listener.owner.activity.trackSearchSource = null;
		// Replacing the source only after the field is emptied keeps the refill above working from
		// the full snapshot.
		listener.owner.activity.trackSearchSource = new ArrayList<>();
		listener.owner.activity.tracksSearch.clearFocus();
		// In listMode 1 the list goes through resetPlaylistMode instead of returning to the saved
		// scroll position.
		if (listener.owner.activity.listMode == 1) AndroidActivity.resetPlaylistMode(listener.owner.activity);
		else AndroidActivity.tracksList.onRestoreInstanceState(savedState);
	}
}
