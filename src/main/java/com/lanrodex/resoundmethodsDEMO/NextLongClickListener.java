/*
 * A long press on next acts by nextJumpMode: 1 calls jumpToLast, 2 calls playNextGroup, 3 calls
 * onNextButton, and other values do nothing. Returning true consumes the press, so no click
 * follows.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class NextLongClickListener implements View.OnLongClickListener {

	final InitRunnable runnable;
	
	NextLongClickListener(InitRunnable fromInitRunnable) {
		this.runnable = fromInitRunnable;
	}
	
	@Override
    public final boolean onLongClick(View v) {
        switch (runnable.activity.nextJumpMode) {
            case 1:
            	AndroidActivity.jumpToLast(runnable.activity);
            	break;
            case 2:
            	runnable.activity.playNextGroup();
            	break;
            case 3:
            	runnable.activity.onNextButton();
            	break;
        }
        return true;
    }

}
