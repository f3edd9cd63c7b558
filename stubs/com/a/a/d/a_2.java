/*
 * Stand-in for the packed Glide's decode formats, each handed on to Glide 3.7.0's.
 */
package com.a.a.d;

import com.bumptech.glide.load.DecodeFormat;

public enum a_2 {
    PREFER_ARGB_8888(DecodeFormat.PREFER_ARGB_8888),
    PREFER_RGB_565(DecodeFormat.PREFER_RGB_565);

    public final DecodeFormat format;

    a_2(DecodeFormat format) {
        this.format = format;
    }
}
