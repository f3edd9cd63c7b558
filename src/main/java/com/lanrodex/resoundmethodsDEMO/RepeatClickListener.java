/*
 * Steps the repeat mode one stage per tap, from 0 through 6 and back to 0, showing a toast and
 * setting the repeat image. It then saves the mode under currRepeat1. With an empty queue it only
 * shows a toast and saves nothing.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class RepeatClickListener implements View.OnClickListener {

	final InitRunnable runnable;
	
	RepeatClickListener(InitRunnable fromInitRunnable) {
		this.runnable = fromInitRunnable;
	}
	
	@Override
	public final void onClick(View v) {
	 	if (!runnable.activity.queue.isEmpty()) {
            runnable.activity.prefsEditor = runnable.activity.prefs.edit();
            // cycle through the repeat modes; turning repeat on clears shuffle
            switch (runnable.activity.repeatMode) {
            	// Only this case touches shuffle: it clears shuffleOn and shuffleMode, calls
            	// resetShuffleOrders, resets the shuffle image and commits currShuffle1 at once.
            	// The repeat mode goes through the same editor and is committed again after the
            	// switch.
            	case 0:
             		runnable.activity.repeatMode = 1;
                	runnable.activity.repeatOn = true;
                	runnable.activity.shuffleOn = false;
                	runnable.activity.shuffleMode = 0;
                	AndroidActivity.resetShuffleOrders(runnable.activity);
               		runnable.activity.repeatButton.setImageResource(R.drawable.img_repeat2);
                	AndroidActivity.showToast("Repeat Current List", "Long Press: Turn Repeat Off");
                	runnable.activity.shuffleButton.setImageResource(R.drawable.btn_shuffle);
                    runnable.activity.prefsEditor.putInt("currShuffle1", runnable.activity.shuffleMode);
                    runnable.activity.prefsEditor.commit();
             		break;
             	// Modes 2 to 5 change only the mode, image and toast; repeatOn stays true from
             	// mode 1.
             	case 1:
             		runnable.activity.repeatMode = 2;
                	runnable.activity.repeatButton.setImageResource(R.drawable.img_repeat1);
                	AndroidActivity.showToast("Repeat Current Track", "Long Press: Turn Repeat Off");
                	break;
             	case 2:
             		runnable.activity.repeatMode = 3;
             		runnable.activity.repeatButton.setImageResource(R.drawable.img_repeat3);
             		AndroidActivity.showToast("Repeat Current List Counter-ClockWise", 
                        					"Long Press: Turn Repeat Off");
             		break;
             	case 3:
             		runnable.activity.repeatMode = 4;
             		runnable.activity.repeatButton.setImageResource(R.drawable.img_repeat4);
             		AndroidActivity.showToast("Advance to Next List", 
                        					"Long Press: Turn Repeat Off");
             		break;
             	case 4:
             		runnable.activity.repeatMode = 5;
             		runnable.activity.repeatButton.setImageResource(R.drawable.img_repeat5);	
             		AndroidActivity.showToast("Fall Back to Previous List", 
                        				    "Long Press: Turn Repeat Off");
             		break;
             	// Moving to mode 6 shuffles the queue only if it has two or more tracks, the same
             	// rule InitRunnable applies when it restores mode 6.
             	case 5:
                	runnable.activity.repeatMode = 6;
                	if (runnable.activity.queue.size() > 1) 
                    	runnable.activity.shuffleQueue();
                	runnable.activity.repeatButton.setImageResource(R.drawable.img_repeat6);
             		AndroidActivity.showToast("Repeat Current List in Random Order", 
                        					"Long Press: Turn Repeat Off");
             		break;
             	// Mode 6 returns to 0 and sets repeatOn false; the queue order left by the mode 6
             	// shuffle is not changed here.
             	case 6:
             		runnable.activity.repeatOn = false;
             		runnable.activity.repeatMode = 0;
             		runnable.activity.repeatButton.setImageResource(R.drawable.btn_repeat);
             		AndroidActivity.showToast("Repeat Off (Default)", null);
             		break;
            }
            // A mode outside 0 to 6 matches no case and is saved unchanged.
            runnable.activity.prefsEditor.putInt("currRepeat1", runnable.activity.repeatMode);
            runnable.activity.prefsEditor.commit();
      } else AndroidActivity.showToast("List is Empty! Play some Tracks from the Library", null);
	  }
  
}
