package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class SecondaryActionListener
implements View.OnClickListener {

	final InitRunnable owner;

	SecondaryActionListener(InitRunnable init) {
		owner = init;
	}

	@Override
	public final void onClick(View view) {
		// Checks prevKeyMode, not nextKeyMode, to choose between playPreviousGroup and a single
		// previous step.
		if (AndroidActivity.prevKeyMode == 3) {
			owner.activity.playPreviousGroup();
		} else {
			AndroidActivity.onPreviousButton(owner.activity);
		}
	}
}
