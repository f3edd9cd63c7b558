/*
 * The count comes from artistAlbumTracks, the list artistAlbumsList is expected to show in the
 * same order. Nothing runs when it is empty; one entry skips the random draw and clicks 0. After
 * the simulated click, shuffle is turned on if off; mode 3 is reshuffled and promoted to mode 4,
 * updating the button image and saved mode, and other modes are reshuffled only.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

import java.util.HashMap;
import java.util.Random;

/**
 * Shuffle button for an artist's album tracks. It clicks a random artistAlbumTracks entry in
 * artistAlbumsList, then turns shuffle on or reshuffles the queue.
 */
final class ShuffleKListClickListener implements View.OnClickListener {
    final LayoutSetupRunnable host;

    ShuffleKListClickListener(final LayoutSetupRunnable parent) {
        host = parent;
    }

    @Override
    public final void onClick(final View v) {
        int listLength = host.activity.artistAlbumTracks.size();
        if (listLength > 0) {
            host.activity.currentSong = new HashMap<String, Object>();
            if (listLength > 1) {
                Random rand = new Random();
                // Uniform pick in 0..size-1; 12 tracks give 0 to 11.
                host.activity.queueIndex = rand.nextInt(listLength);
                AndroidActivity.artistAlbumsList.performItemClick(null, host.activity.queueIndex, -1);
            } else {
                host.activity.queueIndex = 0;
                AndroidActivity.artistAlbumsList.performItemClick(null, host.activity.queueIndex, -1);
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
