/*
 * Closes the album search. It empties the field, hides the search controls, brings back the search
 * and sort buttons, drops the search source and returns the grid to the scroll state saved when
 * the search was opened.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

final class AlbumSearchCloseListener implements View.OnClickListener
{
	final AlbumSearchOpenListener listener;
	private final Parcelable savedState;

	AlbumSearchCloseListener(AlbumSearchOpenListener openListener, Parcelable parcelable)
	{
		listener = openListener;
		savedState = parcelable;
	}

	@Override
	public final void onClick(View view)
	{
		// The field is emptied while albumSearchSource still holds the snapshot. The watcher then
		// refills albumList from it, so every album comes back; clearing the source first would
		// leave the grid empty.
		if (listener.owner.activity.albumsSearch.getText().length() != 0) listener.owner.activity.albumsSearch.setText("");
		AndroidActivity.hideKeyboard(listener.owner.activity);
		listener.owner.activity.albumsSearch.setVisibility(View.GONE);
		listener.owner.activity.albumsSearchCancel.setVisibility(View.GONE);
		listener.owner.activity.albumsSearchBtn.setVisibility(View.VISIBLE);
		listener.owner.activity.albumsSort.setVisibility(View.VISIBLE);
		listener.owner.activity.albumSearchSource = null;
		listener.owner.activity.albumSearchSource = new ArrayList<>();
		listener.owner.activity.albumsSearch.clearFocus();
		// savedState comes from the open click that created this listener.
		listener.owner.activity.albumsGrid.onRestoreInstanceState(savedState);
	}
}
