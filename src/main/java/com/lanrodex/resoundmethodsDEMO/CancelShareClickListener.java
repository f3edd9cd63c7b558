/*
 * Leaves the multi-select share mode that the shareMany menu action set up. It drops the collected
 * URIs, unchecks every row and puts the folder list back in single-choice mode. It also restores
 * the folder toolbar and puts the tap-to-play item listener back in place of
 * MultiShareItemClickListener.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

final class CancelShareClickListener implements View.OnClickListener {
    final TrackMenuItemClickListener parent;

    CancelShareClickListener(TrackMenuItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        parent.parent.owner.activity.shareUris = null;
        parent.parent.owner.activity.shareUris = new ArrayList<>();
        // Choices are cleared before the list goes back to single choice, so no row checked during
        // sharing stays checked.
        AndroidActivity.folderTracksList.setActivated(false);
        AndroidActivity.folderTracksList.clearChoices();
        AndroidActivity.clearSelection(parent.parent.owner.activity, AndroidActivity.folderTracksList);
        AndroidActivity.folderTracksList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // In list mode 10, the list scrolls back to the queue entry that is playing.
        if (parent.parent.owner.activity.listMode == 10) {
            AndroidActivity.scrollToTrackFromMain(parent.parent.owner.activity, parent.parent.owner.activity.queueIndex);
        }

        parent.parent.owner.activity.foldersShare.setVisibility(View.GONE);
        parent.parent.owner.activity.foldersShareCancel.setVisibility(View.GONE);
        parent.parent.owner.activity.totalFolderTracks.setVisibility(View.VISIBLE);
        parent.parent.owner.activity.foldersSearchBtn.setVisibility(View.VISIBLE);
        parent.parent.owner.activity.foldersShuffle.setVisibility(View.VISIBLE);
        parent.parent.owner.activity.foldersSort.setVisibility(View.VISIBLE);

        AndroidActivity.folderTracksList.setOnItemClickListener(new ShareSelectItemClickListener2(this));
    }
}
