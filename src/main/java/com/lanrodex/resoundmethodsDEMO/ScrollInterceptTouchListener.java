/*
 * Decides, on every touch event, whether the touched view's parent may intercept the gesture. It
 * does this by comparing a height fixed at construction with the layout's current height, and it
 * disallows interception only while the fixed height is the larger.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

final class ScrollInterceptTouchListener implements View.OnTouchListener {
    final AndroidActivity activity;
    /**
     * This value is fixed at construction, while the layout's height is read fresh on each event.
     */
    private final int height;
    private final LinearLayout layout;
    ScrollInterceptTouchListener (AndroidActivity activity, int height, LinearLayout layout) {
        this.activity = activity;
        this.height = height;
        this.layout = layout;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View v, MotionEvent event) {
        // Keep the parent from stealing the gesture while the content is taller than the layout
        if (height > layout.getLayoutParams().height) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning false leaves the event to the view's own handling, so the view still processes
        // the touch itself.
        return false;
    }
}
