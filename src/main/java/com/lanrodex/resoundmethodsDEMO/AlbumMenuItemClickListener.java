package com.lanrodex.resoundmethodsDEMO;

import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;

import java.util.HashMap;

/**
 * Handles the track-list row menu for the position captured at long press.
 */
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
                this.parent.outer.activity.nowPlayingButton.callOnClick();
                break;
            }
            case R.id.play: {
                // This reuses the track list's item-click path with a null view.
                AndroidActivity.trackListView.performItemClick((View)null, this.position, -1L);
                break;
            }
            case R.id.addQ: {
                this.parent.outer.activity.queue.add((HashMap)this.parent.outer.activity.trackItems.get(this.position));
                // The list count is read before loadQueue refreshes it. Zero means the queue was
                // empty before this add, so playback loads index 0.
                if (AndroidActivity.queueListView.getCount() == 0) {
                    this.parent.outer.activity.queueIndex = 0;
                    this.parent.outer.activity.loadSongAt(this.parent.outer.activity.queueIndex);
                }
                this.parent.outer.activity.loadQueue();
                break;
            }
            case R.id.addPlaylist: {
                this.parent.outer.activity.addToIntentPlaylist((String)((HashMap)this.parent.outer.activity.trackItems.get(this.position)).get("songPath"));
                break;
            }
            case R.id.share: {
                this.parent.outer.activity.shareFile((String)((HashMap)this.parent.outer.activity.trackItems.get(this.position)).get("songPath"));
                break;
            }
            case R.id.shareMany: {
                // Switch the track list into multi-select mode for sharing
                this.parent.outer.activity.shareConfirmButton.setVisibility(0);
                this.parent.outer.activity.shareCancelButton.setVisibility(0);
                this.parent.outer.activity.modeMenuA.setVisibility(8);
                this.parent.outer.activity.searchTracksButton.setVisibility(8);
                this.parent.outer.activity.modeMenuB.setVisibility(8);
                this.parent.outer.activity.modeMenuC.setVisibility(8);
                this.parent.outer.activity.shuffleButton.setVisibility(8);
                this.parent.outer.activity.sortToggleButton.setVisibility(8);
                this.parent.outer.activity.refreshListHighlight(AndroidActivity.trackListView);
                // 2 is ListView.CHOICE_MODE_MULTIPLE. The item listener is replaced for the
                // duration of the mode, and cancel installs a new one afterwards.
                AndroidActivity.trackListView.setChoiceMode(2);
                AndroidActivity.trackListView.setOnItemClickListener((AdapterView.OnItemClickListener)new SelectionItemClickListener(this));
                this.parent.outer.activity.shareConfirmButton.setOnClickListener((View.OnClickListener)new ShareClickListener(this));
                this.parent.outer.activity.shareCancelButton.setOnClickListener((View.OnClickListener)new ShareCancelClickListener(this));
                break;
            }
            case R.id.albumArt: {
                this.parent.outer.activity.showQueueAlbumArt(this.parent.outer.activity.trackItems, this.position);
                break;
            }
        }
        return true;
    }
}
