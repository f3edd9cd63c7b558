/*
 * Caches the four text views and the art view of a playlist_item2 row.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.widget.ImageView;
import android.widget.TextView;

final class PlaylistAltHolder {
	 TextView title, artist, album, duration;
	 ImageView art;
}
