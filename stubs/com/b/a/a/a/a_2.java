/*
 * Stand-in for the licence checker client's obfuscator of stored responses. The licence server
 * cannot be had, so nothing is ever stored; it only keeps what it is given.
 */
package com.b.a.a.a;

public final class a_2 {
    final byte[] salt;
    final String packageName;
    final String deviceId;

    public a_2(byte[] salt, String packageName, String deviceId) {
        this.salt = salt;
        this.packageName = packageName;
        this.deviceId = deviceId;
    }
}
