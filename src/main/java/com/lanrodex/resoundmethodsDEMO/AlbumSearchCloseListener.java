package com.lanrodex.resoundmethodsDEMO;

import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

/**
 * Closes album search and returns the overview list to its saved scroll position.
 */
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
		// Emptying the field runs the watcher with an empty query, which matches every album. So
		// albumList is rebuilt from the copy before albumSearchSource is reset below.
		if (listener.owner.activity.albumSearchField.getText().length() != 0) listener.owner.activity.albumSearchField.setText("");
		AndroidActivity.access$15900(listener.owner.activity);
		listener.owner.activity.albumSearchField.setVisibility(View.GONE);
		listener.owner.activity.albumSearchCloseButton.setVisibility(View.GONE);
		listener.owner.activity.albumSearchButton.setVisibility(View.VISIBLE);
		listener.owner.activity.albumMenuButton.setVisibility(View.VISIBLE);
		listener.owner.activity.albumSearchSource = null;
		listener.owner.activity.albumSearchSource = new ArrayList<>();
		listener.owner.activity.albumSearchField.clearFocus();
		listener.owner.activity.albumOverviewList.onRestoreInstanceState(savedState);
	}
}
