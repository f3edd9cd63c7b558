/*
 * Long-press handler that turns manual crossfade fully off. It clears the related crossfade,
 * auto-overlap and overlap-duration fields on the activity, resets the button icon and persists
 * the mode.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class ManualCrossfadeLongClickListener implements View.OnLongClickListener {
	final InitRunnable holder;
	
	ManualCrossfadeLongClickListener(InitRunnable holder) {
		this.holder = holder;
	}
	
	@Override
	public final boolean onLongClick(View v) {
		holder.activity.manualCrossfadeMode = 0;
		holder.activity.crossfadeMode = false;
		holder.activity.autoOverlap = false;
		holder.activity.overlapDuration = 0;
		AndroidActivity.showToast("Manual Crossfade Off", null);
		holder.activity.mcButton.setImageResource(R.drawable.btn_mc);
		holder.activity.prefsEditor = holder.activity.prefs.edit();
		// Stores the mode under currMC after it has been zeroed; commit writes synchronously
		// before the handler returns.
		holder.activity.prefsEditor.putInt("currMC", holder.activity.manualCrossfadeMode);
		holder.activity.prefsEditor.commit();
		return true;
	}
}
