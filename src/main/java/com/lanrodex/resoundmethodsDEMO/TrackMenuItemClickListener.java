/*
 * Carries out the track popup menu for one folder track, indexed by position in folderSongs and
 * folderTracksList. Besides play, queue, playlist, share and info, it can switch the folder list
 * into multi-select share mode. That wires MultiShareItemClickListener, ShareSelectedClickListener
 * and CancelShareClickListener, which reach the activity back through this object's parent.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import java.util.HashMap;

final class TrackMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final TrackItemLongClickListener parent;
    private final int position;

    TrackMenuItemClickListener(TrackItemLongClickListener parent, int position) {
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
                // performItemClick fires whatever item listener the folder list holds, as if this
                // row were tapped; in share mode that is MultiShareItemClickListener.
                AndroidActivity.folderTracksList.performItemClick(null, this.position, -1);
                break;
            case R.id.addQ:
                parent.owner.activity.queue.add(parent.owner.activity.folderSongs.get(this.position));
                // This is read before loadQueue updates the list, so zero means the queue list was
                // empty before this add; the track then becomes index 0 and is shown.
                if (AndroidActivity.queueList.getCount() == 0) {
                    parent.owner.activity.queueIndex = 0;
                    AndroidActivity.showTrackFromMain(parent.owner.activity, parent.owner.activity.queueIndex);
                }

                parent.owner.activity.loadQueue();
                break;

            case R.id.addPlaylist:
                String path = (String) ((HashMap) parent.owner.activity.folderSongs.get(this.position)).get("songPath");
                AndroidActivity.addPickedTrackPath(parent.owner.activity, path);
                break;

            case R.id.share:
                String songPath = (String) ((HashMap) parent.owner.activity.folderSongs.get(this.position)).get("songPath");
                AndroidActivity.shareFile(parent.owner.activity, songPath);
                break;

            case R.id.shareMany:
                // The share and cancel buttons replace the search, count, shuffle and sort
                // controls. CancelShareClickListener later restores the count, the search button,
                // shuffle and sort.
                parent.owner.activity.foldersShare.setVisibility(View.VISIBLE);
                parent.owner.activity.foldersShareCancel.setVisibility(View.VISIBLE);
                parent.owner.activity.foldersSearch.setVisibility(View.GONE);
                parent.owner.activity.foldersSearchBtn.setVisibility(View.GONE);
                parent.owner.activity.foldersSearchCancel.setVisibility(View.GONE);
                parent.owner.activity.totalFolderTracks.setVisibility(View.GONE);
                parent.owner.activity.foldersShuffle.setVisibility(View.GONE);
                parent.owner.activity.foldersSort.setVisibility(View.GONE);

                // change listview mode
                AndroidActivity.clearSelection(parent.owner.activity, AndroidActivity.folderTracksList);
                AndroidActivity.folderTracksList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                AndroidActivity.folderTracksList.setOnItemClickListener(new MultiShareItemClickListener(this));
                parent.owner.activity.foldersShare.setOnClickListener(new ShareSelectedClickListener(this));
                parent.owner.activity.foldersShareCancel.setOnClickListener(new CancelShareClickListener(this));
                break;

            case R.id.albumArt:
                AndroidActivity.showSongInfo(parent.owner.activity, parent.owner.activity.folderSongs, this.position);
                break;
        }

        return true;
    }
}
