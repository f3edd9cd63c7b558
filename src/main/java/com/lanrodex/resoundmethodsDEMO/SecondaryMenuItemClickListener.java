/*
 * Carries out popup actions on one track of the open playlist. The stored position indexes both
 * playlistTracks and playlistTracksList, so the two must stay in the same order. Play goes through
 * the list's own item listener. Delete removes the member by its audID, reloads playlistTracks and
 * keeps the shuffle order in step.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.MenuItem;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.HashMap;

final class SecondaryMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    private final int position;
    final SecondaryItemLongClickListener parent;

    SecondaryMenuItemClickListener(SecondaryItemLongClickListener parent, int position) {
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
                // performItemClick runs the list's registered item listener as if this row were
                // tapped; no row view is passed.
                AndroidActivity.playlistTracksList.performItemClick(null, this.position, -1);
                break;
            case R.id.addQ:
                parent.owner.activity.queue.add(parent.owner.activity.playlistTracks.get(this.position));
                // This is read before loadQueue, so the count still shows the queue list as it was
                // before this add. When that list was empty, the new track becomes index 0 and is
                // shown.
                if (AndroidActivity.queueList.getCount() == 0) {
                    parent.owner.activity.queueIndex = 0;
                    AndroidActivity.showTrackFromMain(parent.owner.activity, parent.owner.activity.queueIndex);
                }

                parent.owner.activity.loadQueue();
                break;

            case R.id.delete:
                String stringToRemove = ((HashMap<String, String>) parent.owner.activity.playlistTracks.get(this.position)).get("audID");
                AndroidActivity.removePlaylistMember(parent.owner.activity, parent.owner.activity.getApplicationContext(), AndroidActivity.playlistId, stringToRemove);
                // The list is replaced with an empty one before loadPlaylistTracks fills it again
                // from the playlist.
                parent.owner.activity.playlistTracks = null;
                parent.owner.activity.playlistTracks = new ArrayList<>();
                parent.owner.activity.loadPlaylistTracks();

                // contains and indexOf box the position to Integer, while remove gets an int
                // index. Example: shuffleOrder [3, 1, 4] at position 1 gives index 1 and leaves
                // [3, 4].
                if (parent.owner.activity.listMode == 5 && !parent.owner.activity.shuffleOrder.isEmpty()
                        && parent.owner.activity.shuffleOrder.contains(this.position)) {
                    parent.owner.activity.shuffleOrder.remove(parent.owner.activity.shuffleOrder.indexOf(this.position));
                }

                break;

            case R.id.share:
                // The track's songPath goes to shareFile to share that one file.
                AndroidActivity.shareFile(parent.owner.activity, (String) ((HashMap) parent.owner.activity.playlistTracks.get(this.position)).get("songPath"));
                break;

            case R.id.albumArt:
                AndroidActivity.showSongInfo(parent.owner.activity, parent.owner.activity.playlistTracks, this.position);
                break;

        }
        return true;
    }
}
