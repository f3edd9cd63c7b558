/*
 * Stand-in for the packed Glide's builder: the options a module sets are handed on to
 * Glide 3.7.0's GlideBuilder.
 */
package com.a.a;

import com.a.a.d.a_2;
import com.bumptech.glide.GlideBuilder;

public final class g_2 {
    private final GlideBuilder builder;

    public g_2(GlideBuilder builder) {
        this.builder = builder;
    }

    public g_2 a(a_2 format) {
        builder.setDecodeFormat(format.format);
        return this;
    }
}
