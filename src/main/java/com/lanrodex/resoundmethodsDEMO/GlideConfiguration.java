/*
 * Glide module that makes decoded images prefer 32-bit ARGB_8888 over lower-memory formats.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule 
{
    @Override
    public final void applyOptions(Context context, GlideBuilder builder) 
    {
        //Decode images in the ARGB_8888 format
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    /**
     * No components are registered, so Glide's default loaders stay in place.
     */
    @Override
    public final void registerComponents(Context context, Glide glide) 
    {
    }
}
