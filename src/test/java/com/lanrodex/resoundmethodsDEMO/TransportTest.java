package com.lanrodex.resoundmethodsDEMO;

import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The player's transport. The tracks list is sorted by title: 0 Demo Take (Demos),
 * 1 Dust and Rain, 4 Mile Marker, 7 Open Road (Open Road), 2 First Light, 3 Low Tide, 6 North Pier
 * (Harbour Lights), 5 Night Ferry, 8 Paper Boats (Night Ferry); albums: Demos, Harbour Lights,
 * Night Ferry, Open Road.
 */
@RunWith(RobolectricTestRunner.class)
public class TransportTest {

    /** The jump modes live in static fields, which a new process starts at 1; tests share the JVM. */
    @After
    public void newProcess() {
        AndroidActivity.nextKeyMode = 1;
        AndroidActivity.prevKeyMode = 1;
    }

    /** Taps the track at pos in the tracks list (after another one, in case pos is the start track). */
    private static void play(int pos) {
        ListView list = AndroidActivity.tracksList;
        for (int p : new int[] {pos == 0 ? 1 : 0, pos}) {
            list.performItemClick(list.getAdapter().getView(p, null, list), p, list.getAdapter().getItemId(p));
        }
    }

    private static void touch(View view, float downX, float upX) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, downX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, upX, 10, 0));
    }

    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static State state(MediaPlayer player) {
        return shadowOf(player).getState();
    }

    private static String title() {
        return AndroidActivity.songTitleView.getText().toString();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.showToast)).getText().toString();
    }

    @Test
    public void playAndPauseToggleThePlayerAndTheIcons() {
        AndroidActivity activity = App.launch();
        play(4);
        assertEquals(State.STARTED, state(AndroidActivity.playerOne));
        assertEquals(R.drawable.btn_pause, icon(AndroidActivity.playButton));
        AndroidActivity.playButton.performClick();
        assertEquals(State.PAUSED, state(AndroidActivity.playerOne));
        assertEquals(R.drawable.btn_play, icon(AndroidActivity.playButton));
        assertEquals(R.drawable.btn_play2, icon(activity.playBarButton));
        AndroidActivity.playButton.performClick();
        assertEquals(State.STARTED, state(AndroidActivity.playerOne));
        assertEquals(R.drawable.btn_pause2, icon(activity.playBarButton));
    }

    @Test
    public void stopRewindsTheCurrentTrack() {
        AndroidActivity activity = App.launch();
        play(4);
        App.idle(5000);
        AndroidActivity.stopButton.performClick();
        assertFalse(AndroidActivity.isAnyPlaying());
        assertEquals(0, AndroidActivity.playerOne.getCurrentPosition());
        assertEquals("Mile Marker", title());
        assertEquals("0:00", activity.currentDurationLabel.getText().toString());
        assertEquals(R.drawable.btn_play, icon(AndroidActivity.playButton));
    }

    @Test
    public void nextAndPreviousChangeTheSongAndTheNextLine() {
        App.launch();
        play(4);
        AndroidActivity.nextButton.performClick();
        assertEquals("Night Ferry", title());
        assertEquals("The Lanterns - North Pier", AndroidActivity.nextSongView.getText().toString());
        assertEquals(State.STARTED, state(AndroidActivity.playerOne));
        AndroidActivity.previousButton.performClick();
        assertEquals("Mile Marker", title());
        assertEquals("The Lanterns - Night Ferry", AndroidActivity.nextSongView.getText().toString());
    }

    @Test
    public void seekingWithTheProgressBarMovesThePlayerAndTheTimeLabel() {
        AndroidActivity activity = App.launch();
        play(4);
        touch(activity.progressBar, activity.progressBar.getWidth() / 2f, activity.progressBar.getWidth() / 2f);
        assertEquals("1:28", activity.currentDurationLabel.getText().toString());
        // The player is sent to the touched spot, half of the track's 176000 ms. Its position is not
        // read after idling: each frame the views ask for moves Robolectric's clock on.
        assertEquals(88000, shadowOf(AndroidActivity.playerOne).getPendingSeek());
    }

    /**
     * The app samples the position on a java.util.Timer thread, which runs on the wall clock: the
     * test runs the app's own tick where that timer would, after App.idle moved the player on, and
     * stops the timer so that no tick of its own lands in between.
     */
    @Test
    public void theProgressMovesWhileATrackPlaysAndItsEndStartsTheNext() {
        AndroidActivity activity = App.launch();
        play(3);
        AndroidActivity.cancelProgressTimer();
        App.idle(61000);
        new PlaybackPositionTask(activity).run();
        App.idle(0);
        assertEquals(61000, activity.progressBar.getProgress());
        assertEquals("1:01", activity.currentDurationLabel.getText().toString());
        App.idle(181000);
        assertEquals("Mile Marker", title());
        assertEquals("2:56", activity.totalDurationLabel.getText().toString());
        assertTrue(AndroidActivity.isAnyPlaying());
    }

    @Test
    public void theVolumeBarSetsTheStreamAndTheVolumeKeysMoveTheBar() {
        AndroidActivity activity = App.launch();
        play(4);
        touch(activity.volumeBar, activity.volumeBar.getWidth() * 0.8f, activity.volumeBar.getWidth() * 0.8f);
        int level = activity.volumeBar.getProgress();
        assertTrue(level > 0);
        assertEquals(level, AndroidActivity.audioManager.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
        // The keys move the bar only while music is active, which a device reports while playing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(level, activity.volumeBar.getProgress());
        shadowOf(AndroidActivity.audioManager).setIsMusicActive(true);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(level - 1, activity.volumeBar.getProgress());
    }

    @Test
    public void swipesOnTheArtPlayNextAndPrevious() {
        AndroidActivity activity = App.launch();
        play(4);
        touch(activity.deckLayout, 10, 270);
        assertEquals("Night Ferry", title());
        touch(activity.deckLayout, 270, 10);
        assertEquals("Mile Marker", title());
        touch(activity.deckLayout, 100, 150);
        assertEquals("Mile Marker", title());
        assertEquals(State.STARTED, state(AndroidActivity.playerOne));
        touch(activity.playerDataLayout, 100, 150); // a short drag on the player's data is no tap: no back
        assertEquals(View.VISIBLE, AndroidActivity.playerLayout.getVisibility());
    }

    @Test
    public void longPressesJumpToTheLastAndFirstTrack() {
        App.launch();
        play(4);
        AndroidActivity.nextButton.performLongClick();
        assertEquals("Paper Boats", title());
        assertEquals("", AndroidActivity.nextSongView.getText().toString());
        AndroidActivity.previousButton.performLongClick();
        assertEquals("Demo Take", title());
        assertTrue(AndroidActivity.isAnyPlaying());
    }

    @Test
    public void jumpModesCycleAndAreRestoredAtTheNextStart() {
        AndroidActivity activity = App.launch();
        activity.nextModeButton.performClick();
        assertEquals("NEXT KEY: Advance to Next List Top from End", toast());
        activity.nextModeButton.performClick();
        assertEquals("NEXT KEY: Jump to Next List", toast());
        assertEquals(R.drawable.img_next_mode3, icon(activity.nextModeButton));
        assertEquals(R.drawable.btn_next3, icon(AndroidActivity.nextButton));
        activity.prevModeButton.performClick();
        assertEquals(R.drawable.btn_prev2, icon(activity.prevBarButton));
        assertEquals(3, activity.prefs.getInt("currJumpNext", 0));
        assertEquals(2, activity.prefs.getInt("currJumpPrev", 0));
        newProcess();
        AndroidActivity again = App.launch();
        assertEquals(R.drawable.img_next_mode3, icon(again.nextModeButton));
        assertEquals(R.drawable.btn_next3, icon(again.nextBarButton));
        assertEquals(R.drawable.img_prev_mode2, icon(again.prevModeButton));
        assertEquals(R.drawable.btn_prev2, icon(AndroidActivity.previousButton));
        play(2);
        AndroidActivity.nextButton.performClick();
        assertEquals("Paper Boats", title());
        again.nextModeButton.performClick();
        assertEquals(R.drawable.btn_next, icon(AndroidActivity.nextButton));
        assertEquals(1, again.prefs.getInt("currJumpNext", 0));
    }

    /** Mode 1: the ends of the list wrap without playing; the last track's end stops the player. */
    @Test
    public void trackModeWrapsAtTheEndsAndStopsAfterTheLastTrack() {
        AndroidActivity activity = App.launch();
        play(8);
        AndroidActivity.nextButton.performClick();
        assertEquals("Demo Take", title());
        assertFalse(AndroidActivity.isAnyPlaying());
        assertEquals(R.drawable.btn_play, icon(AndroidActivity.playButton));
        play(0);
        AndroidActivity.previousButton.performClick();
        assertEquals("Paper Boats", title());
        assertFalse(AndroidActivity.isAnyPlaying());
        AndroidActivity.playButton.performClick();
        App.idle(159000);
        assertEquals("Paper Boats", title());
        assertFalse(AndroidActivity.isAnyPlaying());
        assertEquals(R.drawable.btn_play, icon(AndroidActivity.playButton));
        assertEquals(R.drawable.btn_play2, icon(activity.playBarButton));
    }

    /**
     * Mode 2 moves to the next album's top from the list's end and to the previous album's end from
     * its top; long presses jump a group. Mode 3 jumps a group per press, wrapping round the
     * albums; long presses step one track.
     */
    @Test
    public void groupModesMoveAcrossAlbumsAndKeepPlaying() {
        AndroidActivity activity = App.launch();
        activity.nextModeButton.performClick();
        activity.prevModeButton.performClick();
        play(8);
        AndroidActivity.nextButton.performClick();
        assertEquals("Mile Marker", title());
        assertEquals("Mara Quill - Open Road", AndroidActivity.nextSongView.getText().toString());
        AndroidActivity.previousButton.performClick();
        assertEquals("Night Ferry", title());
        assertEquals("", AndroidActivity.nextSongView.getText().toString());
        AndroidActivity.previousButton.performLongClick();
        assertEquals("First Light", title());
        AndroidActivity.nextButton.performLongClick();
        assertEquals("Paper Boats", title());
        assertTrue(AndroidActivity.isAnyPlaying());

        activity.nextModeButton.performClick();
        activity.prevModeButton.performClick();
        AndroidActivity.nextButton.performClick();
        assertEquals("Mile Marker", title());
        AndroidActivity.nextButton.performClick();
        assertEquals("Demo Take", title());
        AndroidActivity.previousButton.performClick();
        assertEquals("Mile Marker", title());
        AndroidActivity.nextButton.performLongClick();
        assertEquals("Open Road", title());
        AndroidActivity.previousButton.performLongClick();
        assertEquals("Mile Marker", title());
        assertTrue(AndroidActivity.isAnyPlaying());
    }
}
