/*
 * Stand-in for the packed Glide's module interface. Glide 3.7.0 reads the GlideModule named in
 * the manifest and asks it for its options; they are handed to a(g_2).
 */
package com.a.a.f;

import android.content.Context;

import com.a.a.g_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;

public interface a extends GlideModule {
    void a(g_2 builder);

    @Override
    default void applyOptions(Context context, GlideBuilder builder) {
        a(new g_2(builder));
    }

    @Override
    default void registerComponents(Context context, Glide glide) {
    }
}
