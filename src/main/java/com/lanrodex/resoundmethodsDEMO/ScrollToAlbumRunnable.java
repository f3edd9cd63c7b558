/*
 * Deferred task that scrolls the activity's library to the album of the current track. If the
 * header album already matches, it scrolls to the header and may minimize the album section.
 * Otherwise it scrolls to the grid and, unless the second album view already matches, looks up the
 * album by name in albumList and clicks that grid item.
 */
package com.lanrodex.resoundmethodsDEMO;

import java.util.HashMap;

final class ScrollToAlbumRunnable implements Runnable {
	final SwipeTouchListener listener;
	
	ScrollToAlbumRunnable(SwipeTouchListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		try {
			// Any exception in the lookup, including a failed cast here, is printed and ends the
			// task without further scrolling.
			String songAlbum = (String) AndroidActivity.songAlbumView.getText();
			if(listener.holder.activity.albumsAlbum.getText().equals(songAlbum)) {
				listener.holder.activity.scrollView.scrollTo(0, listener.holder.activity.albumsHeader.getTop());
				if(listener.holder.activity.prefs.getBoolean("albumsMin", false)) {
					listener.holder.activity.albumsMinButton.callOnClick();
				}
			} else {
				listener.holder.activity.scrollView.scrollTo(0, listener.holder.activity.albumsGridLayout.getTop());
				if(!listener.holder.activity.albumsAlbum2.getText().equals(songAlbum)) {
					// The album list is reset only when albumsMode is modeAlbumsList.
					if(listener.holder.activity.albumsMode == listener.holder.activity.modeAlbumsList) {
						listener.holder.activity.albumsViewArt.callOnClick();
					}
					// Linear search; only the first album with an equal name is selected, and when
					// none matches the selection stays as it was.
					for(int x=0; x < listener.holder.activity.albumList.size(); x++) {
						if(((HashMap) listener.holder.activity.albumList.get(x)).get("albumAlbum").equals(songAlbum)) {
							listener.holder.activity.albumsGrid.setSelection(x);
							listener.holder.activity.albumsGrid.performItemClick(null, x, -1);
							return;
						}
					}
				}
			}
		} catch(ClassCastException e) {
			e.printStackTrace();
		} catch(NullPointerException e) {
			e.printStackTrace();
		} catch(Exception e) {
			e.printStackTrace();
		}
			
	}
}
