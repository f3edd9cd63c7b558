package com.lanrodex.resoundmethodsDEMO;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import java.util.HashMap;

final class ShareModeClickListener implements View.OnClickListener {
    final LayoutSetupRunnable owner;

    ShareModeClickListener(LayoutSetupRunnable owner) {
        this.owner = owner;
    }

    /**
     * Switches the playlist view to edit mode: trackItems appear in a multiple-choice list, where
     * checking a row adds that track to the current playlist and unchecking removes it.
     */
    @Override
    public final void onClick(View v) {
        // editing mode
        owner.activity.playlistText3.setVisibility(View.GONE);
        owner.activity.playlistText4.setVisibility(View.GONE);
        AndroidActivity.playlistTracksList.setVisibility(View.GONE);
        AndroidActivity.playlistEditList.setVisibility(View.VISIBLE);
        owner.activity.addTracks.setVisibility(View.GONE);
        owner.activity.playlistShuffle.setVisibility(View.GONE);
        owner.activity.playlistsMode = owner.activity.modePlaylistEdit;
        AndroidActivity.playlistEditList.setAdapter(new PlaylistAltAdapter(owner.activity.getApplicationContext(), owner.activity.trackItems));
        AndroidActivity.playlistEditList.setOnTouchListener(new ShareListTouchListener(this));
        AndroidActivity.playlistEditList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        AndroidActivity.playlistEditList.setOnItemClickListener(new ShareListItemClickListener(this));

        // Pre-checks every trackItems row that the playlist already holds.
        HashMap<String, String> lookFor = new HashMap<>();
        for (int i = 0; i < owner.activity.playlistTracks.size(); i++) {
            // checking for presence
            lookFor = (HashMap<String, String>) owner.activity.playlistTracks.get(i);
            // Dropping audID makes equality compare only the remaining keys with trackItems
            // entries. This also removes the key from the maps stored in playlistTracks.
            lookFor.remove("audID");
            if (owner.activity.trackItems.contains(lookFor)) {
                int position = owner.activity.trackItems.indexOf(lookFor);
                AndroidActivity.playlistEditList.setItemChecked(position, true);
                AndroidActivity.playlistEditList.getAdapter().getView(position, (AndroidActivity.playlistEditList.getChildAt(position)),
                        AndroidActivity.playlistEditList).setBackgroundColor(Color.parseColor("#111111"));
            }
        }
    }
}
