/*
 * Row tap handler for the playlist edit list, which shows every library track and checks the ones
 * in the current playlist. Checking a row adds its path to the playlist named by
 * AndroidActivity.playlistName. Unchecking finds the matching playlist entries and removes each
 * one by its audID.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;

final class ShareListItemClickListener implements AdapterView.OnItemClickListener {
    final ShareModeClickListener parent;

    ShareListItemClickListener(ShareModeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Rebuilt on every tap. The removal loop below compares against this new copy, and taking
        // out audID there changes only these maps.
        parent.owner.activity.playlistTracks = null;
        parent.owner.activity.playlistTracks = new ArrayList<>();
        parent.owner.activity.loadPlaylistTracks();

        String path = ((HashMap<String, String>) parent.owner.activity.trackItems.get(position)).get("songPath");
        HashMap<String, String> lookFor = new HashMap<>();

        if (AndroidActivity.playlistEditList.isItemChecked(position)) {
            // 1. add path to pickedTrackPaths
            parent.owner.activity.pickedTrackPaths = null;
            parent.owner.activity.pickedTrackPaths = new ArrayList<>();
            parent.owner.activity.pickedTrackPaths.add(path);
            AndroidActivity.playlistEditList.setItemChecked(position, true);
            view.setBackgroundColor(Color.parseColor("#111111"));
            // 2. add the track to the playlist
            AndroidActivity.addTracksToPlaylist(parent.owner.activity, parent.owner.activity.getApplicationContext(), AndroidActivity.playlistName, parent.owner.activity.pickedTrackPaths,
                    AndroidActivity.playlistCount);

        } else {
            // 1. remove the track from the playlist
            AndroidActivity.playlistEditList.setItemChecked(position, false);
            view.setBackgroundColor(Color.TRANSPARENT);

            // Each playlist entry loses its audID key before the comparison, so equality with the
            // trackItems map depends on the other keys only. Every matching entry is removed,
            // duplicates included.
            for (int i = 0; i < parent.owner.activity.playlistTracks.size(); i++) {
                lookFor = (HashMap<String, String>) parent.owner.activity.playlistTracks.get(i);
                String stringToRemove = lookFor.get("audID");
                lookFor.remove("audID");
                if (lookFor.equals(parent.owner.activity.trackItems.get(position))) {
                    AndroidActivity.removePlaylistMember(parent.owner.activity, parent.owner.activity.getApplicationContext(), AndroidActivity.playlistId, stringToRemove);
                }
            }


        }
    }
}
