/*
 * Switches playback to the tapped row of trackItems and starts it through the activity's
 * playOrPauseAt.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * Plays the tapped track and makes trackItems the current list in mode 1.
 */
final class QueuePickItemClickListener implements AdapterView.OnItemClickListener
{
	final LayoutSetupRunnable owner;
	QueuePickItemClickListener(LayoutSetupRunnable owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{	

		// For example, in a list of 10, tapping row 3 sets queueIndex to 3 and plays it. A tap on
		// row 10 or beyond, or on the current song, changes nothing, so re-tapping never restarts
		// playback.
		if (position < owner.activity.trackItems.size()
				&& !((HashMap) owner.activity.trackItems.get(position)).equals(owner.activity.currentSong))
		{
			AndroidActivity.setListMode(owner.activity, 1);
			owner.activity.listMode = 1;
			owner.activity.queueIndex = position;
			AndroidActivity.setQueueFor(owner.activity, owner.activity.trackItems);
			owner.activity.playOrPauseAt(owner.activity.queueIndex);
		}
	}
}
