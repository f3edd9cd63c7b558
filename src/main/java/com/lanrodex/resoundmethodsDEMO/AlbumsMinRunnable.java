/*
 * Deferred task that presses the albums-minimize button of the activity reached through the swipe
 * listener's holder.
 */
package com.lanrodex.resoundmethodsDEMO;

final class AlbumsMinRunnable implements Runnable {
	final SwipeTouchListener listener;
	
	AlbumsMinRunnable(SwipeTouchListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		listener.holder.activity.albumsMinButton.callOnClick();
	}
}
