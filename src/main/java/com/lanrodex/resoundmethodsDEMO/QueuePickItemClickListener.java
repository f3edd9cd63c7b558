package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * Plays the tapped queue entry and makes queueListItems the current list in mode 1.
 */
final class QueuePickItemClickListener implements AdapterView.OnItemClickListener
{
	final LayoutSetupRunnable owner;
	QueuePickItemClickListener(LayoutSetupRunnable _owner)
	{
		this.owner = _owner;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{	

		// Taps past the end of queueListItems are ignored. So are taps on the song that is already
		// current.
		if (position < owner.activity.queueListItems.size()
				&& !((HashMap) owner.activity.queueListItems.get(position)).equals(owner.activity.currentSong))
		{
			AndroidActivity.setListMode(owner.activity, 1);
			owner.activity.listMode = 1;
			// queueIndex is set before playOrPauseAt reads it.
			owner.activity.queueIndex = position;
			AndroidActivity.setCurrentList(owner.activity, owner.activity.queueListItems);
			owner.activity.playOrPauseAt(owner.activity.queueIndex);
		}
	}
}
