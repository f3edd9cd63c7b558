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
     * Switches the playlist view to edit mode: shareItems appear in a multiple-choice list, where
     * checking a row adds that track to the current playlist and unchecking removes it.
     */
    @Override
    public final void onClick(View v) {
        // editing mode
        owner.activity.searchButton.setVisibility(View.GONE);
        owner.activity.menuButton.setVisibility(View.GONE);
        AndroidActivity.playlistTracksList.setVisibility(View.GONE);
        AndroidActivity.playlistEditList.setVisibility(View.VISIBLE);
        owner.activity.moreButton.setVisibility(View.GONE);
        owner.activity.extraButton.setVisibility(View.GONE);
        owner.activity.activeSongs = owner.activity.allSongs;
        PlaylistAltAdapter adapter = new PlaylistAltAdapter(owner.activity.getApplicationContext(), owner.activity.shareItems);
        AndroidActivity.playlistEditList.setAdapter(adapter);
        AndroidActivity.playlistEditList.setOnTouchListener(new ShareListTouchListener(this));
        AndroidActivity.playlistEditList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        AndroidActivity.playlistEditList.setOnItemClickListener(new ShareListItemClickListener(this));

        // Pre-checks every shareItems row that the playlist already holds.
        HashMap<String, String> lookFor = new HashMap<>();
        for (int i = 0; i < owner.activity.playlistTracks.size(); i++) {
            // checking for presence
            lookFor = owner.activity.playlistTracks.get(i);
            // Dropping audID makes equality compare only the remaining keys with shareItems
            // entries. This also removes the key from the maps stored in playlistTracks.
            lookFor.remove("audID");
            if (owner.activity.shareItems.contains(lookFor)) {
                int onPos = owner.activity.shareItems.indexOf(lookFor);
                AndroidActivity.playlistEditList.setItemChecked(onPos, true);
                AndroidActivity.playlistEditList.getAdapter().getView(onPos, (AndroidActivity.playlistEditList.getChildAt(onPos)),
                        AndroidActivity.playlistEditList).setBackgroundColor(Color.parseColor("#111111"));
            }
        }
    }
}
