/*
 * Each tap moves to the following mode and shows a toast naming the new tap and long-press
 * actions. It also swaps three images, the mode button, the next button and the bar's next button,
 * so they stay in step. The new mode is committed only after the music services are started.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

/**
 * Cycles the next-key mode 1→2→3→1 and keeps nextJumpMode equal to nextKeyMode. The mode is saved
 * under "currJumpNext".
 */
final class NextModeClickListener implements View.OnClickListener {

	final InitRunnable runnable;
	
	NextModeClickListener(InitRunnable fromInitRunnable) {
		this.runnable = fromInitRunnable;
	}
	
	@Override
	public final void onClick(View v) {
		runnable.activity.prefsEditor = runnable.activity.prefs.edit(); 
        // The switch reads the static nextKeyMode rather than nextJumpMode. Mode 3 and any
        // unexpected value fall to the default branch and return to 1, so a stray saved 7 becomes
        // 1 on the next tap.
        switch (AndroidActivity.nextKeyMode) {
        	case 1:
        		AndroidActivity.nextKeyMode = 2;
        		runnable.activity.nextJumpMode = 2; 
        		AndroidActivity.showToast("NEXT KEY: Advance to Next List Top from End", 
        							"Long Press: Jump to Next List");
        		runnable.activity.nextModeButton.setImageResource(R.drawable.img_next_mode2);	
        		AndroidActivity.nextButton.setImageResource(R.drawable.btn_next2);
        		runnable.activity.nextBarButton.setImageResource(R.drawable.btn_next2);
        		break;
        	case 2:
        		AndroidActivity.nextKeyMode = 3;
        		runnable.activity.nextJumpMode = 3;
            	AndroidActivity.showToast("NEXT KEY: Jump to Next List", 
            							"Long Press: Play Next Track");
            	runnable.activity.nextModeButton.setImageResource(R.drawable.img_next_mode3);	
            	AndroidActivity.nextButton.setImageResource(R.drawable.btn_next3);
            	runnable.activity.nextBarButton.setImageResource(R.drawable.btn_next3);
            	break;
            default:
            	AndroidActivity.nextKeyMode = 1;
            	runnable.activity.nextJumpMode = 1;
            	AndroidActivity.showToast("NEXT KEY: Play Next Track (Default)", 
                						"Long Press: Jump to End of Current List");
            	runnable.activity.nextModeButton.setImageResource(R.drawable.btn_next_mode);
            	AndroidActivity.nextButton.setImageResource(R.drawable.btn_next);
            	runnable.activity.nextBarButton.setImageResource(R.drawable.btn_next);
        }
        
        // This runs after nextKeyMode is updated, so the services see the new mode before it is
        // saved.
        runnable.activity.startMusicServices();
        // commit is synchronous, so the stored value is the one InitRunnable restores under the
        // same key on the next start.
        runnable.activity.prefsEditor.putInt("currJumpNext", AndroidActivity.nextKeyMode);
        runnable.activity.prefsEditor.commit();
	}

}
