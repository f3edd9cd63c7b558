/*
 * Sends every URI collected in share mode to shareFiles, or shows a toast when nothing is
 * selected.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

final class SongListShareClickListener implements View.OnClickListener
{
	final SongListPopupClickListener owner;
	SongListShareClickListener(SongListPopupClickListener owner)
	{
		this.owner = owner;
	}

	@Override 
	public final void onClick(View view)
	{
		if (owner.owner.owner.activity.shareUris.isEmpty())
			AndroidActivity.showToast("select atleast 1 track to share!", null);
		else
		{
			AndroidActivity.shareFiles(owner.owner.owner.activity, owner.owner.owner.activity.shareUris);
			owner.owner.owner.activity.shareUris = null;
			owner.owner.owner.activity.shareUris = new ArrayList<Uri>();
			// After sharing, the cancel button's click listener runs to leave share mode and
			// restore the list and its controls.
			owner.owner.owner.activity.artistsShareCancel.callOnClick();

		}

	}
}
