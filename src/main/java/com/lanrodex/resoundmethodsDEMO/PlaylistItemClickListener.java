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
    
    PlaylistItemClickListener(final LayoutSetupRunnable this$0) {
        this.outer = this$0;
    }
    
    @Override
    public final void onItemClick(final AdapterView adapterView, final View view, final int n, final long n2) {
        // When the cursor cannot reach the row, nothing changes.
        if (this.outer.activity.playlistCursor.moveToPosition(n)) {
            // The column names must match the projection used when playlistCursor was queried.
            AndroidActivity.selectedPlaylistName = this.outer.activity.playlistCursor.getString(this.outer.activity.playlistCursor.getColumnIndex("name"));
            AndroidActivity.selectedPlaylistId = this.outer.activity.playlistCursor.getLong(this.outer.activity.playlistCursor.getColumnIndex("_id"));
            this.outer.activity.selectedPlaylistLabel.setText((CharSequence)AndroidActivity.selectedPlaylistName);
            this.outer.activity.loadPlaylistTracks();
            this.outer.activity.searchResultsList.setVisibility(8);
            this.outer.activity.searchBox.setVisibility(8);
            this.outer.activity.playlistEditButton.setVisibility(8);
            this.outer.activity.albumsBar.setVisibility(8);
            this.outer.activity.tracksBar.setVisibility(8);
            AndroidActivity.playlistTrackListView.setVisibility(0);
            this.outer.activity.playlistsTitle.setVisibility(8);
            this.outer.activity.selectedPlaylistLabel.setVisibility(0);
            this.outer.activity.backButton.setVisibility(0);
            this.outer.activity.playlistTools.setVisibility(0);
            // The tool buttons shown depend on whether playlistNames is empty: share and shuffle
            // when it is, add and reset otherwise.
            if (this.outer.activity.playlistNames.isEmpty()) {
                this.outer.activity.searchBox.setVisibility(8);
                this.outer.activity.recentsPlayedBar.setVisibility(8);
                this.outer.activity.recentsBar.setVisibility(8);
                this.outer.activity.shareModeButton.setVisibility(0);
                this.outer.activity.shuffleFourthListButton.setVisibility(0);
            }
            else {
                this.outer.activity.addTracksButton.setVisibility(0);
                this.outer.activity.resetSelectionButton.setVisibility(0);
            }
            // The search box is cleared only after it has been hidden.
            this.outer.activity.searchBox.setText((CharSequence)null);
            this.outer.activity.updatePlaylistViews();
        }
    }
}
