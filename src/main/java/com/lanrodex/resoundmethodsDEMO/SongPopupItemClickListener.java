/*
 * Handles the queue, playlist and share ids of popup_albums, reaching the activity through
 * parent.host.activity; other ids fall through and, like the handled ones, return true.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Applies a popup choice to every row in artistAlbumTracks, the tracks of the album opened from
 * an artist.
 * An empty list adds and shares nothing.
 */
final class SongPopupItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final SongPopupOpenListener parent;

    SongPopupItemClickListener(final SongPopupOpenListener parent) {
        this.parent = parent;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.albumsQueue: {
                parent.host.activity.queue.addAll(parent.host.activity.artistAlbumTracks);
                // If the queue list view showed no rows before loadQueue, queueIndex resets to 0
                // and showTrackFromMain is called for that index.
                if (AndroidActivity.queueList.getCount() == 0) {
                    parent.host.activity.queueIndex = 0;
                    AndroidActivity.showTrackFromMain(parent.host.activity, parent.host.activity.queueIndex);
                }
                parent.host.activity.loadQueue();
                AndroidActivity.showToast(parent.host.activity.artistsAlbum.getText() + " Queued", null);
                break;
            }
            case R.id.albumsPlaylist: {
                int songListLength = parent.host.activity.artistAlbumTracks.size();
                // Each path is inserted at index i from 0, placing the album ahead of earlier
                // picks: picked [x] and tracks [a, b] give [a, b, x].
                for (int i = 0; i < songListLength; i++) {
                    parent.host.activity.pickedTrackPaths.add(i, (String) ((HashMap) parent.host.activity.artistAlbumTracks.get(i)).get(
                            "songPath"));
                }
                // Scrolls to the bottom first; the add and shuffle buttons give way to addTracks2
                // and cancelPlaylist3 only if the playlist track list is already visible.
                parent.host.activity.scrollView.fullScroll(View.FOCUS_DOWN);
                if (AndroidActivity.playlistTracksList.getVisibility() == View.VISIBLE) {
                    parent.host.activity.addTracks.setVisibility(View.GONE);
                    parent.host.activity.playlistShuffle.setVisibility(View.GONE);
                    parent.host.activity.addTracks2.setVisibility(View.VISIBLE);
                    parent.host.activity.cancelPlaylist3.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.albumsShare2: {
                Uri uri;
                int listLength = parent.host.activity.artistAlbumTracks.size();
                // Each songPath becomes a file URI, inserted from index 0 so the album's order is
                // kept.
                for (int i = 0; i < listLength; i++) {
                    uri = Uri.fromFile(new File((String) ((HashMap) parent.host.activity.artistAlbumTracks.get(i)).get("songPath")));
                    parent.host.activity.shareUris.add(i, uri);
                }
                AndroidActivity.shareFiles(parent.host.activity, parent.host.activity.shareUris);
                // shareUris is swapped for a new empty list once shareFiles returns, so URIs do
                // not carry over to the next share.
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
