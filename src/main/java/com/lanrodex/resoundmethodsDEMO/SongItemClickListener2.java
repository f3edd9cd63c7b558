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
        // Positions at or past the size of songRows do nothing.
        if (position < host.activity.songRows.size()) {
            // Clicking the row already playing does nothing. The shuffle and reset listeners clear
            // currentSong to get past this check.
            if (!host.activity.songRows.get(position).equals(host.activity.currentSong)) {
                host.activity.prepareListMode(3);
                host.activity.listMode = 3;
                host.activity.queueIndex = position;
                // songRows is loaded before playOrPauseAt, so queueIndex refers to this list.
                host.activity.loadSongList(host.activity.songRows);
                host.activity.playOrPauseAt(host.activity.queueIndex);
            }
        }
    }
}
