/*
 * Robolectric tests drive AndroidActivity through its notification, home-screen widget,
 * media-button handling, licence and trial checks, album art and saved state, then read back what
 * the app produced. They inflate the notification's RemoteViews, read the widget view held by the
 * shadow AppWidgetManager, and pop started and stopped service intents from the application's
 * shadow. Each test launches the activity first, because a service is only run after the app has
 * queued a start for it, and run then replays that intent through a created and started service.
 * The tap, click and media-key helpers idle the looper afterwards so the app's reaction lands
 * before the asserts. AndroidActivity keeps shared static fields, so newProcess resets them before
 * each test.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notification, widget, licence check, evaluation screen, album art and the state kept at exit. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServicesTest.HostWidgets.class)
public class ServicesTest {
    /**
     * Every helper that broadcasts, reads a system service or pops service intents works on this
     * one application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The host's part Robolectric leaves out: a provider-wide update reaches each of its widgets. */
    @Implements(AppWidgetManager.class)
    public static class HostWidgets extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Forwards to the id-array overload with the ids the shadow has bound to this
            // provider, so a widget made by createWidget receives an update the service addresses
            // to the whole provider.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    /** A new process starts with the jump modes and fill at their first values; other tests leave them. */
    @Before
    public void newProcess() {
        // notificationIconsFollowTheJumpModesAndFill counts its clicks from these values: one
        // next-mode click gives btn_next2, two prev-mode clicks give btn_prev3, and one fill click
        // turns fill on.
        AndroidActivity.nextKeyMode = 1;
        AndroidActivity.prevKeyMode = 1;
        AndroidActivity.fillOn = false;
    }

    @Test
    public void notificationShowsTheCurrentSongAndItsButtonsWork() {
        // The activity is kept so the end of the test can check that the delete button finishes
        // it.
        AndroidActivity activity = App.launch();
        // Position 2 in the title-sorted list is First Light, and position 3 (Low Tide) is its
        // next line, which btnNext must reach.
        play(2);
        // The launch and play queued a notification-service start, and the notification is then
        // read back under id 100.
        Notification notification = runNotificationService();
        // Applying the RemoteViews with a null parent gives real views whose texts can be read and
        // whose buttons can be clicked; the small layout joins artist and title in one line while
        // the big one splits them.
        View small = notification.contentView.apply(app, null);
        assertEquals("The Lanterns - First Light", text(small, R.id.textSongName));
        View big = notification.bigContentView.apply(app, null);
        assertEquals("First Light", text(big, R.id.textSongName));
        assertEquals("The Lanterns", text(big, R.id.textArtistName));
        assertEquals("Harbour Lights", text(big, R.id.textAlbumName));
        assertEquals("The Lanterns - Low Tide", text(big, R.id.textNextName));
        // Tapping the notification body must reopen the activity.
        assertEquals(AndroidActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        click(big, R.id.btnNext);
        assertEquals("Low Tide", title());
        click(big, R.id.btnPrevious);
        assertEquals("First Light", title());
        // btnPlay toggles: the first press pauses the playing track and the second resumes it.
        click(big, R.id.btnPlay);
        assertFalse(AndroidActivity.isAnyPlaying());
        click(big, R.id.btnPlay);
        assertTrue(AndroidActivity.isAnyPlaying());
        click(big, R.id.btnStop);
        assertFalse(AndroidActivity.isAnyPlaying());
        // btnRand turns fill on, and the activity's own fill button shows img_fill_pressed2.
        click(big, R.id.btnRand);
        assertEquals(R.drawable.img_fill_pressed2, drawable(AndroidActivity.fillButton));
        // Delete sits on the small view, and pressing it closes the activity.
        click(small, R.id.btnDelete);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationIconsFollowTheJumpModesAndFill() {
        AndroidActivity activity = App.launch();
        Notification notification = runNotificationService();
        View big = notification.bigContentView.apply(app, null);
        // With the next mode still at 1, the next icon is the plain btn_next.
        assertEquals(R.drawable.btn_next, drawable(big, R.id.btnNext));
        activity.nextModeButton.performClick();
        activity.prevModeButton.performClick();
        activity.prevModeButton.performClick();
        AndroidActivity.fillButton.performClick();
        // The service must run again before the notification shows the new modes and fill.
        big = runNotificationService().bigContentView.apply(app, null);
        assertEquals(R.drawable.btn_next2, drawable(big, R.id.btnNext));
        assertEquals(R.drawable.btn_prev3, drawable(big, R.id.btnPrevious));
        assertEquals(R.drawable.img_fill_pressed2, drawable(big, R.id.btnRand));
    }

    @Test
    public void mediaButtonsActOnKeyDownOnly() {
        App.launch();
        play(2);
        // A key-up alone changes nothing: the title stays on the track play(2) started.
        mediaKey(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals("First Light", title());
        mediaKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals("Low Tide", title());
        mediaKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        assertEquals("First Light", title());
        // Headset hook and play-pause both toggle playback, and stop ends it.
        mediaKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
        assertFalse(AndroidActivity.isAnyPlaying());
        mediaKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(AndroidActivity.isAnyPlaying());
        mediaKey(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP);
        assertFalse(AndroidActivity.isAnyPlaying());
    }

    @Test
    public void widgetShowsTheCurrentSongUntilRemoved() {
        App.launch();
        // Tapping a track is what queues a widget-service start, so the widget created next is
        // filled by the run that follows.
        tap(AndroidActivity.tracksList, 2);
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // The widget's view is replaced when the service updates the provider, which reaches it
        // through HostWidgets.
        int widget = shadowOf(manager).createWidget(MyWidgetProvider.class, R.layout.widget);
        run(MyWidgetService.class);
        assertEquals("First Light", text(shadowOf(manager).getViewFor(widget), R.id.widget_title));
        assertEquals("The Lanterns", text(shadowOf(manager).getViewFor(widget), R.id.widget_artist));
        // Position 7 is Open Road, from another album; a new service run must replace the title.
        tap(AndroidActivity.tracksList, 7);
        run(MyWidgetService.class);
        assertEquals("Open Road", text(shadowOf(manager).getViewFor(widget), R.id.widget_title));

        // A disabled broadcast to the provider must stop the widget service and keep later taps
        // from starting it again.
        shadowOf(manager).getAppWidgetProviderFor(widget)
                .onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        assertEquals(MyWidgetService.class.getName(), nextStopped());
        tap(AndroidActivity.tracksList, 3);
        // lastStarted drains every queued start, so null means no widget-service start was asked
        // for after the disable.
        assertNull(lastStarted(MyWidgetService.class));
    }

    @Test
    public void licenceRefusalIsRecordedAndTheAppCloses() {
        MediaLibrary.register();
        // Install age 0 is inside the trial, so the activity closing here comes from the licence
        // answer.
        App.installedDaysAgo(0);
        AndroidActivity activity = Robolectric.buildActivity(AndroidActivity.class).setup().get();
        // Idles so that work the activity posts with a delay runs before the checks.
        App.idle(1500);
        assertTrue(activity.isFinishing());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Reading with default true tells a written false apart from an absent key; the refusal
        // writes false into all three flags.
        assertFalse(prefs.getBoolean("currScale2", true));
        assertFalse(prefs.getBoolean("newPreset", true));
        assertFalse(prefs.getBoolean("crossover", true));
    }

    @Test
    public void evaluationScreenShowsAfterTheTrialAndItsButtonsWork() {
        // Ten days after install is past the trial, while three days, in the next test, is still
        // within it.
        AndroidActivity activity = launch(10).get();
        assertTrue(activity.findViewById(R.id.eval_layout).isShown());
        assertFalse(activity.findViewById(R.id.list1).isShown());
        // Showing the evaluation screen also stops the notification service.
        assertEquals(NotificationService.class.getName(), nextStopped());
        // Buy and contact both open the same web page through ACTION_VIEW without closing the app.
        for (int button : new int[] {R.id.player_buy, R.id.player_contact}) {
            activity.findViewById(button).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("http://vendor.example/reeq.docs", intent.getDataString());
        }
        assertFalse(activity.isFinishing());
        // Only the evaluation button closes the app.
        activity.findViewById(R.id.player_eval).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void trialDaysCountAcrossYearsAndAnEndedTrialStaysEnded() {
        assertFalse(launch(3).get().findViewById(R.id.eval_layout).isShown());
        // Two years on, near the same day of the month.
        assertTrue(launch(730).get().findViewById(R.id.eval_layout).isShown());
        // Setting the install time back to today still shows the screen: once ended, the trial
        // does not reopen.
        assertTrue(launch(0).get().findViewById(R.id.eval_layout).isShown());
    }

    @Test
    public void albumArtShowsGlidesPlaceholderWithTheAppsConfiguration() throws Exception {
        App.launch();
        // Builds row 0 of the tracks adapter directly, and its art view shows the placeholder
        // drawable.
        View row = AndroidActivity.tracksList.getAdapter().getView(0, null, AndroidActivity.tracksList);
        assertEquals(R.drawable.adele, drawable((ImageView) row.findViewById(R.id.songArt)));
        // Glide 3.7.0 decodes as RGB_565 unless a module from the manifest says otherwise.
        Method format = Glide.class.getDeclaredMethod("getDecodeFormat");
        format.setAccessible(true);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, format.invoke(Glide.get(app)));
    }

    @Test
    public void recentlyPlayedIsKeptAtExitAndRestoredAtTheNextStart() {
        ActivityController<AndroidActivity> first = launch(0);
        // Taps positions 0 to 7 in list order; the expected text below is the last six of them,
        // newest first, so Demo Take and Dust and Rain are not in it.
        for (int i = 0; i < 8; i++) {
            tap(AndroidActivity.tracksList, i);
        }
        // Page 2 is set so the next start can be checked for restoring it.
        first.get().viewPager.setCurrentItem(2);
        // Runs pause, stop and destroy so the first activity ends as it would at exit, before the
        // second launch reads what it kept.
        first.pause().stop().destroy();

        AndroidActivity activity = App.launch();
        GridView grid = AndroidActivity.recentAlbumsGrid;
        StringBuilder recent = new StringBuilder();
        // Builds each grid cell with a fresh view and joins its text1 values with "; ".
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            recent.append(text(grid.getAdapter().getView(i, null, grid), R.id.text1)).append("; ");
        }
        assertEquals("Open Road; North Pier; Night Ferry; Mile Marker; Low Tide; First Light; ",
                recent.toString());
        assertEquals(2, activity.viewPager.getCurrentItem());
    }

    /** App.launch with the install time given, keeping the controller to end the activity with. */
    private ActivityController<AndroidActivity> launch(int installedDaysAgo) {
        MediaLibrary.register();
        // Presets to true the three flags the licence test shows a refusal sets to false.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("currScale2", true)
                .putBoolean("newPreset", true).putBoolean("crossover", true).commit();
        App.installedDaysAgo(installedDaysAgo);
        ActivityController<AndroidActivity> controller =
                Robolectric.buildActivity(AndroidActivity.class).setup();
        // Idles past the activity's delayed setup before the controller is handed back.
        App.idle(1500);
        return controller;
    }

    private Notification runNotificationService() {
        run(NotificationService.class);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(100);
    }

    /** Creates and starts the service the app last asked for, as the system would. */
    private void run(Class<? extends Service> service) {
        // Fails the test if the app never asked for this service; otherwise the service gets
        // onCreate and one start command with flags 0 and start id 1.
        Intent intent = lastStarted(service);
        assertNotNull(intent);
        Robolectric.buildService(service, intent).create().startCommand(0, 1);
    }

    /**
     * Drains the whole started-service queue and keeps the last intent for this class; starts of
     * other services are consumed too, so a later lookup only finds newer ones.
     */
    private Intent lastStarted(Class<?> service) {
        Intent intent;
        Intent last = null;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(service.getName())) {
                last = intent;
            }
        }
        return last;
    }

    private String nextStopped() {
        // Pops the oldest stop request and expects at least one to be queued.
        return shadowOf(app).getNextStoppedService().getComponent().getClassName();
    }

    private void mediaKey(int action, int code) {
        // Sends a media-button broadcast carrying the key event and idles 100 ms so the app's
        // response runs.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, code)));
        App.idle(100);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        App.idle(100);
    }

    /** Plays a track of the tracks list; a tap on the (random) start track alone would be ignored. */
    private static void play(int position) {
        // For play(2) this taps 3 and then 2, so position 2 becomes current even if it was the
        // start track.
        tap(AndroidActivity.tracksList, position + 1);
        tap(AndroidActivity.tracksList, position);
    }

    private static void tap(ListView list, int position) {
        // performItemClick needs a row view; a fresh one from the adapter serves, with the
        // adapter's id for that position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
        App.idle(100);
    }

    private static String title() {
        return AndroidActivity.songTitleView.getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int drawable(View root, int id) {
        return drawable((ImageView) root.findViewById(id));
    }

    private static int drawable(ImageView view) {
        // Compares the resource id the shadow recorded for the drawable rather than the image
        // itself.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
