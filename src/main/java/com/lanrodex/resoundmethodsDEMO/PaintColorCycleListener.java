package com.lanrodex.resoundmethodsDEMO;

import android.graphics.Color;
import android.view.View;

final class PaintColorCycleListener implements View.OnClickListener {

    /**
     * The instance activity
     */
    final AndroidActivity activity;

    /**
     * Creates a new listener for cycling paint color settings on the spectrum view.
     *
     * @param activity The activity instance
     */
    PaintColorCycleListener(AndroidActivity activity) {
        this.activity = activity;
    }

    /**
     * Cycle the paint colors for the spectrum view.
     */
    public final void onClick(View v) {
        activity.prefsEditor = activity.prefs.edit();
        // Cycles 1, 2, 3, 4 and back to 1; any other stored index also resets to 1 with the
        // default color.
        if (activity.paintIndex == 1) {
            activity.paintIndex = 2;
            // If parseColor throws on a malformed color string, paintIndex has already advanced
            // but is never saved.
            AndroidActivity.paint.setColor(Color.parseColor(activity.paintColorTwo));
        } else if (activity.paintIndex == 2) {
            activity.paintIndex = 3;
            AndroidActivity.paint.setColor(Color.parseColor(activity.paintColorThree));
        } else if (activity.paintIndex == 3) {
            activity.paintIndex = 4;
            AndroidActivity.paint.setColor(Color.parseColor(activity.paintColorFour));
        } else {
            activity.paintIndex = 1;
            AndroidActivity.paint.setColor(Color.parseColor(AndroidActivity.defaultPaintColor));
        }
        activity.prefsEditor.putInt("currPaint", activity.paintIndex);
        // commit writes synchronously, so the index is stored before the click returns.
        activity.prefsEditor.commit();
    }
}
