/*
 * Robolectric tests drive AndroidActivity's player screen through clicks, presses and list taps.
 * They check view visibility, the resource id each icon was made from, label text, saved
 * preferences, window flags, toasts and player state. Many tests start from playingFirstLight so a
 * known track is playing, and call App.launch a second time to check that a setting saved in prefs
 * comes back. Static fields on AndroidActivity outlive each test, so the @After method resets the
 * multi-track flag. When a test called libraryCopy, it also deletes the temporary library and
 * restores the "library" system property.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerViewsTest {
    /**
     * One tab-separated row in the library file's column layout, ending in a newline so an append
     * adds it as a whole line; its title sorts ahead of the sample's tracks.
     */
    private static final byte[] ADDED = "/sdcard/Music/amber.mp3\tAmber Coast\tMara Quill\tCoast\t200000\t2020\t1\t3200000\t0\n".getBytes();

    /**
     * The "library" property as it was before libraryCopy replaced it; null means the property was
     * unset.
     */
    private String sample;
    /**
     * Temporary library file, or null when the test never called libraryCopy, in which case
     * teardown leaves the property alone.
     */
    private File library;

    @After
    public void sameProcessStaticsAndTheSampleLibrary() {
        // A static field, so a test that turns multi-track mode on would otherwise pass it to the
        // next test.
        AndroidActivity.isMultiTrackMode = false;
        if (library != null) {
            library.delete();
            // System.setProperty rejects a null value, so an originally unset property is cleared
            // instead.
            if (sample == null) {
                System.clearProperty("library");
            } else {
                System.setProperty("library", sample);
            }
        }
    }

    /** Points the media library at a copy of the sample's first lines (header included). */
    private void libraryCopy(int lines) throws Exception {
        library = File.createTempFile("library", ".tsv");
        // Paths resolve against the working directory; subList(0, lines) keeps the header plus
        // lines-1 tracks, so 1 gives an empty library and 10 gives nine tracks, and lines beyond
        // the file's length throw.
        Files.write(library.toPath(), Files.readAllLines(Paths.get("stubs/library.tsv")).subList(0, lines));
        // Saved before the override below, so teardown can put it back.
        sample = System.getProperty("library");
        System.setProperty("library", library.getPath());
    }

    private static int icon(ImageView view) {
        // Only drawables inflated from a resource report an id; the result is compared with
        // R.drawable constants.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    private static boolean playing() {
        // Either of the two players counts, whichever one holds the current track.
        return AndroidActivity.playerOne.isPlaying() || AndroidActivity.playerTwo.isPlaying();
    }

    private static void tap(ListView list, int pos) {
        // Builds the row through the adapter and fires performItemClick, so the list's item-click
        // listener runs with the same position and id a real tap would give.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, list.getAdapter().getItemId(pos));
    }

    private static void press(View view) {
        // The click happens inside a pressed state, as it would during a real touch.
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static String toastText(int id) {
        // Reads a field of the latest toast's custom view by id; with no toast shown this fails
        // with a NullPointerException.
        return text((TextView) ShadowToast.getLatestToast().getView().findViewById(id));
    }

    /** The sample library with "First Light" (tracks row 2) playing, whatever the start track. */
    private static AndroidActivity playingFirstLight() {
        AndroidActivity app = App.launch();
        // Row 3 is tapped first, so the tap on row 2 always comes from a different track.
        tap(AndroidActivity.tracksList, 3);
        tap(AndroidActivity.tracksList, 2);
        return app;
    }

    @Test
    public void viewButtonCyclesDeckListAndArt() {
        AndroidActivity app = playingFirstLight();
        assertTrue(shown(app.albumArt2));
        assertEquals(R.drawable.btn_art, icon(app.multiButton));
        app.multiButton.performClick();
        assertTrue(shown(app.viewPager) && shown(app.deckView) && !shown(app.albumArt2));
        // The deck view's pager offers 7 pages.
        assertEquals(7, app.viewPager.getAdapter().getCount());
        assertTrue(((AnimationDrawable) app.deckView.getDrawable()).isRunning());
        assertEquals(R.drawable.btn_deck, icon(app.multiButton));
        app.multiButton.performClick();
        assertTrue(shown(app.listLayout));
        assertFalse(shown(app.viewPager) || shown(app.deckView));
        assertEquals(9, AndroidActivity.queueList.getCount());
        // Row 2 is the third of the queue's nine tracks, so the one-based counter reads 3 / 9.
        assertEquals("3 / 9", text(app.trackCounterLabel));
        assertEquals(R.drawable.btn_list, icon(app.multiButton));
        // A third click wraps back to the art view, with the icon order art, deck, list; the prefs
        // hold 3 for the view after it.
        app.multiButton.performClick();
        assertTrue(shown(app.albumArt2));
        assertFalse(shown(app.listLayout) || shown(app.albumArt));
        assertEquals(3, app.prefs.getInt("currView", 0));
    }

    @Test
    public void deckResumesOnItsFrameAndViewsComeBackAtTheNextStart() {
        AndroidActivity app = playingFirstLight();
        app.multiButton.performClick();
        // 320 ms lets the deck animation advance so the pause check below compares a real frame.
        App.idle(320);
        Drawable showing = app.deckView.getDrawable().getCurrent();
        press(AndroidActivity.playButton);
        AnimationDrawable paused = (AnimationDrawable) app.deckView.getDrawable();
        assertFalse(paused.isRunning());
        // Pausing replaces the running animation with a stopped one whose first frame is the frame
        // that was showing, so playback resumes the animation where it stopped.
        assertSame(showing, paused.getFrame(0));
        press(AndroidActivity.playButton);
        assertTrue(((AnimationDrawable) app.deckView.getDrawable()).isRunning());

        app.viewPager.setCurrentItem(4);
        app.recreate();
        // After recreate the new instance is reached through the static AndroidActivity.activity,
        // and the idle lets its restore run.
        App.idle(1500);
        app = (AndroidActivity) AndroidActivity.activity;
        assertTrue(shown(app.viewPager) && shown(app.deckView));
        assertEquals(4, app.viewPager.getCurrentItem());
        assertEquals(R.drawable.btn_deck, icon(app.multiButton));
        // Moving to the list view before the next launch checks that the list view is the one
        // restored.
        app.multiButton.performClick();
        app = App.launch();
        assertTrue(shown(app.listLayout));
        assertEquals(R.drawable.btn_list, icon(app.multiButton));
        assertEquals(9, AndroidActivity.queueList.getCount());
    }

    @Test
    @Config(qualifiers = "w411dp-h800dp")
    public void playerSizeShowsThePanelSquaresTheArtAndIsRestored() {
        AndroidActivity app = App.launch();
        assertFalse(shown(app.playerDataLayout));
        app.playerMinButton.performClick();
        // The idle lets layout run so deckLayout has a measured height.
        App.idle(100);
        assertTrue(shown(app.playerDataLayout));
        assertEquals(R.drawable.max, icon(app.playerMinButton));
        int side = app.deckLayout.getHeight();
        // The art is squared to the deck's height: width and height both equal that side.
        assertTrue(side > 0 && side == app.albumArt2.getLayoutParams().width);
        assertEquals(side, app.albumArt2.getLayoutParams().height);
        app = App.launch();
        assertTrue(shown(app.playerDataLayout));
        app.playerMinButton.performClick();
        assertFalse(shown(app.playerDataLayout));
        assertEquals(R.drawable.min, icon(app.playerMinButton));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aTallScreenKeepsThePanelOpenAtEveryStart() {
        for (int start = 0; start < 3; start++) {
            AndroidActivity app = App.launch();
            assertTrue(shown(app.playerDataLayout));
            assertFalse(shown(app.playerMinButton) || shown(app.playerMinButton2));
        }
    }

    @Test
    public void artRefreshTogglesThePanelAndReloadsTheArt() {
        AndroidActivity app = App.launch();
        assertEquals(R.drawable.adele1, icon(app.albumArt2));
        app.playerMinButton2.performClick();
        assertTrue(shown(app.playerDataLayout));
        // The art reload after the toggle is delayed, so the idle lets it finish.
        App.idle(150);
        // The sample files hold no embedded picture, so the default art is shown.
        assertEquals(R.drawable.adele, icon(app.albumArt2));
    }

    @Test
    public void fillTogglesItsIconAndIsRestored() {
        AndroidActivity app = App.launch();
        AndroidActivity.fillButton.performClick();
        assertEquals(R.drawable.img_fill_pressed2, icon(AndroidActivity.fillButton));
        // The default passed to getBoolean is the opposite of the expected value, so a missing key
        // also fails.
        assertTrue(app.prefs.getBoolean("isFill2", false));
        app = App.launch();
        assertEquals(R.drawable.img_fill_pressed2, icon(AndroidActivity.fillButton));
        AndroidActivity.fillButton.performClick();
        assertEquals(R.drawable.btn_fill, icon(AndroidActivity.fillButton));
        assertFalse(app.prefs.getBoolean("isFill2", true));
    }

    @Test
    public void aboutOverlayOpensTheVendorPageAndBackClosesIt() {
        AndroidActivity app = App.launch();
        app.aboutButton.performClick();
        assertTrue(shown(app.aboutLayout) && shown(app.findViewById(R.id.player_info)));
        assertEquals(R.drawable.license, icon((ImageView) app.findViewById(R.id.player_info)));
        app.licenseLabel.performClick();
        assertEquals("http://vendor.example/reeq.docs",
                shadowOf(app).getNextStartedActivity().getDataString());
        // Back closes the about overlay before anything else.
        app.onBackPressed();
        assertFalse(shown(app.aboutLayout));
    }

    /** What a device's decoder reads from each library file: one 44.1 kHz track. */
    @Test
    public void songInfoToastShowsTheCurrentTrackOrUnknown() {
        String path = "/sdcard/Music/FolderA/first_light.mp3";
        // The shadow retriever returns these values for this exact path only, so they must be
        // registered before the info button reads them.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_GENRE, "Folk");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "audio/mpeg");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE, "192000");
        ShadowMediaMetadataRetriever.addMetadata("/sdcard/Music/FolderB/demo_take.mp3",
                MediaMetadataRetriever.METADATA_KEY_GENRE, "(13)");
        AndroidActivity app = playingFirstLight();
        app.infoButton.performClick();
        // The toast reuses the activity's own toastView1 rather than building a new view.
        assertSame(app.toastView1, ShadowToast.getLatestToast().getView());
        assertEquals("First Light", toastText(R.id.showTitle));
        assertEquals("The Lanterns", toastText(R.id.showArtist));
        assertEquals("Harbour Lights", toastText(R.id.showAlbum));
        assertEquals("1", toastText(R.id.showTrackNo));
        assertEquals("2001", toastText(R.id.showYear));
        assertEquals("Folk", toastText(R.id.showGenre));
        // The bitrate 192000 is shown as 192kbps, with the fields joined by tabs.
        assertEquals("audio/mpeg\t\t\t2MB\t\t192kbps\t\t\t44.1kHz", toastText(R.id.showFormat));
        // A genre holding a digit, and none at all, show as unknown.
        tap(AndroidActivity.tracksList, 0);
        app.infoButton.performClick();
        assertEquals("Demo Take", toastText(R.id.showTitle));
        assertEquals("unknown", toastText(R.id.showGenre));
        assertEquals("- -", toastText(R.id.showTrackNo));
        // Row 6 has no genre registered, so it shows unknown.
        tap(AndroidActivity.tracksList, 6);
        app.infoButton.performClick();
        assertEquals("unknown", toastText(R.id.showGenre));
        assertEquals("03", toastText(R.id.showTrackNo));
    }

    @Test
    public void visualizerUnderThePlayerFollowsPlaybackAndCyclesItsColour() {
        AndroidActivity app = playingFirstLight();
        // The container's first child is the WaveformView that draws the visualizer.
        assertTrue(app.visualizerContainer.getChildAt(0) instanceof WaveformView);
        app.playerMinButton.performClick();
        // The visualizer only shows once the player panel is opened.
        assertTrue(app.visualizerContainer.isShown());
        assertTrue(AndroidActivity.visualizer.getEnabled());
        press(AndroidActivity.playButton);
        assertFalse(AndroidActivity.visualizer.getEnabled());
        press(AndroidActivity.playButton);
        assertTrue(AndroidActivity.visualizer.getEnabled());
        // Each click moves to the next colour and saves its index: 2, 3, 4, then 1, so the fifth
        // click returns to the first colour and index 2.
        String[] cycle = {"#bd5f3a", "#bf4343", "#607ca1", "#777777", "#bd5f3a"};
        int[] saved = {2, 3, 4, 1, 2};
        for (int i = 0; i < cycle.length; i++) {
            app.visualizerContainer.performClick();
            assertEquals(Color.parseColor(cycle[i]), AndroidActivity.paint.getColor());
            assertEquals(saved[i], app.prefs.getInt("currPaint", 0));
        }
        App.launch();
        // The relaunch reads currPaint 2 and restores its colour.
        assertEquals(Color.parseColor("#bd5f3a"), AndroidActivity.paint.getColor());
    }

    private static boolean screenKeptOn(AndroidActivity app) {
        // Reads the window flag directly, since a kept-on screen shows no other effect in the
        // test.
        return shadowOf(app.getWindow()).getFlag(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void wakeLockKeepsTheScreenOnAndIsRestored() {
        AndroidActivity app = App.launch();
        press(app.wakeButton);
        assertTrue(screenKeptOn(app));
        assertEquals(R.drawable.img_wake_pressed2, icon(app.wakeButton));
        assertEquals("Screen On", toastText(R.id.showToast));
        app = App.launch();
        assertTrue(screenKeptOn(app));
        press(app.wakeButton);
        assertFalse(screenKeptOn(app));
        // The default is true, so only a stored false passes.
        assertFalse(app.prefs.getBoolean("isWake", true));
    }

    @Test
    public void randomSongPlaysATrackOfTheQueueWithShuffleOn() {
        AndroidActivity app = App.launch();
        // Two clicks from the art view reach the queue list, where shuffleLabel is shown.
        app.multiButton.performClick();
        app.multiButton.performClick();
        app.shuffleLabel.performClick();
        assertTrue(playing());
        // The track is chosen at random, so the expected title and counter come from whatever
        // queueIndex was picked.
        HashMap chosen = (HashMap) app.queue.get(app.queueIndex);
        assertEquals(chosen.get("songTitle"), text(AndroidActivity.songTitleView));
        assertEquals((app.queueIndex + 1) + " / 9", text(app.trackCounterLabel));
        assertEquals(R.drawable.img_shuffle1, icon(app.shuffleButton));
    }

    @Test
    public void resetPlaylistEmptiesTheQueueStopsAndClearsShuffle() {
        AndroidActivity app = playingFirstLight();
        app.shuffleButton.performClick();
        app.multiButton.performClick();
        app.multiButton.performClick();
        // The idle lets the playback and view changes settle before the reset.
        App.idle(1000);
        app.shuffleClearLabel.performClick();
        assertFalse(playing());
        assertEquals(0, AndroidActivity.queueList.getCount());
        assertEquals("-- / --", text(app.trackCounterLabel));
        assertEquals("", text(AndroidActivity.songTitleView));
        assertEquals(R.drawable.btn_shuffle, icon(app.shuffleButton));
        // A default of -1 makes a missing key fail instead of passing as 0.
        assertEquals(0, app.prefs.getInt("currShuffle1", -1));
        // The info button does nothing on the empty queue.
        int toasts = ShadowToast.shownToastCount();
        app.infoButton.performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void refreshLibraryShowsATrackAddedToTheFile() throws Exception {
        // The header plus nine tracks, so the appended row makes ten.
        libraryCopy(10);
        AndroidActivity app = playingFirstLight();
        app.multiButton.performClick();
        app.multiButton.performClick();
        Files.write(library.toPath(), ADDED, StandardOpenOption.APPEND);
        app.updateButton.performClick();
        assertEquals("Library Refreshed", toastText(R.id.showToast));
        assertEquals("10 tracks", text(app.totalTracksLabel));
        assertEquals(10, AndroidActivity.tracksList.getCount());
        assertEquals(10, AndroidActivity.queueList.getCount());
        // "Amber Coast" sorts first, so the playing "First Light" moves from 3rd to 4th.
        assertEquals("4 / 10", text(app.trackCounterLabel));
        assertEquals("First Light", text(AndroidActivity.songTitleView));
    }

    @Test
    public void refreshOnAnEmptyLibraryEnablesTheSeekBars() throws Exception {
        // The header only: an empty library with the seek bars disabled.
        libraryCopy(1);
        AndroidActivity app = App.launch();
        assertEquals("no tracks", text(app.totalTracksLabel));
        assertFalse(app.progressBar.isEnabled() || app.progressBar2.isEnabled());
        Files.write(library.toPath(), ADDED, StandardOpenOption.APPEND);
        app.updateButton.performClick();
        // The label uses the singular form for one track.
        assertEquals("1 track", text(app.totalTracksLabel));
        assertTrue(app.progressBar.isEnabled() && app.progressBar2.isEnabled());
        // The appended track is now row 0 and plays when tapped.
        tap(AndroidActivity.tracksList, 0);
        assertTrue(playing());
        assertEquals("Amber Coast", text(AndroidActivity.songTitleView));
    }

    @Test
    public void audioFocusLossPausesAndGainResumes() {
        AndroidActivity app = playingFirstLight();
        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) app
                .getSystemService(AudioManager.class)).getLastAudioFocusRequest().listener;
        // Each of the three kinds of loss is checked to pause playback and to resume on gain.
        int[] losses = {AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK};
        for (int loss : losses) {
            focus.onAudioFocusChange(loss);
            assertFalse(playing());
            assertEquals(R.drawable.btn_play, icon(AndroidActivity.playButton));
            focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
            assertTrue(playing());
        }
        // Paused by the user, a loss and a gain leave it paused.
        AndroidActivity.playButton.performClick();
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse(playing());
    }
}
