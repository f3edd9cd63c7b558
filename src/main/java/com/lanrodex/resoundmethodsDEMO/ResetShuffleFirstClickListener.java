/*
 * Restarts albumsList from row 0: currentSong becomes an empty map and queueIndex 0 before the
 * simulated click, then any active shuffle is switched off, with mode 0, the plain button image
 * and the mode saved.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

import java.util.HashMap;

final class ResetShuffleFirstClickListener implements View.OnClickListener {
    final LayoutSetupRunnable host;

    ResetShuffleFirstClickListener(final LayoutSetupRunnable parent) {
        host = parent;
    }

    @Override
    public void onClick(View view) {
        host.activity.currentSong = new HashMap<String, Object>();
        host.activity.queueIndex = 0;
        AndroidActivity.albumsList.performItemClick(null, host.activity.queueIndex, -1);
        if (host.activity.shuffleOn) {
            host.activity.shuffleOn = false;
            host.activity.shuffleMode = 0;
            host.activity.shuffleButton.setImageResource(R.drawable.btn_shuffle);
            AndroidActivity.saveShuffleMode(host.activity, host.activity.shuffleMode);
        }
    }
}
