/*
 * Track list tap handler after share mode ends: a tap makes the whole trackItems list the queue in
 * list mode 1 and plays the tapped track.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class ShareSelectItemClickListener implements AdapterView.OnItemClickListener
{
    final ShareCancelClickListener outer;
    
    ShareSelectItemClickListener(final ShareCancelClickListener outer) {
        this.outer = outer;
    }
    
    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        // Taps past the end of trackItems, or on the song equal to currentSong, do nothing.
        // queueIndex is set before setQueueFor, so playOrPauseAt starts at the tapped row.
        if (position < this.outer.outer.parent.outer.activity.trackItems.size() && !((HashMap)this.outer.outer.parent.outer.activity.trackItems.get(position)).equals(this.outer.outer.parent.outer.activity.currentSong)) {
            AndroidActivity.setListMode(this.outer.outer.parent.outer.activity, 1);
            this.outer.outer.parent.outer.activity.listMode = 1;
            this.outer.outer.parent.outer.activity.queueIndex = position;
            AndroidActivity.setQueueFor(this.outer.outer.parent.outer.activity, this.outer.outer.parent.outer.activity.trackItems);
            this.outer.outer.parent.outer.activity.playOrPauseAt(this.outer.outer.parent.outer.activity.queueIndex);
        }
    }
}
