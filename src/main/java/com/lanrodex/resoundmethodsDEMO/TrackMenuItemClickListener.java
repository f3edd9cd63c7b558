package com.lanrodex.resoundmethodsDEMO;

import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import java.util.HashMap;

/**
 * Menu actions for one folder track. folderSongs and folderTracksList share positions.
 */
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
                parent.owner.activity.nowPlayingButton.callOnClick();
                break;
            case R.id.play:
                AndroidActivity.folderTracksList.performItemClick(null, this.position, -1);
                break;
            case R.id.addQ:
                parent.owner.activity.queue.add(parent.owner.activity.folderSongs.get(this.position));
                if (AndroidActivity.queueList.getCount() == 0) {
                    parent.owner.activity.queueIndex = 0;
                    parent.owner.activity.bgMusicLoad(parent.owner.activity.queueIndex);
                }

                parent.owner.activity.loadQueue();
                break;

            case R.id.addPlaylist:
                String path = parent.owner.activity.folderSongs.get(this.position).get("songPath");
                parent.owner.activity.addToPlaylist(path);
                break;

            case R.id.share:
                String name = parent.owner.activity.folderSongs.get(this.position).get("songPath");
                parent.owner.activity.shareAt(name);
                break;

            case R.id.shareMany:
                // Share-many swaps the header buttons for share and cancel. It also switches
                // folderTracksList to multiple choice, where a tap toggles a check and collects a
                // URI instead of playing.
                parent.owner.activity.shareSelectedButton.setVisibility(View.VISIBLE);
                parent.owner.activity.cancelShareButton.setVisibility(View.VISIBLE);
                parent.owner.activity.shareHeaderLeft.setVisibility(View.GONE);
                parent.owner.activity.shareHeaderRight.setVisibility(View.GONE);
                parent.owner.activity.shareHeaderCenter.setVisibility(View.GONE);
                parent.owner.activity.shareModeButton.setVisibility(View.GONE);
                parent.owner.activity.shareListButtonLeft.setVisibility(View.GONE);
                parent.owner.activity.shareListButtonRight.setVisibility(View.GONE);

                // change listview mode
                parent.owner.activity.changeListViewMode(AndroidActivity.folderTracksList);
                // Choice mode and click listener change together here. CancelShareClickListener
                // sets them back to single choice and the play-on-tap listener.
                AndroidActivity.folderTracksList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                AndroidActivity.folderTracksList.setOnItemClickListener(new MultiShareItemClickListener(this));
                // Both buttons hold this menu instance, reaching the activity through it.
                parent.owner.activity.shareSelectedButton.setOnClickListener(new ShareSelectedClickListener(this));
                parent.owner.activity.cancelShareButton.setOnClickListener(new CancelShareClickListener(this));
                break;

            case R.id.albumArt:
                parent.owner.activity.getAlbumArt(parent.owner.activity.folderSongs, this.position);
                break;
        }

        return true;
    }
}
