/*
 * Row count comes from folderSongs, which must match folderTracksList row for row. Nothing happens
 * on an empty list, and a single song is always index 0. currentSong is emptied and queueIndex set
 * before the simulated click, and only then does shuffle change: off turns it on through
 * enableShuffle, mode 3 reshuffles and steps to mode 4 with its image and saved preference, and
 * other modes just reshuffle.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

import java.util.HashMap;
import java.util.Random;

/**
 * Shuffle button for the folder track list. It clicks a random folder track, then turns
 * shuffle on or reshuffles the queue depending on shuffle state.
 */
final class ShuffleFirstListClickListener implements View.OnClickListener {
    final LayoutSetupRunnable host;

    ShuffleFirstListClickListener(final LayoutSetupRunnable parent) {
        host = parent;
    }

    @Override
    public final void onClick(final View view) {
        int listLength = host.activity.folderSongs.size();
        if (listLength > 0) {
            host.activity.currentSong = new HashMap<String, Object>();
            if (listLength > 1) {
                Random rand = new Random();
                // With 8 songs nextInt picks 0 to 7.
                host.activity.queueIndex = rand.nextInt(listLength);
                AndroidActivity.folderTracksList.performItemClick(null, host.activity.queueIndex, -1);
            } else {
                host.activity.queueIndex = 0;
                AndroidActivity.folderTracksList.performItemClick(null, host.activity.queueIndex, -1);
            }
            if (!host.activity.shuffleOn) {
                AndroidActivity.enableShuffle(host.activity);
            } else if (host.activity.shuffleMode == 3) {
                host.activity.shuffleQueue();
                host.activity.shuffleMode = 4;
                host.activity.shuffleButton.setImageResource(R.drawable.img_shuffle4);
                AndroidActivity.saveShuffleMode(host.activity, host.activity.shuffleMode);
            } else {
                host.activity.shuffleQueue();
            }
        }
    }
}
