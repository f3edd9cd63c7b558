/*
 * Each click moves songSortKey one step, reloads the folder's tracks with the new key, shows a
 * toast, and stores the step under currSort3 before resetting the playlist mode. Nothing happens
 * while folderSongs is empty.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class SortCycleClickListener implements View.OnClickListener {
    final LayoutSetupRunnable owner;

    SortCycleClickListener(LayoutSetupRunnable owner) {
        this.owner = owner;
    }

    // Cycles the sort order track -> title -> album -> artist -> track and stores it.
    @Override
    public final void onClick(View v) {
        if (!this.owner.activity.folderSongs.isEmpty()) {
            this.owner.activity.prefsEditor = this.owner.activity.prefs.edit();
            // Keys are compared with == by reference, so songSortKey must hold these same literal
            // strings; any other value, including an equal string built at run time, falls through
            // to the track case.
            if (this.owner.activity.songSortKey == "track") {
                this.owner.activity.songSortKey = "title";
                AndroidActivity.loadFolderTracks(this.owner.activity);
                AndroidActivity.showToast("Sorted into TRACKS", null);
                // The stored codes are 1 for track, 2 for title, 3 for album and 4 for artist.
                this.owner.activity.prefsEditor.putInt("currSort3", 2);
            } else if (this.owner.activity.songSortKey == "title") {
                this.owner.activity.songSortKey = "album";
                AndroidActivity.loadFolderTracks(this.owner.activity);
                AndroidActivity.showToast("Sorted into ALBUMS", null);
                this.owner.activity.prefsEditor.putInt("currSort3", 3);
            } else if (this.owner.activity.songSortKey == "album") {
                this.owner.activity.songSortKey = "artist";
                AndroidActivity.loadFolderTracks(this.owner.activity);
                AndroidActivity.showToast("Sorted into ARTISTS", null);
                this.owner.activity.prefsEditor.putInt("currSort3", 4);
            } else {
                this.owner.activity.songSortKey = "track";
                AndroidActivity.loadFolderTracks(this.owner.activity);
                AndroidActivity.showToast("Sorted into TRACKS INDEX (Default)", null);
                this.owner.activity.prefsEditor.putInt("currSort3", 1);
            }
            this.owner.activity.prefsEditor.commit();
            AndroidActivity.resetPlaylistMode(this.owner.activity);
        }
    }
}
