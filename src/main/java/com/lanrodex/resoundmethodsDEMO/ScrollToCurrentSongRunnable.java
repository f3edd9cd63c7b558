package com.lanrodex.resoundmethodsDEMO;

import android.graphics.Color;

import java.util.HashMap;

final class ScrollToCurrentSongRunnable
 implements Runnable {

	 final AndroidActivity activity;

	 ScrollToCurrentSongRunnable(AndroidActivity owner) {
		activity = owner;
	 }

	 @Override
	 public final void run() {		 
		// The first match wins and ends the loop. A matching index beyond the list's item count is
		// not scrolled to, but it still ends the search.
		for (int i = 0; i < activity.playlistTracks.size(); i++) {
			if (((HashMap) activity.playlistTracks.get(i)).get("songPath")
					.equals(activity.currentSong.get("songPath"))) {
				if (AndroidActivity.playlistTracksList.getCount() - 1 >= i) {
					AndroidActivity.playlistTracksList.smoothScrollToPosition(i);
					AndroidActivity.playlistTracksList
					.getAdapter()
					.getView(i,
							AndroidActivity.playlistTracksList.getChildAt(i),
							AndroidActivity.playlistTracksList)
							.setBackgroundColor(Color.parseColor("#111111"));
					AndroidActivity.selectItem(activity, 
							AndroidActivity.playlistTracksList, i);
				}
				break;
			}
		}
	 }
}
