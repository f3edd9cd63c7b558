package com.lanrodex.resoundmethodsDEMO;

import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

/**
 * Opens track search. It copies trackItems into trackSearchSource and swaps the header for the
 * search field.
 */
final class TrackSearchOpenListener implements View.OnClickListener
{
	final LayoutSetupRunnable owner;

	TrackSearchOpenListener(LayoutSetupRunnable runnable)
	{
		owner = runnable;
	}

	@Override
	public final void onClick(View view)
	{
		owner.activity.trackSearchSource = null;
		owner.activity.trackSearchSource = new ArrayList<>();
		// Each keystroke filters from this copy, because the watcher replaces trackItems with only
		// the matches.
		owner.activity.trackSearchSource.addAll(owner.activity.trackItems);
		owner.activity.tracksHeaderTitle.setVisibility(View.GONE);
		owner.activity.tracksSearchButton.setVisibility(View.GONE);
		owner.activity.tracksMenuButton.setVisibility(View.GONE);
		owner.activity.trackSearchField.setVisibility(View.VISIBLE);
		owner.activity.trackSearchField.requestFocus();
		owner.activity.trackSearchCloseButton.setVisibility(View.VISIBLE);
		// list position to restore when the search is closed
		Parcelable parcelable = AndroidActivity.tracksList.onSaveInstanceState();
		// A new close listener is set on every open, so it restores the position saved by this
		// open.
		owner.activity.trackSearchCloseButton.setOnClickListener(new TrackSearchCloseListener(this, parcelable));
		owner.activity.trackSearchField.addTextChangedListener(new TrackSearchTextWatcher(this));
	}
}
