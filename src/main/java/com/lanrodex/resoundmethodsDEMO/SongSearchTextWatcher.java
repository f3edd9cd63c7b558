/*
 * Filters the folder's song list as the user types. On every text change it rebuilds folderSongs
 * from the folderSongSearchSource snapshot, keeping songs whose trimmed title starts with the
 * field's text regardless of case. It then sets a new adapter, updates the count label and the
 * list's touch handling, and calls scrollToCurrentFor on the filtered list.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.HashMap;

final class SongSearchTextWatcher implements TextWatcher
{
	final SongSearchOpenListener listener;
	
	SongSearchTextWatcher(SongSearchOpenListener openListener)
	{
		listener = openListener;
	}

	@Override
	public final void afterTextChanged(Editable editable)
	{
	
	}

	@Override
	public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
	{
	
	}

	@Override
	public final void onTextChanged(CharSequence charSequence, int start, int before, int count)
	{
		// The text is read back from the field, not from the callback arguments, so each change
		// filters on the whole current text.
		int length = listener.owner.activity.foldersSearch.getText().length();
		String textInput = listener.owner.activity.foldersSearch.getText().toString();
		listener.owner.activity.folderSongs = null;
		listener.owner.activity.folderSongs = new ArrayList<>();
		// keep the songs whose title starts with the typed text
		for (int i = 0; i < listener.owner.activity.folderSongSearchSource.size(); i++)
		{
			// For example, typed "lo" keeps "Love Song", compared as "Lo", but drops "Hello". An
			// empty field keeps every song.
			String listRef = ((HashMap) listener.owner.activity.folderSongSearchSource.get(i)).get("songTitle").toString().trim();
			// The length check skips titles shorter than the typed text, so substring never runs
			// past the end. Only the stored title is trimmed.
			if (length <= listRef.length() && textInput.equalsIgnoreCase(listRef.substring(0, length))) listener.owner.activity.folderSongs.add(listener.owner.activity.folderSongSearchSource.get(i));
		}
		AndroidActivity.folderTracksList.setAdapter(new FolderSongAdapter(listener.owner.activity.getApplicationContext(), listener.owner.activity.folderSongs));
		// The count is read back from the new adapter, giving "no tracks", "1 track" or "N
		// tracks".
		int folderSongSize = AndroidActivity.folderTracksList.getAdapter().getCount();
		if (folderSongSize == 0) listener.owner.activity.totalFolderTracks.setText("no tracks");
		else if (folderSongSize == 1) listener.owner.activity.totalFolderTracks.setText(folderSongSize + " track");
		else if (folderSongSize > 1) listener.owner.activity.totalFolderTracks.setText(folderSongSize + " tracks");
		// attachListTouch gets the filtered count, so it always receives the current list size
		// rather than the pre-search one.
		listener.owner.activity.attachListTouch(AndroidActivity.folderTracksList, listener.owner.activity.foldersLayout, folderSongSize);
		AndroidActivity.scrollToCurrentFor(listener.owner.activity, listener.owner.activity.folderSongs, AndroidActivity.folderTracksList);
	}
}
