/*
 * Handles a tap on a row backed by recentList. Unless the tapped entry is the current song, it
 * switches the activity to list mode 14, makes recentList the play queue and starts playback at
 * the tapped position.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class LibraryItemClickListener implements AdapterView.OnItemClickListener {
    final LayoutSetupRunnable owner;

    LibraryItemClickListener(LayoutSetupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Taps past recentList's end are dropped, and HashMap equality compares contents, so an
        // entry equal field by field to currentSong also counts as current.
        if (position < this.owner.activity.recentList.size() && !((HashMap) this.owner.activity.recentList.get(position)).equals(this.owner.activity.currentSong)) {
            AndroidActivity.setListMode(this.owner.activity, 14);
            this.owner.activity.listMode = 14;
            // queueIndex is set before setQueueFor, and playOrPauseAt is passed it.
            this.owner.activity.queueIndex = position;
            AndroidActivity.setQueueFor(this.owner.activity, this.owner.activity.recentList);
            this.owner.activity.playOrPauseAt(this.owner.activity.queueIndex);
        }
    }
}
