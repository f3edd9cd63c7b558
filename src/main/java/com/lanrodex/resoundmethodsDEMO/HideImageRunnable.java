package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class HideImageRunnable implements Runnable {

    /**
     * The instance activity
     */
    final AndroidActivity activity;

    /**
     * Creates a task that hides the overlay image.
     *
     * @param activity The activity instance
     */
    HideImageRunnable(AndroidActivity activity) {
        this.activity = activity;
    }

    /**
     * Hide the overlay image and clear its stored reference.
     */
    public final void run() {
        activity.splashView.setVisibility(View.GONE);
        // Drops this activity's references to the image so its memory can be reclaimed once it is
        // hidden.
        activity.splashView.setImageResource(0);
        AndroidActivity.clearSplash(activity, null);
    }
}
