/*
 * Stand-in for the licence checker client. The licence server cannot be had: every check is
 * refused as not licensed (reason 561, never the retry reason 291), on the main thread as the
 * server's reply would arrive. a() stops the checker.
 */
package com.b.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class i {
    static final int NOT_LICENSED = 561;

    private final s policy;
    private Handler handler;

    public i(Context context, s policy, String publicKey) {
        this.policy = policy;
    }

    public synchronized void a(final m callback) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (policy.allowAccess()) {
                    callback.a();
                } else {
                    callback.a(NOT_LICENSED);
                }
            }
        });
    }

    public synchronized void a() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
