package com.lanrodex.resoundmethodsDEMO;

import android.view.MotionEvent;
import android.view.View;

final class SelectTouchListener implements View.OnTouchListener {

    /**
     * The instance equalizer
     */
    final EQ equalizer;

    /**
     * Create a new touch listener to enable band selection.
     *
     * @param equalizer The equalizer instance
     */
    SelectTouchListener(EQ equalizer) {
        this.equalizer = equalizer;
    }

    /**
     * Toggles the selected state of the touched view on press.
     */
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

            // Toggles only on press, so a tap flips the state once; every event is consumed, so
            // the view's click handling never runs.
            case MotionEvent.ACTION_DOWN:

                if (v.isSelected()) v.setSelected(false);
                else v.setSelected(true);
                break;
        }
        return true;
    }
}
