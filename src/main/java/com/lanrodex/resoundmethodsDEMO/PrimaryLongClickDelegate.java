/*
 * Forwards a long press to previousButton's long-click handling and returns true, marking the
 * press as consumed by this view.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class PrimaryLongClickDelegate implements View.OnLongClickListener {
    final LayoutSetupRunnable holder;
    PrimaryLongClickDelegate(LayoutSetupRunnable instance) {
        holder = instance;
    }

    @Override
    public final boolean onLongClick(View v) {
        AndroidActivity.previousButton.performLongClick();
        return true;
    }
}
