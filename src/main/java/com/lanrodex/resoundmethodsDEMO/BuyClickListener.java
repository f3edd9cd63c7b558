package com.lanrodex.resoundmethodsDEMO;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The evaluation layer's buy button. The code gives no buy address, so it opens the vendor page
 * that EQ's licence link opens, the same way.
 */
final class BuyClickListener implements View.OnClickListener {

    /**
     * The instance activity
     */
    final AndroidActivity activity;

    /**
     * Creates a new listener for the evaluation layer's buy button.
     *
     * @param activity The activity instance
     */
    BuyClickListener(AndroidActivity activity) {
        this.activity = activity;
    }

    /**
     * Open the vendor page.
     */
    public final void onClick(View v) {
        Intent buyIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://vendor.example/reeq.docs"));
        activity.startActivity(buyIntent);
    }
}
