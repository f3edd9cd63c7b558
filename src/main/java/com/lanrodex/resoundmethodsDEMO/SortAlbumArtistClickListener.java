/*
 * Each click moves the album sort one step, album to artist to maxyear and back, reloading albums
 * through loadAlbums, showing a toast and storing the step as currSort2 1, 2 or 3. Clicks do
 * nothing while albumList is empty. The value is written through a new editor and committed after
 * whichever branch ran.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

import java.util.ArrayList;

final class SortAlbumArtistClickListener implements View.OnClickListener {
    final LayoutSetupRunnable host;

    SortAlbumArtistClickListener(final LayoutSetupRunnable parent) {
        host = parent;
    }

    @Override
    public final void onClick(final View view) {
        if (!host.activity.albumList.isEmpty()) {
            host.activity.prefsEditor = host.activity.prefs.edit();
            // Any field other than album or artist, including null, takes the last branch and
            // returns to album.
            if (host.activity.albumSortField == "album") {
                host.activity.albumSortField = "artist";
                host.activity.loadAlbums();
                AndroidActivity.showToast("Sorted into ARTISTS", null);
                // The stored number follows the new field: 1 album, 2 artist, 3 maxyear.
                host.activity.prefsEditor.putInt("currSort2", 2);
            } else if (host.activity.albumSortField == "artist") {
                host.activity.albumSortField = "maxyear";
                host.activity.loadAlbums();
                AndroidActivity.showToast("Sorted into YEARS", null);
                host.activity.prefsEditor.putInt("currSort2", 3);
            } else {
                host.activity.albumSortField = "album";
                host.activity.loadAlbums();
                AndroidActivity.showToast("Sorted into ALBUMS (Default)", null);
                host.activity.prefsEditor.putInt("currSort2", 1);
            }
            host.activity.prefsEditor.commit();
            // In shuffle modes 3 and 4, a non-empty groupShuffleOrder is discarded after each
            // re-sort.
            if (host.activity.shuffleMode == 3 || host.activity.shuffleMode == 4) {
                if (!host.activity.groupShuffleOrder.isEmpty()) {
                    host.activity.groupShuffleOrder = null;
                    host.activity.groupShuffleOrder = new ArrayList<>();
                }
            }
        }
    }
}
