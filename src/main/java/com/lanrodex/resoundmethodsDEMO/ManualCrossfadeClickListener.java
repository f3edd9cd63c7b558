/*
 * Steps the manual crossfade setting one stage per tap and saves the new stage under currMC.
 * Stages 1 to 3 overlap for 3000, 5000 and 8000 ms. Stage 4 turns on autoOverlap with 1000 ms. The
 * next tap after stage 4 turns everything off, and each stage shows a toast and sets the button
 * image.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class ManualCrossfadeClickListener implements View.OnClickListener {

	final InitRunnable runnable;
	
	ManualCrossfadeClickListener(InitRunnable fromInitRunnable) {
		this.runnable = fromInitRunnable;
	}
	
	@Override
	public final void onClick(View v) {
		runnable.activity.prefsEditor = runnable.activity.prefs.edit();
        // The case is chosen by the current mode and sets the next one: mode 2 moves to 3 with
        // 8000 ms.
        switch (runnable.activity.manualCrossfadeMode) {
        	case 0:
        		runnable.activity.manualCrossfadeMode = 1;
        		runnable.activity.crossfadeMode = true;
        		runnable.activity.overlapDuration = 3000;
        		AndroidActivity.showToast("3 Seconds Manual Crossfade", 
                        				 		"Long Press: Manual Crossfade Off");
        		runnable.activity.mcButton.setImageResource(R.drawable.img_mc1); 
        		break;
        	// Modes 2 and 3 change only the length. crossfadeMode was already set when
        	// entering mode 1.
        	case 1:
        		runnable.activity.manualCrossfadeMode = 2;
        		runnable.activity.overlapDuration = 5000;
        		AndroidActivity.showToast("5 Seconds Manual Crossfade", 
                        				 		"Long Press: Manual Crossfade Off");
        		runnable.activity.mcButton.setImageResource(R.drawable.img_mc2);
        		break;
        	case 2:
        		runnable.activity.manualCrossfadeMode = 3;
        		runnable.activity.overlapDuration = 8000;
        		AndroidActivity.showToast("8 Seconds Manual Crossfade", 
                        				 		"Long Press: Manual Crossfade Off");
        		runnable.activity.mcButton.setImageResource(R.drawable.img_mc3);
        		break;
        	case 3:
        		runnable.activity.autoOverlap = true;
        		runnable.activity.manualCrossfadeMode = 4;
        		runnable.activity.overlapDuration = 1000;
        		AndroidActivity.showToast("Fade-out Current Track before Moving to Next", 
            			   				 		"Long Press: Manual Crossfade Off");
        		runnable.activity.mcButton.setImageResource(R.drawable.img_mc4);
        		break;
        	// Reached from mode 4 and from any value outside 0 to 3, so an unexpected saved mode
        	// turns off on the next tap. All four fields are cleared together.
        	default:
        		runnable.activity.manualCrossfadeMode = 0;
        		runnable.activity.crossfadeMode = false;
        		runnable.activity.autoOverlap = false;
        		runnable.activity.overlapDuration = 0;
        		AndroidActivity.showToast("Manual Crossfade Off", null);
        		runnable.activity.mcButton.setImageResource(R.drawable.btn_mc);
     	}   
        // A fresh editor is taken at the start of each click, and commit writes the preference
        // synchronously before onClick returns.
        runnable.activity.prefsEditor.putInt("currMC", runnable.activity.manualCrossfadeMode);
        runnable.activity.prefsEditor.commit();
	}
	
}
