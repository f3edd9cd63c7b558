/*
 * Caches one album-song row's title, number and duration views for reuse.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.widget.TextView;

final class AlbumSongViewHolder {
    TextView durationText;
    TextView numberText;
    TextView titleText;

    AlbumSongViewHolder() {
    }
}
