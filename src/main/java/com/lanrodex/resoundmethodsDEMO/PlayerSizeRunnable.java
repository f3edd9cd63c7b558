package com.lanrodex.resoundmethodsDEMO;

final class PlayerSizeRunnable
 implements Runnable {

	 final PlayerSizeToggleListener owner;

	 PlayerSizeRunnable(PlayerSizeToggleListener listener) {
		owner = listener;
	 }

	 @Override
	 public final void run() {
		// Makes the art view a square with sides equal to deckLayout's height.
		int side = owner.owner.activity.deckLayout.getHeight();
		owner.owner.activity.albumArt2.getLayoutParams().width = side;
		owner.owner.activity.albumArt2.getLayoutParams().height = side;
	 }
 }
