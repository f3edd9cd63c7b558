package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class AutoOverlapListener
implements View.OnClickListener {

	final InitRunnable owner;

	AutoOverlapListener(InitRunnable init) {
		owner = init;
	}

	@Override
	public final void onClick(View view) {
		owner.activity.prefsEditor = owner.activity.prefs.edit();
		// Each mode sets crossfadeDelay 500 ms longer than fadeDuration; for example, mode 1 fades
		// for 3000 ms with a 3500 ms delay. Any value other than 0, 1 or 2, including 3, wraps
		// back to off.
		switch (owner.activity.autoCrossfadeMode) {
		case 0:
			owner.activity.autoCrossfadeMode = 1;
			// Entering mode 1 turns gapless off and saves "currGC" at once, so crossfade and
			// gapless are not both on. Modes 2 and 3 keep the crossfadeOn value set in this step.
			owner.activity.crossfadeOn = true;
			owner.activity.gaplessOn = false;
			owner.activity.fadeDuration = 3000;
			owner.activity.crossfadeDelay = 3500;
			AndroidActivity.showToast(
					"3 Seconds Auto Overlap at the End", 
					"Long Press: Auto Overlapping Off");
			owner.activity.acButton.setImageResource(R.drawable.img_ac1);
			owner.activity.gcButton.setImageResource(R.drawable.btn_gc);
			owner.activity.prefsEditor.putBoolean("currGC", owner.activity.gaplessOn);
			owner.activity.prefsEditor.commit();
			break;
		case 1:
			owner.activity.autoCrossfadeMode = 2;
			owner.activity.fadeDuration = 5000;
			owner.activity.crossfadeDelay = 5500;
			AndroidActivity.showToast(
					"5 Seconds Auto Overlap", 
					"Long Press: Auto Overlapping Off");
			owner.activity.acButton.setImageResource(R.drawable.img_ac2);
			break;
		case 2:
			owner.activity.autoCrossfadeMode = 3;
			owner.activity.fadeDuration = 8000;
			owner.activity.crossfadeDelay = 8500;
			AndroidActivity.showToast(
					"8 Seconds Auto Overlap", 
					"Long Press: Auto Overlapping Off");
			owner.activity.acButton.setImageResource(R.drawable.img_ac3);
			break;
		default:
			owner.activity.autoCrossfadeMode = 0;
			owner.activity.crossfadeOn = false;
			owner.activity.fadeDuration = 0;
			owner.activity.crossfadeDelay = 0;
			AndroidActivity.showToast("Auto Overlapping Off", null);
			owner.activity.acButton.setImageResource(R.drawable.btn_ac);
			break;
		}
		owner.activity.prefsEditor.putInt("currAC", owner.activity.autoCrossfadeMode);
		owner.activity.prefsEditor.commit();
	}
}
