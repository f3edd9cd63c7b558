/*
 * Reads queueIndex and queue from the activity when it runs, so it must be posted after both are
 * updated. Apart from the scroll call, it writes only to the static nextSongView.
 */
package com.lanrodex.resoundmethodsDEMO;

import java.util.HashMap;

/**
 * Highlights queueIndex in the lists and refreshes the line naming the song after it.
 */
final class NextTitleUpdater implements Runnable {
    final AndroidActivity activity;

    NextTitleUpdater(AndroidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AndroidActivity.scrollToTrackFromMain(this.activity, this.activity.queueIndex);
        // With 5 queued songs and queueIndex 3, entry 4 is shown; at index 4 there is no next song
        // and the text is cleared.
        if (this.activity.queueIndex < this.activity.queue.size() - 1) {
            Object title = ((HashMap) this.activity.queue.get(this.activity.queueIndex + 1)).get("songTitle");
            Object artist = ((HashMap) this.activity.queue.get(this.activity.queueIndex + 1)).get("songArtist");
            AndroidActivity.nextSongView.setText(artist + " - " + title);
            return;
        }
        AndroidActivity.nextSongView.setText("");
    }
}
