/*
 * Animates the equalizer faders on a repeating timer according to whichever auto mode flag is set
 * on the shared EQ, then saves the levels and re-posts itself. The flags are checked in a fixed
 * order (step up, step down, shift left, shift right), so only the first true one acts on each
 * tick.
 */
package com.lanrodex.resoundmethodsDEMO;

final class AutoModeRunnable implements Runnable {

    /**
     * The instance equalizer
     */
    final EQ equalizer;

    /**
     * Creates a new handler task to update the seekbar faders on the UI thread.
     *
     * @param equalizer The equalizer instance
     */
    AutoModeRunnable(EQ equalizer) {
        this.equalizer = equalizer;
    }

    /**
     * Update the seekbar faders per the active auto mode, save the levels and reschedule.
     */
    public final void run() {
        int i;
        if (equalizer.stepUpMode) {
            for (i = 0; i < equalizer.bandCount; i++) {
                // At the top the fader drops by 30 instead of stepping, so the level climbs one
                // step per tick and then falls back. SeekBar clamps a negative result to 0.
                if (equalizer.faders[i].getProgress() == equalizer.faders[i].getMax())
                    equalizer.faders[i].setProgress(equalizer.faders[i].getProgress() - 30);
                else
                    equalizer.faders[i].setProgress(equalizer.faders[i].getProgress() + 1);
            }
        } else if (equalizer.stepDownMode) {
            for (i = 0; i < equalizer.bandCount; i++) {
                // At zero the fader jumps to its maximum, so the descent wraps around.
                if (equalizer.faders[i].getProgress() == 0)
                    equalizer.faders[i].setProgress(equalizer.faders[i].getProgress() + equalizer.faders[i].getMax());
                else
                    equalizer.faders[i].setProgress(equalizer.faders[i].getProgress() - 1);
            }
        } else if (equalizer.shiftLeftMode) {

            // Secondary progress holds a snapshot of every level, so the reads below see values
            // from before this tick. With three bands a, b, c the result is b, c, a.
            for (i = 0; i < equalizer.bandCount; i++) {
                equalizer.faders[i].setSecondaryProgress(equalizer.faders[i].getProgress());
            }

            equalizer.faders[equalizer.bandCount - 1].setProgress(equalizer.faders[0].getProgress());

            for (i = 0; i < equalizer.bandCount - 1; i++) {
                equalizer.faders[i].setProgress(equalizer.faders[i + 1].getSecondaryProgress());
            }
        } else if (equalizer.shiftRightMode) {
            for (i = 0; i < equalizer.bandCount; i++) {
                equalizer.faders[i].setSecondaryProgress(equalizer.faders[i].getProgress());
            }
            // The mirror of shift left: a, b, c becomes c, a, b.
            equalizer.faders[0].setProgress(equalizer.faders[equalizer.bandCount - 1].getProgress());

            for (i = equalizer.bandCount - 1; i > 0; i--) {
                equalizer.faders[i].setProgress(equalizer.faders[i - 1].getSecondaryProgress());
            }
        }
        // This runs even when no mode flag is set. The task then re-posts itself every 300 ms on
        // the EQ handler.
        equalizer.saveCurrentPresetLevels();
        equalizer.handler.postDelayed(this, 300);
    }
}
