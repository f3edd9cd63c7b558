package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

/**
 * Shows or hides the control panel, stores visualizerEnabled as "playerMin", then resizes the art.
 */
final class PlayerSizeToggleListener
implements View.OnClickListener {

	final InitRunnable owner;

	PlayerSizeToggleListener(InitRunnable init) {
		owner = init;
	}

	@Override
	public final void onClick(View view) {
		owner.activity.prefsEditor = owner.activity.prefs.edit();
		// visualizerEnabled ends up true while the control panel is visible and false while it is
		// hidden. The visualizer is enabled only while the panel is visible.
		if (owner.activity.playerDataLayout.getVisibility() == View.VISIBLE) {
			owner.activity.playerDataLayout.setVisibility(View.GONE);
			owner.activity.playerMinButton.setImageResource(R.drawable.min);
			owner.activity.playerMinButton2.setImageResource(R.drawable.min);
			owner.activity.visualizerEnabled = false;
			if (AndroidActivity.visualizer != null) {
				AndroidActivity.visualizer.setEnabled(false);
			}
		} else {
			owner.activity.playerDataLayout.setVisibility(View.VISIBLE);
			owner.activity.playerMinButton.setImageResource(R.drawable.max);
			owner.activity.playerMinButton2.setImageResource(R.drawable.max);
			owner.activity.visualizerEnabled = true;
			if (AndroidActivity.visualizer != null) {
				AndroidActivity.visualizer.setEnabled(true);
			}
		}
		owner.activity.prefsEditor.putBoolean("playerMin", owner.activity.visualizerEnabled);
		owner.activity.prefsEditor.commit();
		// After a 100 ms delay, the resize reads deckLayout's height once the visibility change
		// has had time to apply.
		owner.activity.mainHandler.postDelayed(new PlayerSizeRunnable(this), 100L);
	}
}
