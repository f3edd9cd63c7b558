/*
 * Filters the artists grid as the user types. On every text change it rebuilds artistList from the
 * artistSearchSource snapshot, keeping entries whose trimmed "artistArtist" value starts with the
 * field's text regardless of case. It then sets a new grid adapter and count label, and in
 * listMode 3 may empty both shuffle lists.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.HashMap;

final class ArtistSearchTextWatcher implements TextWatcher
{
	final ArtistSearchOpenListener listener;

	ArtistSearchTextWatcher(ArtistSearchOpenListener openListener)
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
		// The text is read back from the field rather than from the callback arguments, so each
		// change filters on the whole current text.
		int length = listener.owner.activity.artistsSearch.getText().length();
		String textInput = listener.owner.activity.artistsSearch.getText().toString();
		listener.owner.activity.artistList = null;
		listener.owner.activity.artistList = new ArrayList<>();
		int size = listener.owner.activity.artistSearchSource.size();
		// keep the artists whose name starts with the typed text
		for (int i = 0; i < size; i++)
		{
			// For example, typed "be" has length 2, so "Beck" is compared as "Be" and kept, while
			// "Abe" is dropped. An empty field matches every artist.
			String listRef = ((HashMap) listener.owner.activity.artistSearchSource.get(i)).get("artistArtist").toString().trim();
			// The length check skips names shorter than the typed text, so substring never runs
			// past the end. Only the stored name is trimmed, not the typed text.
			if (length <= listRef.length() && textInput.equalsIgnoreCase(listRef.substring(0, length))) listener.owner.activity.artistList.add(listener.owner.activity.artistSearchSource.get(i));
		}
		// A new adapter is set on every change, built over the freshly filtered artistList.
		listener.owner.activity.artistsGrid.setAdapter(new ArtistListAdapter(listener.owner.activity.getApplicationContext(), listener.owner.activity.artistList));
		// artistCount follows the filtered list, giving "no artists", "1 artist" or "N artists".
		listener.owner.activity.artistCount = listener.owner.activity.artistList.size();
		if (listener.owner.activity.artistCount == 0) listener.owner.activity.totalArtists.setText("no artists");
		else if (listener.owner.activity.artistCount == 1) listener.owner.activity.totalArtists.setText(listener.owner.activity.artistCount + " artist");
		else if (listener.owner.activity.artistCount > 1) listener.owner.activity.totalArtists.setText(listener.owner.activity.artistCount + " artists");
		// In listMode 3 any change to the filter empties both shuffle lists, but only when
		// artistShuffleOrder has entries.
		if (listener.owner.activity.listMode == 3 && !listener.owner.activity.artistShuffleOrder.isEmpty()) 
		{
			listener.owner.activity.groupShuffleOrder = null;
			listener.owner.activity.artistShuffleOrder = null;
			listener.owner.activity.groupShuffleOrder = new ArrayList<>();
			listener.owner.activity.artistShuffleOrder = new ArrayList<>();
		}
	}
}
