package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

/**
 * Toggles fill on the fill button. fillOn keeps the state, which the notification's fill icon
 * mirrors, and "isFill2" saves it for initAudioEffects to restore.
 */
final class EqualizerButtonListener
 implements View.OnClickListener {

	 final InitRunnable owner;

	 EqualizerButtonListener(InitRunnable init) {
		owner = init;
	 }

	 @Override
	 public final void onClick(View view) {
		owner.activity.prefsEditor = owner.activity.prefs.edit();
		if (AndroidActivity.fillOn) {
			AndroidActivity.fillOn = false;
			AndroidActivity.fillButton.setImageResource(R.drawable.btn_fill);
		} else {
			AndroidActivity.fillOn = true;
			AndroidActivity.fillButton.setImageResource(R.drawable.img_fill_pressed2);
		}
		// The services rebuild the notification, so its fill icon follows the new state.
		owner.activity.startMusicServices();
		owner.activity.prefsEditor.putBoolean("isFill2", AndroidActivity.fillOn);
		owner.activity.prefsEditor.commit();
	 }
}
