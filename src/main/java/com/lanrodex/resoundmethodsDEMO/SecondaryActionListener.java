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
		// Checks repeatStateAlt, not repeatState, to choose between playPreviousGroup and a single
		// previous step.
		if (AndroidActivity.repeatStateAlt == 3) {
			owner.activity.playPreviousGroup();
		} else {
			AndroidActivity.onPreviousButton(owner.activity);
		}
	}
}
