package com.lanrodex.resoundmethodsDEMO;

import android.content.ContentUris;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.SimpleCursorAdapter;

import com.a.a.f_2;

import java.util.HashMap;

/**
 * Sizes the panels, wires every list and button listener, and restores the saved toggle and sort
 * states. It reads view heights, so it must run after the activity has been laid out.
 */
final class LayoutSetupRunnable implements Runnable
{
    final AndroidActivity activity;
    
    LayoutSetupRunnable(final AndroidActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        // Example: a width of 1080 px gives 1080 px heights to the square panels and 540 px to the
        // half-width lists and buttons.
        final int width = this.activity.getResources().getDisplayMetrics().widthPixels;
        final int listHeight = width / 2;
        this.activity.topPanel.getLayoutParams().height = width;
        this.activity.middlePanel.getLayoutParams().height = width;
        this.activity.bottomPanel.getLayoutParams().height = width;
        this.activity.footerPanel.getLayoutParams().height = width;
        this.activity.listContainer.getLayoutParams().height = width;
        // Despite its name, listHeight is half the screen width. It sets the widths of the two
        // side-by-side detail lists and their reset buttons, and the heights of the left and right
        // panels.
        AndroidActivity.firstDetailListView.getLayoutParams().width = listHeight;
        this.activity.leftPanel.getLayoutParams().height = listHeight;
        this.activity.resetShuffleFirstButton.getLayoutParams().width = listHeight;
        AndroidActivity.secondDetailListView.getLayoutParams().width = listHeight;
        this.activity.rightPanel.getLayoutParams().height = listHeight;
        this.activity.resetShuffleSecondButton.getLayoutParams().width = listHeight;
        this.activity.updateLayoutMode(false);
        // 1 is ListView.CHOICE_MODE_SINGLE, so setItemChecked marks one row at a time. Share mode
        // later switches the track list to multiple choice and back.
        AndroidActivity.trackListView.setChoiceMode(1);
        AndroidActivity.firstDetailListView.setChoiceMode(1);
        AndroidActivity.secondDetailListView.setChoiceMode(1);
        AndroidActivity.playlistTrackListView.setChoiceMode(1);
        AndroidActivity.queueListView.setChoiceMode(1);
        AndroidActivity.folderTrackListView.setChoiceMode(1);
        AndroidActivity.libraryListView.setChoiceMode(1);
        AndroidActivity.recentsListView.setChoiceMode(1);
        // All four slots start at -1 before any listener below can read them.
        this.activity.playerOrder[0] = -1;
        this.activity.playerOrder[1] = -1;
        this.activity.playerOrder[2] = -1;
        this.activity.playerOrder[3] = -1;
        // The queue list plays the tapped entry in place. The track list further down picks tracks
        // into the queue.
        AndroidActivity.queueListView.setOnItemClickListener((AdapterView.OnItemClickListener)new SongItemClickListener(this));
        AndroidActivity.trackListView.setOnItemClickListener((AdapterView.OnItemClickListener)new QueuePickItemClickListener(this));
        this.activity.firstSort = this.activity.firstSortData;
        this.activity.firstSortList.setOnItemClickListener((AdapterView.OnItemClickListener)new AlbumItemClickListener(this));
        AndroidActivity.firstDetailListView.setOnItemClickListener((AdapterView.OnItemClickListener)new ArtistItemClickListener(this));
        this.activity.secondSort = this.activity.secondSortData;
        this.activity.secondSortList.setOnItemClickListener((AdapterView.OnItemClickListener)new SecondSortItemClickListener(this));
        AndroidActivity.secondDetailListView.setOnItemClickListener((AdapterView.OnItemClickListener)new SongItemClickListener2(this));
        AndroidActivity.folderListView.setOnItemClickListener((AdapterView.OnItemClickListener)new TrackItemClickListener2(this));
        AndroidActivity.folderTrackListView.setOnItemClickListener((AdapterView.OnItemClickListener)new QueueItemClickListener(this));
        // With no folders, selectedFolder stays unset and no folder row is checked.
        if (!this.activity.folderNames.isEmpty()) {
            this.activity.selectedFolder = (String)this.activity.folderNames.get(0);
            this.activity.loadFolderTracks();
            AndroidActivity.folderListView.setItemChecked(0, true);
        }
        AndroidActivity.libraryListView.setOnItemClickListener((AdapterView.OnItemClickListener)new LibraryItemClickListener(this));
        AndroidActivity.recentsListView.setOnItemClickListener((AdapterView.OnItemClickListener)new RecentItemClickListener(this));
        final String[] columns = { "name", "_id" };
        // The selection closes the WHERE clause early to group playlists by their first column
        this.activity.playlistCursor = this.activity.getApplicationContext().getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, columns, "1) GROUP BY (1", (String[])null, (String)null);
        final String[] from = { "name" };
        final int[] to = { R.id.text1, R.id.text2 };
        this.activity.searchResultsList.setAdapter((ListAdapter)new SimpleCursorAdapter(this.activity.getApplicationContext(), R.layout.genre_item, this.activity.playlistCursor, from, to));
        this.activity.thirdSort = this.activity.thirdSortData;
        // The list is sized from the row count of the playlist cursor just queried.
        this.activity.applyListLayout(this.activity.searchResultsList, this.activity.listContainer, this.activity.searchResultsList.getAdapter().getCount());
        this.activity.searchResultsList.setOnItemClickListener((AdapterView.OnItemClickListener)new PlaylistItemClickListener(this));
        AndroidActivity.playlistTrackListView.setOnItemClickListener((AdapterView.OnItemClickListener)new TrackItemClickListener(this));
        AndroidActivity.queueListView.setOnItemLongClickListener((AdapterView.OnItemLongClickListener)new SongItemLongClickListener(this));
        AndroidActivity.trackListView.setOnItemLongClickListener((AdapterView.OnItemLongClickListener)new AlbumItemLongClickListener(this));
        this.activity.firstSortList.setOnItemLongClickListener((AdapterView.OnItemLongClickListener)new PlaylistItemLongClickListener(this));
        AndroidActivity.firstDetailListView.setOnItemLongClickListener((AdapterView.OnItemLongClickListener)new AlbumLongClickListener(this));
        this.activity.secondSortList.setOnItemLongClickListener((AdapterView.OnItemLongClickListener)new ArtistLongClickListener(this));
        AndroidActivity.secondDetailListView.setOnItemLongClickListener((AdapterView.OnItemLongClickListener)new SongLongClickListener(this));
        this.activity.albumGridList.setOnItemLongClickListener((AdapterView.OnItemLongClickListener)new AlbumGridLongClickListener(this));
        AndroidActivity.libraryListView.setOnItemLongClickListener((AdapterView.OnItemLongClickListener)new QueueLongClickListener(this));
        AndroidActivity.recentsListView.setOnItemLongClickListener((AdapterView.OnItemLongClickListener)new SongItemLongClickListener2(this));
        this.activity.searchResultsList.setOnItemLongClickListener((AdapterView.OnItemLongClickListener)new PlaylistItemLongClickListener2(this));
        AndroidActivity.playlistTrackListView.setOnItemLongClickListener((AdapterView.OnItemLongClickListener)new SecondaryItemLongClickListener(this));
        AndroidActivity.folderTrackListView.setOnItemLongClickListener((AdapterView.OnItemLongClickListener)new TrackItemLongClickListener(this));
        // The check starts only when currScale2 is false or absent.
        if (!this.activity.prefs.getBoolean("currScale2", false)) {
            new LicenseCheckCallback(this.activity).start();
        }
        this.activity.playlistEditButton.setOnClickListener((View.OnClickListener)new ShowPlaylistEditClickListener(this));
        this.activity.shareModeButton.setOnClickListener((View.OnClickListener)new ShareModeClickListener(this));
        this.activity.addTracksButton.setOnClickListener((View.OnClickListener)new AddTracksClickListener(this));
        this.activity.resetSelectionButton.setOnClickListener((View.OnClickListener)new ResetSelectionClickListener(this));
        this.activity.searchTracksButton.setOnClickListener((View.OnClickListener)new TrackSearchOpenListener(this));
        this.activity.searchAlbumsButton.setOnClickListener((View.OnClickListener)new AlbumSearchOpenListener(this));
        this.activity.searchArtistsButton.setOnClickListener((View.OnClickListener)new ArtistSearchOpenListener(this));
        this.activity.searchSongsButton.setOnClickListener((View.OnClickListener)new SongSearchOpenListener(this));
        this.activity.nowPlayingButton.setOnClickListener((View.OnClickListener)new NowPlayingClickListener(this));
        this.activity.primaryButton.setOnClickListener((View.OnClickListener)new PrimaryClickDelegate(this));
        this.activity.primaryButton.setOnLongClickListener((View.OnLongClickListener)new PrimaryLongClickDelegate(this));
        AndroidActivity.secondaryButton.setOnClickListener((View.OnClickListener)new SecondaryClickDelegate(this));
        this.activity.tertiaryButton.setOnClickListener((View.OnClickListener)new TertiaryClickDelegate(this));
        this.activity.cButton.setOnClickListener((View.OnClickListener)new CClickDelegate(this));
        this.activity.cButton.setOnLongClickListener((View.OnLongClickListener)new CLongClickDelegate(this));
        this.activity.tracksToggle.setOnClickListener((View.OnClickListener)new TracksToggleClickListener(this));
        this.activity.albumsToggle.setOnClickListener((View.OnClickListener)new AlbumsToggleClickListener(this));
        this.activity.artistsToggle.setOnClickListener((View.OnClickListener)new ArtistsToggleClickListener(this));
        this.activity.foldersToggle.setOnClickListener((View.OnClickListener)new FoldersToggleClickListener(this));
        this.activity.recentsPlayedToggle.setOnClickListener((View.OnClickListener)new RecentsPlayedToggleClickListener(this));
        this.activity.recentsToggle.setOnClickListener((View.OnClickListener)new RecentsToggleClickListener(this));
        this.activity.playlistToggle.setOnClickListener((View.OnClickListener)new PlaylistToggleClickListener(this));
        // Toggles are clicked only after their listeners are set above. callOnClick does nothing
        // on a view without a click listener.
        if (this.activity.prefs.getBoolean("recentsPlayed", false)) {
            this.activity.recentsPlayedToggle.callOnClick();
        }
        // An empty recents list collapses recents here. The recentsMin check below then skips, so
        // this toggle is never clicked twice, which would undo the first click.
        if (this.activity.artistsForGrid.isEmpty()) {
            this.activity.recentsToggle.callOnClick();
        }
        if (this.activity.prefs.getBoolean("tracksMin", false)) {
            this.activity.tracksToggle.callOnClick();
        }
        if (this.activity.prefs.getBoolean("albumsMin", false)) {
            this.activity.albumsToggle.callOnClick();
        }
        if (this.activity.prefs.getBoolean("artistsMin", false)) {
            this.activity.artistsToggle.callOnClick();
        }
        if (this.activity.prefs.getBoolean("foldersMin", false)) {
            this.activity.foldersToggle.callOnClick();
        }
        if (!this.activity.artistsForGrid.isEmpty() && this.activity.prefs.getBoolean("recentsMin", false)) {
            this.activity.recentsToggle.callOnClick();
        }
        if (this.activity.prefs.getBoolean("playlistMin", false)) {
            this.activity.playlistToggle.callOnClick();
        }
        this.activity.albumsViewButton.setOnClickListener((View.OnClickListener)new AlbumsViewClickListener(this));
        this.activity.artistsViewButton.setOnClickListener((View.OnClickListener)new ArtistsViewClickListener(this));
        this.activity.shuffleButton.setOnClickListener((View.OnClickListener)new ShuffleClickListener2(this));
        this.activity.shuffleFirstListButton.setOnClickListener((View.OnClickListener)new ShuffleFirstListClickListener(this));
        this.activity.shuffleSecondListButton.setOnClickListener((View.OnClickListener)new ShuffleSecondListClickListener(this));
        this.activity.shuffleThirdListButton.setOnClickListener((View.OnClickListener)new ShuffleThirdListClickListener(this));
        this.activity.shuffleFourthListButton.setOnClickListener((View.OnClickListener)new ShuffleFourthListClickListener(this));
        this.activity.queuePopupButton.setOnClickListener((View.OnClickListener)new QueuePopupOpenListener(this));
        this.activity.resetShuffleFirstButton.setOnClickListener((View.OnClickListener)new ResetShuffleFirstClickListener(this));
        this.activity.shuffleDListButton.setOnClickListener((View.OnClickListener)new ShuffleDListClickListener(this));
        this.activity.songPopupButton.setOnClickListener((View.OnClickListener)new SongPopupOpenListener(this));
        this.activity.resetShuffleSecondButton.setOnClickListener((View.OnClickListener)new ResetShuffleSecondClickListener(this));
        this.activity.shuffleKListButton.setOnClickListener((View.OnClickListener)new ShuffleKListClickListener(this));
        this.activity.sortToggleButton.setOnClickListener((View.OnClickListener)new SortToggleClickListener(this));
        this.activity.sortAlbumArtistButton.setOnClickListener((View.OnClickListener)new SortAlbumArtistClickListener(this));
        this.activity.sortCycleButton.setOnClickListener((View.OnClickListener)new SortCycleClickListener(this));
        // currSort defaults to 1, which keeps the current sortMode and song list. 2 reloads by
        // album and 3 by artist. Each branch rebuilds the track adapter from trackItems before
        // sorting and reloading the queue.
        if (this.activity.prefs.getInt("currSort", 1) == 2) {
            this.activity.sortMode = "album";
            this.activity.songLoader = new SongLister(this.activity.sortMode);
            this.activity.setSongList(this.activity.songLoader.getSongs(this.activity.getApplicationContext()));
            AndroidActivity.trackListView.setAdapter((ListAdapter)new TrackListAdapter(this.activity.getApplicationContext(), this.activity.trackItems));
            this.activity.sortSelectedOrAll();
            this.activity.loadQueue();
        }
        else if (this.activity.prefs.getInt("currSort", 1) == 3) {
            this.activity.sortMode = "artist";
            this.activity.songLoader = new SongLister(this.activity.sortMode);
            this.activity.setSongList(this.activity.songLoader.getSongs(this.activity.getApplicationContext()));
            AndroidActivity.trackListView.setAdapter((ListAdapter)new TrackListAdapter(this.activity.getApplicationContext(), this.activity.trackItems));
            this.activity.sortSelectedOrAll();
            this.activity.loadQueue();
        }
        // currSort2 values other than 2 and 3 leave sortMode2 and the album list as they are.
        if (this.activity.prefs.getInt("currSort2", 1) == 2) {
            this.activity.sortMode2 = "artist";
            this.activity.loadAlbums();
        }
        else if (this.activity.prefs.getInt("currSort2", 1) == 3) {
            this.activity.sortMode2 = "maxyear";
            this.activity.loadAlbums();
        }
        // getHeight is 0 until the view is laid out. The value is taken before tall mode hides the
        // header, so the art keeps the size from before the switch.
        this.activity.artHeight = this.activity.artContainer.getHeight();
        // Only API 24 and above run the tall-screen check.
        if (Build.VERSION.SDK_INT > 23) {
            final WindowManager wmObj = (WindowManager)AndroidActivity.appContext.getSystemService("window");
            final Point outSize = new Point();
            wmObj.getDefaultDisplay().getRealSize(outSize);
            // h holds the display's real width and w its real height, system bars included.
            // Example: 1080 by 2400 gives 2400 >= 2160, so tall mode is used.
            final int h = outSize.x;
            final int w = outSize.y;
            // Screens at least twice as tall as wide switch to the tall layout
            if (w >= 2 * h) {
                this.activity.fullscreenButton.callOnClick();
                this.activity.headerView.setVisibility(8);
                this.activity.fullscreenButton.setVisibility(8);
                this.activity.setTallScreenMode(true);
            }
        }
        // The album art is kept square at artHeight on both sides.
        this.activity.albumArtImage.getLayoutParams().width = this.activity.artHeight;
        this.activity.albumArtImage.getLayoutParams().height = this.activity.artHeight;
        // queueIndex must be a valid index into the queue, and its songID a non-null Long, or the
        // unboxing throws.
        if (!this.activity.queue.isEmpty()) {
            final Uri trackArt = ContentUris.withAppendedId(this.activity.albumArtUri, (Long)((HashMap)this.activity.queue.get(this.activity.queueIndex)).get("songID"));
            f_2.b(this.activity.getApplicationContext()).a(trackArt).a(R.drawable.adele1).a().b().a(com.a.a.d.b.e.NONE).a(true).a(this.activity.albumArtImage);
        }
        // evaluateLK runs when "evaluated" is true; otherwise showLK runs.
        if (this.activity.prefs.getBoolean("evaluated", false)) {
            this.activity.evaluateLK(true);
        }
        else {
            this.activity.showLK();
        }
    }
}
