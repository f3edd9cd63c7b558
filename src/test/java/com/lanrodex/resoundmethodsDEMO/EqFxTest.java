/*
 * Opens the EQ and FX screens from AndroidActivity's buttons and checks what their controls send
 * to the audio effects. open follows the intent the button started and builds that screen under
 * Robolectric; drag, tap and click act on faders, preset list and buttons, while faders and bands
 * read back the ten fader positions and the five equalizer band levels. Other tests leave a screen
 * with back, destroy it and launch AndroidActivity again to check that the saved settings are
 * reapplied to the effects and shown when the screen reopens. The device shadows registered in
 * robolectric.properties give the equalizer five bands and the app control of its effects.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.media.audiofx.Visualizer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVisualizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EqFxTest {
    /**
     * Band levels, in millibels, sent when the faders add nothing: at launch with the EQ off, when
     * it is switched off and in bypass.
     */
    private static final short[] OFFSETS_ONLY = {117, 47, 300, 92, -145};
    /**
     * Band levels sent for the BASS preset at the default scale.
     */
    private static final short[] BASS = {448, 610, 400, 92, -145};

    private static <T extends android.app.Activity> ActivityController<T> open(AndroidActivity activity, View button, Class<T> screen) {
        button.performClick();
        // The button only starts the screen by intent, so the test takes that intent, checks its
        // target and builds the screen from it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Runs 300 ms of the main looper so the new screen's posted setup has happened.
        App.idle(300);
        return controller;
    }

    private static EQ openEq(AndroidActivity activity) {
        return open(activity, AndroidActivity.eqButton, EQ.class).get();
    }

    private static short[] bands() {
        short[] levels = new short[5];
        for (short b = 0; b < 5; b++) {
            levels[b] = AndroidActivity.equalizer.getBandLevel(b);
        }
        return levels;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void click(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** A finger put on the vertical fader where it gives the position, and lifted. */
    private static void drag(SeekBar fader, int position) {
        // Maps a position on a 0 to 30 vertical fader, 30 at the top, to a y coordinate; with a
        // height of 300 and a position of 20, y = 10 * 300 / 30 + 0.5 = 100.5.
        float y = (30 - position) * fader.getHeight() / 30f + 0.5f;
        long now = SystemClock.uptimeMillis();
        fader.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        fader.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
    }

    private static int[] faders(EQ eq) {
        // Only the first ten faders are read; faders[10] is the input fader, checked on its own.
        int[] p = new int[10];
        for (int i = 0; i < 10; i++) {
            p[i] = eq.faders[i].getProgress();
        }
        return p;
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.showToast)).getText().toString();
    }

    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static int forcedMode() {
        int[] device = new int[1];
        // The parameter is read into a one-element int array.
        AndroidActivity.virtualizer.getParameter(Virtualizer.PARAM_FORCE_VIRTUALIZATION_MODE, device);
        return device[0];
    }

    @Test
    public void eqOpensFromThePlayerAndAPresetFoldsItsTenFadersOntoTheFiveBands() {
        EQ eq = openEq(App.launch());
        // The faders stay disabled until the enabled box is ticked, which also saves "checked".
        assertFalse(eq.faders[0].isEnabled());
        eq.enabledBox.performClick();
        assertTrue(eq.faders[0].isEnabled() && EQ.prefs.getBoolean("checked", false));
        tap(EQ.presetList, 6);
        assertEquals("Preset: BASS", text(eq, R.id.currPreset));
        // Preset row 6 is BASS, with its levels on the ten faders and 15 as the flat position.
        assertArrayEquals(new int[] {17, 20, 22, 19, 17, 15, 15, 15, 15, 15}, faders(eq));
        assertEquals("7", text(eq, R.id.lvl3));
        // Pairs (0,1) .. (8,9) with their offsets, tilted by the odd fader (set last), halved.
        assertArrayEquals(BASS, bands());
    }

    @Test
    public void selAndSetKeepTheLevelsInACustomPresetAndADragOnItKeepsTheNewOnes() {
        EQ eq = openEq(App.launch());
        eq.enabledBox.performClick();
        tap(EQ.presetList, 6);
        // The select button switches the preset list into choosing a custom preset and shows
        // transport1.
        click(eq, R.id.select1);
        assertEquals("Select Custom Preset", toast());
        assertEquals(View.VISIBLE, eq.findViewById(R.id.transport1).getVisibility());
        // Row 2 is a custom preset, flat at first.
        tap(EQ.presetList, 2);
        assertArrayEquals(new int[] {15, 15, 15, 15, 15, 15, 15, 15, 15, 15}, faders(eq));
        click(eq, R.id.transport1);
        // In the default chain mode the drag to 20 also lifts fader 8 to 16, four below.
        drag(eq.faders[9], 20);
        tap(EQ.presetList, 7);
        tap(EQ.presetList, 2);
        assertEquals("Preset: CUSTOM-2", text(eq, R.id.currPreset));
        // Leaving to row 7 and coming back shows the stored custom faders: the BASS levels plus
        // the drag and its neighbour.
        assertArrayEquals(new int[] {17, 20, 22, 19, 17, 15, 15, 15, 16, 20}, faders(eq));
    }

    @Test
    public void chainModesHoldTheNeighboursAndStepButtonsMoveEveryFader() {
        EQ eq = openEq(App.launch());
        eq.enabledBox.performClick();
        // Default mode: dragging a fader lifts each neighbour to at least the dragged value less 4
        // per step of distance, and never lowers one.
        assertEquals("Mode: CHAIN [+4]", text(eq, R.id.currMode));
        drag(eq.faders[4], 30);
        // Fader 4 at 30 lifts faders 3 to 1 and 5 to 7 to 26, 22 and 18; faders 0 and 8 would get
        // 14, below their 15, so they stay.
        assertArrayEquals(new int[] {15, 18, 22, 26, 30, 26, 22, 18, 15, 15}, faders(eq));
        click(eq, R.id.gap1);
        drag(eq.faders[9], 30);
        // With a gap of 1, fader 9 at 30 lifts fader 8 to 29, down to fader 0 at 21, while faders
        // 3 to 5, already higher, keep 26, 30 and 26.
        assertArrayEquals(new int[] {21, 22, 23, 26, 30, 26, 27, 28, 29, 30}, faders(eq));
        click(eq, R.id.step1);
        // A step adds 1 to every fader and wraps 30 to 0.
        assertArrayEquals(new int[] {22, 23, 24, 27, 0, 27, 28, 29, 30, 0}, faders(eq));
        click(eq, R.id.stepL);
        // stepL rotates the positions one fader to the left, the first fader's 22 moving to the
        // last.
        assertArrayEquals(new int[] {23, 24, 27, 0, 27, 28, 29, 30, 0, 22}, faders(eq));
    }

    @Test
    public void chainType2AlternateLinkAndAbsoluteModes() {
        EQ eq = openEq(App.launch());
        eq.enabledBox.performClick();
        // chain2 hides the gap5 button in this chain type.
        click(eq, R.id.chain2);
        assertEquals(View.GONE, eq.findViewById(R.id.gap5).getVisibility());
        drag(eq.faders[4], 30);
        drag(eq.faders[4], 15);
        assertArrayEquals(new int[] {15, 15, 15, 15, 15, 15, 15, 15, 15, 15}, faders(eq));
        click(eq, R.id.chain2);
        click(eq, R.id.gap6);
        // With chain2 clicked twice and gap6, a drag on fader 0 moves every second fader to 25 and
        // leaves the others at 15.
        drag(eq.faders[0], 25);
        assertArrayEquals(new int[] {25, 15, 25, 15, 25, 15, 25, 15, 25, 15}, faders(eq));
        click(eq, R.id.link1);
        // In link mode the even faders move by the same amount as the dragged odd one: 15 to 18 is
        // +3, so 25 becomes 28.
        drag(eq.faders[1], 18);
        assertArrayEquals(new int[] {28, 18, 28, 18, 28, 18, 28, 18, 28, 18}, faders(eq));
        click(eq, R.id.abs1);
        // In absolute mode every fader takes the dragged value.
        drag(eq.faders[7], 12);
        assertArrayEquals(new int[] {12, 12, 12, 12, 12, 12, 12, 12, 12, 12}, faders(eq));
    }

    @Test
    public void stepsWrapAtTheEndsCompressStopsThereAndUndoAlternatesWithRedo() {
        EQ eq = openEq(App.launch());
        eq.enabledBox.performClick();
        tap(EQ.presetList, 24);
        click(eq, R.id.step3);
        assertArrayEquals(new int[] {15, 15, 15, 15, 15, 15, 0, 15, 15, 15}, faders(eq));
        // step2 subtracts 1 from every fader and wraps 0 to 30.
        click(eq, R.id.step2);
        assertArrayEquals(new int[] {14, 14, 14, 14, 14, 14, 30, 14, 14, 14}, faders(eq));
        click(eq, R.id.step1);
        // After step1 brings fader 6 back to 0 and the rest to 15, flip1 turns the 0 into 30 and
        // leaves the 15s.
        click(eq, R.id.flip1);
        assertArrayEquals(new int[] {15, 15, 15, 15, 15, 15, 30, 15, 15, 15}, faders(eq));
        click(eq, R.id.btn_undo);
        assertArrayEquals(new int[] {15, 15, 15, 15, 15, 15, 0, 15, 15, 15}, faders(eq));
        // After an undo the button is turned 180 degrees to act as redo, and the next click brings
        // the 30 back.
        assertEquals(180f, eq.findViewById(R.id.btn_undo).getRotationY(), 0f);
        click(eq, R.id.btn_undo);
        assertEquals(30, eq.faders[6].getProgress());
    }

    @Test
    public void scaleAndBypassResendTheSameFaders() {
        EQ eq = openEq(App.launch());
        eq.enabledBox.performClick();
        tap(EQ.presetList, 6);
        // The +/-5dB scale sends smaller band levels from the same faders, and clicking scale1
        // again restores the BASS levels.
        click(eq, R.id.scale1);
        assertEquals("Scale: +/-5dB", text(eq, R.id.currScale));
        assertEquals("2", text(eq, R.id.lvl3));
        assertArrayEquals(new short[] {180, 244, 160, 37, -58}, bands());
        click(eq, R.id.scale1);
        assertArrayEquals(BASS, bands());
        // Bypass sends only the offsets; a second click sends the fader levels again.
        click(eq, R.id.bypass1);
        assertEquals("Status: BYPASS", text(eq, R.id.currStatus));
        assertArrayEquals(OFFSETS_ONLY, bands());
        click(eq, R.id.bypass1);
        assertArrayEquals(BASS, bands());
        click(eq, R.id.bypass1);
        // In bypass, a drag, even to fader 0's unchanged 17, returns the status to REALTIME and
        // resends the BASS levels.
        drag(eq.faders[0], 17);
        assertEquals("Status: REALTIME", text(eq, R.id.currStatus));
        assertArrayEquals(BASS, bands());
    }

    @Test
    public void inputFaderSetsTheAmplifiersGainAndTheTransportButtonPlaysAndPauses() {
        EQ eq = openEq(App.launch());
        eq.enabledBox.performClick();
        // 20 is five steps above the centre 15, which the label shows as 5; the gain is 900,
        // against 400 at a start with the EQ left off.
        drag(eq.faders[10], 20);
        assertEquals(900f, AndroidActivity.loudnessEnhancer.getTargetGain(), 0f);
        assertEquals("5", text(eq, R.id.lvl0));
        assertFalse(AndroidActivity.isAnyPlaying());
        EQ.playButton.performClick();
        assertTrue(AndroidActivity.isAnyPlaying());
        assertEquals(R.drawable.btn_pause2, icon(EQ.playButton));
        EQ.playButton.performClick();
        assertFalse(AndroidActivity.isAnyPlaying());
        assertEquals(R.drawable.btn_play2, icon(EQ.playButton));
    }

    @Test
    public void monitorShowsThePeakAndRmsOfTheOutput() {
        EQ eq = openEq(App.launch());
        eq.enabledBox.performClick();
        // Robolectric's visualizer reports this peak and RMS, in millibels, to the monitor.
        shadowOf(AndroidActivity.visualizer).setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getPeakRms(Visualizer.MeasurementPeakRms measurement) {
                measurement.mPeak = -1250;
                measurement.mRms = -2000;
                return Visualizer.SUCCESS;
            }
        });
        click(eq, R.id.monitor1);
        // Runs the looper long enough for the monitor to read and show one measurement.
        App.idle(400);
        assertEquals("Monitor: ON", text(eq, R.id.currMonitor));
        // -1250 and -2000 millibels are shown in whole decibels as -12 and -20.
        assertEquals("Peak: -12dB, RMS: -20dB", text(eq, R.id.eqPeak));
        click(eq, R.id.monitor1);
        assertEquals("", text(eq, R.id.eqPeak));
        assertFalse(AndroidActivity.visualizer.getEnabled());
    }

    @Test
    public void eqSettingsAreSavedOnLeavingAndReappliedAtTheNextStart() {
        AndroidActivity activity = App.launch();
        ActivityController<EQ> controller = open(activity, AndroidActivity.eqButton, EQ.class);
        EQ eq = controller.get();
        eq.enabledBox.performClick();
        tap(EQ.presetList, 6);
        click(eq, R.id.scale1);
        drag(eq.faders[10], 20);
        short[] sent = bands();
        eq.onBackPressed();
        // Leaving with the EQ on marks the player's EQ button with its pressed icon.
        assertEquals(R.drawable.img_eq_pressed2, icon(AndroidActivity.eqButton));
        controller.pause().stop().destroy();

        activity = App.launch();
        // The second launch sends the saved band levels and input gain to the effects without the
        // EQ screen being opened.
        assertArrayEquals(sent, bands());
        assertEquals(900f, AndroidActivity.loudnessEnhancer.getTargetGain(), 0f);
        assertTrue(activity.bassBoost.getEnabled());
        assertEquals(R.drawable.img_eq_pressed2, icon(AndroidActivity.eqButton));
        eq = openEq(activity);
        assertTrue(eq.enabledBox.isChecked());
        assertEquals("Preset: BASS", text(eq, R.id.currPreset));
        assertEquals("Scale: +/-5dB", text(eq, R.id.currScale));
        assertEquals(20, eq.faders[10].getProgress());
    }

    @Test
    public void eqSwitchedOffOrLeftOnTheFirstRowIsNotKeptAtTheNextStart() {
        AndroidActivity activity = App.launch();
        // At launch, with nothing saved, the bands carry only the offsets.
        assertArrayEquals(OFFSETS_ONLY, bands());
        ActivityController<EQ> controller = open(activity, AndroidActivity.eqButton, EQ.class);
        EQ eq = controller.get();
        eq.enabledBox.performClick();
        tap(EQ.presetList, 6);
        eq.enabledBox.performClick();
        assertArrayEquals(OFFSETS_ONLY, bands());
        // The box is ticked again before leaving, yet the saved state is off and the button shows
        // its plain icon.
        eq.enabledBox.performClick();
        eq.onBackPressed();
        assertEquals(R.drawable.btn_eq, icon(AndroidActivity.eqButton));
        controller.pause().stop().destroy();
        assertFalse(EQ.prefs.getBoolean("checked", true));

        App.launch();
        assertArrayEquals(OFFSETS_ONLY, bands());
        assertEquals(400f, AndroidActivity.loudnessEnhancer.getTargetGain(), 0f);
    }

    @Test
    public void fxScreenPansTheTwoPlayersAndDrivesTheVirtualizerAndReverb() {
        ActivityController<FX> controller = open(App.launch(), AndroidActivity.fxButton, FX.class);
        FX fx = controller.get();
        // The pan box stays disabled until the master box is ticked.
        assertFalse(fx.panCheckBox.isEnabled());
        fx.masterCheckBox.performClick();
        fx.panCheckBox.performClick();
        assertEquals(10, fx.leftPanSeekBar.getProgress());
        // Pan progress is tenths of full volume: 7 gives player two a left volume of 0.7.
        fx.leftPanSeekBar.setProgress(7);
        assertEquals(0.7f, shadowOf(AndroidActivity.playerTwo).getLeftVolume(), 1e-6);
        fx.virtualizerCheckBox.performClick();
        // Strength progress 7 becomes a virtualizer strength of 700, and route row 1 forces the
        // virtualizer onto the device for mode 8.
        fx.strengthSeekBar.setProgress(7);
        fx.routeSpinner.setSelection(1);
        App.idle(10);
        assertTrue(AndroidActivity.virtualizer.getEnabled());
        assertEquals(700, AndroidActivity.virtualizer.getRoundedStrength());
        assertEquals(8, forcedMode()); // the device of VIRTUALIZATION_MODE_BINAURAL: wired headphones
        fx.reverbCheckBox.performClick();
        // Reverb row 5 sets preset 5, whose label is "Large Hall".
        fx.reverbSpinner.setSelection(5);
        App.idle(10);
        assertTrue(AndroidActivity.reverb.getEnabled());
        assertEquals(5, AndroidActivity.reverb.getPreset());
        assertEquals("Large Hall", fx.reverbLabel.getText().toString());
        fx.onBackPressed();
        // Back saves the settings with a toast and marks the player's FX button pressed.
        assertEquals("FX settings saved!", toast());
        assertEquals(R.drawable.img_fx_pressed2, icon(AndroidActivity.fxButton));
    }

    @Test
    public void fxSettingsAreReappliedAtTheNextStartAndShownWhenTheScreenOpens() {
        ActivityController<FX> controller = open(App.launch(), AndroidActivity.fxButton, FX.class);
        FX fx = controller.get();
        fx.masterCheckBox.performClick();
        fx.panCheckBox.performClick();
        fx.rightPanSeekBar.setProgress(4);
        fx.reverbCheckBox.performClick();
        fx.strengthSeekBar.setProgress(3);
        fx.routeSpinner.setSelection(2);
        fx.reverbSpinner.setSelection(6);
        App.idle(10);
        fx.onBackPressed();
        controller.pause().stop().destroy();

        AndroidActivity activity = App.launch();
        // Only the right pan was changed, so the left volume stays at 1 and the right becomes 0.4
        // after the relaunch.
        assertEquals(1f, shadowOf(AndroidActivity.playerOne).getLeftVolume(), 1e-6);
        assertEquals(0.4f, shadowOf(AndroidActivity.playerTwo).getRightVolume(), 1e-6);
        assertTrue(AndroidActivity.virtualizer.getEnabled());
        assertEquals(300, AndroidActivity.virtualizer.getRoundedStrength());
        assertEquals(2, forcedMode()); // the device of VIRTUALIZATION_MODE_TRANSAURAL: the speaker
        assertTrue(AndroidActivity.reverb.getEnabled());
        assertEquals(6, AndroidActivity.reverb.getPreset());
        assertEquals(R.drawable.img_fx_pressed2, icon(AndroidActivity.fxButton));
        fx = open(activity, AndroidActivity.fxButton, FX.class).get();
        // The reopened screen shows the saved boxes, seek bars, route and reverb label.
        assertTrue(fx.panCheckBox.isChecked() && fx.virtualizerCheckBox.isChecked() && fx.reverbCheckBox.isChecked());
        assertEquals(4, fx.rightPanSeekBar.getProgress());
        assertEquals(3, fx.strengthSeekBar.getProgress());
        assertEquals("Speakers", fx.routeSpinner.getSelectedItem());
        assertEquals("Plate", fx.reverbLabel.getText().toString());
    }

    @Test
    public void fxResetAndTheMasterBoxReturnEveryEffectToItsDefault() {
        FX fx = open(App.launch(), AndroidActivity.fxButton, FX.class).get();
        fx.masterCheckBox.performClick();
        fx.panCheckBox.performClick();
        fx.leftPanSeekBar.setProgress(5);
        fx.reverbCheckBox.performClick();
        assertTrue(fx.virtualizerCheckBox.isChecked());
        fx.strengthSeekBar.setProgress(9);
        fx.reverbSpinner.setSelection(2);
        App.idle(10);
        // Reset returns strength to 0, the reverb preset to 0 and pan volumes to 1.
        click(fx, R.id.reset1);
        App.idle(10);
        assertEquals(0, AndroidActivity.virtualizer.getRoundedStrength());
        assertEquals(0, AndroidActivity.reverb.getPreset());
        assertEquals(1f, shadowOf(AndroidActivity.playerOne).getLeftVolume(), 1e-6);
        // Unticking the master box unticks every effect box, disables the effects and saves
        // "checked2" and "checked3" as false.
        fx.masterCheckBox.performClick();
        assertFalse(fx.panCheckBox.isChecked() || fx.virtualizerCheckBox.isChecked() || fx.reverbCheckBox.isChecked());
        assertFalse(AndroidActivity.virtualizer.getEnabled() || AndroidActivity.reverb.getEnabled());
        assertFalse(FX.prefs.getBoolean("checked2", true) || FX.prefs.getBoolean("checked3", true));
    }
}
