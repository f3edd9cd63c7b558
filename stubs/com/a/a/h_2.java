/*
 * Stand-in for the packed Glide's request builder: each chained step is handed on to Glide 3.7.0.
 * a(int) placeholder, a() no fade-in, b() centre crop, a(e) disk cache strategy,
 * a(boolean) skip memory cache, a(ImageView) load into the view.
 */
package com.a.a;

import android.widget.ImageView;

import com.a.a.d.b.e;
import com.bumptech.glide.DrawableRequestBuilder;

public final class h_2 {
    private final DrawableRequestBuilder<?> request;

    h_2(DrawableRequestBuilder<?> request) {
        this.request = request;
    }

    public h_2 a(int placeholder) {
        request.placeholder(placeholder);
        return this;
    }

    public h_2 a() {
        request.dontAnimate();
        return this;
    }

    public h_2 b() {
        request.centerCrop();
        return this;
    }

    public h_2 a(e strategy) {
        request.diskCacheStrategy(strategy.strategy);
        return this;
    }

    public h_2 a(boolean skipMemoryCache) {
        request.skipMemoryCache(skipMemoryCache);
        return this;
    }

    public void a(ImageView view) {
        request.into(view);
    }
}
