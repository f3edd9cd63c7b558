/*
 * Stand-in for the app's packed copy of Glide, which cannot be had: f_2.b(Context) opens a load
 * request, handed on to Glide 3.7.0.
 */
package com.a.a;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class f_2 {
    private final RequestManager requests;

    private f_2(RequestManager requests) {
        this.requests = requests;
    }

    public static f_2 b(Context context) {
        return new f_2(Glide.with(context));
    }

    public h_2 a(Uri uri) {
        return new h_2(requests.load(uri));
    }

    public h_2 a(String path) {
        return new h_2(requests.load(path));
    }
}
