/*
 * Plays a tapped row from the album's track list. Unless the row is already the current song, list
 * mode becomes 2, the queue is set to albumTracks, and playback starts at the tapped position.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.AdapterView;

final class PlaylistItemClickListener2 implements AdapterView.OnItemClickListener {
    final LayoutSetupRunnable holder;
    PlaylistItemClickListener2(LayoutSetupRunnable instance) {
        holder = instance;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Positions at or beyond albumTracks.size() are ignored, which keeps get(position) in
        // range.
        if (position < holder.activity.albumTracks.size()) {
            // The row is compared with currentSong through equals, so tapping the track that is
            // already current changes nothing.
            if (!holder.activity.albumTracks.get(position).equals(holder.activity.currentSong)) {
                AndroidActivity.setListMode(holder.activity, 2);
                holder.activity.listMode = 2;
                // queueIndex is set before setQueueFor and playOrPauseAt, so the tapped position
                // serves as the index into the new queue.
                holder.activity.queueIndex = position;
                AndroidActivity.setQueueFor(holder.activity, holder.activity.albumTracks);
                holder.activity.playOrPauseAt(holder.activity.queueIndex);
            }
        }
    }
}
