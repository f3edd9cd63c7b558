package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

/**
 * Gapless and auto overlap exclude each other. Enabling gapless clears the overlap mode and sets a
 * 520–600 ms window.
 */
final class GaplessToggleListener
implements View.OnClickListener {

	final InitRunnable owner;

	GaplessToggleListener(InitRunnable init) {
		owner = init;
	}

	@Override
	public final void onClick(View view) {
		owner.activity.prefsEditor = owner.activity.prefs.edit();
		if (!owner.activity.gaplessOn) {
			owner.activity.gaplessOn = true;
			owner.activity.autoOverlapActive = false;
			owner.activity.autoOverlapMode = 0;
			owner.activity.overlapStartMs = 520;
			owner.activity.overlapEndMs = 600;
			// The next track is prepared only after the new window is set.
			owner.activity.prepareNextTrack();
			AndroidActivity.showStatus("Smooth Playback", null);
			owner.activity.gaplessButton.setImageResource(R.drawable.img_gc_pressed);
			owner.activity.autoOverlapButton.setImageResource(R.drawable.btn_ac);
			owner.activity.prefsEditor.putInt("currAC", owner.activity.autoOverlapMode);
			owner.activity.prefsEditor.commit();
		} else {
			// Turning gapless off leaves auto overlap at mode 0; the earlier mode is not restored.
			owner.activity.gaplessOn = false;
			owner.activity.overlapStartMs = 0;
			owner.activity.overlapEndMs = 0;
			AndroidActivity.showStatus("Gapless Playback Off", null);
			owner.activity.gaplessButton.setImageResource(R.drawable.btn_gc);
		}
		owner.activity.prefsEditor.putBoolean("currGC", owner.activity.gaplessOn);
		owner.activity.prefsEditor.commit();
	}
}
