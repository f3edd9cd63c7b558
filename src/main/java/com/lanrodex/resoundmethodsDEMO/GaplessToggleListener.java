package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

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
			owner.activity.crossfadeOn = false;
			owner.activity.autoCrossfadeMode = 0;
			// Gapless uses a short 520 ms fade with a 600 ms delay. prepareNextTrack is called
			// only after these timings are in place.
			owner.activity.fadeDuration = 520;
			owner.activity.crossfadeDelay = 600;
			owner.activity.prepareNextTrack();
			AndroidActivity.showToast("Smooth Playback", null);
			owner.activity.gcButton.setImageResource(R.drawable.img_gc_pressed);
			owner.activity.acButton.setImageResource(R.drawable.btn_ac);
			owner.activity.prefsEditor.putInt("currAC", owner.activity.autoCrossfadeMode);
			owner.activity.prefsEditor.commit();
		} else {
			// Turning gapless off leaves crossfadeOn and autoCrossfadeMode as they are and zeroes
			// only the timings.
			owner.activity.gaplessOn = false;
			owner.activity.fadeDuration = 0;
			owner.activity.crossfadeDelay = 0;
			AndroidActivity.showToast("Gapless Playback Off", null);
			owner.activity.gcButton.setImageResource(R.drawable.btn_gc);
		}
		owner.activity.prefsEditor.putBoolean("currGC", owner.activity.gaplessOn);
		owner.activity.prefsEditor.commit();
	}
}
