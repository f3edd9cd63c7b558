package com.lanrodex.resoundmethodsDEMO;

import com.a.a.d.a_2;
import com.a.a.g_2;

/**
 * Only the decode format is changed; other builder settings keep their defaults.
 */
public class GlideConfiguration implements com.a.a.f.a 
{
    @Override
    public final void a(g_2 builder) 
    {
        //Decode images in the ARGB_8888 format
        builder.a(a_2.PREFER_ARGB_8888);
    }
}
