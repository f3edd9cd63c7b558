/*
 * Each click moves the track sort one step, title to album to artist and back to title. Every step
 * builds a new SongLister for the field, passes its getSongs result to setTrackItems, sets a new
 * TrackListAdapter over trackItems on tracksList, shows a toast and stores the step as currSort.
 * The preference is committed once after the branch, and resetPlaylistMode runs last on every
 * change.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class SortToggleClickListener implements View.OnClickListener {
    final LayoutSetupRunnable host;

    SortToggleClickListener(final LayoutSetupRunnable parent) {
        host = parent;
    }

    @Override
    public final void onClick(final View view) {
        // Does nothing while trackItems is empty.
        if (!host.activity.trackItems.isEmpty()) {
            host.activity.prefsEditor = host.activity.prefs.edit();
            // The TrackListAdapter is built after setTrackItems and reads host.activity.trackItems
            // at that point.
            if (host.activity.sortField == "title") {
                host.activity.sortField = "album";
                host.activity.songLister = new SongLister(host.activity.sortField);
                AndroidActivity.setTrackItems(host.activity, host.activity.songLister.getSongs(host.activity.getApplicationContext()));
                AndroidActivity.tracksList.setAdapter(new TrackListAdapter(host.activity.getApplicationContext(),
                        host.activity.trackItems));
                AndroidActivity.showToast("Sorted into ALBUMS", null);
                // Stored numbers: 1 title, 2 album, 3 artist.
                host.activity.prefsEditor.putInt("currSort", 2);
            } else if (host.activity.sortField == "album") {
                host.activity.sortField = "artist";
                host.activity.songLister = new SongLister(host.activity.sortField);
                AndroidActivity.setTrackItems(host.activity, host.activity.songLister.getSongs(host.activity.getApplicationContext()));
                AndroidActivity.tracksList.setAdapter(new TrackListAdapter(host.activity.getApplicationContext(),
                        host.activity.trackItems));
                AndroidActivity.showToast("Sorted into ARTISTS", null);
                host.activity.prefsEditor.putInt("currSort", 3);
            } else {
                // Any field other than title or album, including null, falls here and restarts at
                // title.
                host.activity.sortField = "title";
                host.activity.songLister = new SongLister(host.activity.sortField);
                AndroidActivity.setTrackItems(host.activity, host.activity.songLister.getSongs(host.activity.getApplicationContext()));
                AndroidActivity.tracksList.setAdapter(new TrackListAdapter(host.activity.getApplicationContext(),
                        host.activity.trackItems));
                AndroidActivity.showToast("Sorted into TRACKS (Default)", null);
                host.activity.prefsEditor.putInt("currSort", 1);
            }
            host.activity.prefsEditor.commit();
            AndroidActivity.resetPlaylistMode(host.activity);
        }
    }
}
