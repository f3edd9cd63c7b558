package com.lanrodex.resoundmethodsDEMO;

import android.view.MotionEvent;
import android.view.View;

final class DrawTouchListener implements View.OnTouchListener {

    /**
     * The instance equalizer
     */
    final EQ equalizer;

    /**
     * The horizontal touch position of the current event
     */
    int touchX;

    /**
     * Creates a new touch listener instance to process fader drawing.
     *
     * @param equalizer The equalizer instance
     */
    DrawTouchListener(EQ equalizer) {
        this.equalizer = equalizer;
    }

    /**
     * Sets each fader under the touch position to the touched level while dragging.
     */
    public final boolean onTouch(View v, MotionEvent event) {

        // Only drags set levels, but every action is consumed, so the views beneath never receive
        // it.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            // Map the touch height onto the fader level range
            int level = 32 - (int) ((32.0F * event.getY()) / equalizer.faders[0].getMeasuredHeight());
            // Example: on a 320 px fader, y = 80 gives level 32 - 8 = 24, stored as 26.
            touchX = (int) event.getX();

            for (int i = 0; i < equalizer.bandCount; i++) {
                // A 10 px margin on each side keeps a touch in the gap between faders from setting
                // either neighbour.
                if (touchX > equalizer.faders[i].getLeft() + 10 && touchX < equalizer.faders[i].getRight() - 10) {
                    equalizer.faders[i].setProgress(level + 2);
                }
            }
            equalizer.saveCurrentPresetLevels();
            return true;
        }
        return true;
    }
}
