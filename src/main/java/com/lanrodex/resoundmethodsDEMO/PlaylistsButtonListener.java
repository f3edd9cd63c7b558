package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

/**
 * The about overlay's licence label. It opens the licence page that EQ's licence link opens, the
 * only licence address the app gives.
 */
final class PlaylistsButtonListener
 implements View.OnClickListener {

	 final InitRunnable owner;

	 PlaylistsButtonListener(InitRunnable init) {
		owner = init;
	 }

	 @Override
	 public final void onClick(View view) {
		new BuyClickListener(owner.activity).onClick(view);
	 }
}
