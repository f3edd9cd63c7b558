/*
 * Runnable that only calls prepareNextTrack on the activity it was built with, each time it runs.
 */
package com.lanrodex.resoundmethodsDEMO;

final class DelayedStartRunnable implements Runnable {
	
    final AndroidActivity activity;
    
    DelayedStartRunnable(AndroidActivity fromActivity) {
        this.activity = fromActivity;
    }

    @Override
	public final void run() {
		activity.prepareNextTrack();
	}
	
}
