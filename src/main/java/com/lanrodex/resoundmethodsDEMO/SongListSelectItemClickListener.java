/*
 * Turns each tap on an artistAlbumsList row into a file URI added to or removed from the
 * activity's shareUris, and colours the row to match.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.util.HashMap;

// Collects the checked songs for sharing while the list is in multiple choice mode.
final class SongListSelectItemClickListener implements AdapterView.OnItemClickListener
{
	final SongListPopupClickListener owner;
	SongListSelectItemClickListener(SongListPopupClickListener owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		String path = (String) ((HashMap) owner.owner.owner.activity.artistAlbumTracks.get(position)).get("songPath");
		// In multiple choice mode, the ListView flips the row's checked state before this listener
		// runs. So checked here means the tap just selected the row, and unchecked means it just
		// deselected it.
		if (AndroidActivity.artistAlbumsList.isItemChecked(position))
		{
			File track = new File(path);

			owner.owner.owner.activity.shareUris.add(Uri.fromFile(track));
			AndroidActivity.artistAlbumsList.setItemChecked(position, true);
			view.setBackgroundColor(Color.parseColor("#111111"));
		}
		else
		{
			File track = new File(path);
			// remove finds the earlier entry because Uri equality compares the string form, and
			// the same path yields the same URI.
			owner.owner.owner.activity.shareUris.remove(Uri.fromFile(track));
			AndroidActivity.artistAlbumsList.setItemChecked(position, false);
			view.setBackgroundColor(Color.TRANSPARENT);
		}
	}
}
