/*
 * Click handler for the shuffle button. While the queue is empty it only shows a hint; otherwise
 * it changes the activity's shuffle state and icon and shows a toast for the new mode.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

/**
 * Each tap advances shuffleMode 1→2→3→4→0. From mode 0 a tap turns shuffle on in mode 1 and
 * shuffles the current list. The result is saved under "currShuffle1".
 */
final class ShuffleClickListener implements View.OnClickListener {
	final InitRunnable holder;
	
	ShuffleClickListener(InitRunnable holder) {
		this.holder = holder;
	}
	
	@Override
	public final void onClick(View view) {
		if(!holder.activity.queue.isEmpty()) {
			// The editor is opened before the switch and committed after it, so every branch,
			// including the one that calls enableShuffle, ends with the stored value equal to
			// shuffleMode.
			holder.activity.prefsEditor = holder.activity.prefs.edit();
			switch(holder.activity.shuffleMode) {
				case 0: {
					// Mode 0 is the only case that leaves setting the new shuffleMode and icon to
					// enableShuffle instead of doing it here.
					AndroidActivity.enableShuffle(holder.activity);
					AndroidActivity.showToast("Shuffle Current List", "Long Press: Turn Shuffle Off");
					break;
				}
				case 1: {
					holder.activity.shuffleMode = 2;
					holder.activity.shuffleButton.setImageResource(R.drawable.img_shuffle2);
					AndroidActivity.showToast("Advance to Next Shuffled List", "Long Press: Turn Shuffle Off");
					break;
				}
				case 2: {
					holder.activity.shuffleMode = 3;
					holder.activity.shuffleButton.setImageResource(R.drawable.img_shuffle3);
					AndroidActivity.showToast("Randomize Lists, Keep Tracks in Order", "Long Press: Turn Shuffle Off");
					break;
				}
				case 3: {
					holder.activity.shuffleMode = 4;
					// Entering mode 4 reorders the queue itself, while modes 2 and 3 only change
					// the field and the icon.
					holder.activity.shuffleQueue();
					holder.activity.shuffleButton.setImageResource(R.drawable.img_shuffle4);
					AndroidActivity.showToast("Shuffle both Lists and Tracks", "Long Press: Turn Shuffle Off");
					break;
				}
				case 4: {
					// Wrapping from mode 4 to 0 takes the same steps as a long press: shuffle off,
					// orders reset and the default icon restored.
					holder.activity.shuffleOn = false;
					AndroidActivity.resetShuffleOrders(holder.activity);
					holder.activity.shuffleMode = 0;
					holder.activity.shuffleButton.setImageResource(R.drawable.btn_shuffle);
					AndroidActivity.showToast("Shuffle Off (Default)", null);
					break;
				}
			}
			holder.activity.prefsEditor.putInt("currShuffle1", holder.activity.shuffleMode);
			holder.activity.prefsEditor.commit();
		} else {
			AndroidActivity.showToast("List Empty! Play some Tracks from Library", null);
		}
	}
}
