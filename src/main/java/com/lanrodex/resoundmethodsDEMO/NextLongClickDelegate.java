/*
 * Forwards a long press to the static nextButton's long-click handling and returns true, so this
 * view treats the press as consumed.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class NextLongClickDelegate implements View.OnLongClickListener {
    final LayoutSetupRunnable holder;
    NextLongClickDelegate(LayoutSetupRunnable instance) {
        holder = instance;
    }

    @Override
    public final boolean onLongClick(View v) {
        AndroidActivity.nextButton.performLongClick();
        return true;
    }
}
