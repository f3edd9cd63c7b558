/*
 * Exercises the repeat and shuffle modes of AndroidActivity: clicks cycle each mode and its icon
 * and save it to prefs, a long press turns it off, and the active mode decides what plays on
 * completion, next and previous. Tests reach the end of a track with finish, which advances the
 * Robolectric clock until the active player's duration has passed, so the completion path runs.
 * Most tests start from launch, which makes Night Ferry current, then open a folder, album, artist
 * or playlist so that the queue is that group. Turning one mode on turns the other off, and each
 * App.launch restores both from prefs.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Repeat (modes 1-6) and shuffle (modes 1-4): the buttons, and what plays on completion, next and previous. */
@RunWith(RobolectricTestRunner.class)
public class ModesTest {
    /**
     * FolderB's titles in its list order, used to check that a track came from that folder.
     */
    private static final List<String> FOLDER_B = Arrays.asList("Open Road", "Dust and Rain", "Mile Marker", "Demo Take");

    /**
     * No idle follows the click here, so assertions see the state the click left directly.
     */
    private static void tap(AdapterView list, int position) {
        Adapter adapter = list.getAdapter();
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
    }

    /** Lets the current track play to its end, a second at a time. */
    private static void finish(AndroidActivity a) {
        // usePlayerOne tells which of the two players holds the current track.
        MediaPlayer p = a.usePlayerOne ? AndroidActivity.playerOne : AndroidActivity.playerTwo;
        // End time is the remaining play time plus a 10 ms margin; for example, duration 200000 at
        // position 50000 gives an end 150010 ms ahead.
        long end = SystemClock.uptimeMillis() + p.getDuration() - p.getCurrentPosition() + 10;
        while (SystemClock.uptimeMillis() < end) {
            // One-second steps let posted progress work run in order; the last step is only the
            // remainder, so the clock stops close to the end time.
            App.idle(Math.min(1000, end - SystemClock.uptimeMillis()));
        }
    }

    private static String title() {
        return AndroidActivity.songTitleView.getText().toString();
    }

    private static String album() {
        return AndroidActivity.songAlbumView.getText().toString();
    }

    private static void assertPlaying(String title) {
        assertEquals(title, title());
        // Checks that some player is playing, not only that the title changed.
        assertTrue(AndroidActivity.isAnyPlaying());
    }

    private static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static void setMode(AndroidActivity a, View button, int mode) {
        // mode must be one the button cycles through (0-6 for repeat, 0-4 for shuffle), or this
        // loop never ends.
        while ((button == a.repeatButton ? a.repeatMode : a.shuffleMode) != mode) {
            button.performClick();
        }
    }

    /** Launches and makes Night Ferry current, so the random start track cannot be a track a test taps. */
    private static AndroidActivity launch() {
        AndroidActivity a = App.launch();
        tap(AndroidActivity.tracksList, 5);
        return a;
    }

    /** Opens a folder (0 FolderA, 1 FolderB) and plays its track at position. */
    private static void playFolder(AndroidActivity a, int folder, int position) {
        tap(AndroidActivity.folderList, folder);
        // A negative position counts from the end: -1 is the last track of folderSongs.
        tap(AndroidActivity.folderTracksList, position < 0 ? a.folderSongs.size() + position : position);
    }

    /** Opens an album (0 Demos, 1 Harbour Lights, 2 Night Ferry, 3 Open Road) and plays its track at position. */
    private static void playAlbum(AndroidActivity a, int album, int position) {
        tap(a.albumsGrid, album);
        // As for folders, -1 picks the album's last track.
        tap(AndroidActivity.albumsList, position < 0 ? a.albumTracks.size() + position : position);
    }

