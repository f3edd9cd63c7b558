/*
 * Caches the title, number and duration views of an artistsongs_item row.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.widget.TextView;

final class ArtistSongHolder {
	 TextView title, number, duration;
}
