/*
 * Normal tap handler for the folder track list, put back when share mode ends. Tapping a track
 * other than the current song switches to list mode 10, makes folderSongs the queue and plays from
 * the tapped index.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.AdapterView;

final class ShareSelectItemClickListener2 implements AdapterView.OnItemClickListener {
    final CancelShareClickListener parent;

    ShareSelectItemClickListener2(CancelShareClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A position out of range, or a tap on the song that is already playing, does nothing.
        if (position < parent.parent.parent.owner.activity.folderSongs.size() && !parent.parent.parent.owner.activity.folderSongs.get(position).equals(parent.parent.parent.owner.activity.currentSong)) {
            // 1. clear all previous indexes
            AndroidActivity.setListMode(parent.parent.parent.owner.activity, 10);

            // 2. set the mode to queued and select this song
            parent.parent.parent.owner.activity.listMode = 10;
            // queueIndex is set before the queue is built, and it is the index that playOrPauseAt
            // receives.
            parent.parent.parent.owner.activity.queueIndex = position;

            // 3. create a new queue and play
            AndroidActivity.setQueueFor(parent.parent.parent.owner.activity, parent.parent.parent.owner.activity.folderSongs);
            parent.parent.parent.owner.activity.playOrPauseAt(parent.parent.parent.owner.activity.queueIndex);

        }
    }
}
