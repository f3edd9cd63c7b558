package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

/**
 * Shows the song info for the current queue entry. An empty queue is ignored.
 */
final class CurrentSongClickListener implements View.OnClickListener {

	final InitRunnable runnable;
	
	CurrentSongClickListener(InitRunnable fromInitRunnable) {
		this.runnable = fromInitRunnable;
	}
	
	@Override
	public final void onClick(View v) {
		if (!runnable.activity.queue.isEmpty()) 
	        	AndroidActivity.showSongInfo(runnable.activity, runnable.activity.queue, runnable.activity.queueIndex);
	}
	
}
