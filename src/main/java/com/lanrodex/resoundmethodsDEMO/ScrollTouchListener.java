/*
 * On every touch, allows the view's parent to intercept touch events again and returns false, so
 * the touch is not consumed here.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

final class ScrollTouchListener implements View.OnTouchListener {
    final AndroidActivity activity;

    ScrollTouchListener(final AndroidActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }
}
