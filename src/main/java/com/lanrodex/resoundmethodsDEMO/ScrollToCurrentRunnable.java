package com.lanrodex.resoundmethodsDEMO;

import android.graphics.Color;
import android.widget.ListView;

import java.util.ArrayList;

final class ScrollToCurrentRunnable implements Runnable {
    private final ArrayList songs;
    final AndroidActivity activity;
    private final ListView listView;

    ScrollToCurrentRunnable(AndroidActivity activity, ArrayList songs, ListView listView) {
        this.activity = activity;
        this.songs = songs;
        this.listView = listView;
    }

    @Override
    public final void run() {
        // lastIndexOf picks the later entry when the current song appears twice, and gives -1 when
        // it is absent, as after a track change in the 50 ms since posting: then nothing is done.
        int offset = this.songs.lastIndexOf(this.activity.currentSong);
        if (offset < 0) return;
        this.listView.smoothScrollToPosition(offset);
        this.listView.getAdapter().getView(offset, this.listView.getChildAt(offset), this.listView).setBackgroundColor(Color.parseColor("#111111"));
        AndroidActivity.selectItem(this.activity, this.listView, offset);
    }
}
