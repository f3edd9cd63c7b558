/*
 * Queue list tap handler: plays the tapped queue entry, resumes the visualizer and drops that
 * index from the pending shuffle order.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class SongItemClickListener implements AdapterView.OnItemClickListener
{
    final LayoutSetupRunnable outer;
    
    SongItemClickListener(final LayoutSetupRunnable outer) {
        this.outer = outer;
    }
    
    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        if (position < this.outer.activity.queue.size() && !((HashMap)this.outer.activity.queue.get(position)).equals(this.outer.activity.currentSong)) {
            this.outer.activity.queueIndex = position;
            this.outer.activity.playOrPauseAt(this.outer.activity.queueIndex);
            this.outer.activity.resumeVisualizer();
            if (!this.outer.activity.shuffleOrder.isEmpty() && this.outer.activity.shuffleOrder.contains(this.outer.activity.queueIndex)) {
                // indexOf gives an int, so remove takes it as a position and deletes the one
                // matching entry; passing queueIndex itself would choose remove(int) and delete
                // whatever sits at that position.
                this.outer.activity.shuffleOrder.remove(this.outer.activity.shuffleOrder.indexOf(this.outer.activity.queueIndex));
            }
        }
    }
}
