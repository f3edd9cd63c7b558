/*
 * Posted one second after a successful license check, it passes resource id -1 to the activity's
 * artView and then sets that field to null.
 */
package com.lanrodex.resoundmethodsDEMO;

final class ClearImageRunnable implements Runnable {
    final LicenseCheckCallback callback;

    ClearImageRunnable(LicenseCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.activity.artView.setImageResource(-1);
        this.callback.activity.artView = null;
    }
}
