/*
 * Stand-in for the licence checker client's callback: a() allowed, a(int) not allowed with its
 * reason, b(int) an application error.
 */
package com.b.a.a.a;

public interface m {
    void a();

    void a(int reason);

    void b(int errorCode);
}
