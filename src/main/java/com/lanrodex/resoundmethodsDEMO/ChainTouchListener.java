package com.lanrodex.resoundmethodsDEMO;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returning false leaves every touch to the view's own handling, such as clicks and long presses.
 */
final class ChainTouchListener implements View.OnTouchListener {

    /**
     * The instance equalizer
     */
    final EQ equalizer;

    /**
     * Creates a new touch listener bound to the equalizer.
     *
     * @param equalizer The equalizer instance
     */
    ChainTouchListener(EQ equalizer) {
        this.equalizer = equalizer;
    }

    /**
     * Does not consume the touch event.
     */
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
