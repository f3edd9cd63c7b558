/*
 * The row count comes from albumTracks, so that list has to line up row for row with albumsList.
 * An empty list does nothing; one row clicks index 0. The click always runs before the shuffle
 * state changes. If shuffle is already on, mode 3 is reshuffled then moved to mode 4 with its
 * image and a saved setting, while any other mode is only reshuffled.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

import java.util.HashMap;
import java.util.Random;

/**
 * Shuffle button for the album track list. It clicks a random row of albumsList, then turns
 * shuffle on or reshuffles the queue.
 */
final class ShuffleDListClickListener implements View.OnClickListener {
    final LayoutSetupRunnable host;

    ShuffleDListClickListener(final LayoutSetupRunnable parent) {
        host = parent;
    }

    @Override
    public final void onClick(final View v) {
        int listLength = host.activity.albumTracks.size();
        if (listLength > 0) {
            host.activity.currentSong = new HashMap<String, Object>();
            if (listLength > 1) {
                Random rand = new Random();
                // nextInt bounds the pick to 0..size-1; 5 tracks give 0 to 4.
                host.activity.queueIndex = rand.nextInt(listLength);
                AndroidActivity.albumsList.performItemClick(null, host.activity.queueIndex, -1);
            } else {
                host.activity.queueIndex = 0;
                AndroidActivity.albumsList.performItemClick(null, host.activity.queueIndex, -1);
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
