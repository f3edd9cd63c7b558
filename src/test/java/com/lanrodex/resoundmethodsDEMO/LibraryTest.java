/*
 * Drives a launched AndroidActivity under Robolectric through its library sections (tracks,
 * albums, artists, folders, recents, queue and playlists) by firing item clicks, long-press menu
 * picks, button clicks and back presses. It then checks what the views, the queue fields and the
 * two shadowed media players show. Rows are always built fresh from each list's adapter, so
 * reading text does not depend on layout, and each tap or menu pick is followed by App.idle so
 * posted work runs before the assertions. Some tests rely on state that a second App.launch picks
 * up, such as saved sorts, folds and recently played entries.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Browsing and playing from each library section, the track bar and the back key. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Short aliases for the View visibility constants that the assertions compare against.
     */
    private static final int GONE = View.GONE, SHOWN = View.VISIBLE;
    /**
     * The nine track titles in the list's starting order, alphabetical by title; the sort cycle
     * also returns to this order.
     */
    private static final List<String> BY_TITLE = Arrays.asList("Demo Take", "Dust and Rain", "First Light",
            "Low Tide", "Mile Marker", "Night Ferry", "North Pier", "Open Road", "Paper Boats");
    /**
     * The same nine titles after one press of the tracks sort button, which the message calls
     * ALBUMS; a relaunch with that sort saved shows this order again.
     */
    private static final List<String> BY_ALBUM = Arrays.asList("Demo Take", "First Light", "Low Tide", "North Pier",
            "Paper Boats", "Night Ferry", "Open Road", "Dust and Rain", "Mile Marker");

    /**
     * Passing no recycled view makes the adapter build a new row, so its text reflects position i
     * even when the list was never laid out.
     */
    private static View row(AdapterView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private static void tap(AdapterView list, int i) {
        // performItemClick runs the list's OnItemClickListener with the row, position and the
        // adapter's id; the 100 ms idle lets anything the click posted run.
        list.performItemClick(row(list, i), i, list.getAdapter().getItemId(i));
        App.idle(100);
    }

    /** Plays tracks-list row i (i > 0): a tap on the current song is ignored, so row 0 is made current first. */
    private static void play(int i) {
        // Row 0 is tapped first so that row i is never the current song; for example, play(2)
        // always switches to First Light.
        tap(AndroidActivity.tracksList, 0);
        tap(AndroidActivity.tracksList, i);
    }

    /** Long-presses a row and picks the menu item with the given id. */
    private static void menu(AdapterView list, int i, int item) {
        // The long-click listener is called directly with the position also given as the id; the
        // popup it shows is then fetched from ShadowPopupMenu and its item listener is invoked
        // with the item looked up by id.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, i), i, i);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        App.idle(100);
    }

    /**
     * Reads the TextView with the given id from every adapter row in adapter order; an empty
     * adapter gives an empty list.
     */
    private static List<String> texts(AdapterView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static List<String> titles(AdapterView list) {
        return texts(list, R.id.songTitle);
    }

    private static List<String> names(AdapterView list) {
        return texts(list, R.id.text1);
    }

    /**
     * The player's title view is the record of which song is current.
     */
    private static String playing() {
        return AndroidActivity.songTitleView.getText().toString();
    }

    /**
     * The current track may sit on either player, so playback counts as started when either shadow
     * is in STARTED state.
     */
    private static boolean started() {
        return shadowOf(AndroidActivity.playerOne).getState() == ShadowMediaPlayer.State.STARTED
                || shadowOf(AndroidActivity.playerTwo).getState() == ShadowMediaPlayer.State.STARTED;
    }

    /**
     * The resource id the shown drawable was created from, which makes icons comparable with
     * R.drawable ids.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Text of the adapter's last row, read through a fresh row view.
     */
    private static String lastRow(AdapterView list, int id) {
        return ((TextView) row(list, list.getAdapter().getCount() - 1).findViewById(id)).getText().toString();
    }

    /** Presses a random-start button until it starts the entry that was last before the press. */
    private static void startsTheLastEntry(View button, Supplier<String> last) {
        // Random draws are capped at 200 presses; the test fails if none of them lands on the
        // entry that was last just before the press.
        for (int i = 0; i < 200; i++) {
            // The last entry is read again before each press because playing can reorder a list;
            // the recent grids, for one, change as songs play.
            String title = last.get();
            button.performClick();
            if (title.equals(playing())) return;
        }
        fail("never started the last entry");
    }

    @Test
    public void tracksListPlaysSortsSearchesShufflesAndFolds() {
        AndroidActivity a = App.launch();
        assertEquals(BY_TITLE, titles(AndroidActivity.tracksList));
        // Row 2 becomes current, and the list checks that same position.
        play(2);
        assertEquals("First Light", playing());
        assertTrue(started());
        assertEquals(2, AndroidActivity.tracksList.getCheckedItemPosition());
        // The row menu's play item switches songs without a plain tap.
        menu(AndroidActivity.tracksList, 4, R.id.play);
        assertEquals("Mile Marker", playing());
        // Adding Demo Take to the queue grows it from 9 to 10 entries and leaves the current song
        // playing.
        menu(AndroidActivity.tracksList, 0, R.id.addQ);
        assertEquals(10, a.queue.size());
        assertEquals("Mile Marker", playing());
        assertTrue(started());

        // One sort press reorders the list and reports the new order in the message title.
        a.tracksSort.performClick();
        assertEquals(BY_ALBUM, titles(AndroidActivity.tracksList));
        assertEquals("Sorted into ALBUMS", AndroidActivity.messageTitle.getText().toString());

        a.tracksSearchBtn.performClick();
        // In album order, "n" keeps North Pier and Night Ferry, and the label counts them.
        a.tracksSearch.setText("n");
        assertEquals(Arrays.asList("North Pier", "Night Ferry"), titles(AndroidActivity.tracksList));
        assertEquals("2 tracks", a.totalTracksLabel.getText().toString());
        // Clearing the search text brings back all nine rows.
        a.tracksSearch.setText("");
        assertEquals(9, AndroidActivity.tracksList.getCount());
        a.tracksSearchCancel.performClick();

        // Shuffle starts playback; shuffleOrder then holds 8 entries and never the current
        // queueIndex, so the track already playing is not drawn again.
        a.tracksShuffle.performClick();
        App.idle(100);
        assertTrue(a.shuffleOn);
        assertTrue(started());
        assertEquals(8, a.shuffleOrder.size());
        assertFalse(a.shuffleOrder.contains(a.queueIndex));

        // Folding hides the list layout and switches the button icon to max; a second press shows
        // the list again.
        a.tracksMinButton.performClick();
        assertEquals(GONE, a.tracksListLayout.getVisibility());
        assertEquals(R.drawable.max, icon(a.tracksMinButton));
        a.tracksMinButton.performClick();
        assertEquals(SHOWN, a.tracksListLayout.getVisibility());
    }

    @Test
    public void albumsOpenPlayShuffleCloseSearchAndSort() {
        AndroidActivity a = App.launch();
        // The albums grid starts alphabetical by album name.
        assertEquals(Arrays.asList("Demos", "Harbour Lights", "Night Ferry", "Open Road"), names(a.albumsGrid));
        // Position 1 opens Harbour Lights, whose three tracks and header fields are checked joined
        // by spaces.
        tap(a.albumsGrid, 1);
        assertEquals(Arrays.asList("First Light", "Low Tide", "North Pier"), titles(AndroidActivity.albumsList));
        assertEquals("Harbour Lights The Lanterns 2001 10:29 3 tracks", a.albumsAlbum2.getText() + " "
                + a.albumsArtist2.getText() + " " + a.albumsYear.getText() + " " + a.albumLength.getText() + " "
                + a.totalAlbumTracks.getText());
        // Play starts the album's first track and makes the album's three tracks the whole queue.
        a.albumsPlay.performClick();
        assertEquals("First Light", playing());
        assertEquals(3, a.queue.size());
        // Shuffling inside the album keeps the current song within those three tracks.
        a.albumsShuffle2.performClick();
        assertTrue(a.shuffleOn);
        assertTrue(Arrays.asList("First Light", "Low Tide", "North Pier").contains(playing()));

        a.onBackPressed(); // the player over the library goes first
        assertEquals(SHOWN, a.albumsLayout.getVisibility());
        // The second back press closes the open album and returns to the grid.
        a.onBackPressed();
        assertEquals(GONE, a.albumsLayout.getVisibility());
        assertEquals(SHOWN, a.albumsGrid.getVisibility());

        a.albumsSearchBtn.performClick();
        // "h" matches only Harbour Lights and not Night Ferry, whose h is inside a word, so the
        // search matches the start of the name.
        a.albumsSearch.setText("h");
        assertEquals(Arrays.asList("Harbour Lights"), names(a.albumsGrid));
        a.albumsSearchCancel.performClick();
        // Each sort press moves to the next order: the first gives Demos, Open Road, Harbour
        // Lights, Night Ferry and the second gives Harbour Lights, Night Ferry, Open Road, Demos.
        a.albumsSort.performClick();
        assertEquals(Arrays.asList("Demos", "Open Road", "Harbour Lights", "Night Ferry"), names(a.albumsGrid));
        a.albumsSort.performClick();
        assertEquals(Arrays.asList("Harbour Lights", "Night Ferry", "Open Road", "Demos"), names(a.albumsGrid));
    }

    @Test
    public void artistsOpenAlbumsAndTracksPlayShuffleAndSearch() {
        AndroidActivity a = App.launch();
        assertEquals(Arrays.asList("Unknown Artist", "Mara Quill", "The Lanterns"), names(a.artistsGrid));
        // The Lanterns (position 2) has two albums; its second, Night Ferry, opens with two
        // tracks.
        tap(a.artistsGrid, 2);
        assertEquals(Arrays.asList("Harbour Lights", "Night Ferry"), names(a.artistAlbumsGrid));
        tap(a.artistAlbumsGrid, 1);
        assertEquals(Arrays.asList("Paper Boats", "Night Ferry"), titles(AndroidActivity.artistAlbumsList));
        assertEquals("Night Ferry 2005 2 tracks", a.artistsAlbum2.getText() + " " + a.artistsYear.getText() + " "
                + a.totalArtistAlbumsTracks.getText());
        // Play starts the album's first track, and shuffle leaves a queue of just the album's two
        // tracks.
        a.artistsPlay.performClick();
        assertEquals("Paper Boats", playing());
        a.artistsShuffle2.performClick();
        assertTrue(a.shuffleOn);
        assertEquals(2, a.queue.size());

        // Two presses on view-art toggle it and return, leaving the artists grid shown.
        a.artistsViewArt.performClick();
        a.artistsViewArt.performClick();
        assertEquals(SHOWN, a.artistsGrid.getVisibility());
        a.artistsSearchBtn.performClick();
        a.artistsSearch.setText("m");
        assertEquals(Arrays.asList("Mara Quill"), names(a.artistsGrid));
    }

    @Test
    public void foldersListTheirTracksAndPlayThem() {
        AndroidActivity a = App.launch();
        // Playing First Light first leaves FolderA's five tracks in the folder track list before
        // FolderB is opened.
        play(2);
        assertEquals(Arrays.asList("FolderA", "FolderB"), names(AndroidActivity.folderList));
        assertEquals(5, AndroidActivity.folderTracksList.getCount());
        tap(AndroidActivity.folderList, 1);
        assertEquals(Arrays.asList("Demo Take", "Mile Marker", "Open Road", "Dust and Rain"),
                titles(AndroidActivity.folderTracksList));
        assertEquals("4 tracks", a.totalFolderTracks.getText().toString());
        a.foldersSearchBtn.performClick();
        // "o" matches only Open Road among FolderB's titles, though Demo Take and Dust and Rain
        // also contain an o.
        a.foldersSearch.setText("o");
        assertEquals(Arrays.asList("Open Road"), titles(AndroidActivity.folderTracksList));
        a.foldersSearch.setText("");
        // With the search cleared, row 2 of the full FolderB list is Open Road; tapping it makes
        // the folder's four tracks the queue.
        tap(AndroidActivity.folderTracksList, 2);
        assertEquals("Open Road", playing());
        assertEquals(4, a.queue.size());
    }

    @Test
    public void recentlyAddedAndRecentlyPlayedPlay() {
        AndroidActivity a = App.launch();
        // The recent-artists grid starts with FolderB's four titles in this order.
        assertEquals(Arrays.asList("Demo Take", "Mile Marker", "Dust and Rain", "Open Road"),
                names(AndroidActivity.recentArtistsGrid));
        play(2);
        // Position 3 plays Open Road and makes that grid's four entries the queue.
        tap(AndroidActivity.recentArtistsGrid, 3);
        assertEquals("Open Road", playing());
        assertEquals(4, a.queue.size());
        // The recently played grid is read before and after its first entry is tapped: First Light
        // heads it, and after the tap Open Road does.
        assertEquals("First Light", names(AndroidActivity.recentAlbumsGrid).get(0));
        tap(AndroidActivity.recentAlbumsGrid, 0);
        assertEquals("First Light", playing());
        assertEquals("Open Road", names(AndroidActivity.recentAlbumsGrid).get(0));
    }

    @Test
    public void queueListPlaysTheTappedEntryAndItsMenuRemovesOne() {
        AndroidActivity a = App.launch();
        play(2);
        // The track bar opens the player; multiButton is pressed at most three times until the
        // queue list shows, so a wrong state fails at the next assertion instead of looping.
        a.trackBarLayout.performClick();
        for (int i = 0; i < 3 && a.listLayout.getVisibility() != SHOWN; i++) {
            a.multiButton.performClick();
        }
        App.idle(100);
        assertEquals(BY_TITLE, titles(AndroidActivity.queueList));
        tap(AndroidActivity.queueList, 5);
        assertEquals("Night Ferry", playing());
        // The counter is one-based: queue position 5 of 9 shows "6 / 9".
        assertEquals("6 / 9", a.trackCounterLabel.getText().toString());
        // Deleting the first entry (Demo Take) shifts the later entries down, and queueIndex moves
        // with them so that it still points at Night Ferry.
        menu(AndroidActivity.queueList, 0, R.id.deleteQ);
        assertEquals(8, AndroidActivity.queueList.getCount());
        assertEquals("Night Ferry", ((HashMap) a.queue.get(a.queueIndex)).get("songTitle"));

        menu(AndroidActivity.tracksList, 5, R.id.addQ); // a second Night Ferry at the end
        // The list is rebuilt from the queue so that row 8 is the appended copy of Night Ferry.
        a.loadQueue();
        // Deleting that copy leaves 8 entries, with index 4 still holding the Night Ferry that is
        // playing.
        menu(AndroidActivity.queueList, 8, R.id.deleteQ);
        assertEquals(8, a.queue.size());
        assertEquals(4, a.queueIndex);
        assertEquals("Night Ferry", playing());
    }

    @Test
    public void eachShuffleAndTheRandomSongCanStartOnTheLastEntry() {
        AndroidActivity a = App.launch();
        // Each random-start button in turn, from every section that has one, must be able to draw
        // its list's last entry.
        startsTheLastEntry(a.tracksShuffle, () -> lastRow(AndroidActivity.tracksList, R.id.songTitle));
        startsTheLastEntry(a.foldersShuffle, () -> lastRow(AndroidActivity.folderTracksList, R.id.songTitle));
        tap(a.albumsGrid, 1);
        startsTheLastEntry(a.albumsShuffle2, () -> lastRow(AndroidActivity.albumsList, R.id.songTitle));
        tap(a.artistsGrid, 2);
        tap(a.artistAlbumsGrid, 1);
        startsTheLastEntry(a.artistsShuffle2, () -> lastRow(AndroidActivity.artistAlbumsList, R.id.songTitle));
        startsTheLastEntry(a.recentsShuffle1, () -> lastRow(AndroidActivity.recentAlbumsGrid, R.id.text1));
        startsTheLastEntry(a.recentsShuffle2, () -> lastRow(AndroidActivity.recentArtistsGrid, R.id.text1));
        // Creates playlist Alpha from two track paths; the idle lets the playlists list load it
        // before row 0 is opened.
        AndroidActivity.addTracksToPlaylist(a, a, "Alpha",
                new ArrayList<>(Arrays.asList("/sdcard/Music/FolderA/first_light.mp3", "/sdcard/Music/FolderB/open_road.mp3")), 1);
        App.idle(100);
        tap(a.playlistsList, 0);
        startsTheLastEntry(a.playlistShuffle, () -> lastRow(AndroidActivity.playlistTracksList, R.id.songTitle));
        // The shuffle label is checked against the last queue entry instead of a list row.
        startsTheLastEntry(a.shuffleLabel, () -> (String) ((HashMap) a.queue.get(a.queue.size() - 1)).get("songTitle"));
    }

    /** The list scroll posted on opening an album finds the song gone when the track ends meanwhile. */
    @Test
    public void anAlbumOpenedAsItsTrackEndsStillOpens() {
        AndroidActivity a = App.launch();
        play(6);
        assertEquals("North Pier", playing());
        // Idles in 10 ms steps until playerOne's position reaches the threshold, then opens album
        // 1 with id 1 given directly.
        while (AndroidActivity.playerOne.getCurrentPosition() < 202960) {
            App.idle(10);
        }
        a.albumsGrid.performItemClick(row(a.albumsGrid, 1), 1, 1);
        App.idle(100);
        // Playback has moved from North Pier to the next title in list order, and the album still
        // opens with its three tracks.
        assertEquals("Open Road", playing());
        assertEquals(3, AndroidActivity.albumsList.getCount());
    }

    @Test
    public void trackBarShowsTheSongDrivesThePlayerAndOpensIt() {
        AndroidActivity a = App.launch();
        // Back from the opening screen hides the player, and the track bar then mirrors the
        // player's title.
        a.onBackPressed();
        assertEquals(GONE, AndroidActivity.playerLayout.getVisibility());
        assertEquals(playing(), a.trackBarTrack.getText().toString());
        play(2);
        assertEquals("First Light The Lanterns", a.trackBarTrack.getText() + " " + a.trackBarArtist.getText());
        // The bar's next and previous buttons step through the title-ordered queue: Low Tide
        // follows First Light.
        a.nextBarButton.performClick();
        assertEquals("Low Tide", a.trackBarTrack.getText().toString());
        a.prevBarButton.performClick();
        assertEquals("First Light", a.trackBarTrack.getText().toString());
        // The bar's play button toggles: the first press pauses both players and the second
        // restarts one.
        a.playBarButton.performClick();
        assertFalse(started());
        a.playBarButton.performClick();
        assertTrue(started());
        // Tapping the bar shows the player layout and hides playerRootLayout.
        a.trackBarLayout.performClick();
        assertEquals(SHOWN, AndroidActivity.playerLayout.getVisibility());
        assertEquals(GONE, a.playerRootLayout.getVisibility());
    }

    @Test
    public void backClosesOneLayerAtATime() {
        AndroidActivity a = App.launch();
        // Opens an album, an artist and one of that artist's albums, building layers for back to
        // close in reverse.
        tap(a.albumsGrid, 1);
        tap(a.artistsGrid, 2);
        tap(a.artistAlbumsGrid, 0);
        // Each press closes only the most recent layer: the player, then the artist's album, then
        // the artist, then the album.
        a.onBackPressed();
        assertEquals(GONE, AndroidActivity.playerLayout.getVisibility());
        assertEquals(SHOWN, a.artistsLayout.getVisibility());
        a.onBackPressed();
        assertEquals(GONE, a.artistsLayout.getVisibility());
        assertEquals(SHOWN, a.artistAlbumsGrid.getVisibility());
        a.onBackPressed();
        assertEquals(SHOWN, a.artistsGrid.getVisibility());
        assertEquals(SHOWN, a.albumsLayout.getVisibility());
        a.onBackPressed();
        assertEquals(SHOWN, a.albumsGrid.getVisibility());
        // With nothing left open, the first press does not leave; the next moves the task to the
        // back rather than finishing.
        assertFalse(shadowOf(a).isTaskMovedToBack());
        a.onBackPressed();
        assertTrue(shadowOf(a).isTaskMovedToBack());
    }

    @Test
    public void savedSortsAndFoldsComeBackAtTheNextStartAndTheSortCycleGoesOn() {
        AndroidActivity a = App.launch();
        // Sets tracks sort once, albums sort twice and folders sort once, and folds three
        // sections, all before a second launch reads them back.
        a.tracksSort.performClick();
        a.albumsSort.performClick();
        a.albumsSort.performClick();
        a.foldersSort.performClick();
        a.tracksMinButton.performClick();
        a.albumsMinButton.performClick();
        a.foldersMinButton.performClick();
        AndroidActivity b = App.launch();
        assertEquals(BY_ALBUM, titles(AndroidActivity.tracksList));
        assertEquals(Arrays.asList("Harbour Lights", "Night Ferry", "Open Road", "Demos"), names(b.albumsGrid));
        // One folders sort press gives FolderA's tracks in this order.
        assertEquals(Arrays.asList("First Light", "Low Tide", "Night Ferry", "North Pier", "Paper Boats"),
                titles(AndroidActivity.folderTracksList));
        assertEquals(GONE, b.tracksListLayout.getVisibility());
        assertEquals(GONE, b.albumsGridLayout.getVisibility());
        assertEquals(GONE, b.foldersLayout.getVisibility());
        // After the relaunch the queue equals the full track list and its current entry matches
        // the player's title.
        assertEquals(b.trackItems, b.queue);
        assertEquals(playing(), ((HashMap) b.queue.get(b.queueIndex)).get("songTitle"));

        // The tracks sort continues from the saved step: the third order is this one, and the next
        // press wraps to title order and saves currSort 1.
        b.tracksSort.performClick();
        assertEquals(Arrays.asList("Demo Take", "Open Road", "Dust and Rain", "Mile Marker", "First Light",
                "Low Tide", "North Pier", "Paper Boats", "Night Ferry"), titles(AndroidActivity.tracksList));
        b.tracksSort.performClick();
        assertEquals(BY_TITLE, titles(AndroidActivity.tracksList));
        assertEquals(1, b.prefs.getInt("currSort", 0));
    }

    @Test
    public void searchMatchesTitlePrefixesAndClosingItBringsBackTheWholeQueue() {
        AndroidActivity a = App.launch();
        play(2);
        a.tracksSearchBtn.performClick();
        // Matching ignores case: "NI" finds Night Ferry, and one match uses the singular label.
        a.tracksSearch.setText("NI");
        assertEquals(Arrays.asList("Night Ferry"), titles(AndroidActivity.tracksList));
        assertEquals("1 track", a.totalTracksLabel.getText().toString());
        // A leading space is kept, so " n" matches nothing and the label reads "no tracks".
        a.tracksSearch.setText(" n");
        assertEquals("no tracks", a.totalTracksLabel.getText().toString());
        a.tracksSearch.setText("n");
        // Tapping inside the filtered list makes the queue just the two matches.
        tap(AndroidActivity.tracksList, 1);
        assertEquals("North Pier", playing());
        assertEquals(2, a.queue.size());
        // Cancelling the search restores all nine entries and moves queueIndex to North Pier's
        // place in title order, 6, which is also the checked row.
        a.tracksSearchCancel.performClick();
        App.idle(100);
        assertEquals(9, a.queue.size());
        assertEquals(6, a.queueIndex);
        assertEquals(6, AndroidActivity.tracksList.getCheckedItemPosition());
        // The next-song view shows "artist - title" for the entry after North Pier.
        assertEquals("Mara Quill - Open Road", AndroidActivity.nextSongView.getText().toString());
    }

    @Test
    public void recentlyPlayedKeepsTheSixLatestNewestFirstAndComesBackAtTheNextStart() {
        AndroidActivity a = App.launch();
        // Plays every row in order, from Demo Take to Paper Boats.
        for (int i = 0; i < 9; i++) {
            tap(AndroidActivity.tracksList, i);
        }
        // The grid keeps six entries, newest first; Paper Boats, still playing, is not yet among
        // them.
        assertEquals(Arrays.asList("Open Road", "North Pier", "Night Ferry", "Mile Marker", "Low Tide", "First Light"),
                names(AndroidActivity.recentAlbumsGrid));
        // After onDestroy and a relaunch, Paper Boats heads the list and First Light drops out to
        // keep six.
        a.onDestroy();
        App.launch();
        assertEquals(Arrays.asList("Paper Boats", "Open Road", "North Pier", "Night Ferry", "Mile Marker", "Low Tide"),
                names(AndroidActivity.recentAlbumsGrid));
    }

    @Test
    public void recentsShuffleTakesALaterShuffleModeBackToModeOne() {
        AndroidActivity a = App.launch();
        play(2);
        // Two shuffle presses give mode 2; recentsShuffle1 sets it back to 1 with the matching
        // icon.
        a.shuffleButton.performClick();
        a.shuffleButton.performClick();
        assertEquals(2, a.shuffleMode);
        a.recentsShuffle1.performClick();
        assertEquals(1, a.shuffleMode);
        assertEquals(R.drawable.img_shuffle1, icon(a.shuffleButton));
        // recentsShuffle2 does the same from a later mode and saves 1 under currShuffle1.
        a.shuffleButton.performClick();
        a.recentsShuffle2.performClick();
        assertEquals(1, a.prefs.getInt("currShuffle1", 0));
        assertEquals(R.drawable.img_shuffle1, icon(a.shuffleButton));
    }
}
