package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class PlayPauseListener
implements View.OnClickListener {

	final InitRunnable owner;

	PlayPauseListener(InitRunnable init) {
		owner = init;
	}

	@Override
	public final void onClick(View view) {
		try {
			if (owner.activity.usePlayerOne) {
				if (AndroidActivity.playerOne.isPlaying()) {
					AndroidActivity.playerOne.pause();
					// Pausing the active player also stops the other player if it is still
					// playing, so no audio is left running.
					if (AndroidActivity.playerTwo.isPlaying()) {
						AndroidActivity.playerTwo.stop();
					}
					AndroidActivity.playButton.setImageResource(R.drawable.btn_play);
					owner.activity.playBarButton.setImageResource(R.drawable.btn_play2);
					// The visualizer changes only when the view reports being pressed, so a
					// callOnClick from code on an unpressed view toggles playback without pausing
					// or resuming it.
					if (view.isPressed()) {
						owner.activity.pauseVisualizer();
					}
				} else if (!owner.activity.queue.isEmpty()) {
					AndroidActivity.playerOne.start();
					AndroidActivity.playButton.setImageResource(R.drawable.btn_pause);
					owner.activity.playBarButton.setImageResource(R.drawable.btn_pause2);
					if (view.isPressed()) {
						owner.activity.resumeVisualizer();
					}
				}
			} else {
				if (AndroidActivity.playerTwo.isPlaying()) {
					AndroidActivity.playerTwo.pause();
					if (AndroidActivity.playerOne.isPlaying()) {
						AndroidActivity.playerOne.stop();
					}
					AndroidActivity.playButton.setImageResource(R.drawable.btn_play);
					owner.activity.playBarButton.setImageResource(R.drawable.btn_play2);
					if (view.isPressed()) {
						owner.activity.pauseVisualizer();
					}
				} else if (!owner.activity.queue.isEmpty()) {
					AndroidActivity.playerTwo.start();
					AndroidActivity.playButton.setImageResource(R.drawable.btn_pause);
					owner.activity.playBarButton.setImageResource(R.drawable.btn_pause2);
					if (view.isPressed()) {
						owner.activity.resumeVisualizer();
					}
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
}