    @Test
    public void repeatButtonCyclesSixModesIsSavedRestoredAndLongPressTurnsItOff() {
        AndroidActivity a = App.launch();
        // Shuffle is on first so that the first repeat click can be seen turning it off.
        a.shuffleButton.performClick();
        int[] icons = {R.drawable.img_repeat2, R.drawable.img_repeat1, R.drawable.img_repeat3, R.drawable.img_repeat4,
                R.drawable.img_repeat5, R.drawable.img_repeat6, R.drawable.btn_repeat};
        // Seven clicks make a full cycle: the saved value is (i + 1) % 7, so the seventh click
        // goes back to 0 and the off icon. Mode 1 shows img_repeat2 and mode 2 shows img_repeat1.
        for (int i = 0; i < icons.length; i++) {
            a.repeatButton.performClick();
            assertEquals(icons[i], icon(a.repeatButton));
            assertEquals((i + 1) % 7, a.prefs.getInt("currRepeat1", -1));
            if (i == 0) {
                assertEquals("Repeat Current List", AndroidActivity.messageTitle.getText().toString());
                assertEquals(R.drawable.btn_shuffle, icon(a.shuffleButton));
                assertEquals(0, a.prefs.getInt("currShuffle1", -1));
            }
        }
        // Mode 2 is left saved; the new launch restores its icon, and it replays Paper Boats at
        // its end.
        setMode(a, a.repeatButton, 2);
        AndroidActivity b = launch();
        assertEquals(R.drawable.img_repeat1, icon(b.repeatButton));
        tap(AndroidActivity.tracksList, 8);
        finish(b);
        assertPlaying("Paper Boats");
        // A long press goes straight to off and saves 0; Paper Boats is the last row, so playback
        // then stops.
        b.repeatButton.performLongClick();
        assertEquals(R.drawable.btn_repeat, icon(b.repeatButton));
        assertEquals(0, b.prefs.getInt("currRepeat1", -1));
        finish(b);
        assertFalse(AndroidActivity.isAnyPlaying());
    }

    @Test
    public void shuffleButtonCyclesFourModesIsSavedRestoredAndLongPressTurnsItOff() {
        AndroidActivity a = App.launch();
        // Repeat is on first so that the first shuffle click can be seen turning it off.
        a.repeatButton.performClick();
        int[] icons = {R.drawable.img_shuffle1, R.drawable.img_shuffle2, R.drawable.img_shuffle3, R.drawable.img_shuffle4,
                R.drawable.btn_shuffle};
        for (int i = 0; i < icons.length; i++) {
            a.shuffleButton.performClick();
            assertEquals(icons[i], icon(a.shuffleButton));
            // Five states: the saved value is (i + 1) % 5, ending back at 0.
            assertEquals((i + 1) % 5, a.prefs.getInt("currShuffle1", -1));
            if (i == 0) {
                assertEquals("Shuffle Current List", AndroidActivity.messageTitle.getText().toString());
                assertEquals(R.drawable.btn_repeat, icon(a.repeatButton));
                assertEquals(0, a.prefs.getInt("currRepeat1", -1));
            }
        }
        setMode(a, a.shuffleButton, 3);
        AndroidActivity b = App.launch();
        assertEquals(R.drawable.img_shuffle3, icon(b.shuffleButton));
        b.shuffleButton.performClick();
        assertEquals(R.drawable.img_shuffle4, icon(b.shuffleButton));
        b.shuffleButton.performLongClick();
        assertEquals(R.drawable.btn_shuffle, icon(b.shuffleButton));
        assertEquals(0, b.prefs.getInt("currShuffle1", -1));
        // A third launch confirms that off was saved for shuffle and that repeat stayed off from
        // the first shuffle click.
        AndroidActivity c = App.launch();
        assertEquals(R.drawable.btn_shuffle, icon(c.shuffleButton));
        assertEquals(R.drawable.btn_repeat, icon(c.repeatButton));
    }

    @Test
    public void repeatOneWrapsTwoReplaysThreeGoesBackwardsAndOffStopsAtTheEnd() {
        AndroidActivity a = launch();
        // Starts on Paper Boats, the last row, so each mode's end-of-list behaviour shows.
        tap(AndroidActivity.tracksList, 8);
        setMode(a, a.repeatButton, 1);
        // Mode 1 wraps to the first row, mode 2 replays the same track, and mode 3 plays
        // backwards, wrapping from Demo Take to Paper Boats and then to Open Road.
        finish(a);
        assertPlaying("Demo Take");
        setMode(a, a.repeatButton, 2);
        finish(a);
        assertPlaying("Demo Take");
        setMode(a, a.repeatButton, 3);
        finish(a);
        assertPlaying("Paper Boats");
        finish(a);
        assertPlaying("Open Road");
        // With repeat off, playback moves forward once more and then stops after the last row.
        a.repeatButton.performLongClick();
        finish(a);
        assertPlaying("Paper Boats");
        finish(a);
        assertFalse(AndroidActivity.isAnyPlaying());
    }

