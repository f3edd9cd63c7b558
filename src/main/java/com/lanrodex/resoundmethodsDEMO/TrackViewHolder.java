/*
 * Caches one track row's art image and its title, artist, album and duration text views.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.widget.ImageView;
import android.widget.TextView;

final class TrackViewHolder {
    TextView albumText;
    TextView artistText;
    ImageView art;
    TextView durationText;
    TextView titleText;

    TrackViewHolder() {
    }
}
