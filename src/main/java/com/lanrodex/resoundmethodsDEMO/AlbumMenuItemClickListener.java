/*
 * Handles the row menu opened by a long press on the track list, acting on the trackItems entry at
 * position, which is the same index as the tracksList row. Most items hand off to AndroidActivity
 * helpers or to simulated clicks. Add to queue appends to queue and refreshes it. Share many
 * switches the track list into multi-select share mode, which SelectionItemClickListener,
 * ShareClickListener and ShareCancelClickListener then run.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import java.util.HashMap;

final class AlbumMenuItemClickListener implements PopupMenu.OnMenuItemClickListener
{
    final AlbumItemLongClickListener parent;
    private final int position;
    
    AlbumMenuItemClickListener(final AlbumItemLongClickListener parent, final int position) {
        this.parent = parent;
        this.position = position;
    }
    
    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.nowPlaying: {
                // callOnClick runs whatever click listener trackBarLayout holds, and setup gives
                // it NowPlayingClickListener.
                this.parent.outer.activity.trackBarLayout.callOnClick();
                break;
            }
            case R.id.play: {
                // Simulates a tap on the row so the track list's current item click listener does
                // the playing; the view is null and the id -1, so that listener must not rely on
                // either.
                AndroidActivity.tracksList.performItemClick(null, this.position, -1L);
                break;
            }
            case R.id.addQ: {
                // The queue gets the same map object that trackItems holds, not a copy.
                this.parent.outer.activity.queue.add((HashMap)this.parent.outer.activity.trackItems.get(this.position));
                // queueList is read before loadQueue refreshes it, so a count of 0 means the queue
                // was empty before this add; the new track then becomes index 0 and is shown.
                if (AndroidActivity.queueList.getCount() == 0) {
                    this.parent.outer.activity.queueIndex = 0;
                    AndroidActivity.showTrackFromMain(this.parent.outer.activity, this.parent.outer.activity.queueIndex);
                }
                this.parent.outer.activity.loadQueue();
                break;
            }
            case R.id.addPlaylist: {
                AndroidActivity.addPickedTrackPath(this.parent.outer.activity, (String)((HashMap)this.parent.outer.activity.trackItems.get(this.position)).get("songPath"));
                break;
            }
            case R.id.share: {
                AndroidActivity.shareFile(this.parent.outer.activity, (String)((HashMap)this.parent.outer.activity.trackItems.get(this.position)).get("songPath"));
                break;
            }
            case R.id.shareMany: {
                // Switch the track list into multi-select mode for sharing
                this.parent.outer.activity.tracksShare.setVisibility(View.VISIBLE);
                this.parent.outer.activity.tracksShareCancel.setVisibility(View.VISIBLE);
                this.parent.outer.activity.tracksSearch.setVisibility(View.GONE);
                this.parent.outer.activity.tracksSearchBtn.setVisibility(View.GONE);
                this.parent.outer.activity.tracksSearchCancel.setVisibility(View.GONE);
                this.parent.outer.activity.totalTracksLabel.setVisibility(View.GONE);
                this.parent.outer.activity.tracksShuffle.setVisibility(View.GONE);
                this.parent.outer.activity.tracksSort.setVisibility(View.GONE);
                // Runs before the choice mode changes, while the list is still in single-choice
                // mode.
                AndroidActivity.clearSelection(this.parent.outer.activity, AndroidActivity.tracksList);
                // The item listener is replaced for the duration of the mode, and cancel installs a
                // new one afterwards.
                AndroidActivity.tracksList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                AndroidActivity.tracksList.setOnItemClickListener(new SelectionItemClickListener(this));
                // Both share buttons get listeners that hold this menu listener, which they use to
                // reach the activity.
                this.parent.outer.activity.tracksShare.setOnClickListener(new ShareClickListener(this));
                this.parent.outer.activity.tracksShareCancel.setOnClickListener(new ShareCancelClickListener(this));
                break;
            }
            case R.id.albumArt: {
                AndroidActivity.showSongInfo(this.parent.outer.activity, this.parent.outer.activity.trackItems, this.position);
                break;
            }
        }
        return true;
    }
}
