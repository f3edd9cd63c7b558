package com.lanrodex.resoundmethodsDEMO;

import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

/**
 * Closes folder song search and puts the header back.
 */
final class SongSearchCloseListener implements View.OnClickListener
{
	final SongSearchOpenListener listener;
	private final Parcelable savedState;
	
	SongSearchCloseListener(SongSearchOpenListener openListener, Parcelable parcelable)
	{
		listener = openListener;
		savedState = parcelable;
	}

	@Override
	public final void onClick(View view)
	{
		// Emptying the field runs the watcher with an empty query, which matches every title. So
		// folderSongs is rebuilt from the full copy before folderSongSearchSource is reset below.
		if (listener.owner.activity.folderSongSearchField.getText().length() != 0) listener.owner.activity.folderSongSearchField.setText("");
		AndroidActivity.access$15900(listener.owner.activity);
		listener.owner.activity.folderSongSearchField.setVisibility(View.GONE);
		listener.owner.activity.folderSongSearchCloseButton.setVisibility(View.GONE);
		listener.owner.activity.folderHeaderTitle.setVisibility(View.VISIBLE);
		listener.owner.activity.folderSearchButton.setVisibility(View.VISIBLE);
		listener.owner.activity.folderMenuButton.setVisibility(View.VISIBLE);
		listener.owner.activity.folderSongSearchSource = null;
		listener.owner.activity.folderSongSearchSource = new ArrayList<>();
		listener.owner.activity.folderSongSearchField.clearFocus();
		// In listMode 10 the list goes through access$6600 instead of returning to the saved
		// scroll position.
		if (listener.owner.activity.listMode == 10) AndroidActivity.access$6600(listener.owner.activity);
		else AndroidActivity.folderTracksList.onRestoreInstanceState(savedState);
	}
}
