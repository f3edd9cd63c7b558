/*
 * A long press on previous acts by prevJumpMode: 1 calls jumpToFirst, 2 calls playPreviousGroup, 3
 * calls onPreviousButton, and other values do nothing. Returning true consumes the press, so no
 * click follows.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class PrevLongClickListener implements View.OnLongClickListener {

	final InitRunnable runnable;
	
	PrevLongClickListener(InitRunnable fromInitRunnable) {
		this.runnable = fromInitRunnable;
	}
	
	@Override
    public final boolean onLongClick(View v) {
        switch (runnable.activity.prevJumpMode) {
            case 1:
            	AndroidActivity.jumpToFirst(runnable.activity);
            	break;
            case 2:
            	runnable.activity.playPreviousGroup();
            	break;
            case 3:
            	AndroidActivity.onPreviousButton(runnable.activity);
            	break;
        }
        return true;
    }

}
