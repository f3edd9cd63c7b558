package com.lanrodex.resoundmethodsDEMO;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stops the parent from taking drags that start inside playlistEditList. Returning false still
 * lets the list handle the touch.
 */
final class ShareListTouchListener implements View.OnTouchListener {
    final ShareModeClickListener parent;

    ShareListTouchListener(ShareModeClickListener parent) {
        this.parent = parent;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        // Disallow the touch request for parent scroll on touch of child view
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
