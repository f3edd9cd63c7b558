/*
 * Forwards a click to the static stopButton through callOnClick, so this view runs the same
 * handler as that button.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class SecondaryClickDelegate implements View.OnClickListener {
    final LayoutSetupRunnable holder;
    SecondaryClickDelegate(LayoutSetupRunnable instance) {
        holder = instance;
    }

    @Override
    public final void onClick(View v) {
        AndroidActivity.stopButton.callOnClick();
    }
}
