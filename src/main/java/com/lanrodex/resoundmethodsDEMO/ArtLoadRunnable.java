/*
 * Loads the current song's embedded art into albumArt2 when run from the main handler after
 * DelayedArtRefreshListener toggles the player size. It reaches the activity through its
 * listener's InitRunnable. It does nothing unless useDefaultArt is set and a current song exists.
 */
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
		 if (owner.owner.activity.useDefaultArt) {
			if (owner.owner.activity.currentSong != null) {
				// Art is decoded at deckLayout's height. A null result falls back to the default
				// drawable.
				Bitmap albumArtBitmap = 
				AndroidActivity.decodeEmbeddedArtFor(owner.owner.activity, 
									   		  owner.owner.activity.currentSong.get("songPath"), 
									   		  owner.owner.activity.deckLayout.getHeight());
					if (albumArtBitmap != null) {
						owner.owner.activity.albumArt2.setImageBitmap(albumArtBitmap);
					} else {
						owner.owner.activity.albumArt2.setImageResource(R.drawable.adele);
					}
			}
		 }
	 }
 }
