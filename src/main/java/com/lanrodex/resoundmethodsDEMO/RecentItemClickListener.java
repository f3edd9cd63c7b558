/*
 * Attached to recentArtistsGrid: tapping a row makes recentlyAdded the queue, in list mode 15, and
 * plays the tapped entry.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class RecentItemClickListener implements AdapterView.OnItemClickListener
{
    final LayoutSetupRunnable outer;
    
    RecentItemClickListener(final LayoutSetupRunnable outer) {
        this.outer = outer;
    }
    
    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        // Rows past the end of recentlyAdded and the song already current are ignored;
        // HashMap.equals compares contents, so an equal map counts as current even if it is a
        // different object.
        if (position < this.outer.activity.recentlyAdded.size() && !((HashMap)this.outer.activity.recentlyAdded.get(position)).equals(this.outer.activity.currentSong)) {
            AndroidActivity.setListMode(this.outer.activity, 15);
            this.outer.activity.listMode = 15;
            // queueIndex is set before setQueueFor so playOrPauseAt starts the tapped track in the
            // new queue.
            this.outer.activity.queueIndex = position;
            AndroidActivity.setQueueFor(this.outer.activity, this.outer.activity.recentlyAdded);
            this.outer.activity.playOrPauseAt(this.outer.activity.queueIndex);
        }
    }
}
