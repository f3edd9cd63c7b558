/*
 * Attached to the playlist list: a tap opens that playlist. It moves the shared playlistCursor to
 * the tapped row, stores the playlist's name and id in static AndroidActivity fields, loads its
 * tracks, and swaps the panel from the playlist list to the track view. The tool buttons it shows
 * depend on whether picked track paths are pending.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.AdapterView;

final class PlaylistItemClickListener implements AdapterView.OnItemClickListener
{
    final LayoutSetupRunnable outer;
    
    PlaylistItemClickListener(final LayoutSetupRunnable outer) {
        this.outer = outer;
    }
    
    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        // moveToPosition returns false for a row outside the cursor, and then nothing changes.
        if (this.outer.activity.playlistCursor.moveToPosition(position)) {
            // Columns are looked up by name, so the cursor must include name and _id, as the setup
            // query requests.
            AndroidActivity.playlistName = this.outer.activity.playlistCursor.getString(this.outer.activity.playlistCursor.getColumnIndex("name"));
            AndroidActivity.playlistId = this.outer.activity.playlistCursor.getLong(this.outer.activity.playlistCursor.getColumnIndex("_id"));
            this.outer.activity.playlistText2.setText(AndroidActivity.playlistName);
            // The name and id are stored before loadPlaylistTracks is called.
            this.outer.activity.loadPlaylistTracks();
            this.outer.activity.playlistsList.setVisibility(View.GONE);
            this.outer.activity.playlistEdit.setVisibility(View.GONE);
            this.outer.activity.addPlaylist.setVisibility(View.GONE);
            this.outer.activity.addPlaylist2.setVisibility(View.GONE);
            this.outer.activity.cancelPlaylist.setVisibility(View.GONE);
            AndroidActivity.playlistTracksList.setVisibility(View.VISIBLE);
            this.outer.activity.playlistText.setVisibility(View.GONE);
            this.outer.activity.playlistText2.setVisibility(View.VISIBLE);
            this.outer.activity.playlistText3.setVisibility(View.VISIBLE);
            this.outer.activity.playlistText4.setVisibility(View.VISIBLE);
            // The tool buttons shown depend on whether pickedTrackPaths is empty: share and shuffle
            // when it is, add and reset otherwise.
            if (this.outer.activity.pickedTrackPaths.isEmpty()) {
                this.outer.activity.playlistEdit.setVisibility(View.GONE);
                this.outer.activity.renamePlaylist2.setVisibility(View.GONE);
                this.outer.activity.cancelPlaylist2.setVisibility(View.GONE);
                this.outer.activity.addTracks.setVisibility(View.VISIBLE);
                this.outer.activity.playlistShuffle.setVisibility(View.VISIBLE);
            }
            else {
                this.outer.activity.addTracks2.setVisibility(View.VISIBLE);
                this.outer.activity.cancelPlaylist3.setVisibility(View.VISIBLE);
            }
            // The edit field is emptied each time a playlist opens.
            this.outer.activity.playlistEdit.setText(null);
            // Runs last, after the panel has switched views.
            this.outer.activity.disableListClicks();
        }
    }
}
