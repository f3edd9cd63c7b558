/*
 * Closes the artist search. It empties the field, hides the search controls, brings back the
 * search button, drops the search source and returns the artists grid to the scroll state saved
 * when the search was opened. In listMode 3 it may also empty both shuffle lists.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

final class ArtistSearchCloseListener implements View.OnClickListener
{
	final ArtistSearchOpenListener listener;
	private final Parcelable savedState;
	
	ArtistSearchCloseListener(ArtistSearchOpenListener openListener, Parcelable parcelable)
	{
		listener = openListener;
		savedState = parcelable;
	}

	@Override
	public final void onClick(View view)
	{
		// Emptying the field before the source is dropped lets the watcher refill artistList from
		// the full snapshot. Reversing the order would filter an empty source and leave no
		// artists.
		if (listener.owner.activity.artistsSearch.getText().length() != 0) listener.owner.activity.artistsSearch.setText("");
		AndroidActivity.hideKeyboard(listener.owner.activity);
		listener.owner.activity.artistsSearch.setVisibility(View.GONE);
		listener.owner.activity.artistsSearchCancel.setVisibility(View.GONE);
		listener.owner.activity.artistsSearchBtn.setVisibility(View.VISIBLE);
		listener.owner.activity.artistSearchSource = null;
		listener.owner.activity.artistSearchSource = new ArrayList<>();
		listener.owner.activity.artistsSearch.clearFocus();
		// savedState comes from the open click that created this listener, so the grid returns to
		// where it was before searching.
		listener.owner.activity.artistsGrid.onRestoreInstanceState(savedState);
		// In listMode 3 both shuffle lists are emptied when artistShuffleOrder has entries. This
		// also applies when the field was already empty and the watcher did not run.
		if (listener.owner.activity.listMode == 3 && !listener.owner.activity.artistShuffleOrder.isEmpty())
		{
			listener.owner.activity.groupShuffleOrder = null;
			listener.owner.activity.artistShuffleOrder = null;
			listener.owner.activity.groupShuffleOrder = new ArrayList<>();
			listener.owner.activity.artistShuffleOrder = new ArrayList<>();
		}
	}
}
