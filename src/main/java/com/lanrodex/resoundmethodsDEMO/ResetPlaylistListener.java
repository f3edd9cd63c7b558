package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

final class ResetPlaylistListener
implements View.OnClickListener {

	final InitRunnable owner;

	ResetPlaylistListener(InitRunnable init) {
		owner = init;
	}

	@Override
	public final void onClick(View view) {
		if (owner.activity.queue.size() != 0) {
			// Each click resets only one of shuffle or repeat; if shuffle is on, repeat is left as
			// it is. Only the shuffle mode is saved.
			if (owner.activity.shuffleOn) {
				owner.activity.shuffleOn = false;
				owner.activity.shuffleMode = 0;
				owner.activity.shuffleButton.setImageResource(R.drawable.btn_shuffle);
				AndroidActivity.saveShuffleMode(owner.activity, owner.activity.shuffleMode);
			}else if (owner.activity.repeatOn) {
				owner.activity.repeatOn = false;
				owner.activity.repeatMode = 0;
				owner.activity.repeatButton.setImageResource(R.drawable.btn_repeat);
			}
			owner.activity.shuffleOrder = null;
			owner.activity.shuffleOrder = new ArrayList<Integer>();
			// stopButton is clicked before the queue is replaced, while StopListener still sees a
			// non-empty queue and so can stop the players.
			AndroidActivity.stopButton.callOnClick();
			owner.activity.queue = null;
			owner.activity.queue = new ArrayList<HashMap<String, Object>>();
			owner.activity.loadQueue();
			owner.activity.currentSong = null;
			owner.activity.currentSong = new HashMap<String, Object>();
			owner.activity.trackBarTrack.setText(null);
			owner.activity.trackBarArtist.setText(null);
			// -1 marks that no queue entry is current.
			owner.activity.queueIndex = -1;
			AndroidActivity.clearAllSelections(owner.activity);
			AndroidActivity.songTitleView.setText(null);
			AndroidActivity.songArtistView.setText(null);
			AndroidActivity.songAlbumView.setText(null);
			AndroidActivity.nextSongView.setText(null);
			owner.activity.albumArt.setImageResource(R.drawable.adele);
			owner.activity.albumArt2.setImageResource(R.drawable.adele);
			AndroidActivity.albumArtBitmap = null;
			owner.activity.startMusicServices();
		}
	}
}