    @Test
    public void repeatFourAndFiveMoveToTheNextOrPreviousAlbumOrArtistAtTheEnd() {
        AndroidActivity a = launch();
        // Starts on the last track of Open Road, the last album in the grid, so mode 4 wraps to
        // Demos.
        playAlbum(a, 3, -1);
        setMode(a, a.repeatButton, 4);
        finish(a);
        assertPlaying("Demo Take");
        assertEquals("Demos", album());
        // Mode 5 steps back from Demos to Open Road, where Mile Marker plays.
        setMode(a, a.repeatButton, 5);
        finish(a);
        assertEquals("Open Road", album());
        assertPlaying("Mile Marker");

        // The same modes across artists: from Mara Quill's Open Road, mode 4 moves to The Lanterns
        // and mode 5 moves back.
        tap(a.artistsGrid, 1);
        tap(a.artistAlbumsGrid, 0);
        tap(AndroidActivity.artistAlbumsList, a.artistAlbumTracks.size() - 1);
        setMode(a, a.repeatButton, 4);
        finish(a);
        assertEquals("The Lanterns", AndroidActivity.songArtistView.getText().toString());
        assertEquals("Harbour Lights", album());
        assertPlaying("First Light");
        tap(AndroidActivity.artistAlbumsList, a.artistAlbumTracks.size() - 1);
        setMode(a, a.repeatButton, 5);
        finish(a);
        assertEquals("Mara Quill", AndroidActivity.songArtistView.getText().toString());
        assertEquals("Open Road", album());
        assertTrue(AndroidActivity.isAnyPlaying());
    }

    @Test
    public void repeatFourAndFiveMoveToTheNextOrPreviousFolderOrPlaylistAtTheEnd() {
        AndroidActivity a = launch();
        // From FolderA's last track, mode 5 reaches FolderB, checked only by title since the track
        // played there is not fixed.
        playFolder(a, 0, -1);
        setMode(a, a.repeatButton, 5);
        finish(a);
        assertTrue(FOLDER_B.contains(title()));
        assertTrue(AndroidActivity.isAnyPlaying());
        tap(AndroidActivity.folderTracksList, a.folderSongs.size() - 1);
        setMode(a, a.repeatButton, 4);
        finish(a);
        assertPlaying("First Light");

        // Two playlists of two tracks each; mode 4 moves from Alpha to Beta and mode 5 moves back,
        // each starting a track of the other list.
        AndroidActivity.addTracksToPlaylist(a, a, "Alpha",
                new ArrayList<>(Arrays.asList("/sdcard/Music/FolderA/first_light.mp3", "/sdcard/Music/FolderB/open_road.mp3")), 1);
        AndroidActivity.addTracksToPlaylist(a, a, "Beta",
                new ArrayList<>(Arrays.asList("/sdcard/Music/FolderB/demo_take.mp3", "/sdcard/Music/FolderA/low_tide.mp3")), 1);
        App.idle(100);
        tap(a.playlistsList, 0);
        tap(AndroidActivity.playlistTracksList, 1);
        setMode(a, a.repeatButton, 4);
        finish(a);
        assertEquals("Beta", AndroidActivity.playlistName);
        assertPlaying("Demo Take");
        tap(AndroidActivity.playlistTracksList, 1);
        setMode(a, a.repeatButton, 5);
        finish(a);
        assertEquals("Alpha", AndroidActivity.playlistName);
        assertPlaying("First Light");
    }

    @Test
    public void repeatSixPlaysEachOtherTrackOnceBeforeAnyRepeats() {
        AndroidActivity a = launch();
        // FolderB's four tracks: the three finishes after the first each bring a title not yet
        // played.
        playFolder(a, 1, 0);
        setMode(a, a.repeatButton, 6);
        Set<String> played = new HashSet<>();
        played.add(title());
        for (int i = 0; i < 3; i++) {
            finish(a);
            assertTrue(AndroidActivity.isAnyPlaying());
            assertTrue(played.add(title()));
        }
        // Once all four have played, the next track still differs from the one just finished.
        String last = title();
        finish(a);
        assertTrue(AndroidActivity.isAnyPlaying());
        assertNotEquals(last, title());
    }

