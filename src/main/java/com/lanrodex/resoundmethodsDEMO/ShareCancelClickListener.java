package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Leaves share mode and restores the normal track list.
 */
final class ShareCancelClickListener implements View.OnClickListener
{
    final AlbumMenuItemClickListener outer;
    
    ShareCancelClickListener(final AlbumMenuItemClickListener this$0) {
        this.outer = this$0;
    }
    
    @Override
    public final void onClick(final View view) {
        this.outer.parent.outer.activity.selectedShareUris = null;
        this.outer.parent.outer.activity.selectedShareUris = new ArrayList<>();
        AndroidActivity.trackListView.setActivated(false);
        // Choices are cleared before switching back to single choice so no multi-selection carries
        // over.
        AndroidActivity.trackListView.clearChoices();
        AndroidActivity.trackListView.setChoiceMode(1);
        this.outer.parent.outer.activity.refreshListHighlight(AndroidActivity.trackListView);
        // The queue is re-sorted only while the track list is the active queue source (listMode
        // 1).
        if (this.outer.parent.outer.activity.listMode == 1) {
            this.outer.parent.outer.activity.sortTrackQueue(this.outer.parent.outer.activity.queueIndex);
        }
        this.outer.parent.outer.activity.shareConfirmButton.setVisibility(8);
        this.outer.parent.outer.activity.shareCancelButton.setVisibility(8);
        this.outer.parent.outer.activity.modeMenuC.setVisibility(0);
        this.outer.parent.outer.activity.searchTracksButton.setVisibility(0);
        this.outer.parent.outer.activity.shuffleButton.setVisibility(0);
        this.outer.parent.outer.activity.sortToggleButton.setVisibility(0);
        // The original queue-pick listener is not restored. Track taps from now on go through this
        // replacement.
        AndroidActivity.trackListView.setOnItemClickListener((AdapterView.OnItemClickListener)new ShareSelectItemClickListener(this));
    }
}
