/*
 * recentlyAdded supplies the count for recentArtistsGrid, so both must hold the same items in
 * order. Empty does nothing; one item clicks 0, and more clicks a random index. If shuffle is off
 * it is enabled; above mode 1 it is reset to mode 1 with its image, reshuffled and saved; at mode
 * 1 or lower it only reshuffles.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

import java.util.HashMap;
import java.util.Random;

/**
 * Shuffle button for the recent artists grid. It clicks a random grid item, then turns shuffle on
 * or reshuffles the queue.
 */
final class ShuffleThirdListClickListener implements View.OnClickListener {
    final LayoutSetupRunnable host;

    ShuffleThirdListClickListener(final LayoutSetupRunnable parent) {
        host = parent;
    }

    @Override
    public final void onClick(final View v) {
        int listLength = host.activity.recentlyAdded.size();
        if (listLength > 0) {
            host.activity.currentSong = new HashMap<String, Object>();
            if (listLength > 1) {
                Random rand = new Random();
                // With 6 items the random index runs 0 to 5.
                host.activity.queueIndex = rand.nextInt(listLength);
                AndroidActivity.recentArtistsGrid.performItemClick(null, host.activity.queueIndex, -1);
            } else {
                host.activity.queueIndex = 0;
                AndroidActivity.recentArtistsGrid.performItemClick(null, host.activity.queueIndex, -1);
            }
            if (!host.activity.shuffleOn) {
                AndroidActivity.enableShuffle(host.activity);
            } else if (host.activity.shuffleMode > 1) {
                // Modes 3 and 4 alike fall back to 1 here.
                host.activity.shuffleMode = 1;
                host.activity.shuffleButton.setImageResource(R.drawable.img_shuffle1);
                host.activity.shuffleQueue();
                AndroidActivity.saveShuffleMode(host.activity, host.activity.shuffleMode);
            } else {
                host.activity.shuffleQueue();
            }
        }
    }
}
