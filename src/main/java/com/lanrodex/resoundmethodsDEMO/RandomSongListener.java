package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

import java.util.Random;

/**
 * Jumps to a random queue entry and does nothing on an empty queue.
 */
final class RandomSongListener
implements View.OnClickListener {

	final InitRunnable owner;

	RandomSongListener(InitRunnable init) {
		owner = init;
	}

	@Override
	public final void onClick(View view) {
		int songCount = owner.activity.queue.size();
		if (songCount > 0) {
			if (songCount > 1) {
				owner.activity.queueIndex = new Random().nextInt(songCount);
				owner.activity.playOrPauseAt(owner.activity.queueIndex);
			} else {
				owner.activity.queueIndex = 0;
				owner.activity.playOrPauseAt(
						owner.activity.queueIndex);
			}
			// Without shuffle, shuffle is turned on around the chosen track; with shuffle the queue is
			// reshuffled instead.
			if (!owner.activity.shuffleOn) {
				AndroidActivity.enableShuffle(owner.activity);
			} else {
				owner.activity.shuffleQueue();
			}
		}
	}
}
