/*
 * Receives the three outcomes of a license check through the one-letter methods of the interface
 * it implements. Each writes the same three boolean preferences, true from a() and false from
 * a(int) and b(int), commits them synchronously, then calls stopLicenseCheck. The success path
 * schedules ClearImageRunnable on mainHandler a second later, while both failure paths show a
 * toast where needed and finish the static AndroidActivity.activity. Every path is skipped once
 * this.activity is finishing.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.widget.Toast;

public final class LicenseCheckCallback implements com.b.a.a.a.m {
    final AndroidActivity activity;

    protected LicenseCheckCallback(AndroidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        if (!this.activity.isFinishing()) {
            this.activity.prefsEditor = this.activity.prefs.edit();
            this.activity.prefsEditor.putBoolean("currScale2", true);
            this.activity.prefsEditor.putBoolean("newPreset", true);
            this.activity.prefsEditor.putBoolean("crossover", true);
            this.activity.prefsEditor.commit();
            this.activity.mainHandler.postDelayed(new ClearImageRunnable(this), 1000);
            this.activity.stopLicenseCheck();
        }
    }

    @Override
    public final void a(int code) {
        if (!this.activity.isFinishing()) {
            this.activity.prefsEditor = this.activity.prefs.edit();
            this.activity.prefsEditor.putBoolean("currScale2", false);
            this.activity.prefsEditor.putBoolean("newPreset", false);
            this.activity.prefsEditor.putBoolean("crossover", false);
            this.activity.prefsEditor.commit();
            // Only code 291 adds the network toast; any other code finishes without one.
            if (code == 291) {
                Toast.makeText(this.activity.getApplicationContext(), "License Verification Failed: Network Issue", 1).show();
            }
            AndroidActivity.activity.finish();
            this.activity.stopLicenseCheck();
        }
    }

    @Override
    public final void b(int errorCode) {
        if (!this.activity.isFinishing()) {
            this.activity.prefsEditor = this.activity.prefs.edit();
            this.activity.prefsEditor.putBoolean("currScale2", false);
            this.activity.prefsEditor.putBoolean("newPreset", false);
            this.activity.prefsEditor.putBoolean("crossover", false);
            this.activity.prefsEditor.commit();
            // The raw code is appended to the message, for example "License Verification Error:
            // 3".
            Toast.makeText(this.activity.getApplicationContext(), "License Verification Error: " + errorCode, 1).show();
            AndroidActivity.activity.finish();
            this.activity.stopLicenseCheck();
        }
    }
}
