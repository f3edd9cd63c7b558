/*
 * Stand-in for the licence checker client's server-managed policy. The licence server cannot be
 * had, so the policy never allows access.
 */
package com.b.a.a.a;

import android.content.Context;

public final class s {
    final a_2 obfuscator;

    public s(Context context, a_2 obfuscator) {
        this.obfuscator = obfuscator;
    }

    boolean allowAccess() {
        return false;
    }
}
