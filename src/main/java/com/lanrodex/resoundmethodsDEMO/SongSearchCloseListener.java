/*
 * Closes the folder song search. It empties the field, hides the search controls, brings back the
 * track count, search button and sort control, and drops the search source. It then either resets
 * playlist mode or returns the folder list to the scroll state saved when the search opened.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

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
		// The field is emptied while folderSongSearchSource still holds the snapshot. The watcher
		// then refills folderSongs with every song before the source is dropped below.
		if (listener.owner.activity.foldersSearch.getText().length() != 0) listener.owner.activity.foldersSearch.setText("");
		AndroidActivity.hideKeyboard(listener.owner.activity);
		listener.owner.activity.foldersSearch.setVisibility(View.GONE);
		listener.owner.activity.foldersSearchCancel.setVisibility(View.GONE);
		listener.owner.activity.totalFolderTracks.setVisibility(View.VISIBLE);
		listener.owner.activity.foldersSearchBtn.setVisibility(View.VISIBLE);
		listener.owner.activity.foldersSort.setVisibility(View.VISIBLE);
		listener.owner.activity.folderSongSearchSource = null;
		// The source is replaced only after the field is emptied, so the watcher's refill above
		// still sees the full snapshot.
		listener.owner.activity.folderSongSearchSource = new ArrayList<>();
		listener.owner.activity.foldersSearch.clearFocus();
		// In listMode 10 the list goes through resetPlaylistMode instead of returning to the saved
		// scroll position.
		if (listener.owner.activity.listMode == 10) AndroidActivity.resetPlaylistMode(listener.owner.activity);
		else AndroidActivity.folderTracksList.onRestoreInstanceState(savedState);
	}
}
