/*
 * Routes system audio-focus callbacks to the shared static play button. The same click serves for
 * both pausing and resuming, and the activity's pausedForFocusLoss flag records whether a pause
 * came from a focus change, so that only such pauses are undone when focus returns.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.media.AudioManager;

/**
 * Any focus loss while playing pauses through the play button and sets pausedForFocusLoss.
 * Regaining focus clicks the button once more.
 */
final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	final AndroidActivity activity;
	
	AudioFocusListener(AndroidActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onAudioFocusChange(int focusChange) {
		switch (focusChange) {
			case AudioManager.AUDIOFOCUS_GAIN: {
				// Without this flag check, regaining focus would also click the play button after
				// a pause the user made by hand.
				if(activity.pausedForFocusLoss) {
					AndroidActivity.playButton.callOnClick();
					activity.pausedForFocusLoss = false;
				}
				break;
			}
			// Ducking is treated like the two other losses: playback is paused rather than lowered
			// in volume.
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {
				if(AndroidActivity.isAnyPlaying()) {
					activity.pausedForFocusLoss = true;
					AndroidActivity.playButton.callOnClick();
	            }
				break;
	        }
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: {
				if(AndroidActivity.isAnyPlaying()) {
					activity.pausedForFocusLoss = true;
					AndroidActivity.playButton.callOnClick();
				}
				break;
			}
			case AudioManager.AUDIOFOCUS_LOSS: {
				if(AndroidActivity.isAnyPlaying()) {
					activity.pausedForFocusLoss = true;
					AndroidActivity.playButton.callOnClick();
				}
				break;
			}
		}
	}
}
