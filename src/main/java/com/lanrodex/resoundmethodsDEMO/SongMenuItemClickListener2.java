/*
 * Handles the shared track popup menu for rows taken from recentlyAdded. The queue, playlist,
 * share and info actions read the row's map, while play taps recentArtistsGrid. A menu id with no
 * case here, such as shareMany, does nothing but still returns true.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.MenuItem;
import android.widget.PopupMenu;

import java.util.HashMap;

/**
 * Menu actions for one recent-artists row. The position indexes both recentlyAdded and
 * recentArtistsGrid, so the two must keep the same order.
 */
final class SongMenuItemClickListener2 implements PopupMenu.OnMenuItemClickListener {
    private final int position;
    final SongItemLongClickListener2 parent;

    SongMenuItemClickListener2(SongItemLongClickListener2 parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nowPlaying:
                parent.owner.activity.trackBarLayout.callOnClick();
                break;
            case R.id.play:
                AndroidActivity.recentArtistsGrid.performItemClick(null, this.position, -1);
                break;
            case R.id.addQ:
                parent.owner.activity.queue.add(parent.owner.activity.recentlyAdded.get(this.position));
                // This is read before loadQueue refreshes the list, so zero means the queue list
                // was empty before this add; the added track then becomes index 0.
                if (AndroidActivity.queueList.getCount() == 0) {
                    parent.owner.activity.queueIndex = 0;
                    AndroidActivity.showTrackFromMain(parent.owner.activity, parent.owner.activity.queueIndex);
                }

                parent.owner.activity.loadQueue();
                break;

            case R.id.addPlaylist:
                String path = (String) ((HashMap) parent.owner.activity.recentlyAdded.get(this.position)).get("songPath");
                // Only the track's songPath is passed to addPickedTrackPath.
                AndroidActivity.addPickedTrackPath(parent.owner.activity, path);
                break;

            case R.id.share:
                String songPath = (String) ((HashMap) parent.owner.activity.recentlyAdded.get(this.position)).get("songPath");
                AndroidActivity.shareFile(parent.owner.activity, songPath);
                break;

            case R.id.albumArt:
                AndroidActivity.showSongInfo(parent.owner.activity, parent.owner.activity.recentlyAdded, this.position);
                break;

        }
        // Returning true marks every menu item as handled.
        return true;
    }
}
