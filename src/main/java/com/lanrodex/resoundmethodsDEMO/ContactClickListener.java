package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

/**
 * The evaluation layer's contact button. The code gives no contact address, so it opens the vendor page
 * that EQ's licence link opens, the same way.
 */
final class ContactClickListener implements View.OnClickListener {

    /**
     * The instance activity
     */
    final AndroidActivity activity;

    /**
     * Creates a new listener for the evaluation layer's contact button.
     *
     * @param activity The activity instance
     */
    ContactClickListener(AndroidActivity activity) {
        this.activity = activity;
    }

    /**
     * Open the vendor page.
     */
    public final void onClick(View v) {
        new BuyClickListener(activity).onClick(v);
    }
}
