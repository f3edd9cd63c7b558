/*
 * Opens the artist search. It copies the current artistList into artistSearchSource for the
 * watcher to filter and swaps the search button for the search field. It saves the grid's scroll
 * state into a new close listener and registers the text watcher the first time it runs.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

final class ArtistSearchOpenListener implements View.OnClickListener
{
	final LayoutSetupRunnable owner;
	// Added to the search field on the first open only, so reopening does not stack watchers.
	private ArtistSearchTextWatcher watcher;
	
	ArtistSearchOpenListener(LayoutSetupRunnable runnable)
	{	
		owner = runnable;
	}

	@Override
	public final void onClick(View view)
	{
		owner.activity.artistSearchSource = null;
		owner.activity.artistSearchSource = new ArrayList<>();
		// The snapshot is taken unfiltered, so shortening the typed text can bring back artists an
		// earlier prefix removed.
		owner.activity.artistSearchSource.addAll(owner.activity.artistList);
		owner.activity.artistsSearchBtn.setVisibility(View.GONE);
		owner.activity.artistsSearch.setVisibility(View.VISIBLE);
		owner.activity.artistsSearch.requestFocus();
		owner.activity.artistsSearchCancel.setVisibility(View.VISIBLE);
		Parcelable parcelable = owner.activity.artistsGrid.onSaveInstanceState();
		// Each open replaces the cancel listener, so closing restores the scroll state from the
		// latest open.
		owner.activity.artistsSearchCancel.setOnClickListener(new ArtistSearchCloseListener(this, parcelable));
		if (watcher == null)
		{
			watcher = new ArtistSearchTextWatcher(this);
			owner.activity.artistsSearch.addTextChangedListener(watcher);
		}
	}
}
