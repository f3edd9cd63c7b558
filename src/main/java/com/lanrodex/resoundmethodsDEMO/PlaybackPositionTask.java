/*
 * Samples only the player that usePlayerOne selects, and only while that player is playing;
 * otherwise the tick sends nothing. The position and its durationText string are stored on the
 * activity before message 0 is sent, so the handler reads fields that are already set.
 */
package com.lanrodex.resoundmethodsDEMO;

import java.util.TimerTask;

/**
 * Timer tick that samples the active player's position and asks uiHandler to update the UI.
 */
final class PlaybackPositionTask extends TimerTask {
    final AndroidActivity activity;

    PlaybackPositionTask(AndroidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            if (AndroidActivity.playerOne.isPlaying() && this.activity.usePlayerOne) {
                this.activity.playbackPosition = AndroidActivity.playerOne.getCurrentPosition();
                this.activity.progressText = AndroidActivity.durationText(this.activity, (long) this.activity.playbackPosition);
                this.activity.uiHandler.sendEmptyMessage(0);
            } else if (AndroidActivity.playerTwo.isPlaying() && !this.activity.usePlayerOne) {
                this.activity.playbackPosition = AndroidActivity.playerTwo.getCurrentPosition();
                this.activity.progressText = AndroidActivity.durationText(this.activity, (long) this.activity.playbackPosition);
                this.activity.uiHandler.sendEmptyMessage(0);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
