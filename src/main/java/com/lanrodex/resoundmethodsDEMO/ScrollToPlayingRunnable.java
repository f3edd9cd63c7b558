/*
 * Highlights the row of queueList at queueIndex and scrolls to it, and does nothing when
 * currentSong is not in the queue.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.graphics.Color;

final class ScrollToPlayingRunnable implements Runnable
{
	final AndroidActivity activity;
	ScrollToPlayingRunnable(AndroidActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public final void run()
	{
		if (activity.queue.contains(activity.currentSong))
		{
			// The row view gets the same background colour the selection listeners give checked
			// rows. selectItem and setSelection then mark the row and scroll it into view.
			AndroidActivity.queueList.getAdapter().getView(activity.queueIndex, AndroidActivity.queueList.getChildAt(activity.queueIndex), AndroidActivity.queueList).setBackgroundColor(Color.parseColor("#111111"));
			AndroidActivity.selectItem(activity, AndroidActivity.queueList, activity.queueIndex);
			AndroidActivity.queueList.setSelection(activity.queueIndex);
		}
	}
}
