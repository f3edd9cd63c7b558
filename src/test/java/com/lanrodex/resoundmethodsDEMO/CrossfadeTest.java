/*
 * Drives AndroidActivity under Robolectric through its gapless (gc), manual crossfade (mc) and
 * auto crossfade (ac) buttons. Each test launches the activity with App.launch, starts Demo Take
 * from silence with playDemoTake, then checks, through held, which library track each of the two
 * MediaPlayers holds and in what state, along with toasts, button icons, saved preferences and
 * exact player volumes. The app's timers run on real threads, so runTo and holdFade cancel them
 * and run single ticks by hand, and stopTimers cancels them after every test so no tick reaches
 * the next test's players.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.media.MediaPlayer;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Gapless, manual crossfade and auto crossfade on the two players. The app's progress and fade
 * ticks run on java.util.Timer threads in real time; the tests stop those timers and run the
 * ticks themselves (see runTo and holdFade) or, for the 100 ms fade-out, wait a bounded time for the
 * fade's end signal; the players' time passes with App.idle.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossfadeTest {
    /** Values a new process starts with; Robolectric keeps the app's statics from earlier tests. */
    @Before
    public void freshStatics() {
        // FX panning scales player volume (a left pan of 7 gives 0.7), so pan values left over
        // from another test would break the exact volume checks here.
        AndroidActivity.panLeft = 1f;
        AndroidActivity.panRight = 1f;
        AndroidActivity.nextKeyMode = 1;
    }

    /**
     * A java.util.Timer thread outlives the test; without this, a late progress or fade tick would
     * act on the players of the next launch.
     */
    @After
    public void stopTimers() {
        AndroidActivity.cancelProgressTimer();
        AndroidActivity.cancelFadeTimer();
    }

    @Test
    public void gaplessStartsTheNextTrackOnTheOtherPlayerAndIsRestored() {
        AndroidActivity a = App.launch();
        playDemoTake(a);
        a.gcButton.performClick();
        assertToast("Smooth Playback");
        assertIcon(R.drawable.img_gc_pressed, a.gcButton);
        // Gapless puts both players on one audio session, which the equal session ids show.
        assertEquals(AndroidActivity.playerOne.getAudioSessionId(), AndroidActivity.playerTwo.getAudioSessionId());
        // With 600 ms left the next track is only prepared on player two; with 400 ms left both
        // play, so the start point lies between those two.
        runTo(a, 600);
        assertEquals("Dust and Rain PREPARED", held(a, two()));
        runTo(a, 400);
        assertEquals("Demo Take STARTED", held(a, one()));
        assertEquals("Dust and Rain STARTED", held(a, two()));
        assertEquals("Dust and Rain", AndroidActivity.songTitleView.getText().toString());
        // Demo Take had 400 ms left, so 600 ms more runs past its end, and the freed player one is
        // loaded with the track after next.
        App.idle(600);
        assertEquals("First Light PREPARED", held(a, one()));

        // A second launch reads the saved "currGC" and starts with gapless already on, as its icon
        // shows.
        a = App.launch();
        assertIcon(R.drawable.img_gc_pressed, a.gcButton);
        a.gcButton.performClick();
        assertToast("Gapless Playback Off");
        assertFalse(a.prefs.getBoolean("currGC", true));
    }

    @Test
    public void manualCrossfadeFadesTheTrackOutWhileTheNextPlays() throws Exception {
        AndroidActivity a = App.launch();
        playDemoTake(a);
        // One click from off selects the shortest manual crossfade, 3 seconds.
        a.mcButton.performClick();
        assertToast("3 Seconds Manual Crossfade");
        assertIcon(R.drawable.img_mc1, a.mcButton);
        AndroidActivity.nextButton.performClick();
        assertEquals("Demo Take STARTED", held(a, one()));
        assertEquals("Dust and Rain STARTED", held(a, two()));
        assertEquals("Dust and Rain", AndroidActivity.songTitleView.getText().toString());
        // The fade's first tick has lowered all four channels from 1 to 0.9 before its timer is
        // stopped.
        holdFade();
        assertVolumes(1f - 0.1f);
        // The fade timer is stopped, yet after the 3 s crossfade player one has been reloaded with
        // the track after next, so the end of the outgoing track follows player time, not fade
        // ticks.
        App.idle(3000);
        assertEquals("First Light PREPARED", held(a, one()));
        // One tick run by hand, with idle(0) handling what it posts, brings both players back to
        // full volume while Dust and Rain keeps playing.
        new VolumeFadeTask(a).run();
        App.idle(0);
        assertVolumes(1f);
        assertEquals("Dust and Rain STARTED", held(a, two()));
    }

    @Test
    public void autoCrossfadeStartsTheNextTrackBeforeTheEnd() {
        AndroidActivity a = App.launch();
        playDemoTake(a);
        // One click from off selects the shortest auto overlap, 3 seconds.
        a.acButton.performClick();
        assertToast("3 Seconds Auto Overlap at the End");
        assertIcon(R.drawable.img_ac1, a.acButton);
        // At 3100 ms before the end the next track is only prepared; at 2900 ms it starts, so a 3
        // s overlap starts the next track at about 3000 ms left.
        runTo(a, 3100);
        assertEquals("Dust and Rain PREPARED", held(a, two()));
        runTo(a, 2900);
        assertEquals("Demo Take STARTED", held(a, one()));
        assertEquals("Dust and Rain STARTED", held(a, two()));
        // 2900 ms after the overlap began, Demo Take has reached its end on player one while Dust
        // and Rain is already the shown title.
        App.idle(2900);
        assertEquals("Demo Take PLAYBACK_COMPLETED", held(a, one()));
        assertEquals("Dust and Rain", AndroidActivity.songTitleView.getText().toString());
        App.idle(600);
        assertEquals("First Light PREPARED", held(a, one()));
        assertEquals("Dust and Rain STARTED", held(a, two()));
    }

    @Test
    public void modeButtonsCycleTurnOffAndExcludeEachOther() {
        AndroidActivity a = App.launch();
        // Toasts expected from the second click on; the first click only turns the mode on at 3
        // seconds.
        String[] manual = {"5 Seconds Manual Crossfade", "8 Seconds Manual Crossfade",
                "Fade-out Current Track before Moving to Next", "Manual Crossfade Off"};
        int[] manualIcons = {R.drawable.img_mc2, R.drawable.img_mc3, R.drawable.img_mc4, R.drawable.btn_mc};
        a.mcButton.performClick();
        for (int i = 0; i < manual.length; i++) {
            a.mcButton.performClick();
            assertToast(manual[i]);
            assertIcon(manualIcons[i], a.mcButton);
            // The saved "currMC" runs 2, 3, 4, then wraps to 0 on the fifth click, i.e. (i + 2) %
            // 5 for the five manual modes; auto mode below wraps at 4 because it has one mode
            // fewer.
            assertEquals((i + 2) % 5, a.prefs.getInt("currMC", -1));
        }
        // A long click turns the mode off from any length; the mode is first turned on so the long
        // click has something to clear.
        a.mcButton.performClick();
        assertTrue(a.mcButton.performLongClick());
        assertToast("Manual Crossfade Off");
        assertIcon(R.drawable.btn_mc, a.mcButton);
        assertEquals(0, a.prefs.getInt("currMC", -1));

        String[] auto = {"5 Seconds Auto Overlap", "8 Seconds Auto Overlap", "Auto Overlapping Off"};
        int[] autoIcons = {R.drawable.img_ac2, R.drawable.img_ac3, R.drawable.btn_ac};
        a.acButton.performClick();
        for (int i = 0; i < auto.length; i++) {
            a.acButton.performClick();
            assertToast(auto[i]);
            assertIcon(autoIcons[i], a.acButton);
            assertEquals((i + 2) % 4, a.prefs.getInt("currAC", -1));
        }
        a.acButton.performClick();
        assertTrue(a.acButton.performLongClick());
        assertToast("Auto Overlapping Off");
        assertEquals(0, a.prefs.getInt("currAC", -1));

        // Turning gapless on switches auto overlap off, and turning auto overlap on switches
        // gapless off, so the two never run together.
        a.acButton.performClick();
        a.gcButton.performClick();
        assertIcon(R.drawable.btn_ac, a.acButton);
        assertEquals(0, a.prefs.getInt("currAC", -1));
        a.acButton.performClick();
        assertIcon(R.drawable.btn_gc, a.gcButton);
        assertFalse(a.prefs.getBoolean("currGC", true));
    }

    @Test
    public void fadeLowersBothPlayersByATenthATickThenResetsTheOutgoingOne() throws Exception {
        AndroidActivity a = App.launch();
        playDemoTake(a);
        // Three clicks from off select the 8 second manual crossfade.
        for (int i = 0; i < 3; i++) {
            a.mcButton.performClick();
        }
        AndroidActivity.nextButton.performClick();
        holdFade();
        float volume = 1f - 0.1f;
        // holdFade ran tick 1, so ticks 2 to 9 follow; the expected value is stepped down with the
        // same float subtraction because assertVolumes allows no tolerance.
        for (int tick = 2; tick <= 9; tick++) {
            new VolumeFadeTask(a).run();
            volume -= 0.1f;
            assertVolumes(volume);
            assertFalse(a.messageHandler.hasMessages(0));
        }
        // The tenth tick posts message 0 on the activity's handler; idle(0) handles it, leaving
        // the outgoing player idle and both players back at 1.
        new VolumeFadeTask(a).run();
        assertTrue(a.messageHandler.hasMessages(0));
        App.idle(0);
        assertEquals("Demo Take IDLE", held(a, one()));
        assertEquals("Dust and Rain STARTED", held(a, two()));
        assertVolumes(1f);
    }

    @Test
    public void fadeResetsAnOutgoingTrackThatWouldEndWithinTheCrossfade() throws Exception {
        AndroidActivity a = App.launch();
        playDemoTake(a);
        // Advances Demo Take to the 62 s mark, which in this test leaves it less than the 3 s
        // crossfade to play.
        App.idle(62000 - one().getCurrentPosition());
        a.mcButton.performClick();
        AndroidActivity.nextButton.performClick();
        holdFade();
        // Right after the fade starts, the outgoing player is already reset to idle instead of
        // fading.
        assertEquals("Demo Take IDLE", held(a, one()));
        // 2500 ms later the queue has moved to index 1 and Dust and Rain plays on player two.
        App.idle(2500);
        assertEquals(1, a.queueIndex);
        assertEquals("Dust and Rain", AndroidActivity.songTitleView.getText().toString());
        assertEquals("Dust and Rain STARTED", held(a, two()));
    }

    @Test
    public void fadeOutStartsTheNextTrackOnlyOnceTheFadeHasEnded() throws Exception {
        AndroidActivity a = App.launch();
        playDemoTake(a);
        // Four clicks from off select the fade-out mode, in which the next track waits for the
        // fade.
        for (int i = 0; i < 4; i++) {
            a.mcButton.performClick();
        }
        AndroidActivity.nextButton.performClick();
        // Until the fade ends, Demo Take keeps playing, Dust and Rain is only prepared and the
        // title is unchanged.
        assertEquals("Demo Take STARTED", held(a, one()));
        assertEquals("Dust and Rain PREPARED", held(a, two()));
        assertEquals("Demo Take", AndroidActivity.songTitleView.getText().toString());
        // 100 ms ticks on the real-time timer: about ten before it signals the end (bounded wait)
        for (int i = 0; i < 2000 && !a.messageHandler.hasMessages(0); i++) {
            // Up to 2000 sleeps of 10 ms, so at most about 20 s, for the real-time fade timer to
            // post its end message.
            Thread.sleep(10);
        }
        App.idle(0);
        assertEquals("Demo Take IDLE", held(a, one()));
        assertEquals("Dust and Rain STARTED", held(a, two()));
        assertEquals("Dust and Rain", AndroidActivity.songTitleView.getText().toString());
    }

    /** From silence the fade-out starts the track by its end signal; closing the screen then stops every progress timer. */
    @Test
    public void fadeOutFromSilenceLeavesNoProgressTimerBehind() throws Exception {
        AndroidActivity a = App.launch();
        playDemoTake(a);
        // Pauses Demo Take so that the fade-out below begins from silence.
        AndroidActivity.playButton.performClick();
        for (int i = 0; i < 4; i++) {
            a.mcButton.performClick();
        }
        // Threads alive before the tap, so that only timers started afterwards are checked below.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ListView list = AndroidActivity.tracksList;
        // Taps the third track, First Light, which in fade-out mode starts only once the fade's
        // end message is handled.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        for (int i = 0; i < 2000 && !a.messageHandler.hasMessages(0); i++) {
            Thread.sleep(10);
        }
        App.idle(0);
        // usePlayerOne tells which of the two players is current, so the check does not depend on
        // which one the tap used.
        assertEquals("First Light STARTED", held(a, a.usePlayerOne ? one() : two()));
        a.onDestroy();
        // java.util.Timer names its threads "Timer-" plus a number; each such thread created after
        // the snapshot must finish within 2 s of onDestroy.
        for (Thread timer : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(timer) && timer.getName().startsWith("Timer-")) {
                timer.join(2000);
                assertFalse(timer.isAlive());
            }
        }
    }

    @Test
    public void savedCrossfadeLengthsAreRestoredAtTheNextStart() throws Exception {
        AndroidActivity a = App.launch();
        // Two clicks from off save a 5 s manual crossfade, and three ac clicks save an 8 s auto
        // overlap.
        a.mcButton.performClick();
        a.mcButton.performClick();
        for (int i = 0; i < 3; i++) {
            a.acButton.performClick();
        }
        a = App.launch();
        assertIcon(R.drawable.img_mc2, a.mcButton);
        assertIcon(R.drawable.img_ac3, a.acButton);
        playDemoTake(a);
        MediaPlayer first = a.usePlayerOne ? one() : two();
        // The Next tap uses the restored 5 s manual crossfade.
        AndroidActivity.nextButton.performClick();
        holdFade();
        // At 4900 ms the outgoing player still plays Demo Take; 200 ms later, past the 5 s mark,
        // it has been reloaded with First Light.
        App.idle(4900);
        assertEquals("Demo Take STARTED", held(a, first));
        App.idle(200);
        assertEquals("First Light PREPARED", held(a, first));
        // Now the current track is Dust and Rain on the other player; First Light stays prepared
        // at 8100 ms left and starts at 7900 ms, matching the restored 8 s overlap.
        runTo(a, 8100);
        assertEquals("First Light PREPARED", held(a, first));
        runTo(a, 7900);
        assertEquals("First Light STARTED", held(a, first));
        assertEquals("First Light", AndroidActivity.songTitleView.getText().toString());
    }

    private static MediaPlayer one() {
        return AndroidActivity.playerOne;
    }

    private static MediaPlayer two() {
        return AndroidActivity.playerTwo;
    }

    /**
     * Taps Demo Take, the first of the tracks list (by title), from silence. A tap on the current
     * track is ignored, so another is tapped first and paused (a tap while one plays would crossfade).
     */
    private static void playDemoTake(AndroidActivity a) {
        ListView list = AndroidActivity.tracksList;
        // Taps the second track first so that the later tap on Demo Take is not a tap on the
        // current track.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        if (AndroidActivity.isAnyPlaying()) {
            AndroidActivity.playButton.performClick();
        }
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Lets the main looper run so the start from the tap has taken effect before the caller
        // checks the players.
        App.idle(100);
    }

    /** Plays the current track until left ms before its end, then runs one progress tick here instead of on its timer. */
    private static void runTo(AndroidActivity a, int left) {
        // Stops the progress timer so that only the tick run below sees the new position.
        AndroidActivity.cancelProgressTimer();
        MediaPlayer p = a.usePlayerOne ? one() : two();
        // Idles exactly to left ms before the end: with a duration D, position P and left 600, it
        // idles D - 600 - P ms, leaving the position at D - 600.
        App.idle(p.getDuration() - left - p.getCurrentPosition());
        new PlaybackPositionTask(a).run();
        // Handles on the main looper whatever the tick posted, such as preparing or starting the
        // next track.
        App.idle(0);
    }

    /** The fade's first tick runs at once on its timer: wait (bounded) until it has set the volumes, then stop the timer. */
    private static void holdFade() throws InterruptedException {
        // Waits up to 1000 sleeps of 10 ms, about 10 s, for player two's right volume to reach
        // exactly 0.9, the value of the first tick.
        for (int i = 0; i < 1000 && shadowOf(two()).getRightVolume() != 1f - 0.1f; i++) {
            Thread.sleep(10);
        }
        // After this, fade ticks run only when a test calls VolumeFadeTask itself.
        AndroidActivity.cancelFadeTimer();
    }

    /** The title of the library track the player holds, and the player's state. */
    private static String held(AndroidActivity a, MediaPlayer p) {
        ShadowMediaPlayer player = shadowOf(p);
        // Finds the track by comparing its "songPath", as a Robolectric DataSource, with the
        // player's data source, giving text such as "Dust and Rain STARTED".
        for (Object track : a.trackItems) {
            HashMap t = (HashMap) track;
            if (DataSource.toDataSource((String) t.get("songPath")).equals(player.getDataSource())) {
                return t.get("songTitle") + " " + player.getState();
            }
        }
        // A player holding no library track reports as "none" followed by its state.
        return "none " + player.getState();
    }

    private static void assertVolumes(float volume) {
        // Zero tolerance: the fade's float steps must match exactly on both channels of both
        // players.
        assertEquals(volume, shadowOf(one()).getLeftVolume(), 0f);
        assertEquals(volume, shadowOf(one()).getRightVolume(), 0f);
        assertEquals(volume, shadowOf(two()).getLeftVolume(), 0f);
        assertEquals(volume, shadowOf(two()).getRightVolume(), 0f);
    }

    private static void assertToast(String title) {
        // The app's toasts use a custom layout, so the text is read from its showToast view.
        assertEquals(title, ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.showToast)).getText().toString());
    }

    private static void assertIcon(int drawable, ImageButton button) {
        // Compares the resource id the button's drawable was created from, which tells the pressed
        // and mode icons apart.
        assertEquals(drawable, shadowOf(button.getDrawable()).getCreatedFromResId());
    }
}
