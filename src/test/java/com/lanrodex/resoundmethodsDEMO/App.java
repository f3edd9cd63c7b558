package com.lanrodex.resoundmethodsDEMO;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the tests: the media library, the install time a device records, and the
 * state a successful licence check leaves behind (the preferences LicenseCheckCallback writes).
 */
final class App {
    private App() {
    }

    /** Launches AndroidActivity as a licensed user would and runs the main looper past its setup. */
    static AndroidActivity launch() {
        MediaLibrary.register();
        installedDaysAgo(0);
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("currScale2", true)
                .putBoolean("newPreset", true).putBoolean("crossover", true).commit();
        AndroidActivity activity = Robolectric.buildActivity(AndroidActivity.class).setup().get();
        idle(1500);
        return activity;
    }

    /** A device records when the app was installed; Robolectric leaves it at 0 (1970). */
    static void installedDaysAgo(int days) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .firstInstallTime = System.currentTimeMillis() - days * 86400000L;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
