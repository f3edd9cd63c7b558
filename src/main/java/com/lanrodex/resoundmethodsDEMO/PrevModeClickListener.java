/*
 * Each tap moves to the following mode and shows a toast naming the new tap and long-press
 * actions. It also swaps three images, the mode button, the previous button and the bar's previous
 * button, so they stay in step. The new mode is committed after the music services are started.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

/**
 * Cycles the previous-key mode 1→2→3→1 and keeps prevJumpMode equal to prevKeyMode. The mode is
 * saved under "currJumpPrev".
 */
final class PrevModeClickListener implements View.OnClickListener {

	final InitRunnable runnable;
	
	PrevModeClickListener(InitRunnable fromInitRunnable) {
		this.runnable = fromInitRunnable;
	}
	
	@Override
	public final void onClick(View v) {
		runnable.activity.prefsEditor = runnable.activity.prefs.edit();
		// The switch reads the static prevKeyMode rather than prevJumpMode. Mode 3 and any
		// unexpected value fall to the default branch and return to 1.
		switch (AndroidActivity.prevKeyMode) {
	  		case 1:
	  			AndroidActivity.prevKeyMode = 2;
	  			runnable.activity.prevJumpMode = 2;
	  			AndroidActivity.showToast("PREV KEY: Move to Previous List End from Top", 
										"Long Press: Jump to Previous List");
				runnable.activity.prevModeButton.setImageResource(R.drawable.img_prev_mode2);	
				AndroidActivity.previousButton.setImageResource(R.drawable.btn_prev2);
				runnable.activity.prevBarButton.setImageResource(R.drawable.btn_prev2);
	  			break;
	  		case 2:
	  			AndroidActivity.prevKeyMode = 3;
	  			runnable.activity.prevJumpMode = 3;
		  		AndroidActivity.showToast("PREV KEY: Jump to Previous List", 
											"Long Press: Play Previous Track");
		  		runnable.activity.prevModeButton.setImageResource(R.drawable.img_prev_mode3);	
		  		AndroidActivity.previousButton.setImageResource(R.drawable.btn_prev3);
		  		runnable.activity.prevBarButton.setImageResource(R.drawable.btn_prev3);
		  		break;
      		default:
	  			AndroidActivity.prevKeyMode = 1;
	  			runnable.activity.prevJumpMode = 1;
	  			AndroidActivity.showToast("PREV KEY: Play Previous Track (Default)", 
										"Long Press: Jump to the Top of Current List");
	          	runnable.activity.prevModeButton.setImageResource(R.drawable.btn_prev_mode);
	          	AndroidActivity.previousButton.setImageResource(R.drawable.btn_prev);
	          	runnable.activity.prevBarButton.setImageResource(R.drawable.btn_prev);
	  	}

		// This runs after prevKeyMode is updated, so the services see the new mode before it is
		// saved.
		runnable.activity.startMusicServices();
	  	// commit is synchronous, so the stored value is the one InitRunnable restores under the
	  	// same key on the next start.
	  	runnable.activity.prefsEditor.putInt("currJumpPrev", AndroidActivity.prevKeyMode);
	    runnable.activity.prefsEditor.commit();
	}
	
}
