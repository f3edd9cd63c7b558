package com.lanrodex.resoundmethodsDEMO;

import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

/**
 * Opens folder song search. It copies folderSongs into folderSongSearchSource and swaps the header
 * for the search field.
 */
final class SongSearchOpenListener implements View.OnClickListener
{
	final LayoutSetupRunnable owner;
	
	SongSearchOpenListener(LayoutSetupRunnable runnable)
	{
		owner = runnable;
	}
	
	@Override
	public final void onClick(View view)
	{
		owner.activity.folderSongSearchSource = null;
		owner.activity.folderSongSearchSource = new ArrayList<>();
		// Each keystroke filters from this copy, because the watcher replaces folderSongs with
		// only the matches.
		owner.activity.folderSongSearchSource.addAll(owner.activity.folderSongs);
		owner.activity.folderHeaderTitle.setVisibility(View.GONE);
		owner.activity.folderSearchButton.setVisibility(View.GONE);
		owner.activity.folderMenuButton.setVisibility(View.GONE);
		owner.activity.folderSongSearchField.setVisibility(View.VISIBLE);
		owner.activity.folderSongSearchField.requestFocus();
		owner.activity.folderSongSearchCloseButton.setVisibility(View.VISIBLE);
		Parcelable parcelable = AndroidActivity.folderTracksList.onSaveInstanceState();
		// A new close listener is set on every open, so it restores the position saved by this
		// open.
		owner.activity.folderSongSearchCloseButton.setOnClickListener(new SongSearchCloseListener(this, parcelable));
		owner.activity.folderSongSearchField.addTextChangedListener(new SongSearchTextWatcher(this));
	}
}
