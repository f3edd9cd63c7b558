package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

/**
 * A short press cycles modes 0→1→2→3→0 with overlaps of 3, 5 and 8 seconds. Any value outside 0–2
 * falls to off.
 */
final class AutoOverlapListener
implements View.OnClickListener {

	final InitRunnable owner;

	AutoOverlapListener(InitRunnable init) {
		owner = init;
	}

	@Override
	public final void onClick(View view) {
		owner.activity.prefsEditor = owner.activity.prefs.edit();
		switch (owner.activity.autoOverlapMode) {
		// Entering mode 1 turns gapless off, since both features set the overlap window. Only this
		// case saves "currGC".
		case 0:
			owner.activity.autoOverlapMode = 1;
			owner.activity.autoOverlapActive = true;
			owner.activity.gaplessOn = false;
			// Each end time is the start plus 500 ms, e.g. 3000 → 3500, 5000 → 5500.
			owner.activity.overlapStartMs = 3000;
			owner.activity.overlapEndMs = 3500;
			AndroidActivity.showStatus(
					"3 Seconds Auto Overlap at the End", 
					"Long Press: Auto Overlapping Off");
			owner.activity.autoOverlapButton.setImageResource(R.drawable.img_ac1);
			owner.activity.gaplessButton.setImageResource(R.drawable.btn_gc);
			owner.activity.prefsEditor.putBoolean("currGC", owner.activity.gaplessOn);
			owner.activity.prefsEditor.commit();
			break;
		case 1:
			owner.activity.autoOverlapMode = 2;
			owner.activity.overlapStartMs = 5000;
			owner.activity.overlapEndMs = 5500;
			AndroidActivity.showStatus(
					"5 Seconds Auto Overlap", 
					"Long Press: Auto Overlapping Off");
			owner.activity.autoOverlapButton.setImageResource(R.drawable.img_ac2);
			break;
		case 2:
			owner.activity.autoOverlapMode = 3;
			owner.activity.overlapStartMs = 8000;
			owner.activity.overlapEndMs = 8500;
			AndroidActivity.showStatus(
					"8 Seconds Auto Overlap", 
					"Long Press: Auto Overlapping Off");
			owner.activity.autoOverlapButton.setImageResource(R.drawable.img_ac3);
			break;
		default:
			owner.activity.autoOverlapMode = 0;
			owner.activity.autoOverlapActive = false;
			owner.activity.overlapStartMs = 0;
			owner.activity.overlapEndMs = 0;
			AndroidActivity.showStatus("Auto Overlapping Off", null);
			owner.activity.autoOverlapButton.setImageResource(R.drawable.btn_ac);
			break;
		}
		// The mode is saved after every press, including the return to off.
		owner.activity.prefsEditor.putInt("currAC", owner.activity.autoOverlapMode);
		owner.activity.prefsEditor.commit();
	}
}
