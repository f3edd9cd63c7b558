/*
 * Forwards a click to the static nextButton through callOnClick, so this view runs the same click
 * handler as that button.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class NextClickDelegate implements View.OnClickListener {
    final LayoutSetupRunnable holder;
    NextClickDelegate(LayoutSetupRunnable instance) {
        holder = instance;
    }

    @Override
    public final void onClick(View v) {
        AndroidActivity.nextButton.callOnClick();
    }
}
