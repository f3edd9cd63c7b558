/*
 * Caches the four child views of an artistalbum_item row for reuse.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.widget.ImageView;
import android.widget.TextView;

final class ArtistAlbumHolder {
	 ImageView albumArt;
	 TextView albumTitle, albumYear, trackCount;
}