    @Test
    public void shuffleOneDrawsEachTrackOnceOnCompletionNextAndPreviousThenReshufflesWithoutPlaying() {
        AndroidActivity a = launch();
        playFolder(a, 1, 0);
        // Shuffle mode 1 in FolderB; completion, next and previous each draw an unplayed track.
        a.shuffleButton.performClick();
        Set<String> played = new HashSet<>();
        played.add(title());
        finish(a);
        assertTrue(played.add(title()));
        AndroidActivity.nextButton.performClick();
        assertTrue(played.add(title()));
        AndroidActivity.previousButton.performClick();
        assertTrue(played.add(title()));
        assertTrue(AndroidActivity.isAnyPlaying());
        // With the four tracks used up, completion reshuffles and stops instead of playing,
        // leaving a FolderB title current.
        finish(a);
        assertFalse(AndroidActivity.isAnyPlaying());
        assertEquals("List Re-Shuffled", AndroidActivity.messageTitle.getText().toString());
        assertTrue(FOLDER_B.contains(title()));
    }

    @Test
    public void shuffleKeepsItsOrderWhenAnotherTrackOfTheSameAlbumIsTapped() {
        AndroidActivity a = launch();
        playAlbum(a, 1, 0);
        a.shuffleButton.performClick();
        // Tapping another track of the same album keeps the existing shuffle order, so after Low
        // Tide only North Pier remains, and playback then stops.
        tap(AndroidActivity.albumsList, 1);
        finish(a);
        assertPlaying("North Pier");
        finish(a);
        assertFalse(AndroidActivity.isAnyPlaying());
    }

    @Test
    public void shuffleTwoMovesToTheNextAlbumWhenTheShuffledAlbumIsUsedUp() {
        AndroidActivity a = launch();
        playAlbum(a, 1, 0);
        // Mode 2 draws two more tracks from Harbour Lights, then moves on to the Night Ferry
        // album.
        setMode(a, a.shuffleButton, 2);
        Set<String> played = new HashSet<>(Arrays.asList("First Light"));
        finish(a);
        assertTrue(played.add(title()));
        finish(a);
        assertTrue(played.add(title()));
        assertEquals("Harbour Lights", album());
        finish(a);
        assertEquals("Night Ferry", album());
        assertTrue(AndroidActivity.isAnyPlaying());
    }

    @Test
    public void shuffleThreeKeepsTracksInOrderAndFourShufflesTracksAndAlbumsWithoutRepeats() {
        AndroidActivity a = launch();
        // Open Road's first track; mode 3 keeps the album's track order: Open Road, then Dust and
        // Rain.
        playAlbum(a, 3, 0);
        setMode(a, a.shuffleButton, 3);
        finish(a);
        assertPlaying("Open Road");
        AndroidActivity.nextButton.performClick();
        assertPlaying("Dust and Rain");
        // At the album's end, next opens a different album at its first queue entry, and previous
        // opens yet another at its last.
        AndroidActivity.nextButton.performClick();
        List<String> albums = new ArrayList<>(Arrays.asList("Open Road", album()));
        assertFalse(albums.get(0).equals(albums.get(1)));
        assertEquals(((HashMap) a.queue.get(0)).get("songTitle"), title());
        AndroidActivity.previousButton.performClick();
        assertFalse(albums.contains(album()));
        albums.add(album());
        assertEquals(((HashMap) a.queue.get(a.queue.size() - 1)).get("songTitle"), title());

        // Mode 4 plays each album's tracks without repeats, then moves to an album not yet seen,
        // until all four albums have played.
        setMode(a, a.shuffleButton, 4);
        while (albums.size() < 4) {
            Set<String> tracks = new HashSet<>(Arrays.asList(title()));
            for (int i = 1; i < a.queue.size(); i++) {
                AndroidActivity.nextButton.performClick();
                assertTrue(tracks.add(title()));
                assertEquals(albums.get(albums.size() - 1), album());
            }
            AndroidActivity.nextButton.performClick();
            assertFalse(albums.contains(album()));
            albums.add(album());
        }
        assertTrue(AndroidActivity.isAnyPlaying());
    }
}
