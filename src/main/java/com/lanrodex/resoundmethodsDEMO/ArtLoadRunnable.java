package com.lanrodex.resoundmethodsDEMO;

import android.graphics.Bitmap;

final class ArtLoadRunnable
 implements Runnable {

	 final DelayedArtRefreshListener owner;

	 ArtLoadRunnable(DelayedArtRefreshListener init) {
		owner = init;
	 }

	 @Override
	 public final void run() {
		 // Does nothing unless the art view is shown and a current song exists.
		 if (owner.owner.activity.artViewShown) {
			if (owner.owner.activity.currentSong != null) {
				// Art is decoded at playerPanel's height. A null result falls back to the default
				// drawable.
				Bitmap albumArtBitmap = 
				AndroidActivity.loadAlbumArt(owner.owner.activity, 
									   		  owner.owner.activity.currentSong.get("songPath"), 
									   		  owner.owner.activity.playerPanel.getHeight());
					if (albumArtBitmap != null) {
						owner.owner.activity.artView.setImageBitmap(albumArtBitmap);
					} else {
						owner.owner.activity.artView.setImageResource(R.drawable.adele);
					}
			}
		 }
	 }
 }
