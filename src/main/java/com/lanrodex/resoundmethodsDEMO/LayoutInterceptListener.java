/*
 * Applies the same height test to any RelativeLayout passed in. Each touch reads that layout's
 * current layout-params height, compares it with the construction-time threshold, and tells the
 * touched view's parent whether it may intercept. Returning false still lets the view handle the
 * event.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

final class LayoutInterceptListener implements View.OnTouchListener {
    final AndroidActivity activity;
    private final RelativeLayout layout;
    private final int threshold;

    LayoutInterceptListener(AndroidActivity activity, int threshold, RelativeLayout layoutToCheck) {
        this.activity = activity;
        this.threshold = threshold;
        this.layout = layoutToCheck;
    }

    // Keeps the parent from intercepting touches while the layout is smaller than the threshold.
    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        // The test is strict; with threshold 300, a height of 120 blocks interception and a height
        // of 300 allows it.
        if (this.threshold > this.layout.getLayoutParams().height) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }
}
