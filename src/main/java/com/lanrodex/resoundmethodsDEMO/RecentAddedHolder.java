/*
 * Caches the title, artist and art views of a recentadded_item row.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.widget.ImageView;
import android.widget.TextView;

final class RecentAddedHolder {
	 TextView title, artist;
	 ImageView art;
}
