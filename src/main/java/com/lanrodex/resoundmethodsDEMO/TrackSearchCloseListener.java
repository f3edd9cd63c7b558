package com.lanrodex.resoundmethodsDEMO;

import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

/**
 * Closes track search and puts the header back.
 */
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
		// Emptying the field runs the watcher with an empty query. That query matches every title,
		// so trackItems is rebuilt from the full copy before trackSearchSource is reset below.
		if (listener.owner.activity.trackSearchField.getText().length() != 0) listener.owner.activity.trackSearchField.setText("");
		AndroidActivity.access$15900(listener.owner.activity);
		listener.owner.activity.trackSearchField.setVisibility(View.GONE);
		listener.owner.activity.trackSearchCloseButton.setVisibility(View.GONE);
		listener.owner.activity.tracksHeaderTitle.setVisibility(View.VISIBLE);
		listener.owner.activity.tracksSearchButton.setVisibility(View.VISIBLE);
		listener.owner.activity.tracksMenuButton.setVisibility(View.VISIBLE);
		listener.owner.activity.trackSearchSource = null;
		listener.owner.activity.trackSearchSource = new ArrayList<>();
		listener.owner.activity.trackSearchField.clearFocus();
		// In listMode 1 the list goes through access$6600 instead of returning to the saved scroll
		// position.
		if (listener.owner.activity.listMode == 1) AndroidActivity.access$6600(listener.owner.activity);
		else AndroidActivity.tracksList.onRestoreInstanceState(savedState);
	}
}
