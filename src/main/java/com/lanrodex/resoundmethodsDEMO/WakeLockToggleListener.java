package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.view.WindowManager;

final class WakeLockToggleListener
 implements View.OnClickListener {

	 final InitRunnable owner;

	 WakeLockToggleListener(InitRunnable init) {
		owner = init;
	 }

	 @Override
	 public final void onClick(View view) {
		owner.activity.prefsEditor = owner.activity.prefs.edit();
		if (owner.activity.keepScreenOn) {
			owner.activity.keepScreenOn = false;
			owner.activity.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			owner.activity.wakeButton.setImageResource(R.drawable.btn_wake);
			owner.activity.prefsEditor.putBoolean("isWake", owner.activity.keepScreenOn);
			// The toast appears only for a real press. A call from code on an unpressed view
			// changes the flag without a toast.
			if (view.isPressed()) {
				AndroidActivity.showToast("Screen Off", null);
			}
		} else {
			owner.activity.keepScreenOn = true;
			owner.activity.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			owner.activity.wakeButton.setImageResource(R.drawable.img_wake_pressed2);
			owner.activity.prefsEditor.putBoolean("isWake", owner.activity.keepScreenOn);
			if (view.isPressed()) {
				AndroidActivity.showToast("Screen On", null);
			}
		}
		// One commit covers both branches, because each branch puts "isWake" before it.
		owner.activity.prefsEditor.commit();
	 }
}
