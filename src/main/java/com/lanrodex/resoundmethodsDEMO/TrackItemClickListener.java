/*
 * Playlist track list tap handler: makes playlistTracks the queue in list mode 5 and plays the
 * tapped track.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class TrackItemClickListener implements AdapterView.OnItemClickListener
{
    final LayoutSetupRunnable outer;
    
    TrackItemClickListener(final LayoutSetupRunnable outer) {
        this.outer = outer;
    }
    
    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        // Unlike RecentItemClickListener and SongItemClickListener, the current song is matched by
        // songPath only, so currentSong must not be null here; rows past the end of playlistTracks
        // are ignored.
        if (position < this.outer.activity.playlistTracks.size() && !((HashMap)this.outer.activity.playlistTracks.get(position)).get("songPath").equals(this.outer.activity.currentSong.get("songPath"))) {
            AndroidActivity.setListMode(this.outer.activity, 5);
            this.outer.activity.listMode = 5;
            this.outer.activity.queueIndex = position;
            AndroidActivity.setQueueFor(this.outer.activity, this.outer.activity.playlistTracks);
            this.outer.activity.playOrPauseAt(this.outer.activity.queueIndex);
        }
    }
}
