/*
 * Forwards a click to the static playButton through callOnClick, so this view runs the same
 * handler as that button.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class TertiaryClickDelegate implements View.OnClickListener {
    final LayoutSetupRunnable holder;
    TertiaryClickDelegate(LayoutSetupRunnable instance) {
        holder = instance;
    }

    @Override
    public final void onClick(View v) {
        AndroidActivity.playButton.callOnClick();
    }
}
