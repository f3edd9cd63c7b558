package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class PrimaryActionListener
implements View.OnClickListener {

	final InitRunnable owner;

	PrimaryActionListener(InitRunnable init) {
		owner = init;
	}

	@Override
	public final void onClick(View view) {
		// nextKeyMode 3 makes Next call playNextGroup; any other value steps one track.
		if (AndroidActivity.nextKeyMode == 3) {
			owner.activity.playNextGroup();
		} else {
			owner.activity.onNextButton();
		}
	}
}
