/*
 * Reads foldersLayout's layout-params height afresh on every touch and compares it with a
 * threshold fixed at construction, then sets the touched view's parent intercept flag to match.
 * Returning false leaves the event to the view's own handlers.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

final class HeightInterceptListener implements View.OnTouchListener {
    final AndroidActivity activity;
    private final int threshold;

    HeightInterceptListener(AndroidActivity activity, int threshold) {
        this.activity = activity;
        this.threshold = threshold;
    }

    // Keeps the parent from intercepting touches while the panel is smaller than the threshold.
    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        // A height of MATCH_PARENT (-1) or WRAP_CONTENT (-2) is below any positive threshold, so
        // it blocks interception.
        if (this.threshold > this.activity.foldersLayout.getLayoutParams().height) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }
}
