/*
 * Turns each tap on an albumsList row into a file URI added to or removed from the activity's
 * shareUris, and sets the row's background to match.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.util.HashMap;

// Collects the checked tracks for sharing while the list is in multiple choice mode.
final class SongSelectItemClickListener implements AdapterView.OnItemClickListener
{
	final SongPopupClickListener owner;
	SongSelectItemClickListener(SongPopupClickListener owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		String path = (String) ((HashMap) owner.owner.owner.activity.albumTracks.get(position)).get("songPath");
		// In multiple choice mode, the ListView toggles the row's checked state before this
		// listener runs, so a checked row was just selected. For example, a first tap on row 2
		// adds its path, and a second tap removes it.
		if (AndroidActivity.albumsList.isItemChecked(position))
		{
			File track = new File(path);
			owner.owner.owner.activity.shareUris.add(Uri.fromFile(track));
			AndroidActivity.albumsList.setItemChecked(position, true);
			view.setBackgroundColor(Color.parseColor("#111111"));
		}
		else
		{
			File track = new File(path);
			// Uri equality compares the string form, so a URI rebuilt from the same path finds and
			// removes the earlier one.
			owner.owner.owner.activity.shareUris.remove(Uri.fromFile(track));
			AndroidActivity.albumsList.setItemChecked(position, false);
			view.setBackgroundColor(Color.TRANSPARENT);
		}
	}
}
