/*
 * Opens the album search. It copies the current albumList into albumSearchSource, which the
 * watcher filters from, and swaps the search button and sort control for the search field. It
 * saves the grid's scroll state into a new close listener and registers the text watcher the first
 * time it runs.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

final class AlbumSearchOpenListener implements View.OnClickListener
{
	final LayoutSetupRunnable owner;
	// Added to the search field on the first open only, so reopening does not stack watchers.
	private AlbumSearchTextWatcher watcher;
	
	AlbumSearchOpenListener(LayoutSetupRunnable runnable)
	{
		owner = runnable;
	}

	@Override
	public final void onClick(View view)
	{
		owner.activity.albumSearchSource = null;
		owner.activity.albumSearchSource = new ArrayList<>();
		// The snapshot is taken before any filtering, so deleting typed characters can bring back
		// albums that an earlier prefix removed.
		owner.activity.albumSearchSource.addAll(owner.activity.albumList);
		owner.activity.albumsSearchBtn.setVisibility(View.GONE);
		owner.activity.albumsSort.setVisibility(View.GONE);
		owner.activity.albumsSearch.setVisibility(View.VISIBLE);
		owner.activity.albumsSearch.requestFocus();
		owner.activity.albumsSearchCancel.setVisibility(View.VISIBLE);
		Parcelable parcelable = owner.activity.albumsGrid.onSaveInstanceState();
		// Each open replaces the cancel listener, so closing restores the scroll state from the
		// latest open.
		owner.activity.albumsSearchCancel.setOnClickListener(new AlbumSearchCloseListener(this, parcelable));
		if (watcher == null)
		{
			watcher = new AlbumSearchTextWatcher(this);
			owner.activity.albumsSearch.addTextChangedListener(watcher);
		}
	}
}
