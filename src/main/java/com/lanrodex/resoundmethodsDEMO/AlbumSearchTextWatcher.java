/*
 * Filters the albums grid as the user types. On every text change it rebuilds albumList from the
 * albumSearchSource snapshot, keeping entries whose trimmed name starts with the field's text
 * regardless of case. It then sets a new grid adapter and count label, and in listMode 2 empties
 * groupShuffleOrder.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.HashMap;

final class AlbumSearchTextWatcher implements TextWatcher
{
	final AlbumSearchOpenListener listener;
	
	AlbumSearchTextWatcher(AlbumSearchOpenListener openListener)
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
		int length = listener.owner.activity.albumsSearch.getText().length();
		String textInput = listener.owner.activity.albumsSearch.getText().toString();
		listener.owner.activity.albumList = null;
		listener.owner.activity.albumList = new ArrayList<>();
		int size = listener.owner.activity.albumSearchSource.size();
		// keep the albums whose name starts with the typed text
		for (int i = 0; i < size; i++)
		{
			// For example, typed "ab" has length 2, so "Abbey Road" is compared as "Ab" and kept.
			// An empty field has length 0, and every album matches.
			String listRef = ((HashMap) listener.owner.activity.albumSearchSource.get(i)).get("albumAlbum").toString().trim();
			// The length check skips names shorter than the typed text, which also keeps substring
			// from throwing. Only the stored name is trimmed, so a typed leading space matches
			// nothing.
			if (length <= listRef.length() && textInput.equalsIgnoreCase(listRef.substring(0, length))) listener.owner.activity.albumList.add(listener.owner.activity.albumSearchSource.get(i));
		}
		// A new adapter is set on every keystroke over the freshly built albumList.
		listener.owner.activity.albumsGrid.setAdapter(new AlbumListAdapter(listener.owner.activity.getApplicationContext(), listener.owner.activity.albumList));
		listener.owner.activity.albumCount = listener.owner.activity.albumList.size();
		// albumCount follows the filtered list, giving "no albums", "1 album" or "N albums".
		if (listener.owner.activity.albumCount == 0) listener.owner.activity.totalAlbums.setText("no albums");
		else if (listener.owner.activity.albumCount == 1) listener.owner.activity.totalAlbums.setText(listener.owner.activity.albumCount + " album");
		else if (listener.owner.activity.albumCount > 1) listener.owner.activity.totalAlbums.setText(listener.owner.activity.albumCount + " albums");
		// In listMode 2 any change to the filter empties groupShuffleOrder, but only if it has
		// entries.
		if (listener.owner.activity.listMode == 2 && !listener.owner.activity.groupShuffleOrder.isEmpty())
		{
			listener.owner.activity.groupShuffleOrder = null;
			listener.owner.activity.groupShuffleOrder = new ArrayList<>();
		}
	}
}
