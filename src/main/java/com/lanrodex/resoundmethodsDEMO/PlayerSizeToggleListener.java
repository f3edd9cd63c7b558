package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

/**
 * Shows or hides the control panel, stores playerMinimized as "playerMin", then resizes the art.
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
		// playerMinimized ends up true while the control panel is visible and false while it is
		// hidden. The visualizer is enabled only while the panel is visible.
		if (owner.activity.controlPanel.getVisibility() == View.VISIBLE) {
			owner.activity.controlPanel.setVisibility(View.GONE);
			owner.activity.playerToggleTop.setImageResource(R.drawable.min);
			owner.activity.playerToggleBottom.setImageResource(R.drawable.min);
			owner.activity.playerMinimized = false;
			if (AndroidActivity.visualizer != null) {
				AndroidActivity.visualizer.setEnabled(false);
			}
		} else {
			owner.activity.controlPanel.setVisibility(View.VISIBLE);
			owner.activity.playerToggleTop.setImageResource(R.drawable.max);
			owner.activity.playerToggleBottom.setImageResource(R.drawable.max);
			owner.activity.playerMinimized = true;
			if (AndroidActivity.visualizer != null) {
				AndroidActivity.visualizer.setEnabled(true);
			}
		}
		owner.activity.prefsEditor.putBoolean("playerMin", owner.activity.playerMinimized);
		owner.activity.prefsEditor.commit();
		// After a 100 ms delay, the resize reads playerPanel's height once the visibility change
		// has had time to apply.
		owner.activity.mainHandler.postDelayed(new PlayerSizeRunnable(this), 100L);
	}
}
