/*
 * Builds the main screen when it runs: sizes the panels from the screen width, loads the library
 * and queue, sets eight lists to single choice, and attaches listener objects to the lists and
 * buttons. Every listener gets this runnable and reaches the shared activity state through its
 * activity field. After the wiring, saved preferences are replayed in order: panel toggles are
 * restored by clicking buttons whose listeners were just set, and the saved sort orders reload
 * tracks and albums. It ends by sizing and loading the current track's art, opening the player
 * panel and hiding its toggles on tall screens, and choosing between the eval screen and logging
 * the install date.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;

final class LayoutSetupRunnable implements Runnable
{
    /**
     * Shared by every listener this runnable creates; they read and change the activity through
     * this reference.
     */
    final AndroidActivity activity;
    
    LayoutSetupRunnable(final AndroidActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        // Sizes come from the current width in pixels. Example: 1080 gives panel heights of 1080
        // and a halfWidth of 540; integer division rounds odd widths down, so 1081 also gives 540.
        final int width = this.activity.getResources().getDisplayMetrics().widthPixels;
        final int halfWidth = width / 2;
        // These five panels become square, as tall as the screen is wide.
        this.activity.tracksListLayout.getLayoutParams().height = width;
        this.activity.albumsGridLayout.getLayoutParams().height = width;
        this.activity.foldersLayout.getLayoutParams().height = width;
        this.activity.artistsGridLayout.getLayoutParams().height = width;
        this.activity.playListLayout.getLayoutParams().height = width;
        // halfWidth sets the widths of the two side-by-side detail lists and their reset buttons,
        // and the heights of the left and right panels.
        AndroidActivity.albumsList.getLayoutParams().width = halfWidth;
        // albumsLayout and artistsLayout are half as tall as the screen is wide, unlike the five
        // square panels above.
        this.activity.albumsLayout.getLayoutParams().height = halfWidth;
        this.activity.albumsPlay.getLayoutParams().width = halfWidth;
        AndroidActivity.artistAlbumsList.getLayoutParams().width = halfWidth;
        this.activity.artistsLayout.getLayoutParams().height = halfWidth;
        this.activity.artistsPlay.getLayoutParams().width = halfWidth;
        // Runs before folderNames and recentlyAdded are checked further down.
        AndroidActivity.loadLibrary(this.activity, false);
        // The queue list mirrors the queue from the start: the menus' "Add to queue" reads its
        // count as the queue's size.
        this.activity.loadQueue();
        // CHOICE_MODE_SINGLE makes setItemChecked mark one row at a time. Share mode
        // later switches the track list to multiple choice and back.
        AndroidActivity.tracksList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        AndroidActivity.albumsList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        AndroidActivity.artistAlbumsList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        AndroidActivity.playlistTracksList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        AndroidActivity.queueList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        AndroidActivity.folderTracksList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        AndroidActivity.recentAlbumsGrid.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        AndroidActivity.recentArtistsGrid.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Indices 0 to 3 are written, so playerOrder must hold at least four entries.
        this.activity.playerOrder[0] = -1;
        this.activity.playerOrder[1] = -1;
        this.activity.playerOrder[2] = -1;
        this.activity.playerOrder[3] = -1;
        // Queue rows play through SongItemClickListener; queueList also gets its long-press menu
        // further down.
        AndroidActivity.queueList.setOnItemClickListener(new SongItemClickListener(this));
        // This listener is replaced while share mode is on, and leaving share mode installs
        // ShareSelectItemClickListener in its place instead of this one.
        AndroidActivity.tracksList.setOnItemClickListener(new QueuePickItemClickListener(this));
        this.activity.albumsMode = this.activity.modeAlbumsGrid;
        this.activity.albumsGrid.setOnItemClickListener(new AlbumItemClickListener(this));
        AndroidActivity.albumsList.setOnItemClickListener(new PlaylistItemClickListener2(this));
        this.activity.artistsMode = this.activity.modeArtists;
        this.activity.artistsGrid.setOnItemClickListener(new ArtistItemClickListener(this));
        AndroidActivity.artistAlbumsList.setOnItemClickListener(new SongItemClickListener2(this));
        AndroidActivity.folderList.setOnItemClickListener(new TrackItemClickListener2(this));
        AndroidActivity.folderTracksList.setOnItemClickListener(new QueueItemClickListener(this));
        // With no folders, currentFolder stays unset and no folder row is checked.
        if (!this.activity.folderNames.isEmpty()) {
            // The first folder becomes current, its tracks load, and its row is checked; in
            // single-choice mode that row is the only checked one.
            this.activity.currentFolder = (String)this.activity.folderNames.get(0);
            AndroidActivity.loadFolderTracks(this.activity);
            AndroidActivity.folderList.setItemChecked(0, true);
        }
        AndroidActivity.recentAlbumsGrid.setOnItemClickListener(new LibraryItemClickListener(this));
        AndroidActivity.recentArtistsGrid.setOnItemClickListener(new RecentItemClickListener(this));
        // Only name and _id are requested; PlaylistItemClickListener reads both columns by name
        // from the shared cursor.
        final String[] columns = { "name", "_id" };
        // The selection closes the WHERE clause early to group playlists by their first column
        this.activity.playlistCursor = this.activity.getApplicationContext().getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, columns, "1) GROUP BY (1", null, null);
        final String[] from = { "name" };
        final int[] to = { R.id.text1, R.id.text2 };
        // The adapter reads playlistCursor directly, so adapter rows line up with cursor
        // positions; PlaylistItemClickListener relies on this when it moves the cursor to the
        // tapped position.
        this.activity.playlistsList.setAdapter(new SimpleCursorAdapter(this.activity.getApplicationContext(), R.layout.genre_item, this.activity.playlistCursor, from, to));
        this.activity.playlistsMode = this.activity.modePlaylists;
        // The count is taken once here, from the playlists the query returned.
        this.activity.attachListTouch(this.activity.playlistsList, this.activity.playListLayout, this.activity.playlistsList.getAdapter().getCount());
        this.activity.playlistsList.setOnItemClickListener(new PlaylistItemClickListener(this));
        AndroidActivity.playlistTracksList.setOnItemClickListener(new TrackItemClickListener(this));
        // queueList and tracksList get SongItemLongClickListener and AlbumItemLongClickListener,
        // whose menus act on queue and trackItems entries by row position.
        AndroidActivity.queueList.setOnItemLongClickListener(new SongItemLongClickListener(this));
        AndroidActivity.tracksList.setOnItemLongClickListener(new AlbumItemLongClickListener(this));
        this.activity.albumsGrid.setOnItemLongClickListener(new PlaylistItemLongClickListener(this));
        AndroidActivity.albumsList.setOnItemLongClickListener(new TrackLongClickListener(this));
        this.activity.artistsGrid.setOnItemLongClickListener(new ArtistLongClickListener(this));
        AndroidActivity.artistAlbumsList.setOnItemLongClickListener(new SongLongClickListener(this));
        this.activity.artistAlbumsGrid.setOnItemLongClickListener(new AlbumGridLongClickListener(this));
        AndroidActivity.recentAlbumsGrid.setOnItemLongClickListener(new QueueLongClickListener(this));
        AndroidActivity.recentArtistsGrid.setOnItemLongClickListener(new SongItemLongClickListener2(this));
        this.activity.playlistsList.setOnItemLongClickListener(new PlaylistItemLongClickListener2(this));
        AndroidActivity.playlistTracksList.setOnItemLongClickListener(new SecondaryItemLongClickListener(this));
        AndroidActivity.folderTracksList.setOnItemLongClickListener(new TrackItemLongClickListener(this));
        // startLicenseCheck runs only when currScale2 is false or has never been saved.
        if (!this.activity.prefs.getBoolean("currScale2", false)) {
            this.activity.startLicenseCheck();
        }
        this.activity.addPlaylist.setOnClickListener(new ShowPlaylistEditClickListener(this));
        this.activity.addTracks.setOnClickListener(new ShareModeClickListener(this));
        this.activity.addTracks2.setOnClickListener(new AddTracksClickListener(this));
        this.activity.cancelPlaylist3.setOnClickListener(new ResetSelectionClickListener(this));
        this.activity.tracksSearchBtn.setOnClickListener(new TrackSearchOpenListener(this));
        this.activity.albumsSearchBtn.setOnClickListener(new AlbumSearchOpenListener(this));
        this.activity.artistsSearchBtn.setOnClickListener(new ArtistSearchOpenListener(this));
        this.activity.foldersSearchBtn.setOnClickListener(new SongSearchOpenListener(this));
        // Tapping the track bar runs NowPlayingClickListener, which the track menu's now playing
        // item also triggers through callOnClick.
        this.activity.trackBarLayout.setOnClickListener(new NowPlayingClickListener(this));
        // prevBarButton and nextBarButton each take both a click and a long-click listener; stop
        // and play take a click only.
        this.activity.prevBarButton.setOnClickListener(new PrimaryClickDelegate(this));
        this.activity.prevBarButton.setOnLongClickListener(new PrimaryLongClickDelegate(this));
        AndroidActivity.stopBarButton.setOnClickListener(new SecondaryClickDelegate(this));
        this.activity.playBarButton.setOnClickListener(new TertiaryClickDelegate(this));
        this.activity.nextBarButton.setOnClickListener(new NextClickDelegate(this));
        this.activity.nextBarButton.setOnLongClickListener(new NextLongClickDelegate(this));
        // The toggle listeners must be attached before the saved-state clicks below, since
        // callOnClick only runs an attached listener.
        this.activity.tracksMinButton.setOnClickListener(new TracksToggleClickListener(this));
        this.activity.albumsMinButton.setOnClickListener(new AlbumsToggleClickListener(this));
        this.activity.artistsMinButton.setOnClickListener(new ArtistsToggleClickListener(this));
        this.activity.foldersMinButton.setOnClickListener(new FoldersToggleClickListener(this));
        this.activity.recentsMin1Button.setOnClickListener(new RecentsPlayedToggleClickListener(this));
        this.activity.recentsMin2Button.setOnClickListener(new RecentsToggleClickListener(this));
        this.activity.playlistMinButton.setOnClickListener(new PlaylistToggleClickListener(this));
        if (this.activity.prefs.getBoolean("recentsPlayed", false)) {
            this.activity.recentsMin1Button.callOnClick();
        }
        // recentsMin2Button is clicked here for an empty recentlyAdded and again below only for a
        // nonempty one with recentsMin set; the two conditions exclude each other, so it is
        // clicked at most once.
        if (this.activity.recentlyAdded.isEmpty()) {
            this.activity.recentsMin2Button.callOnClick();
        }
        // Each saved flag that is true replays one toggle click; a missing key counts as false.
        if (this.activity.prefs.getBoolean("tracksMin", false)) {
            this.activity.tracksMinButton.callOnClick();
        }
        if (this.activity.prefs.getBoolean("albumsMin", false)) {
            this.activity.albumsMinButton.callOnClick();
        }
        if (this.activity.prefs.getBoolean("artistsMin", false)) {
            this.activity.artistsMinButton.callOnClick();
        }
        if (this.activity.prefs.getBoolean("foldersMin", false)) {
            this.activity.foldersMinButton.callOnClick();
        }
        if (!this.activity.recentlyAdded.isEmpty() && this.activity.prefs.getBoolean("recentsMin", false)) {
            this.activity.recentsMin2Button.callOnClick();
        }
        if (this.activity.prefs.getBoolean("playlistMin", false)) {
            this.activity.playlistMinButton.callOnClick();
        }
        this.activity.albumsViewArt.setOnClickListener(new AlbumsViewClickListener(this));
        this.activity.artistsViewArt.setOnClickListener(new ArtistsViewClickListener(this));
        this.activity.tracksShuffle.setOnClickListener(new ShuffleClickListener2(this));
        this.activity.foldersShuffle.setOnClickListener(new ShuffleFirstListClickListener(this));
        this.activity.recentsShuffle1.setOnClickListener(new ShuffleSecondListClickListener(this));
        this.activity.recentsShuffle2.setOnClickListener(new ShuffleThirdListClickListener(this));
        this.activity.playlistShuffle.setOnClickListener(new ShuffleFourthListClickListener(this));
        this.activity.albumsMenu.setOnClickListener(new QueuePopupOpenListener(this));
        this.activity.albumsPlay.setOnClickListener(new ResetShuffleFirstClickListener(this));
        this.activity.albumsShuffle2.setOnClickListener(new ShuffleDListClickListener(this));
        this.activity.artistsMenu.setOnClickListener(new SongPopupOpenListener(this));
        this.activity.artistsPlay.setOnClickListener(new ResetShuffleSecondClickListener(this));
        this.activity.artistsShuffle2.setOnClickListener(new ShuffleKListClickListener(this));
        this.activity.tracksSort.setOnClickListener(new SortToggleClickListener(this));
        this.activity.albumsSort.setOnClickListener(new SortAlbumArtistClickListener(this));
        this.activity.foldersSort.setOnClickListener(new SortCycleClickListener(this));
        // currSort defaults to 1, which keeps the current sortField and song list. 2 reloads by
        // album and 3 by artist. Each branch rebuilds the track adapter from trackItems before
        // sorting and reloading the queue.
        if (this.activity.prefs.getInt("currSort", 1) == 2) {
            this.activity.sortField = "album";
            // SongLister is built with the sortField set just above, so the field must be assigned
            // first.
            this.activity.songLister = new SongLister(this.activity.sortField);
            AndroidActivity.setTrackItems(this.activity, this.activity.songLister.getSongs(this.activity.getApplicationContext()));
            AndroidActivity.tracksList.setAdapter(new TrackListAdapter(this.activity.getApplicationContext(), this.activity.trackItems));
            AndroidActivity.resetPlaylistMode(this.activity);
            this.activity.loadQueue();
        }
        else if (this.activity.prefs.getInt("currSort", 1) == 3) {
            this.activity.sortField = "artist";
            this.activity.songLister = new SongLister(this.activity.sortField);
            AndroidActivity.setTrackItems(this.activity, this.activity.songLister.getSongs(this.activity.getApplicationContext()));
            AndroidActivity.tracksList.setAdapter(new TrackListAdapter(this.activity.getApplicationContext(), this.activity.trackItems));
            AndroidActivity.resetPlaylistMode(this.activity);
            this.activity.loadQueue();
        }
        // currSort2 values other than 2 and 3 leave albumSortField and the album list as they are.
        if (this.activity.prefs.getInt("currSort2", 1) == 2) {
            this.activity.albumSortField = "artist";
            // albumSortField is set before loadAlbums so the reload uses the new order.
            this.activity.loadAlbums();
        }
        else if (this.activity.prefs.getInt("currSort2", 1) == 3) {
            this.activity.albumSortField = "maxyear";
            this.activity.loadAlbums();
        }
        // getHeight reports the last laid-out height and is 0 before deckLayout has gone through a
        // layout pass; albumArt2 takes this value as its width and height below.
        this.activity.artHeight = this.activity.deckLayout.getHeight();
        // Build.VERSION_CODES.M is API 23, so only API 24 and up take the tall-screen check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // The window manager comes from the static AndroidActivity.activity reference, not
            // from this.activity.
            final WindowManager windowManager = (WindowManager)AndroidActivity.activity.getSystemService(Context.WINDOW_SERVICE);
            final Point outSize = new Point();
            windowManager.getDefaultDisplay().getRealSize(outSize);
            // The display's real width and height, system bars included.
            // Example: 1080 by 2400 gives 2400 >= 2160, so tall mode is used.
            final int realWidth = outSize.x;
            final int realHeight = outSize.y;
            // Screens at least twice as tall as wide switch to the tall layout
            if (realHeight >= 2 * realWidth) {
                // The panel may already be open from the saved player size, so only a closed one
                // is opened.
                if (!this.activity.visualizerEnabled) {
                    this.activity.playerMinButton2.callOnClick();
                }
                this.activity.playerMinButton.setVisibility(View.GONE);
                this.activity.playerMinButton2.setVisibility(View.GONE);
                AndroidActivity.lockPlayerSize(this.activity, true);
            }
        }
        // albumArt2 is made square with side artHeight, the deck height read above, whether or not
        // the tall branch ran.
        this.activity.albumArt2.getLayoutParams().width = this.activity.artHeight;
        this.activity.albumArt2.getLayoutParams().height = this.activity.artHeight;
        if (!this.activity.queue.isEmpty()) {
            // queueIndex must be a valid index into the nonempty queue, and the entry's songID
            // must be a non-null Long because it is unboxed for withAppendedId. The ID is appended
            // to albumArtUri as its last path segment.
            final Uri trackArt = ContentUris.withAppendedId(this.activity.albumArtUri, (Long)((HashMap)this.activity.queue.get(this.activity.queueIndex)).get("songID"));
            // The placeholder shows until the image loads; with no animation, center cropping, no
            // disk cache and the memory cache skipped, Glide fetches the art anew on each load.
            Glide.with(this.activity.getApplicationContext()).load(trackArt).placeholder(R.drawable.adele1).dontAnimate().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(this.activity.albumArt2);
        }
        // A saved evaluated flag shows the eval screen; otherwise, including when the key was
        // never saved, the install date is logged.
        if (this.activity.prefs.getBoolean("evaluated", false)) {
            AndroidActivity.showEvalScreenFromMain(this.activity, true);
        }
        else {
            AndroidActivity.logInstallDate(this.activity);
        }
    }
}
