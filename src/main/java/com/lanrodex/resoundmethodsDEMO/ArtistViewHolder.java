/*
 * Caches one artist row's art image and name text view.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.widget.ImageView;
import android.widget.TextView;

final class ArtistViewHolder {
    TextView artistText;
    ImageView art;

    ArtistViewHolder() {
    }
}
