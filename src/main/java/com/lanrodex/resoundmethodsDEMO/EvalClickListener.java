package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

/**
 * The evaluation layer's eval button: the trial is over, so it closes the app.
 */
final class EvalClickListener implements View.OnClickListener {

    /**
     * The instance activity
     */
    final AndroidActivity activity;

    /**
     * Creates a new listener for the evaluation layer's eval button.
     *
     * @param activity The activity instance
     */
    EvalClickListener(AndroidActivity activity) {
        this.activity = activity;
    }

    /**
     * Close the app.
     */
    public final void onClick(View v) {
        activity.finish();
    }
}
