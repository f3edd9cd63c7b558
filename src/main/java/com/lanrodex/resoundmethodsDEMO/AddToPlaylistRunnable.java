/*
 * Posted by the queue row menu, it looks up the queue entry at the saved position when it runs and
 * hands its songPath to addPickedTrackPath.
 */
package com.lanrodex.resoundmethodsDEMO;

import java.util.HashMap;

final class AddToPlaylistRunnable implements Runnable
{
    final SongMenuItemClickListener parent;
    private final int position;
    
    AddToPlaylistRunnable(final SongMenuItemClickListener parent, final int position) {
        this.parent = parent;
        this.position = position;
    }
    
    @Override
    public final void run() {
        AndroidActivity.addPickedTrackPath(this.parent.parent.outer.activity, (String)((HashMap)this.parent.parent.outer.activity.queue.get(this.position)).get("songPath"));
    }
}
