/*
 * Touch listener that lets the parent view intercept touches again, then returns false so the
 * touched view still handles each event as usual.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

final class AndroidActivityTouchListener implements View.OnTouchListener {
    final AndroidActivity activity;

    AndroidActivityTouchListener(AndroidActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {

        view.getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }
}
