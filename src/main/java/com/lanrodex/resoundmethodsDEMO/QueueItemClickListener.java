/*
 * Handles a tap on a row backed by folderSongs. Unless that entry equals the current song, it sets
 * list mode 10, makes folderSongs the play queue and starts playback at the tapped position.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class QueueItemClickListener implements AdapterView.OnItemClickListener {
    final LayoutSetupRunnable owner;

    QueueItemClickListener(LayoutSetupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Positions at or past folderSongs.size() are ignored, and HashMap equality compares
        // contents, so a duplicate entry equal to currentSong is also treated as current.
        if (position < this.owner.activity.folderSongs.size() && !((HashMap) this.owner.activity.folderSongs.get(position)).equals(this.owner.activity.currentSong)) {
            AndroidActivity.setListMode(this.owner.activity, 10);
            this.owner.activity.listMode = 10;
            // queueIndex is set before setQueueFor, and playOrPauseAt is passed it.
            this.owner.activity.queueIndex = position;
            AndroidActivity.setQueueFor(this.owner.activity, this.owner.activity.folderSongs);
            this.owner.activity.playOrPauseAt(this.owner.activity.queueIndex);
        }
    }
}
