/*
 * Long-press handler that turns shuffle off from any active mode and saves mode 0 under
 * currShuffle1. When shuffle is already off it changes nothing.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class ShuffleLongClickListener implements View.OnLongClickListener {
	final InitRunnable holder;
	
	ShuffleLongClickListener(InitRunnable holder) {
		this.holder = holder;
	}
	
	@Override
	public final boolean onLongClick(View view) {
		if(holder.activity.shuffleOn && holder.activity.shuffleMode != 0) {
			holder.activity.shuffleOn = false;
			AndroidActivity.resetShuffleOrders(holder.activity);
			holder.activity.shuffleMode = 0;
			holder.activity.shuffleButton.setImageResource(R.drawable.btn_shuffle);
			AndroidActivity.showToast("Shuffle Off (Default)", null);
			holder.activity.prefsEditor = holder.activity.prefs.edit();
			holder.activity.prefsEditor.putInt("currShuffle1", holder.activity.shuffleMode);
			holder.activity.prefsEditor.commit();
		}
		// Returns true even when nothing changed, so the long press is consumed and no click
		// follows it.
		return true;
	}
}
