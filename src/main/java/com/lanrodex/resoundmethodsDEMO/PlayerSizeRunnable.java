package com.lanrodex.resoundmethodsDEMO;

final class PlayerSizeRunnable
 implements Runnable {

	 final PlayerSizeToggleListener owner;

	 PlayerSizeRunnable(PlayerSizeToggleListener init) {
		owner = init;
	 }

	 @Override
	 public final void run() {
		// Makes the art view a square with sides equal to playerPanel's height.
		int sqOffset = owner.owner.activity.playerPanel.getHeight();
		owner.owner.activity.artView.getLayoutParams().width = sqOffset;
		owner.owner.activity.artView.getLayoutParams().height = sqOffset;
	 }
 }
