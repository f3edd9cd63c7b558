/*
 * Caches one album row's art image and its album and artist text views.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.widget.ImageView;
import android.widget.TextView;

final class AlbumViewHolder {
    TextView albumText;
    TextView artistText;
    ImageView art;

    AlbumViewHolder() {
    }
}
