package com.lanrodex.resoundmethodsDEMO;

import android.media.AudioManager;

/**
 * Any focus loss while playing pauses through the play button and sets resumeAfterFocus. Regaining
 * focus clicks the button once more.
 */
final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	final AndroidActivity activity;
	
	AudioFocusListener(AndroidActivity activityLocal) {
		activity = activityLocal;
	}
	
	@Override
	public final void onAudioFocusChange(int focusChange) {
		switch (focusChange) {
			case AudioManager.AUDIOFOCUS_GAIN: {
				if(activity.resumeAfterFocus) {
					AndroidActivity.playButton.callOnClick();
					// Cleared so a later gain does not restart playback a second time.
					activity.resumeAfterFocus = false;
				}
				break;
			}
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {
				if(AndroidActivity.isPlaying()) {
					activity.resumeAfterFocus = true;
					AndroidActivity.playButton.callOnClick();
	            }
				break;
	        }
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: {
				if(AndroidActivity.isPlaying()) {
					activity.resumeAfterFocus = true;
					AndroidActivity.playButton.callOnClick();
				}
				break;
			}
			case AudioManager.AUDIOFOCUS_LOSS: {
				if(AndroidActivity.isPlaying()) {
					activity.resumeAfterFocus = true;
					AndroidActivity.playButton.callOnClick();
				}
				break;
			}
		}
	}
}
