package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.AdapterView;

final class SongItemClickListener2 implements AdapterView.OnItemClickListener {
    final LayoutSetupRunnable host;

    SongItemClickListener2(final LayoutSetupRunnable parent) {
        host = parent;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Positions at or past the size of artistAlbumTracks do nothing.
        if (position < host.activity.artistAlbumTracks.size()) {
            // Clicking the row already playing does nothing. The shuffle and reset listeners clear
            // currentSong to get past this check.
            if (!host.activity.artistAlbumTracks.get(position).equals(host.activity.currentSong)) {
                AndroidActivity.setListMode(host.activity, 3);
                host.activity.listMode = 3;
                host.activity.queueIndex = position;
                // artistAlbumTracks is loaded before playOrPauseAt, so queueIndex refers to this list.
                AndroidActivity.setQueueFor(host.activity, host.activity.artistAlbumTracks);
                host.activity.playOrPauseAt(host.activity.queueIndex);
            }
        }
    }
}
