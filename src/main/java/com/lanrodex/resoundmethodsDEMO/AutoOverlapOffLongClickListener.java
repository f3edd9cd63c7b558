package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class AutoOverlapOffLongClickListener
 implements View.OnLongClickListener {

	 final InitRunnable owner;

	 AutoOverlapOffLongClickListener(InitRunnable init) {
		owner = init;
	 }

	 @Override
	 public final boolean onLongClick(View view) {
		owner.activity.autoCrossfadeMode = 0;
		owner.activity.crossfadeOn = false;
		owner.activity.fadeDuration = 0;
		owner.activity.crossfadeDelay = 0;
		AndroidActivity.showToast("Auto Overlapping Off", null);
		owner.activity.acButton.setImageResource(R.drawable.btn_ac);
		owner.activity.prefsEditor = owner.activity.prefs.edit();
		owner.activity.prefsEditor.putInt("currAC", owner.activity.autoCrossfadeMode);
		owner.activity.prefsEditor.commit();
		// Returning true consumes the long press, so the button's ordinary click handler does not
		// also run.
		return true;
	 }
 }
