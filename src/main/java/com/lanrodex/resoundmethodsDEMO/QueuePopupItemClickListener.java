/*
 * Carries out a choice from the albums popup on all of albumTracks: append them to the queue,
 * stage their file paths for a playlist, or share their files. The activity is reached through
 * parent.host.activity, and true is returned for every item, unknown ids included.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

final class QueuePopupItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final QueuePopupOpenListener parent;

    QueuePopupItemClickListener(final QueuePopupOpenListener parent) {
        this.parent = parent;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.albumsQueue: {
                parent.host.activity.queue.addAll(parent.host.activity.albumTracks);
                // When the queue list view shows no rows before loadQueue runs, queueIndex is
                // reset to 0 and showTrackFromMain is called for that index.
                if (AndroidActivity.queueList.getCount() == 0) {
                    parent.host.activity.queueIndex = 0;
                    AndroidActivity.showTrackFromMain(parent.host.activity, parent.host.activity.queueIndex);
                }
                parent.host.activity.loadQueue();
                AndroidActivity.showToast(parent.host.activity.albumsAlbum.getText() + " Queued", null);
                break;
            }
            case R.id.albumsPlaylist: {
                // Paths go in at indices 0, 1, 2 and so on, ahead of any paths already picked: [x]
                // plus album [a, b] becomes [a, b, x].
                int songListLength = parent.host.activity.albumTracks.size();
                for (int i = 0; i < songListLength; i++) {
                    parent.host.activity.pickedTrackPaths.add(i, (String) ((HashMap) parent.host.activity.albumTracks.get(i)).get(
                            "songPath"));
                }
                parent.host.activity.scrollView.fullScroll(View.FOCUS_DOWN);
                // The button swap only happens while the playlist track list is visible.
                if (AndroidActivity.playlistTracksList.getVisibility() == View.VISIBLE) {
                    parent.host.activity.addTracks.setVisibility(View.GONE);
                    parent.host.activity.playlistShuffle.setVisibility(View.GONE);
                    parent.host.activity.addTracks2.setVisibility(View.VISIBLE);
                    parent.host.activity.cancelPlaylist3.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.albumsShare2: {
                int listLength = parent.host.activity.albumTracks.size();
                for (int i = 0; i < listLength; i++) {
                    // Each songPath becomes a file URI inserted from index 0, as with the playlist
                    // paths.
                    parent.host.activity.shareUris.add(i, Uri.fromFile(new File(
                            (String) ((HashMap) parent.host.activity.albumTracks.get(i)).get("songPath"))));
                }
                AndroidActivity.shareFiles(parent.host.activity, parent.host.activity.shareUris);
                // After sharing, shareUris is replaced by an empty list so the next share starts
                // from nothing.
                parent.host.activity.shareUris = null;
                parent.host.activity.shareUris = new ArrayList<Uri>();
                break;
            }
            default:
                break;
        }
        return true;
    }
}
