/*
 * Caches the four text views and the art view of a playlist_item row.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.widget.ImageView;
import android.widget.TextView;

final class PlaylistHolder {
	 TextView title, artist, album, duration;
	 ImageView art;
}
