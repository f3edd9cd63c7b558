/*
 * On each message, copies the activity's playbackPosition and progressText into both progress bars
 * and the time label, then checks whether the track has entered its fade window.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler {
	
    final AndroidActivity activity;
    
    ProgressHandler(AndroidActivity fromActivity) {
        this.activity = fromActivity;
   }
    
     @Override
    public final void handleMessage(final Message msg) {
        activity.progressBar.setProgress(activity.playbackPosition);
        activity.currentDurationLabel.setText(activity.progressText);
        activity.progressBar2.setProgress(activity.playbackPosition);
        
        // alternative duration check for auto crossfade/gapless method
        if ((activity.gaplessOn || activity.crossfadeOn) 
        		&& (activity.playbackPosition > (activity.trackDuration - activity.fadeDuration))) {
            activity.seekPending = true;
            activity.pendingStart = true;
            // fire on completion
            if (activity.usePlayerOne) {
            	AndroidActivity.cancelProgressTimer();
                activity.onCompletion(AndroidActivity.playerOne);
            } else {
            	AndroidActivity.cancelProgressTimer();
                activity.onCompletion(AndroidActivity.playerTwo);
            }
        }
  }
  
}
