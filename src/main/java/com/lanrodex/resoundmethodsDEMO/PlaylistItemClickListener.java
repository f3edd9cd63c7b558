package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped playlist, hiding the playlist browser and showing that playlist's tracks and
 * tools.
 */
final class PlaylistItemClickListener implements AdapterView.OnItemClickListener
{
    final LayoutSetupRunnable outer;
    
    PlaylistItemClickListener(final LayoutSetupRunnable outer) {
        this.outer = outer;
    }
    
    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int n, final long n2) {
        // When the cursor cannot reach the row, nothing changes.
        if (this.outer.activity.playlistCursor.moveToPosition(n)) {
            // The column names must match the projection used when playlistCursor was queried.
            AndroidActivity.playlistName = this.outer.activity.playlistCursor.getString(this.outer.activity.playlistCursor.getColumnIndex("name"));
            AndroidActivity.playlistId = this.outer.activity.playlistCursor.getLong(this.outer.activity.playlistCursor.getColumnIndex("_id"));
            this.outer.activity.playlistText2.setText((CharSequence)AndroidActivity.playlistName);
            this.outer.activity.loadPlaylistTracks();
            this.outer.activity.playlistsList.setVisibility(8);
            this.outer.activity.playlistEdit.setVisibility(8);
            this.outer.activity.addPlaylist.setVisibility(8);
            this.outer.activity.addPlaylist2.setVisibility(8);
            this.outer.activity.cancelPlaylist.setVisibility(8);
            AndroidActivity.playlistTracksList.setVisibility(0);
            this.outer.activity.playlistText.setVisibility(8);
            this.outer.activity.playlistText2.setVisibility(0);
            this.outer.activity.playlistText3.setVisibility(0);
            this.outer.activity.playlistText4.setVisibility(0);
            // The tool buttons shown depend on whether playlistNames is empty: share and shuffle
            // when it is, add and reset otherwise.
            if (this.outer.activity.playlistNames.isEmpty()) {
                this.outer.activity.playlistEdit.setVisibility(8);
                this.outer.activity.renamePlaylist2.setVisibility(8);
                this.outer.activity.cancelPlaylist2.setVisibility(8);
                this.outer.activity.addTracks.setVisibility(0);
                this.outer.activity.playlistShuffle.setVisibility(0);
            }
            else {
                this.outer.activity.addTracks2.setVisibility(0);
                this.outer.activity.cancelPlaylist3.setVisibility(0);
            }
            // The search box is cleared only after it has been hidden.
            this.outer.activity.playlistEdit.setText((CharSequence)null);
            this.outer.activity.disableListClicks();
        }
    }
}
