/*
 * Completes a switch between the two players when a message arrives; the message content is never
 * read. The player selected by usePlayerOne is kept, and the other is reset if it is still
 * playing. Both volumes then return to the pan levels. If deferredTrack is set, the kept player
 * starts and the play buttons, now-playing view, seek bars and progress timer are refreshed. The
 * two branches mirror each other with the players swapped.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.os.Handler;
import android.os.Message;

final class PlaybackHandler extends Handler {

    final AndroidActivity activity;
    
    PlaybackHandler(AndroidActivity fromActivity) {
        this.activity = fromActivity;
    }
    
    @Override
    public final void handleMessage(final Message msg) {
        // The fade timer is cancelled on every message, before either volume is set below.
        AndroidActivity.cancelFadeTimer();

        if (activity.usePlayerOne) {
            // reset returns a MediaPlayer to its idle state, so this player needs a new data
            // source and prepare before it can play again. A player that is not playing is left as
            // it is.
            if (AndroidActivity.playerTwo.isPlaying())
                AndroidActivity.playerTwo.reset();

            // restore both players to the pan volume
            activity.panLeftValue = AndroidActivity.panLeft;
            activity.panRightValue = AndroidActivity.panRight;
            AndroidActivity.playerOne.setVolume(AndroidActivity.panLeft, AndroidActivity.panRight);
            AndroidActivity.playerTwo.setVolume(AndroidActivity.panLeft, AndroidActivity.panRight);
            // deferredTrack is cleared before start(), so a repeated message for the same switch
            // skips this block.
            if (activity.deferredTrack) {
                activity.deferredTrack = false;
                AndroidActivity.playerOne.start();
                AndroidActivity.playButton.setImageResource(R.drawable.btn_pause);
                activity.playBarButton.setImageResource(R.drawable.btn_pause2);
                AndroidActivity.updateNowPlayingFor(activity, activity.queueIndex);
                // The seek bars get the stored trackDuration, and the progress timer restarts only
                // after them.
                activity.setSeekBars(activity.trackDuration);
                activity.startProgressTimer();
            }
        } else {
            if (AndroidActivity.playerOne.isPlaying())
                AndroidActivity.playerOne.reset();

            // restore both players to the pan volume
            activity.panLeftValue = AndroidActivity.panLeft;
            activity.panRightValue = AndroidActivity.panRight;
            AndroidActivity.playerOne.setVolume(AndroidActivity.panLeft, AndroidActivity.panRight);
            AndroidActivity.playerTwo.setVolume(AndroidActivity.panLeft, AndroidActivity.panRight);
            if (activity.deferredTrack) {
                activity.deferredTrack = false;
                AndroidActivity.playerTwo.start();
                AndroidActivity.playButton.setImageResource(R.drawable.btn_pause);
                activity.playBarButton.setImageResource(R.drawable.btn_pause2);
                AndroidActivity.updateNowPlayingFor(activity, activity.queueIndex);
                activity.setSeekBars(activity.trackDuration);
                activity.startProgressTimer();
            }
        }
    }
    
}
