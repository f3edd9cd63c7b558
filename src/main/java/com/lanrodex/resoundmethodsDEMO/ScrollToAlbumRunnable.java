package com.lanrodex.resoundmethodsDEMO;

/**
 * Scrolls the library to the album of the playing song. Any exception is only logged.
 */
final class ScrollToAlbumRunnable implements Runnable {
	final SwipeTouchListener listener;
	
	ScrollToAlbumRunnable(SwipeTouchListener listenerLocal) {
		listener = listenerLocal;
	}
	
	@Override
	public final void run() {
		try {
			String songAlbum = (String) AndroidActivity.songAlbumView.getText();
			// If the open album already matches, scroll to its header.
			if(listener.holder.activity.albumNameView.getText().equals(songAlbum)) {
				listener.holder.activity.scrollView.scrollTo(0, listener.holder.activity.albumsHeaderView.getTop());
				if(listener.holder.activity.prefs.getBoolean("albumsMin", false)) {
					listener.holder.activity.albumsMinToggle.callOnClick();
				}
			} else {
				listener.holder.activity.scrollView.scrollTo(0, listener.holder.activity.currentAlbumRow.getTop());
				if(!listener.holder.activity.currentAlbumNameView.getText().equals(songAlbum)) {
					// The album list is reset only when albumIndex equals listAlbumIndex.
					if(listener.holder.activity.albumIndex == listener.holder.activity.listAlbumIndex) {
						listener.holder.activity.albumResetButton.callOnClick();
					}
					// Scans by "albumAlbum" and selects and clicks the first match. With no match
					// the list stays unchanged.
					for(int x=0; x < listener.holder.activity.albumList.size(); x++) {
						Object value = (Object) (listener.holder.activity.albumList.get(x)).get("albumAlbum");
						if(value.equals(songAlbum)) {
							listener.holder.activity.albumListView.setSelection(x);
							listener.holder.activity.albumListView.performItemClick(null, x, -1);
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
