package com.lanrodex.resoundmethodsDEMO;

final class PlayerSizeRunnable
 implements Runnable {

	 final PlayerSizeToggleListener owner;

	 PlayerSizeRunnable(PlayerSizeToggleListener init) {
		owner = init;
	 }

	 @Override
	 public final void run() {
		// Makes the art view a square with sides equal to deckLayout's height.
		int sqOffset = owner.owner.activity.deckLayout.getHeight();
		owner.owner.activity.albumArt2.getLayoutParams().width = sqOffset;
		owner.owner.activity.albumArt2.getLayoutParams().height = sqOffset;
	 }
 }
