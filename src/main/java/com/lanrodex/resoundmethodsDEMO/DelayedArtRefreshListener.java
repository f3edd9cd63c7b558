package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class DelayedArtRefreshListener
 implements View.OnClickListener {

	 final InitRunnable owner;

	 DelayedArtRefreshListener(InitRunnable init) {
		owner = init;
	 }

	 @Override
	 public final void onClick(View view) {
		// Toggles the player size first. The 150 ms delay lets the panel's new height apply before
		// the art is loaded.
		owner.activity.playerMinButton.callOnClick();
		owner.activity.mainHandler.postDelayed(
				new ArtLoadRunnable(this), 150L);
	 }
 }
