/*
 * Filters the main tracks list as the user types. On every text change it rebuilds trackItems from
 * the trackSearchSource snapshot, keeping tracks whose trimmed title starts with the field's text
 * regardless of case. It then sets a new adapter, updates trackCount and its label, refreshes the
 * list's touch handling, and calls scrollToCurrentFor on the filtered list.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.HashMap;

final class TrackSearchTextWatcher implements TextWatcher
{
	final TrackSearchOpenListener listener;
	
	TrackSearchTextWatcher(TrackSearchOpenListener openListener)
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
		int length = listener.owner.activity.tracksSearch.getText().length();
		String textInput = listener.owner.activity.tracksSearch.getText().toString();
		listener.owner.activity.trackItems = null;
		listener.owner.activity.trackItems = new ArrayList<>();
		int size = listener.owner.activity.trackSearchSource.size();
		// keep the tracks whose title starts with the typed text
		for (int i = 0; i < size; i++)
		{
			// For example, typed "st" keeps "Starlight", compared as "St", and drops "Lost". An
			// empty field gives length 0 and keeps every track.
			String listRef = ((HashMap) listener.owner.activity.trackSearchSource.get(i)).get("songTitle").toString().trim();
			// The length check skips titles shorter than the typed text, so substring never runs
			// past the end. Only the stored title is trimmed.
			if (length <= listRef.length() && textInput.equalsIgnoreCase(listRef.substring(0, length))) listener.owner.activity.trackItems.add(listener.owner.activity.trackSearchSource.get(i));
		}
		AndroidActivity.tracksList.setAdapter(new TrackListAdapter(listener.owner.activity.getApplicationContext(), listener.owner.activity.trackItems));
		// trackCount is read back from the new adapter, giving "no tracks", "1 track" or "N
		// tracks".
		listener.owner.activity.trackCount = AndroidActivity.tracksList.getAdapter().getCount();
		if (listener.owner.activity.trackCount == 0) listener.owner.activity.totalTracksLabel.setText("no tracks");
		else if (listener.owner.activity.trackCount == 1) listener.owner.activity.totalTracksLabel.setText(listener.owner.activity.trackCount + " track");
		else if (listener.owner.activity.trackCount > 1) listener.owner.activity.totalTracksLabel.setText(listener.owner.activity.trackCount + " tracks");
		// attachListTouch receives the filtered count, so its size always matches the rebuilt
		// list.
		listener.owner.activity.attachListTouch(AndroidActivity.tracksList, listener.owner.activity.tracksListLayout, AndroidActivity.tracksList.getAdapter().getCount());
		AndroidActivity.scrollToCurrentFor(listener.owner.activity, listener.owner.activity.trackItems, AndroidActivity.tracksList);
	}
}
