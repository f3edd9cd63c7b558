/*
 * Opens the folder song search. It copies the current folderSongs into folderSongSearchSource for
 * the watcher to filter, and hides the count, search and sort controls in favour of the field. It
 * saves the folder list's scroll state into a new close listener and registers the text watcher
 * the first time it runs.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

final class SongSearchOpenListener implements View.OnClickListener
{
	final LayoutSetupRunnable owner;
	// Added to the search field on the first open only, so reopening does not stack watchers.
	private SongSearchTextWatcher watcher;
	
	SongSearchOpenListener(LayoutSetupRunnable runnable)
	{
		owner = runnable;
	}
	
	@Override
	public final void onClick(View view)
	{
		owner.activity.folderSongSearchSource = null;
		owner.activity.folderSongSearchSource = new ArrayList<>();
		// The snapshot is unfiltered, so deleting typed characters can bring back songs an earlier
		// prefix removed.
		owner.activity.folderSongSearchSource.addAll(owner.activity.folderSongs);
		owner.activity.totalFolderTracks.setVisibility(View.GONE);
		owner.activity.foldersSearchBtn.setVisibility(View.GONE);
		owner.activity.foldersSort.setVisibility(View.GONE);
		owner.activity.foldersSearch.setVisibility(View.VISIBLE);
		owner.activity.foldersSearch.requestFocus();
		owner.activity.foldersSearchCancel.setVisibility(View.VISIBLE);
		Parcelable parcelable = AndroidActivity.folderTracksList.onSaveInstanceState();
		// Each open replaces the cancel listener, so closing restores the scroll state from the
		// latest open.
		owner.activity.foldersSearchCancel.setOnClickListener(new SongSearchCloseListener(this, parcelable));
		if (watcher == null)
		{
			watcher = new SongSearchTextWatcher(this);
			owner.activity.foldersSearch.addTextChangedListener(watcher);
		}
	}
}
