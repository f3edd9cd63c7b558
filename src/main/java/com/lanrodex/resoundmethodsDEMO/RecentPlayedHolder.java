/*
 * Caches the title, artist and art views of a recentplayed_item row.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.widget.ImageView;
import android.widget.TextView;

final class RecentPlayedHolder {
	 TextView title, artist;
	 ImageView art;
}
