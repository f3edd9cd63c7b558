/*
 * Opens the tracks search. It copies the current trackItems into trackSearchSource for the watcher
 * to filter, and swaps the count label, search button and sort control for the search field. It
 * saves the list's scroll state into a new close listener and registers the text watcher the first
 * time it runs.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

final class TrackSearchOpenListener implements View.OnClickListener
{
	final LayoutSetupRunnable owner;
	// Added to the search field on the first open only, so reopening does not stack watchers.
	private TrackSearchTextWatcher watcher;

	TrackSearchOpenListener(LayoutSetupRunnable runnable)
	{
		owner = runnable;
	}

	@Override
	public final void onClick(View view)
	{
		owner.activity.trackSearchSource = null;
		owner.activity.trackSearchSource = new ArrayList<>();
		// The snapshot is taken unfiltered, so a shorter prefix later can bring back tracks an
		// earlier one removed.
		owner.activity.trackSearchSource.addAll(owner.activity.trackItems);
		owner.activity.totalTracksLabel.setVisibility(View.GONE);
		owner.activity.tracksSearchBtn.setVisibility(View.GONE);
		owner.activity.tracksSort.setVisibility(View.GONE);
		owner.activity.tracksSearch.setVisibility(View.VISIBLE);
		owner.activity.tracksSearch.requestFocus();
		owner.activity.tracksSearchCancel.setVisibility(View.VISIBLE);
		// list position to restore when the search is closed
		Parcelable parcelable = AndroidActivity.tracksList.onSaveInstanceState();
		// Each open replaces the cancel listener, so closing always uses the position saved by the
		// latest open.
		owner.activity.tracksSearchCancel.setOnClickListener(new TrackSearchCloseListener(this, parcelable));
		if (watcher == null)
		{
			watcher = new TrackSearchTextWatcher(this);
			owner.activity.tracksSearch.addTextChangedListener(watcher);
		}
	}
}
