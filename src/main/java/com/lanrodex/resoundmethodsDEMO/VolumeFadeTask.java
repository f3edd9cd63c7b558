/*
 * Fades out the player that usePlayerOne does not select. While that player plays and both pan
 * values are at least 0.1, each tick subtracts 0.1 from both and sets the pair on both players, so
 * the selected player's volume drops with it. The two branches mirror each other with the players
 * swapped.
 */
package com.lanrodex.resoundmethodsDEMO;

import java.util.TimerTask;

final class VolumeFadeTask extends TimerTask {
    final AndroidActivity activity;

    VolumeFadeTask(AndroidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // When usePlayerOne is false, playerOne is the player that fades.
        if (!this.activity.usePlayerOne) {
            if (AndroidActivity.playerOne.isPlaying() && this.activity.panLeftValue >= 0.1f && this.activity.panRightValue >= 0.1f) {
                // An outgoing player within overlapDuration ms of its end is reset.
                if (AndroidActivity.playerOne.getCurrentPosition() > AndroidActivity.playerOne.getDuration() - this.activity.overlapDuration) {
                    AndroidActivity.playerOne.reset();
                }
                // Starting from 1.0, about ten ticks bring the values below 0.1, which ends the
                // fade.
                this.activity.panLeftValue -= 0.1f;
                this.activity.panRightValue -= 0.1f;
                AndroidActivity.playerOne.setVolume(this.activity.panLeftValue, this.activity.panRightValue);
                AndroidActivity.playerTwo.setVolume(this.activity.panLeftValue, this.activity.panRightValue);
                return;
            }
            // Once the outgoing player stops or the volume is below 0.1, each tick signals
            // messageHandler.
            this.activity.messageHandler.sendEmptyMessage(0);
        } else if (AndroidActivity.playerTwo.isPlaying() && this.activity.panLeftValue >= 0.1f && this.activity.panRightValue >= 0.1f) {
            if (AndroidActivity.playerTwo.getCurrentPosition() > AndroidActivity.playerTwo.getDuration() - this.activity.overlapDuration) {
                AndroidActivity.playerTwo.reset();
            }
            this.activity.panLeftValue -= 0.1f;
            this.activity.panRightValue -= 0.1f;
            AndroidActivity.playerOne.setVolume(this.activity.panLeftValue, this.activity.panRightValue);
            AndroidActivity.playerTwo.setVolume(this.activity.panLeftValue, this.activity.panRightValue);
        } else {
            // Mirrors the branch above: playerTwo stopped or a value under 0.1 sends message 0 on
            // each tick.
            this.activity.messageHandler.sendEmptyMessage(0);
        }
    }
}
