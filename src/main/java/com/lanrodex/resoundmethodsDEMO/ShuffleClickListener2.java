/*
 * Starts a random track from the full tracks list by clicking its row, then makes sure shuffle is
 * active. With shuffle off, enableShuffle is called. With it on, a shuffleMode above 1 is reset to
 * 1, the button image is updated and the mode is saved before the queue is reshuffled. An empty
 * trackItems list makes the click do nothing.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

import java.util.HashMap;
import java.util.Random;

/**
 * Picks a track, clicks it in tracksList, then turns shuffle on or reshuffles, depending on
 * shuffleOn.
 */
final class ShuffleClickListener2 implements View.OnClickListener {
    final LayoutSetupRunnable holder;
    ShuffleClickListener2(LayoutSetupRunnable instance) {
        holder = instance;
    }

    @Override
    public final void onClick(View v) {
        final int tracks = holder.activity.trackItems.size();
        if (tracks > 0) {
            holder.activity.currentSong = new HashMap<>();
            if (tracks > 1) {
                final Random generator = new Random();
                // nextInt(tracks) returns 0 to tracks - 1. With 10 tracks that is 0 to 9.
                holder.activity.queueIndex = generator.nextInt(tracks);
                // performItemClick passes a null view and id -1, so the list's item listener
                // receives only the position.
                AndroidActivity.tracksList.performItemClick(null, holder.activity.queueIndex, -1);
            } else {
                // With exactly one track the only valid index is 0, so no random draw is needed.
                holder.activity.queueIndex = 0;
                AndroidActivity.tracksList.performItemClick(null, holder.activity.queueIndex, -1);
            }
            if (!holder.activity.shuffleOn) {
                AndroidActivity.enableShuffle(holder.activity);
            } else {
                // Modes above 1 are brought back to 1, shown on the button and saved. Mode 1 or
                // lower only reshuffles the queue.
                if (holder.activity.shuffleMode > 1) {
                    holder.activity.shuffleMode = 1;
                    holder.activity.shuffleButton.setImageResource(R.drawable.img_shuffle1);
                    holder.activity.shuffleQueue();
                    AndroidActivity.saveShuffleMode(holder.activity, holder.activity.shuffleMode);
                } else {
                    holder.activity.shuffleQueue();
                }
            }
        }
    }
}
