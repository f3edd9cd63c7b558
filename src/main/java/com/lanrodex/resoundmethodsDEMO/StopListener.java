package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class StopListener
implements View.OnClickListener {

	final InitRunnable owner;

	StopListener(InitRunnable init) {
		owner = init;
	}

	@Override
	public final void onClick(View view) {
		if (!owner.activity.queue.isEmpty()) {
			// Nothing happens when both players are at position 0, such as a track that is already
			// stopped and prepared, so repeated clicks do not prepare it again.
			if (AndroidActivity.playerOne.getCurrentPosition() > 0 
			 || AndroidActivity.playerTwo.getCurrentPosition() > 0) {
				if (AndroidActivity.playerOne.isPlaying()) {
					AndroidActivity.playerOne.stop();
				}
				if (AndroidActivity.playerTwo.isPlaying()) {
					AndroidActivity.playerTwo.stop();
				}
				// Both players are stopped before prepareTrack is called with the current
				// queueIndex. The controls then show play.
				owner.activity.prepareTrack(owner.activity.queueIndex);
				AndroidActivity.playButton.setImageResource(R.drawable.btn_play);
				owner.activity.playBarButton.setImageResource(R.drawable.btn_play2);
				owner.activity.pauseVisualizer();
			}
		}
	}
}
