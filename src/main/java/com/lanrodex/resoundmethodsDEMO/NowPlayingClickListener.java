/*
 * Switches from the library screen to the player screen and fills in what the player shows. The
 * visualizer resumes if anything is playing. The queue is reloaded first when recentsVisible is
 * set. The next-song label is filled from the following queue entry if it is empty. Art for the
 * current queue entry is then loaded into albumArt or albumArt2.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.content.ContentUris;
import android.net.Uri;
import android.view.View;

import java.util.HashMap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

final class NowPlayingClickListener implements View.OnClickListener {
    final LayoutSetupRunnable holder;
    NowPlayingClickListener(LayoutSetupRunnable instance) {
        holder = instance;
    }

    @Override
    public final void onClick(View v) {
        holder.activity.playerRootLayout.setVisibility(View.GONE);
        AndroidActivity.playerLayout.setVisibility(View.VISIBLE);

        if (AndroidActivity.isAnyPlaying())
            holder.activity.resumeVisualizer();

        // In list view the queue is reloaded first, because the steps below read from it.
        if (holder.activity.recentsVisible) {
            holder.activity.loadQueue();
        }

        // An empty label is filled only when a next entry exists. With 5 entries and queueIndex 3
        // it shows entry 4, and with queueIndex 4 it stays empty.
        if ("".contentEquals(AndroidActivity.nextSongView.getText())) {
            if (holder.activity.queueIndex < holder.activity.queue.size() - 1) {
                final Object title = ((HashMap) holder.activity.queue.get(holder.activity.queueIndex + 1)).get("songTitle");
                final Object artist = ((HashMap) holder.activity.queue.get(holder.activity.queueIndex + 1)).get("songArtist");
                // The label reads "artist - title", and a missing key prints as the text null.
                AndroidActivity.nextSongView.setText(artist + " - " + title);
            }
        }

        if (!holder.activity.queue.isEmpty()) {
            // queueIndex has to lie within the non-empty queue, and songID has to be stored as a
            // Long for the cast to succeed.
            final Uri artUri = ContentUris.withAppendedId(holder.activity.albumArtUri, (long) ((HashMap) holder.activity.queue.get(holder.activity.queueIndex)).get("songID"));
            // Multi-track mode or list view loads into albumArt. Otherwise albumArt2 is loaded
            // only when useDefaultArt is set and is left unchanged when it is not.
            if ((AndroidActivity.isMultiTrackMode) || (holder.activity.recentsVisible)) {
                Glide.with(holder.activity.getApplicationContext()).load(artUri)
                        .placeholder(R.drawable.adele)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.activity.albumArt);
            } else {
                if (holder.activity.useDefaultArt) {
                    Glide.with(holder.activity.getApplicationContext()).load(artUri)
                            .placeholder(R.drawable.adele1)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(holder.activity.albumArt2);
                }
            }
        }
    }
}
