package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

/**
 * Cycles the track sort from title to album to artist and back to title. Each step reloads songs,
 * rebuilds the track adapter and saves the choice.
 */
final class SortToggleClickListener implements View.OnClickListener {
    final LayoutSetupRunnable host;

    SortToggleClickListener(final LayoutSetupRunnable parent) {
        host = parent;
    }

    @Override
    public final void onClick(final View view) {
        // Does nothing while sortedTracks is empty.
        if (!host.activity.sortedTracks.isEmpty()) {
            host.activity.prefsEditor = host.activity.prefs.edit();
            if (host.activity.sortKey == "title") {
                host.activity.sortKey = "album";
                host.activity.songLoader = new SongLister(host.activity.sortKey);
                host.activity.setSongs(host.activity.songLoader.getSongs(host.activity.getApplicationContext()));
                AndroidActivity.tracksList.setAdapter(new TrackListAdapter(host.activity.getApplicationContext(),
                        host.activity.sortedTracks));
                AndroidActivity.showMessage("Sorted into ALBUMS", null);
                // currSort stores 1 for title, 2 for album and 3 for artist.
                host.activity.prefsEditor.putInt("currSort", 2);
            } else if (host.activity.sortKey == "album") {
                host.activity.sortKey = "artist";
                host.activity.songLoader = new SongLister(host.activity.sortKey);
                host.activity.setSongs(host.activity.songLoader.getSongs(host.activity.getApplicationContext()));
                AndroidActivity.tracksList.setAdapter(new TrackListAdapter(host.activity.getApplicationContext(),
                        host.activity.sortedTracks));
                AndroidActivity.showMessage("Sorted into ARTISTS", null);
                host.activity.prefsEditor.putInt("currSort", 3);
            } else {
                host.activity.sortKey = "title";
                host.activity.songLoader = new SongLister(host.activity.sortKey);
                host.activity.setSongs(host.activity.songLoader.getSongs(host.activity.getApplicationContext()));
                AndroidActivity.tracksList.setAdapter(new TrackListAdapter(host.activity.getApplicationContext(),
                        host.activity.sortedTracks));
                AndroidActivity.showMessage("Sorted into TRACKS (Default)", null);
                host.activity.prefsEditor.putInt("currSort", 1);
            }
            // commit() writes synchronously before the sorted views are refreshed.
            host.activity.prefsEditor.commit();
            host.activity.refreshSortedViews();
        }
    }
}
