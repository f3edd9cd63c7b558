/*
 * Row tap handler for the folder track list while multi-select sharing is on. It copies each row's
 * checked state into the activity's shareUris list and shades the checked rows.
 * ShareSelectedClickListener later shares the tracks collected there.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.util.HashMap;

final class MultiShareItemClickListener implements AdapterView.OnItemClickListener {
    final TrackMenuItemClickListener parent;

    MultiShareItemClickListener(TrackMenuItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        HashMap<String, String> item = (HashMap<String, String>) parent.parent.owner.activity.folderSongs.get(position);
        String path = item.get("songPath");

        // In multiple-choice mode, ListView flips the row's checked state before it calls this
        // listener, so true here means the row was just checked.
        if (AndroidActivity.folderTracksList.isItemChecked(position)) {
            // add path to shareUris
            parent.parent.owner.activity.shareUris.add(Uri.fromFile(new File(path)));
            AndroidActivity.folderTracksList.setItemChecked(position, true);
            view.setBackgroundColor(Color.parseColor("#111111"));

        } else {
            // remove from shareUris
            parent.parent.owner.activity.shareUris.remove(Uri.fromFile(new File(path)));
            AndroidActivity.folderTracksList.setItemChecked(position, false);
            view.setBackgroundColor(Color.TRANSPARENT);
        }

    }
}
