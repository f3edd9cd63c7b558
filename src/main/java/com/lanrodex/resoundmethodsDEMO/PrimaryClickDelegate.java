/*
 * Forwards a click to the static previousButton through callOnClick, so this view triggers that
 * button's click handler.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class PrimaryClickDelegate implements View.OnClickListener {
    final LayoutSetupRunnable holder;
    PrimaryClickDelegate(LayoutSetupRunnable instance) {
        holder = instance;
    }

    @Override
    public final void onClick(View v) {
        AndroidActivity.previousButton.callOnClick();
    }
}
