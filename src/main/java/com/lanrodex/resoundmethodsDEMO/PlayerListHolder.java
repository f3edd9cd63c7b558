/*
 * Caches the four text views of a player_list row.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.widget.TextView;

final class PlayerListHolder {
	 TextView title, artist, album, duration;
}
