/*
 * Stand-in for the packed Glide's disk cache strategies, each handed on to Glide 3.7.0's.
 */
package com.a.a.d.b;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public enum e {
    ALL(DiskCacheStrategy.ALL),
    NONE(DiskCacheStrategy.NONE),
    SOURCE(DiskCacheStrategy.SOURCE),
    RESULT(DiskCacheStrategy.RESULT);

    public final DiskCacheStrategy strategy;

    e(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
