/*
 * Leaves share mode on the track list: it starts a new empty shareUris, clears every checked row,
 * returns the list to single choice, restores the normal toolbar buttons and installs
 * ShareSelectItemClickListener as the row tap handler. ShareClickListener reaches this same exit
 * through callOnClick after sharing.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

final class ShareCancelClickListener implements View.OnClickListener
{
    final AlbumMenuItemClickListener outer;
    
    ShareCancelClickListener(final AlbumMenuItemClickListener outer) {
        this.outer = outer;
    }
    
    @Override
    public final void onClick(final View view) {
        this.outer.parent.outer.activity.shareUris = null;
        this.outer.parent.outer.activity.shareUris = new ArrayList<>();
        AndroidActivity.tracksList.setActivated(false);
        // Choices are cleared before switching back, so no row from the multi-select stays checked
        // in single-choice mode.
        AndroidActivity.tracksList.clearChoices();
        AndroidActivity.tracksList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        AndroidActivity.clearSelection(this.outer.parent.outer.activity, AndroidActivity.tracksList);
        // The current row is marked again only while the track list is the active queue source
        // (listMode 1).
        if (this.outer.parent.outer.activity.listMode == 1) {
            AndroidActivity.scrollToTrackFromMain(this.outer.parent.outer.activity, this.outer.parent.outer.activity.queueIndex);
        }
        this.outer.parent.outer.activity.tracksShare.setVisibility(View.GONE);
        this.outer.parent.outer.activity.tracksShareCancel.setVisibility(View.GONE);
        this.outer.parent.outer.activity.totalTracksLabel.setVisibility(View.VISIBLE);
        this.outer.parent.outer.activity.tracksSearchBtn.setVisibility(View.VISIBLE);
        this.outer.parent.outer.activity.tracksShuffle.setVisibility(View.VISIBLE);
        this.outer.parent.outer.activity.tracksSort.setVisibility(View.VISIBLE);
        // The new listener gets this object so it can reach the activity through the same chain.
        AndroidActivity.tracksList.setOnItemClickListener(new ShareSelectItemClickListener(this));
    }
}
