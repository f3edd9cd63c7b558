/*
 * Runs an eleven-fader equalizer screen. Ten band faders drive the equalizer owned by
 * AndroidActivity, and the eleventh (index 10) sets the loudness enhancer's gain. The code treats
 * fader positions as 0..30 with 15 as flat. A user drag reaches onProgressChanged, which may move
 * other faders according to whichever mode flag is set (selective link, link, absolute, chain). It
 * then maps the position to a level and hands each band to applyBandLevel, which combines it with
 * its neighbour before writing the equalizer. Presets, one undo/redo snapshot and five custom
 * slots persist in the default SharedPreferences; onDestroy saves state and restoreState reloads
 * it at the end of onCreate.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

/**
 * Silences lint's API-level check for the whole class. The monitor and input-gain paths compare
 * Build.VERSION.SDK_INT themselves before using newer calls.
 */
@SuppressLint("NewApi")
public class EQ extends Activity implements OnSeekBarChangeListener,
OnCheckedChangeListener, OnClickListener, OnItemClickListener
{
	/**
	 * Peak view found only when AndroidActivity.visualizer already exists in onCreate; otherwise
	 * this stays null.
	 */
	VisualizerView2 visualizer = null;
	/**
	 * Created on the thread that builds the activity, so autoRunnable and monitorRunnable are
	 * posted to and removed from that thread's queue.
	 */
	final Handler handler = new Handler();
	/**
	 * Points at the live instance from onCreate. onDestroy clears it only if it still points here,
	 * so a later instance is not cleared when an older one is destroyed.
	 */
	static Activity activity;
	/**
	 * Default shared preferences, set in onCreate before restoreState reads them. The static
	 * methods and the whole class share them.
	 */
	static SharedPreferences prefs = null;
	/**
	 * Scratch editor, replaced by a fresh prefs.edit() before each save and committed right after.
	 */
	private Editor editor = null;
	/**
	 * Raw requested level per band, sized bandCount in onCreate. Entries stay null until
	 * applyBandLevel stores one; bandGainAt reads a null as 0.
	 */
	private Integer[] bandGains = null;
	/**
	 * Last value sent for each band (offset plus level); index 10 holds the enhancer gain. The
	 * scale and bypass buttons resend from here, and onDestroy persists it.
	 */
	private int[] savedLevels = new int[11];
	/**
	 * Fader positions (0..30) as last seen by onProgressChanged. The undo and redo snapshots and
	 * the SEL copy are taken from here.
	 */
	private int[] currentLevels = new int[11];
	/**
	 * One-step snapshots of all eleven positions, replayed through applyPresetLevels by the undo
	 * button.
	 */
	private int[] undoLevels = new int[11];
	private int[] redoLevels = new int[11];
	/**
	 * Preset rows checked when the undo and redo snapshots were taken, so the list highlight is
	 * restored with the levels.
	 */
	private int undoPreset = 0;
	private int redoPreset = 0;
	/**
	 * 0 means the next undo press restores undoLevels; 1 means it reapplies redoLevels. The undo
	 * icon is mirrored while it is 1.
	 */
	private int undoState = 0;
	CheckBox enabledBox = null;
	/**
	 * Static so its icon can be set from restoreState and onClick alike; it mirrors
	 * AndroidActivity's play state.
	 */
	static ImageButton
	playButton = null;
	/**
	 * Text views used as buttons. The chainPlus… and chainIncrease/Alternate/Wave views pick a
	 * chain spacing pattern. selectButton and transportButton take turns being visible for the
	 * copy-to-custom-slot flow.
	 */
	TextView
	resetButton = null,
	selectButton = null,
	transportButton = null,
	chainPlus1Button = null,
	chainPlus2Button = null,
	chainPlus3Button = null,
	chainPlus4Button = null,
	chainIncreaseButton = null,
	chainAlternateButton = null,
	chainWaveButton = null;
	/**
	 * Image buttons for step up/down, compress/expand, rotate left/right and undo; all route
	 * through onClick.
	 */
	ImageButton
	stepUpButton = null,
	stepDownButton = null,
	compressButton = null,
	expandButton = null,
	shiftLeftButton = null,
	shiftRightButton = null,
	undoButton = null;
	TextView
	randomButton = null,
	flipButton = null;
	private TextView bypassButton = null;
	private TextView scaleButton = null;
	private TextView scaleUpLabel, scaleDownLabel, scaleLabel = null;
	/**
	 * Divisor applied to the combined band gain before it reaches the equalizer: 2.0 on the ±15 dB
	 * scale, 5.0 on ±5 dB. scaleDivisor turns a level into its label number: 100 or 300. Both
	 * always change together in the scale button branch.
	 */
	private double scaleDb = 2.0;
	private int scaleDivisor = 100;
	TextView
	linkButton = null,
	chainButton = null;
	/**
	 * Toggles chain type 1/2 and swaps its image to show which is active.
	 */
	ImageView chainTypeButton = null;
	TextView
	absoluteButton = null,
	suspendButton = null,
	autoButton = null,
	drawButton = null,
	selectiveLinkButton = null,
	clearSelectionButton = null;
	/**
	 * Mode flags. Each mode button sets its own flag and clears the others. onProgressChanged
	 * tests selectiveLinkActive, linkMode, absoluteMode and chainMode in that order, so that order
	 * decides which mode wins if two were ever set. selectiveLinkPending marks the marking phase
	 * before a selective link is armed.
	 */
	Boolean
	linkMode = false,
	selectiveLinkActive = false,
	selectiveLinkPending = false,
	chainMode = false,
	chainType2 = false,
	absoluteMode = false,
	suspendMode = false,
	autoMode = false,
	otherMode = false;
	/**
	 * Direction of the last step or rotate button. Each of those buttons sets its own flag and
	 * clears the other three, so exactly one is true after any of them runs; step up is the
	 * starting value.
	 */
	Boolean
	stepUpMode = true,
	stepDownMode = false,
	shiftLeftMode = false,
	shiftRightMode = false;
	/**
	 * Status lines shown under the controls. disableEditing hides them, and enabling the box shows
	 * them again.
	 */
	private TextView
	statusText = null,
	modeText = null,
	scaleText = null,
	monitorText = null,
	presetText = null;
	private ImageButton infoButton = null;
	private RelativeLayout infoLayout = null;
	private TextView licenseLink = null;
	/**
	 * Toggles level monitoring; its state lives in monitoring. disableEditing, onBackPressed and
	 * onPause click it to switch monitoring off before leaving.
	 */
	private TextView monitorButton = null;
	private Boolean monitoring = false;
	TextView peakText = null;
	/**
	 * Largest distance a fader may keep from the dragged one in chain mode: chainStep1 for the
	 * nearest neighbour, up to chainStep9 for nine places away. The defaults equal the +2 pattern.
	 * In chain type 2 the value of chainStep4 also picks how many neighbours get the centre-aware
	 * move.
	 */
	int	chainStep1=2, chainStep2=4, chainStep3=6, chainStep4=8, chainStep5=10, chainStep6=12, chainStep7=14, chainStep8=16, chainStep9=18;
	/**
	 * Touch area whose listener is replaced whenever a mode button switches modes.
	 */
	private RelativeLayout touchArea = null;
	/**
	 * Upper-cased preset labels fed to the list adapter. A row's position is also the case number
	 * in onItemClick and the slot number for custom levels.
	 */
	ArrayList presetNames = new ArrayList();
	/**
	 * Overwritten in onCreate with -1500 and 1500, so a 0..30 position maps onto -1500..1500 in
	 * steps of 100.
	 */
	int levelMin = 0, levelMax = 100;
	/**
	 * Index 10 of each array is the input-gain fader and its labels (the seek0/freq0/lvl0 views).
	 * Loops bounded by bandCount skip it, while loops to 11 include it.
	 */
	SeekBar[] faders = new SeekBar[11];
	TextView[] freqLabels = new TextView[11];
	TextView[] levelLabels = new TextView[11];
	/**
	 * Number of band faders, set to 10 in onCreate before any fader callback can fire.
	 */
	int bandCount = 0;
	/**
	 * Per-band level added to each fader's level before it is sent; at a flat position of 15 these
	 * are exactly what the equalizer receives. There is one entry for each of the ten bands.
	 */
	static final short[] bandOffsets =
	{200,0,0,100,300,300,200,0,0,-250};
	/**
	 * freqNames labels the faders in index order, ending with "INPUT" for fader 10. In
	 * presetLabels, position 0 is the flat entry, positions 1..5 are the custom slots, and
	 * positions 6..25 select presetGains1..presetGains20.
	 */
	final String[]
			freqNames=	{"48","72","184","276","728","1k","2k","4k","8k","16k","INPUT"},
			presetLabels=	{"Sound Check","Custom-1","Custom-2","Custom-3","Custom-4","Custom-5",
							"Bass","Sub-Bass","Drums","Vocals","Deep","Warm","Loud","Classic","Near-Field",
							"Presence","Smooth","Enhance","Crunch","Crunch-2","FAT","High-Cut Filter",
							"Roll HighEnd","Low-Cut Filter","2kHz Notch","2kHz Res..."};
	/**
	 * Built-in presets as ten band fader positions each, on the same 0..30 scale with 15 flat.
	 * onItemClick applies table n for list position n + 5; the input fader is left as it is.
	 */
	final int[]
			presetGains1 =		{17,20,22,19,17,15,15,15,15,15},
			presetGains2 =		{25,16,14,15,15,15,15,15,15,15},
			presetGains3 =		{16,15,17,15,21,15,19,12,14,16},
			presetGains4 =		{11,10,10,14,16,19,19,23,16,14},
			presetGains5 =		{21,19,17,16,18,17,15,13,11,10},
			presetGains6 =		{15,16,17,18,20,21,20,19,16,16},
			presetGains7 =		{16,18,20,22,20,18,16,19,17,16},
			presetGains8 =		{15,13,16,17,18,17,16,15,13,10},
			presetGains9 =		{15,16,12,19,19,17,14,13,14,16},
			presetGains10 =		{15,15,15,15,15,17,20,21,20,16},
			presetGains11 =		{15,15,13,13,17,19,17,15,13,11},
			presetGains12 =		{15,15,15,15,18,20,18,17,19,21},
			presetGains13 =		{15,15,15,14,14,18,21,20,17,12},
			presetGains14 =		{14,16,17,18,19,21,20,18,16,15},
			presetGains15 =		{15,15,20,27,17,17,17,16,15,17},
			presetGains16 =		{15,15,15,15,15,15,15,15,13,3},
			presetGains17 =		{15,15,15,15,15,15,15,13,9,5},
			presetGains18 =		{3,13,15,15,15,15,15,15,15,15},
			presetGains19 =		{15,15,15,15,15,15,0,15,15,15},
			presetGains20 =		{3,5,7,9,11,13,15,13,11,9};
	
	/**
	 * Both runnables get this activity. The step, rotate, auto, undo and suspend buttons post or
	 * remove autoRunnable; the monitor button posts or removes monitorRunnable.
	 */
	Runnable autoRunnable = new AutoModeRunnable(this),
			monitorRunnable = new MonitorRunnable(this);
	
	/**
	 * Called before destructive actions (drag start, reset, random, flip, auto, draw, disabling),
	 * so one undo returns to the state just before them.
	 */
	private void saveUndoState()
	{
 		// Resets the toggle so the next undo press undoes rather than redoes.
 		undoState = 0;
	    for (int i = 0; i < 11; ++i)
	    {
	        undoLevels[i] = currentLevels[i];
	    }
	    // Records the checked row so undo can restore the highlight too.
	    undoPreset = presetList.getCheckedItemPosition();
		// Rotation 0 is the undo orientation; the undo branch mirrors the icon to 180 when the
		// next press will redo.
		undoButton.setRotationY(0f);
	}
	
	/**
	 * Checks the row. Only when the checked row is not 0 does it also fire a click, which runs
	 * onItemClick and loads that preset's levels; row 0 is just checked. The click passes a null
	 * view, so onItemClick skips its own painting and this method paints the rows.
	 */
	private static void highlightPreset(int presetPosition)
    {
    	presetList.setItemChecked(presetPosition, true);
   		// getCheckedItemPosition reflects the setItemChecked call above, so e.g.
   		// highlightPreset(0) never reloads faders, while highlightPreset(7) reapplies
   		// presetGains2.
   		if( presetList.getCheckedItemPosition() != 0 )
		{
			presetList.performItemClick(null, presetPosition, -1);
		}
		presetList.smoothScrollToPosition(presetPosition);
		// Paints the row for presetPosition dark; the loop below makes every other attached child
		// transparent.
		presetList.getAdapter().getView(presetPosition, presetList.getChildAt(presetPosition), presetList).setBackgroundColor(Color.parseColor("#111111"));
		final int N = presetList.getChildCount();
		for(int i = 0; i < N; i++)
		{
			if( i != presetPosition ) {
				presetList.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
			}
		}
    }
	
	// Two adjacent faders drive one equalizer band; their gains are weighted by a balance
	// factor depending on the fader's position before being combined.
	private void applyBandLevel(int bandNo, int requestedLevel)
	{
		// Stored before the neighbour pair is read, so the pair below already sees this band's new
		// value.
		bandGains[bandNo]		= Integer.valueOf( requestedLevel );
		// Tilts the pair toward the low bands. With bandCount 10, band 0 gives (5 - 0) / 24 ≈
		// 0.208, band 5 gives 0, and band 9 gives (5 - 9) / 24 ≈ -0.167.
		double balance = (bandCount / 2.0 - bandNo) / 24.0;

		// Bands pair as (0,1), (2,3) … (8,9). For odd bandNo, (bandNo + 1) % 2 is 0, so the left
		// partner is bandNo - 1; for even bandNo the band itself is the left one. Band 3 pairs
		// with 2, and band 4 pairs with 5.
		double gL = (bandNo + 1) % 2 == 0 ? bandGainAt(bandNo - 1) : bandGainAt(bandNo);
		double gR = (bandNo + 1) % 2 == 0 ? bandGainAt(bandNo) : bandGainAt(bandNo + 1);
		// With balance 0.2 and both gains 300: left 300 * 1.2 = 360, right 300 / 1.2 = 250, sum
		// 610. With both at -300: left -300 / 0.8 = -375, right -300 * 0.8 = -240, sum -615.
		gL = gL > 0.0 ? gL * (1.0 + balance) : gL / (1.0 - balance);
		gR = gR > 0.0 ? gR / (1.0 + balance) : gR * (1.0 - balance);
		double weightedSum = gL + gR;
		
		try
		{
			// hasControl is false when another client holds the effect; the user gets a toast
			// instead of an exception.
			if (AndroidActivity.equalizer !=null && AndroidActivity.equalizer.hasControl())
		    {
				// bandNo / 2 is integer division before ceil, so faders 2 and 3 both write
				// equalizer band 1. The sum is divided by scaleDb and rounded up: 610 gives 305
				// millibels on the 15 dB scale and 122 on the 5 dB scale.
				AndroidActivity.equalizer.setBandLevel( (short) Math.ceil(bandNo / 2), (short) Math.ceil( weightedSum / scaleDb ));
		    }
			else
			{
				AndroidActivity.showToast("Audio Engine Status","EQ Not Supported in Current Session");
			}
	    }
	    catch (IllegalArgumentException ex)
	    {
			AndroidActivity.showToast("Audio Engine Status","EQ Not Supported in Current Session");
			ex.printStackTrace();
	    }
		catch (UnsupportedOperationException ex)
		{
			AndroidActivity.showToast("Audio Engine Status","EQ Not Supported in Current Session");
			ex.printStackTrace();
		}
		catch (IllegalStateException ex)
	    {
			AndroidActivity.showToast("Audio Engine Status","EQ Not Supported in Current Session");
			ex.printStackTrace();
	    }
		catch (RuntimeException ex)
	    {
			AndroidActivity.showToast("Audio Engine Status","EQ Not Supported in Current Session");
			ex.printStackTrace();
	    }
	}
		
	/**
	 * Replays a full eleven-entry snapshot, so presetGain needs at least 11 entries; the undo and
	 * redo arrays qualify. Each setProgress reports fromUser false, so no mode moves other faders,
	 * but each changed fader still sends its own band level. The list is then scrolled and
	 * highlighted without a click, so no preset is reloaded over the snapshot.
	 */
	private void applyPresetLevels(int presetNumber, int[] presetGain)
	{
		for (int i = 0; i < 11; ++i)
		{
			faders[i].setProgress( presetGain[i] );
		}
		// Scrolls the restored row into view before painting it, as highlightPreset does.
		presetList.smoothScrollToPosition(presetNumber);
		presetList.getAdapter().getView(presetNumber, presetList.getChildAt(presetNumber), presetList).setBackgroundColor(Color.parseColor("#111111"));
	    final int N = presetList.getChildCount();
		for(int i = 0; i < N; i++)
		{
			if( i != presetNumber ) {
				presetList.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
			}
		}
		// Checked last and without performItemClick, so onItemClick does not overwrite the faders
		// just set.
		presetList.setItemChecked(presetNumber, true);
	}
	
	/**
	 * Keeps bar within barLimit positions of movePos. A bar that is too low is raised to movePos -
	 * barLimit, and one that is too high is lowered to movePos + barLimit. Example: movePos 20 and
	 * limit 4 move a bar at 10 to 16 and a bar at 27 to 24. SeekBar.setProgress clamps targets
	 * outside 0..max, and a limit of 0 locks the bar to movePos.
	 */
	private static void nudgeBar(SeekBar bar, final int movePos, final int barLimit)
	{
	    if( movePos > (bar.getProgress() + barLimit ) )
	    {
	    	bar.setProgress(movePos - barLimit);
	    }
	    if( movePos < (bar.getProgress() - barLimit ) )
	    {
	    	bar.setProgress(movePos + barLimit);
	    }
	}
	
	/**
	 * Applies nudgeBar's rule to two bars on their own, checking each against the same movePos.
	 * With movePos 20 and limit 2, a pair at 10 and 25 ends at 18 and 22.
	 */
	private static void nudgeBarPair(SeekBar bar1, SeekBar bar2, final int movePos, final int barLimit)
	{
	    if( movePos > (bar1.getProgress() + barLimit ) )
	    {
	    	bar1.setProgress(movePos - barLimit);
	    }
	    if( movePos > (bar2.getProgress() + barLimit ) )
	    {
	    	bar2.setProgress(movePos - barLimit);
	    }
	    if( movePos < (bar1.getProgress() - barLimit ) )
	    {
	    	bar1.setProgress(movePos + barLimit);
	    }
	    if( movePos < (bar2.getProgress() - barLimit ) )
	    {
	    	bar2.setProgress(movePos + barLimit);
	    }
	}
	
	/**
	 * Out-of-range reads are not guarded, so callers pass only 0..bandCount-1; applyBandLevel asks
	 * for bandNo ± 1 only inside a pair.
	 */
	private int bandGainAt(int i)
	{
		return bandGains != null && bandGains[i] != null ? bandGains[i].intValue() : 0;
	}
	
	/**
	 * Taken just before an undo overwrites the faders, so the following press can return to these
	 * positions and this row.
	 */
	private void saveRedoState()
	{
	    for (int i = 0; i < 11; ++i)
	    {
	        redoLevels[i] = currentLevels[i];
	    }
	    redoPreset = presetList.getCheckedItemPosition();
	}
	
	/**
	 * Chain type 2 rule that pulls a bar toward the dragged position but stops at the centre, 15.
	 * When movePos is 15 or more, a bar more than barLimit below is raised to movePos - barLimit,
	 * and a bar above 15 is set there but not below 15. With movePos 20 and limit 4, bars at 10,
	 * 17 and 25 all become 16; with movePos 16 and limit 4, a bar at 25 would get 12 and is held
	 * at 15.
	 */
	private static void moveBarAroundCenter(SeekBar bar, final int movePos, final int barLimit)
	{
		if( movePos >= 15 )
	    {
	    	if( movePos > ( bar.getProgress() + barLimit ) )
	    	{
	    		bar.setProgress( movePos - barLimit );
	    	}
	    	else if( bar.getProgress() > 15 )
	    	{
	    		bar.setProgress( movePos - barLimit );
	    		if( bar.getProgress() < 15 )
	    		{
	    			bar.setProgress( 15 );
	    		}
	    	}
	    }
	    else if( movePos <= 15 )
	    {
	    	if( movePos < ( bar.getProgress() - barLimit ) )
	    	{
	    		bar.setProgress( movePos + barLimit );
	    	}
	    	else if( bar.getProgress() < 15 )
	    	{
	    		bar.setProgress( movePos + barLimit );
	    		if( bar.getProgress() > 15 )
	    		{
	    			bar.setProgress( 15 );
	    		}
	    	}
	    }
	}
	
	/**
	 * moveBarAroundCenter's rule applied to two bars on their own, used for the neighbours at
	 * equal distance on both sides of the dragged fader.
	 */
	private static void moveBarPairAroundCenter(SeekBar bar1, SeekBar bar2, final int movePos, final int barLimit)
	{
		if( movePos >= 15 )
	    {
	    	if( movePos > ( bar1.getProgress() + barLimit ) )
	    	{
	    		bar1.setProgress( movePos - barLimit );
	    	}
	    	else if( bar1.getProgress() > 15 )
	    	{
	    		bar1.setProgress( movePos - barLimit );
	    		if( bar1.getProgress() < 15 )
	    		{
	    			bar1.setProgress( 15 );
	    		}
	    	}
	    	if( movePos > ( bar2.getProgress() + barLimit ) )
	    	{
	    		bar2.setProgress( movePos - barLimit );
	    	}
	    	else if( bar2.getProgress() > 15 )
	    	{
	    		bar2.setProgress( movePos - barLimit );
	    		if( bar2.getProgress() < 15 )
	    		{
	    			bar2.setProgress( 15 );
	    		}
	    	}
	    }
	    else if( movePos <= 15 )
	    {
	    	if( movePos < ( bar1.getProgress() - barLimit ) )
	    	{
	    		bar1.setProgress( movePos + barLimit );
	    	}
	    	else if( bar1.getProgress() < 15 )
	    	{
	    		bar1.setProgress( movePos + barLimit );
	    		if( bar1.getProgress() > 15 )
	    		{
	    			bar1.setProgress( 15 );
	    		}
	    	}
	    	if( movePos < ( bar2.getProgress() - barLimit ) )
	    	{
	    		bar2.setProgress( movePos + barLimit );
	    	}
	    	else if( bar2.getProgress() < 15 )
	    	{
	    		bar2.setProgress( movePos + barLimit );
	    		if( bar2.getProgress() > 15 )
	    		{
	    			bar2.setProgress( 15 );
	    		}
	    	}
	    }
	}
		
	/**
	 * Locks the screen into its disabled look: every editing control is disabled, the status lines
	 * are hidden, and monitoring and auto mode are stopped. The first preset row is checked
	 * without loading, and an undo snapshot is taken. Called when the enable box is cleared and
	 * from restoreState.
	 */
	private void disableEditing()
	{
		presetList.setEnabled(false);
		undoButton.setEnabled(false);
		monitorButton.setEnabled(false);
		// Clicking the toggle while it is on switches monitoring off, which also stops
		// monitorRunnable.
		if( monitoring == true )
		{
			monitorButton.callOnClick();
		}
		scaleButton.setEnabled(false);
		scaleUpLabel.setEnabled(false);
		scaleDownLabel.setEnabled(false);
		scaleLabel.setEnabled(false);
		resetButton.setEnabled(false);
		// Brings back SEL in place of the transport button, so a half-finished copy into a custom
		// slot is dropped.
		transportButton.setVisibility(View.GONE);
		selectButton.setVisibility(View.VISIBLE);
		selectButton.setEnabled(false);
		flipButton.setEnabled(false);
		bypassButton.setEnabled(false);
		randomButton.setEnabled(false);
		stepUpButton.setEnabled(false);
		stepDownButton.setEnabled(false);
		compressButton.setEnabled(false);
		expandButton.setEnabled(false);
		shiftLeftButton.setEnabled(false);
		shiftRightButton.setEnabled(false);
		autoButton.setEnabled(false);
		drawButton.setEnabled(false);
		linkButton.setEnabled(false);
		selectiveLinkButton.setEnabled(false);
		clearSelectionButton.setEnabled(false);
		chainButton.setEnabled(false);
		// updateChainButtons flips the chain sub-buttons, so it is called only while they are on,
		// leaving them off.
		if( chainPlus1Button.isEnabled() == true )
		{
			updateChainButtons();
		}
		suspendButton.setEnabled(false);
		absoluteButton.setEnabled(false);
		statusText.setVisibility(View.GONE);
		modeText.setVisibility(View.GONE);
		scaleText.setVisibility(View.GONE);
		monitorText.setVisibility(View.GONE);
		presetText.setVisibility(View.GONE);
		// Cancels any pending auto step, so faders stop moving once editing is disabled.
		handler.removeCallbacks(autoRunnable);
		for (int i =0; i < 11; ++i)
		{
			levelLabels[i].setEnabled(false);
			freqLabels[i].setEnabled(false);
			faders[i].setEnabled(false);
		}
		// The scale button toggles, so one click returns from the 5 dB scale to the 15 dB scale;
		// on the 15 dB scale nothing is clicked.
		if( scaleDb == 5.0 )
		{
			scaleButton.callOnClick();
		}
		highlightPreset(0);
		saveUndoState();
	}
	
	/**
	 * Flips the chain type view and the seven pattern views together, using chainPlus1Button's
	 * current state as the reference. Callers check that state first: mode buttons call it only to
	 * switch the group off, and the chain button only to switch it on.
	 */
	private void updateChainButtons()
	{
		if( chainPlus1Button.isEnabled() == true )
		{
			chainTypeButton.setEnabled(false);
			chainPlus1Button.setEnabled(false);
			chainPlus2Button.setEnabled(false);
			chainPlus3Button.setEnabled(false);
			chainPlus4Button.setEnabled(false);
			chainIncreaseButton.setEnabled(false);
			chainAlternateButton.setEnabled(false);
			chainWaveButton.setEnabled(false);
		}
		else
		{
			chainTypeButton.setEnabled(true);
			chainPlus1Button.setEnabled(true);
			chainPlus2Button.setEnabled(true);
			chainPlus3Button.setEnabled(true);
			chainPlus4Button.setEnabled(true);
			chainIncreaseButton.setEnabled(true);
			chainAlternateButton.setEnabled(true);
			chainWaveButton.setEnabled(true);
		}
	}
	
    /**
     * Static so the static highlightPreset can reach it. It is set in onCreate before restoreState
     * first uses it.
     */
    static ListView presetList = null;
	
	/**
	 * Returns every fader to 15 (flat), saves that into the current custom slot, and sends flat
	 * levels straight to the equalizer.
	 */
	private void applyDefaultLevels()
	{
		for (int i = 0; i < 11; ++i)
		{
			faders[i].setProgress(15);
			// Moves the link baselines along with the faders, so the next linked drag measures its
			// change from 15.
			if( linkMode == true || selectiveLinkActive == true ) {
				faders[i].setSecondaryProgress(15);
			}
		}
		// Saves before the band loop; on a non-custom row this re-checks row 0 instead of storing
		// anything.
		saveCurrentPresetLevels();
		// A fader already at 15 gets no progress callback, so this loop resends each band's offset
		// directly to be sure the equalizer ends flat.
		for(int i = 0; i < bandCount; i++ ) {
			applyBandLevel(i, bandOffsets[i]);
		}
	}
		
	/**
	 * Copies all eleven fader positions into the checked custom slot: row 1 uses keys "levels"+i,
	 * rows 2..5 use "levels2"+i … "levels5"+i. For example, with row 3 checked and fader 4 at 18,
	 * "levels34" becomes 18. On any other row it checks row 0 instead, so editing a built-in
	 * preset leaves the list on the first entry.
	 */
	final void saveCurrentPresetLevels()
	{
		if ( presetList.getCheckedItemPosition() == 1 ) {
    		
    		editor = prefs.edit();
            for(int i=0; i <11; i++) {
            	editor.remove("levels"+i);
                editor.putInt("levels"+i, faders[i].getProgress());
            }
            editor.commit();
    	}
    	else if ( presetList.getCheckedItemPosition() == 2 ) {
    		
    		editor = prefs.edit();
            for(int i=0; i <11; i++) {
            	editor.remove("levels2"+i);
                editor.putInt("levels2"+i, faders[i].getProgress());
            }
            editor.commit();
    	}
    	else if ( presetList.getCheckedItemPosition() == 3 ) {
    		
    		editor = prefs.edit();
            for(int i=0; i <11; i++) {
            	editor.remove("levels3"+i);
                editor.putInt("levels3"+i, faders[i].getProgress());
            }
            editor.commit();
    	}
    	else if ( presetList.getCheckedItemPosition() == 4 ) {
    		
    		editor = prefs.edit();
            for(int i=0; i <11; i++) {
            	editor.remove("levels4"+i);
                editor.putInt("levels4"+i, faders[i].getProgress());
            }
            editor.commit();
    	}
    	else if ( presetList.getCheckedItemPosition() == 5 ) {
    		
    		editor = prefs.edit();
            for(int i=0; i <11; i++) {
            	editor.remove("levels5"+i);
                editor.putInt("levels5"+i, faders[i].getProgress());
            }
            editor.commit();
    	}
 	    else
 	    {
 	    	// highlightPreset(0) only checks and paints row 0, so the faders the user just changed
 	    	// are not replaced.
 	    	highlightPreset(0);
 	    }
	}
	
	/**
	 * Rebuilds the saved state at the end of onCreate: the scale, the enable box, the checked
	 * preset, the input fader and the play icon.
	 */
	private void restoreState()
	{
		// "currScale" holds scaleDivisor; 300 is the 5 dB scale, which is one toggle away from the
		// default.
		if (prefs.getInt("currScale", 100) == 300)
		{
			scaleButton.callOnClick();
		}
		
		// setChecked runs onCheckedChanged only when the value changes, so the disabled path below
		// is also spelled out explicitly.
		enabledBox.setChecked( prefs.getBoolean("checked", false) );
		if( prefs.getBoolean("checked", false) == false )
		{
			enabledBox.setChecked(false);
			disableEditing();
			// Disabled means flat: every fader is reset to 15 and the flat offsets are resent.
			applyDefaultLevels();
			for (int i = 0; i < 11; ++i)
			{
				faders[i].setEnabled(false);
			}
		}
		// For a non-zero row this clicks the row and reloads that preset's levels; row 0 is only
		// checked.
		highlightPreset( prefs.getInt("currPreset", 0) );
		// "currAmp2" is the input fader's position saved in onDestroy; the default 15 leaves the
		// fader where onCreate put it.
		int currAmp = prefs.getInt("currAmp2", 15);
		if ( currAmp != 15 )
		{
			faders[10].setProgress( currAmp );
		}
		// The play icon mirrors whether the main screen is playing, since this screen's button
		// only forwards clicks to it.
		if( AndroidActivity.isAnyPlaying() )
		{
			playButton.setImageResource(R.drawable.btn_pause2);
		}
		else
		{
			playButton.setImageResource(R.drawable.btn_play2);
		}
	}
	
	/**
	 * The first back press only closes the info overlay. Otherwise it stops monitoring, hands the
	 * visualizer to ExitCaptureListener and syncs the main screen's play and EQ icons before the
	 * activity closes.
	 */
	@Override
    public void onBackPressed()
    {
		if ( infoLayout.getVisibility() == View.VISIBLE )
		{
			infoLayout.setVisibility(View.GONE);
		}
		else
		{
	    	try
	        {
	    		if (AndroidActivity.activity != null)
		    	{
	    			if( monitoring == true )
					{
						monitorButton.callOnClick();
					}
	    			// Sets normalised scaling and a 14000 mHz (14 Hz) FFT-only capture listener
	    			// for the screen being returned to; onCreate set the opposite when entering.
	    			if( AndroidActivity.visualizer != null )
	    			{
	    				AndroidActivity.visualizer.setScalingMode(Visualizer.SCALING_MODE_NORMALIZED);
	    				AndroidActivity.visualizer.setDataCaptureListener(new ExitCaptureListener(this),
	    					14000, false, true);
	    			}
	        		if( AndroidActivity.isAnyPlaying() )
		    		{
						// In multi-track mode the deck animation restarts only when something is
						// playing.
						if (AndroidActivity.isMultiTrackMode)
						{
							AndroidActivity.deckAnimation.start();
						}
		    			AndroidActivity.playButton.setImageResource(R.drawable.btn_pause);
		    		}
		    		else
		    		{
		    			AndroidActivity.playButton.setImageResource(R.drawable.btn_play);
		    		}
		    	}
	    		// The EQ icon on the main screen shows the pressed image whenever a row other than
	    		// the first is checked.
	    		if ( presetList.getCheckedItemPosition() > 0 )
				{
			        AndroidActivity.eqButton.setImageResource(R.drawable.img_eq_pressed2);
			    }
			    else
			    {
			        AndroidActivity.eqButton.setImageResource(R.drawable.btn_eq);
			    }
	        }
	        catch (NullPointerException ex)
	        {
	        	ex.printStackTrace();
	       	}
			super.onBackPressed();
		}
    }

    /**
     * Reacts to the enable box only. Enabling turns the controls back on, enters chain mode with
     * the +4 pattern, and persists "checked". Disabling runs disableEditing and flattens the
     * faders.
     */
    @Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if( buttonView == enabledBox )
		{
			editor = prefs.edit();
			if( enabledBox.isChecked() )
			{
				// Checks row 0 first, so enabling always starts from the first entry without
				// loading a preset.
				highlightPreset(0);
				presetList.setEnabled(true);
				undoButton.setEnabled(true);
				monitorButton.setEnabled(true);
				scaleButton.setEnabled(true);
				scaleUpLabel.setEnabled(true);
				scaleDownLabel.setEnabled(true);
				scaleLabel.setEnabled(true);
				resetButton.setEnabled(true);
				selectButton.setEnabled(true);
				flipButton.setEnabled(true);
				bypassButton.setEnabled(true);
				randomButton.setEnabled(true);
				stepUpButton.setEnabled(true);
				stepDownButton.setEnabled(true);
				compressButton.setEnabled(true);
				expandButton.setEnabled(true);
				shiftLeftButton.setEnabled(true);
				shiftRightButton.setEnabled(true);
				autoButton.setEnabled(true);
				drawButton.setEnabled(true);
				linkButton.setEnabled(true);
				selectiveLinkButton.setEnabled(true);
				chainButton.setEnabled(true);
				// chainButton's click is not a user press, so it shows no toast. It clears any
				// selection, switches the chain pattern views on, and installs the chain touch
				// listener; the +4 click then sets the spacing.
				chainButton.callOnClick();
				chainPlus4Button.callOnClick();
				absoluteButton.setEnabled(true);
				suspendButton.setEnabled(true);
				statusText.setVisibility(View.VISIBLE);
				modeText.setVisibility(View.VISIBLE);
				scaleText.setVisibility(View.VISIBLE);
				monitorText.setVisibility(View.VISIBLE);
				presetText.setVisibility(View.VISIBLE);
				for (int i =0; i < 11; ++i)
				{
					levelLabels[i].setEnabled(true);
					freqLabels[i].setEnabled(true);
					faders[i].setEnabled(true);
				}
			    editor.putBoolean("checked", true);
			    editor.commit();
			}
			else
			{
				highlightPreset(0);
				disableEditing();
				// Flattening calls applyBandLevel, which would only toast without an equalizer, so
				// it is skipped in that case.
				if (AndroidActivity.equalizer != null)
				{
					applyDefaultLevels();
				}
				editor.putBoolean("checked", false);
				editor.commit();
			}
		}
	}
    
	/**
	 * Single click handler for every button; each branch is chosen by comparing v with a stored
	 * view reference.
	 */
	@Override
	public void onClick(View v)
	{
		// Snapshot first, so undo can return to the levels from before the reset.
		if ( v == resetButton )
		{
			saveUndoState();
			applyDefaultLevels();
			AndroidActivity.showToast("All Levels set to 0dB", null);
		}
		else if ( v == selectButton )
		{
			selectButton.setVisibility(View.GONE);
			transportButton.setVisibility(View.VISIBLE);
	    	editor = prefs.edit();
            for(int i=0; i <11; i++) {
            	editor.remove("transport"+i);
                editor.putInt("transport"+i, currentLevels[i]);
            }
            editor.commit();
            // Choosing the custom row runs onItemClick and loads its old levels; the transport
            // branch then overwrites them with the stored copy.
            AndroidActivity.showToast("Select Custom Preset", "Press SET to save gain levels");
        }
		else if ( v == transportButton )
		{
			selectButton.setVisibility(View.VISIBLE);
			transportButton.setVisibility(View.GONE);
			if ( presetList.getCheckedItemPosition() == 1 ) {
				
				editor = prefs.edit();
				
				for(int i=0; i <11; i++)
				{
					int transportLevels = prefs.getInt("transport"+i, 15);
					faders[i].setProgress( transportLevels );
					editor.remove("levels"+i);
					editor.putInt("levels"+i, transportLevels);
				}
	            editor.commit();
	    	}
			else if ( presetList.getCheckedItemPosition() == 2 ) {
				
				editor = prefs.edit();
				
				for(int i=0; i <11; i++)
				{
					int transportLevels = prefs.getInt("transport"+i, 15);
					faders[i].setProgress( transportLevels );
					editor.remove("levels2"+i);
					editor.putInt("levels2"+i, transportLevels);
				}
	            editor.commit();
	    	}
			else if ( presetList.getCheckedItemPosition() == 3 ) {
				
				editor = prefs.edit();
				
				for(int i=0; i <11; i++)
				{
					int transportLevels = prefs.getInt("transport"+i, 15);
					faders[i].setProgress( transportLevels );
					editor.remove("levels3"+i);
					editor.putInt("levels3"+i, transportLevels);
				}
	            editor.commit();
	    	}
			else if ( presetList.getCheckedItemPosition() == 4 ) {
				
				editor = prefs.edit();
				
				for(int i=0; i <11; i++)
				{
					int transportLevels = prefs.getInt("transport"+i, 15);
					faders[i].setProgress( transportLevels );
					editor.remove("levels4"+i);
					editor.putInt("levels4"+i, transportLevels);
				}
	            editor.commit();
	    	}
			else if ( presetList.getCheckedItemPosition() == 5 ) {
				
				editor = prefs.edit();
				
				for(int i=0; i <11; i++)
				{
					int transportLevels = prefs.getInt("transport"+i, 15);
					faders[i].setProgress( transportLevels );
					editor.remove("levels5"+i);
					editor.putInt("levels5"+i, transportLevels);
				}
	            editor.commit();
	    	}
        }
		else if ( v == playButton )
		{
			if( AndroidActivity.isAnyPlaying() )
			{
				AndroidActivity.playButton.callOnClick();
				playButton.setImageResource(R.drawable.btn_play2);
			}
			else
			{
				AndroidActivity.playButton.callOnClick();
				playButton.setImageResource(R.drawable.btn_pause2);
			}
		}
		else if ( v == scaleButton )
		{
			if( scaleDb == 2.0 )
			{
				scaleText.setText("Scale: +/-5dB");
				scaleDb = 5.0;
				scaleDivisor = 300;
				scaleUpLabel.setText("+5dB");
				scaleDownLabel.setText("-5dB");
				scaleButton.setText("5dB");
			}
			else
			{
				scaleText.setText("Scale: +/-15dB");
				scaleDb = 2.0;
				scaleDivisor = 100;
				scaleUpLabel.setText("+15dB");
				scaleDownLabel.setText("-15dB");
				scaleButton.setText("15dB");
			}
			for(int i = 0; i < bandCount; i++)
			{
				applyBandLevel(i, savedLevels[i]);
				// savedLevels minus the offset is the fader's own level, so the label matches the
				// one written in onProgressChanged.
				levelLabels[i].setText( (savedLevels[i] - bandOffsets[i]) / scaleDivisor + "" );
			}
		}
		else if ( v == undoButton )
		{
			if(undoState == 0)
			{
				undoState = 1;
				
				// Redo is saved before the faders change, so it holds the levels that undo is
				// about to replace.
				saveRedoState();
				applyPresetLevels(undoPreset, undoLevels);
				
				// Stops auto mode so it does not move the restored levels at once.
				handler.removeCallbacks(autoRunnable);
						
				undoButton.setRotationY(180f);
			}
			else
			{
				undoState = 0;
				
				applyPresetLevels(redoPreset, redoLevels);
				
				undoButton.setRotationY(0f);
				if(autoMode) {
					// Auto mode resumes 400 ms after a redo.
					handler.postDelayed(autoRunnable, 400);
				}
			}
		}
		else if ( v == infoButton )
		{
			infoLayout.setVisibility(View.VISIBLE);
		}
		else if ( v == licenseLink )
		{
			// Opens the documentation page in whatever app handles ACTION_VIEW for that address.
			Intent licenseIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://vendor.example/reeq.docs"));
	    	startActivity(licenseIntent);
		}
		else if ( v == monitorButton )
		{
			if( monitoring == false )
			{
				// Monitoring starts only when the main screen created a visualizer; otherwise the
				// press does nothing.
				if( AndroidActivity.visualizer != null )
		        {
					monitorText.setText("Monitor: ON");
					AndroidActivity.visualizer.setEnabled(true);
					monitoring = true;
					
					// Peak/RMS measurement exists from API 22, so on older systems only the
					// visualizer is enabled and no monitorRunnable is posted.
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
					{
						try
						{
				        	if( AndroidActivity.visualizer.getEnabled() == true )
				        	{
				        		AndroidActivity.visualizer.setMeasurementMode(Visualizer.MEASUREMENT_MODE_PEAK_RMS);
				        		handler.post(monitorRunnable);
				        	}
						}
						catch (IllegalStateException ex)
						{
							ex.printStackTrace();
						}
					}
		        }
			}
			else
			{
				monitorText.setText("Moniter: OFF");
				monitoring = false;
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
				{
					// Removing the runnable first stops it polling while the measurement mode is
					// switched off.
					handler.removeCallbacks(monitorRunnable);
					try
					{
						AndroidActivity.visualizer.setMeasurementMode(Visualizer.MEASUREMENT_MODE_NONE);
					}
					catch (IllegalStateException ex)
					{
						ex.printStackTrace();
					}
					peakText.setText("");
				}
				AndroidActivity.visualizer.setEnabled(false);
			}
		}
		else if ( v == chainPlus1Button )
		{
			modeText.setText("Mode: CHAIN [+1]");
			chainStep1=1;chainStep2=2;chainStep3=3;chainStep4=4;chainStep5=5;chainStep6=6;chainStep7=7;chainStep8=8;chainStep9=9;
		}
		else if ( v == chainPlus2Button )
		{
			modeText.setText("Mode: CHAIN [+2]");
			chainStep1=2;chainStep2=4;chainStep3=6;chainStep4=8;chainStep5=10;chainStep6=12;chainStep7=14;chainStep8=16;chainStep9=18;
		}
		else if ( v == chainPlus3Button )
		{
			modeText.setText("Mode: CHAIN [+3]");
			chainStep1=3;chainStep2=6;chainStep3=9;chainStep4=12;chainStep5=15;chainStep6=18;chainStep7=21;chainStep8=24;chainStep9=27;
		}
		else if ( v == chainPlus4Button )
		{
			// +4 sets chainStep4 to 16, which no case in chain type 2's switch matches, so that
			// pattern takes the default branch there.
			modeText.setText("Mode: CHAIN [+4]");
			chainStep1=4;chainStep2=8;chainStep3=12;chainStep4=16;chainStep5=20;chainStep6=24;chainStep7=28;chainStep8=29;chainStep9=30;
		}
		else if ( v == chainIncreaseButton )
		{
			modeText.setText("Mode: CHAIN [Increase]");
			chainStep1=1;chainStep2=2;chainStep3=4;chainStep4=7;chainStep5=11;chainStep6=16;chainStep7=22;chainStep8=29;chainStep9=30;
		}
		else if ( v == chainAlternateButton )
		{
			// A limit of 0 locks a fader to the dragged position, so every second distance follows
			// it exactly while the others may trail by 10.
			modeText.setText("Mode: CHAIN [Alternate]");
			chainStep1=10;chainStep2=0;chainStep3=10;chainStep4=0;chainStep5=10;chainStep6=0;chainStep7=10;chainStep8=0;chainStep9=10;
		}
		else if ( v == chainWaveButton )
		{
			modeText.setText("Mode: CHAIN [Wave]");
			chainStep1=3;chainStep2=6;chainStep3=9;chainStep4=6;chainStep5=3;chainStep6=0;chainStep7=3;chainStep8=6;chainStep9=9;
		}
		else if ( v == stepUpButton )
		{
			for (int j = 0; j < bandCount; ++j)
			{
				if( faders[j].getProgress() == faders[j].getMax() )
			    {
					faders[j].setProgress( faders[j].getProgress() - 30 );
			    }
				else
				{
					faders[j].setProgress( faders[j].getProgress() + 1 );
				}
			}
			stepUpMode = true;
			stepDownMode = false;
			shiftLeftMode = false;
			shiftRightMode = false;
			// Restarts auto mode at once so it continues in the newly chosen direction.
			if(autoMode) {
				handler.removeCallbacks(autoRunnable);
				handler.post(autoRunnable);
			}
			// Each step is saved into the checked custom slot; on other rows, row 0 is checked
			// instead.
			saveCurrentPresetLevels();
		}
		else if ( v == stepDownButton )
		{
			// A fader at 0 jumps to its maximum, the mirror of the wrap in step up.
			for (int j = 0; j < bandCount; ++j)
			{
				if ( faders[j].getProgress() == 0 )
				{
					faders[j].setProgress( faders[j].getProgress() + faders[j].getMax() );
			    }
				else
				{
					faders[j].setProgress( faders[j].getProgress() - 1 );
				}
			}
			stepUpMode = false;
			stepDownMode = true;
			shiftLeftMode = false;
			shiftRightMode = false;
			if(autoMode) {
				handler.removeCallbacks(autoRunnable);
				handler.post(autoRunnable);
			}
			saveCurrentPresetLevels();
		}
		else if ( v == compressButton )
		{
			for (int j = 0; j < bandCount; ++j)
			{
				// If any band is already at 30 or 0, the whole action is cancelled, so no fader
				// moves and nothing is saved.
				if ( faders[j].getProgress() == 30 || faders[j].getProgress() == 0 )
			    {
					return;
			    }
			}
			for (int i = 0; i < bandCount; ++i)
			{
				if ( faders[i].getProgress() > 15 )
			    {
					faders[i].setProgress( faders[i].getProgress() + 1 );
			    }
				else if ( faders[i].getProgress() < 15 )
				{
					faders[i].setProgress( faders[i].getProgress() - 1 );
				}
			}
			saveCurrentPresetLevels();
		}
		else if ( v == expandButton )
		{
			for (int j = 0; j < bandCount; ++j)
			{
				// If any band is one step from 15, the whole action is cancelled, so those bands
				// never land exactly on 15 through this button.
				if ( faders[j].getProgress() == 14 || faders[j].getProgress() == 16 )
			    {
					return;
			    }
			}
			for (int i = 0; i < bandCount; ++i)
			{
				if ( faders[i].getProgress() > 15 )
			    {
					faders[i].setProgress( faders[i].getProgress() - 1 );
			    }
				else if ( faders[i].getProgress() < 15 )
				{
					faders[i].setProgress( faders[i].getProgress() + 1 );
				}
			}
			saveCurrentPresetLevels();
		}
		else if ( v == shiftLeftButton )
		{
			for (int i = 0; i < bandCount; ++i)
			{
				// Secondary progress serves as a copy of every position, because each setProgress
				// below changes a value a later step still has to read.
				faders[i].setSecondaryProgress( faders[i].getProgress() );
			}
			// The last fader takes the first one's value before the first is overwritten by the
			// loop.
			faders[bandCount - 1].setProgress( faders[0].getProgress() );
			for (int i = 0; i < bandCount - 1; ++i)
			{
				faders[i].setProgress( faders[i + 1].getSecondaryProgress() );
			}
			stepUpMode = false;
			stepDownMode = false;
			shiftLeftMode = true;
			shiftRightMode = false;
			if(autoMode) {
				handler.removeCallbacks(autoRunnable);
				handler.post(autoRunnable);
			}
			saveCurrentPresetLevels();
		}
		else if ( v == shiftRightButton )
		{
			for (int i = 0; i < bandCount; ++i)
			{
				faders[i].setSecondaryProgress( faders[i].getProgress() );
			}
			// The first fader takes the last one's value; the loop then runs downwards so each
			// fader reads its left neighbour's copy.
			faders[0].setProgress( faders[bandCount - 1].getProgress() );
			for (int i = bandCount - 1; i > 0; --i)
			{
				faders[i].setProgress( faders[i - 1].getSecondaryProgress() );
			}
			stepUpMode = false;
			stepDownMode = false;
			shiftLeftMode = false;
			shiftRightMode = true;
			if(autoMode) {
				handler.removeCallbacks(autoRunnable);
				handler.post(autoRunnable);
			}
			saveCurrentPresetLevels();
		}
		else if ( v == randomButton )
		{
			saveUndoState();
			for (int i = 0; i < bandCount; ++i)
			{
				faders[i].setProgress(new Random().nextInt(11) + 10);
			}
			// In link modes the baselines follow the new positions, so the next linked drag
			// measures from them.
			if (linkMode == true || selectiveLinkActive == true)
			{
				for (int i = 0; i < bandCount; ++i)
				{
					faders[i].setSecondaryProgress( faders[i].getProgress() );
				}
			}
			saveCurrentPresetLevels();
		}
		else if ( v == flipButton )
		{
			saveUndoState();
			for (int i = 0; i < bandCount; ++i)
			{
				faders[i].setProgress( faders[i].getMax() - faders[i].getProgress() );
			}
			if (linkMode == true || selectiveLinkActive == true)
			{
				for (int i = 0; i < bandCount; ++i)
				{
					faders[i].setSecondaryProgress( faders[i].getProgress() );
				}
			}
			saveCurrentPresetLevels();
		}
		else if ( v == bypassButton )
		{
			if( "BYP".contentEquals(bypassButton.getText()) )
			{
				for(int i = 0; i < bandCount; i++)
				{
					applyBandLevel(i, bandOffsets[i]);
				}
				bypassButton.setText("RLT");
				statusText.setText("Status: BYPASS");
			}
			else
			{
				for(int i = 0; i < bandCount; i++)
				{
					applyBandLevel(i, savedLevels[i]);
				}
				statusText.setText("Status: REALTIME");
				bypassButton.setText("BYP");
			}
		}
		else if ( v == autoButton )
		{
			modeText.setText("Mode: AUTO");
		    chainMode = false;
		    suspendMode = false;
		    absoluteMode = false;
		    linkMode = false;
			autoMode = true;
			selectiveLinkActive = false;
			clearSelectionButton.callOnClick();
			// The clear button stays usable only while selective link is being set up.
			clearSelectionButton.setEnabled(false);
			if( chainPlus1Button.isEnabled() == true )
			{
				updateChainButtons();
			}
			saveUndoState();
			handler.removeCallbacks(autoRunnable);
			handler.post(autoRunnable);
			AndroidActivity.showToast("Use 4-D Controls to change Direction", "Press SUS to Stop");
		}
		else if ( v == drawButton )
		{
			saveUndoState();
			chainMode = false;
		    suspendMode = false;
		    absoluteMode = false;
		    linkMode = false;
			autoMode = false;
			selectiveLinkActive = false;
			clearSelectionButton.callOnClick();
			clearSelectionButton.setEnabled(false);
			if( chainPlus1Button.isEnabled() == true )
			{
				updateChainButtons();
			}
			modeText.setText("Mode: DRAW");
			AndroidActivity.showToast("Swipe from Right to Left across Faders Layout", "Initiate swipe from Empty Area");
			touchArea.setOnTouchListener(new DrawTouchListener(this));
		}
		else if ( v == linkButton )
		{
			modeText.setText("Mode: LINK");
			chainMode = false;
		    suspendMode = false;
		    absoluteMode = false;
		    autoMode = false;
			linkMode = true;
			selectiveLinkActive = false;
			clearSelectionButton.callOnClick();
			clearSelectionButton.setEnabled(false);
			if( chainPlus1Button.isEnabled() == true )
			{
				updateChainButtons();
			}
			for (int i = 0; i < bandCount; ++i)
			{
				faders[i].setSecondaryProgress( faders[i].getProgress() );
			}
			AndroidActivity.showToast("Link all Faders relatively", null );
			touchArea.setOnTouchListener(new LinkTouchListener(this));
		}
		else if ( v == selectiveLinkButton )
		{
			if (selectiveLinkPending == false)
			{
				selectiveLinkPending = true;
				selectiveLinkActive = false;
				linkMode = false;
				suspendMode = false;
			    absoluteMode = false;
			    autoMode = false;
			    chainMode = false;
			    if( chainPlus1Button.isEnabled() == true )
			    {
			    	updateChainButtons();
			    }
			    clearSelectionButton.setEnabled(true);
				modeText.setText("Mode: SELECTIVE LINK");
				// isPressed is true only for a real tap, so the hint toast is skipped when clear
				// calls this branch programmatically.
				if( v.isPressed() )
				{
					AndroidActivity.showToast("Mark two or more Sliders", "Press S-LNK again to LINK");
				}
				for (int i = 0; i < bandCount; ++i)
				{
					faders[i].setOnTouchListener(new SelectTouchListener(this));
				}
				touchArea.setOnTouchListener(new SelectiveLinkTouchListener(this));
			}
			else
			{
				Boolean sliderSelected = false;
				for (int i = 0; i < bandCount; ++i)
				{
					if (faders[i].isSelected() == true)
					{
						sliderSelected = true;
					}
				}
				if (sliderSelected == true)
				{
					// Armed: onProgressChanged now moves selected faders together, measured from
					// the baselines set in the loop below.
					selectiveLinkActive = true;
					selectiveLinkPending = false;
					linkMode = false;
					suspendMode = false;
				    absoluteMode = false;
				    autoMode = false;
				    chainMode = false;
					modeText.setText("Mode: SELECTIVIE LINK");
					AndroidActivity.showToast("Sliders Linked!", "Press S-LNK to re-select or CLR to clear selection");
					if( chainPlus1Button.isEnabled() == true )
					{
						updateChainButtons();
					}
					for (int i = 0; i < bandCount; ++i)
					{
						faders[i].setSecondaryProgress( faders[i].getProgress() );
						faders[i].setOnTouchListener(new SelectedLinkTouchListener(this));
					}
				}
				else
				{
					AndroidActivity.showToast("Select atleast two Sliders", "Press S-LNK again when selected");
				}
			}
		}
		else if ( v == clearSelectionButton )
		{
			selectiveLinkPending = false;
			selectiveLinkActive = false;
			if( v.isPressed() )
			{
				for (int i = 0; i < bandCount; ++i)
				{
					faders[i].setSelected(false);
					faders[i].setSecondaryProgress( faders[i].getProgress() );
				}
				AndroidActivity.showToast("Selection Cleared!", "Mark two or more Sliders");
				// Pending was just set false, so this click takes S-LNK's first branch and
				// restarts marking.
				selectiveLinkButton.callOnClick();
			}
			else
			{
				for (int i = 0; i < bandCount; ++i)
				{
					faders[i].setSelected(false);
					faders[i].setSecondaryProgress( faders[i].getProgress() );
					faders[i].setOnTouchListener(new ClearSelectionTouchListener(this));
				}
				touchArea.setOnTouchListener(new ResetTouchListener(this));
			}
		}
		else if ( v == chainButton )
		{
			modeText.setText("Mode: CHAIN");
			linkMode = false;
			suspendMode = false;
		    absoluteMode = false;
		    autoMode = false;
		    chainMode = true;
		    selectiveLinkActive = false;
		    clearSelectionButton.callOnClick();
		    clearSelectionButton.setEnabled(false);
		    // Switches the pattern views on only when they are off, since updateChainButtons flips
		    // them.
		    if( chainPlus1Button.isEnabled() != true )
		    {
				updateChainButtons();
		    }
			if( v.isPressed() )
			{
				AndroidActivity.showToast("Default Mode", "Lock Faders in Multiple Formations");
			}
			touchArea.setOnTouchListener(new ChainTouchListener(this));
		}
		else if ( v == chainTypeButton )
		{
			if( chainType2 )
			{
				chainType2 = false;
				chainIncreaseButton.setVisibility(View.VISIBLE);
				chainWaveButton.setVisibility(View.VISIBLE);
				AndroidActivity.showToast("Chain Type 1","Move Sliders from any position");
				chainTypeButton.setImageResource(R.drawable.btn_chain);
			}
			else
			{
				chainType2 = true;
				chainPlus4Button.callOnClick();
				chainIncreaseButton.setVisibility(View.GONE);
				chainWaveButton.setVisibility(View.GONE);
				AndroidActivity.showToast("Chain Type 2","Move Sliders about fixed position");
				chainTypeButton.setImageResource(R.drawable.btn_chain2);
			}
		}
		else if ( v == absoluteButton )
		{
			modeText.setText("Mode: ABSOLUTE");
			linkMode = false;
			suspendMode = false;
		    chainMode = false;
		    autoMode = false;
		    absoluteMode = true;
		    selectiveLinkActive = false;
		    if( chainPlus1Button.isEnabled() == true )
		    {
		    	updateChainButtons();
		    }
			AndroidActivity.showToast("Level all Faders to common value", null );
			touchArea.setOnTouchListener(new AbsoluteTouchListener(this));
		}
		else if ( v == suspendButton )
		{
			modeText.setText("Mode: SUSPEND");
			linkMode = false;
			suspendMode = true;
			chainMode = false;
			autoMode = false;
			absoluteMode = false;
			selectiveLinkActive = false;
			if( chainPlus1Button.isEnabled() == true )
			{
				updateChainButtons();
			}
			handler.removeCallbacks(autoRunnable);
			// Unless the "newPreset" preference is true, the preset list loses its click listener
			// and the enable box is cleared and disabled. If the box was checked, clearing it runs
			// onCheckedChanged's disable path.
			if( prefs.getBoolean("newPreset", false) == false )
			{
				presetList.setOnItemClickListener(null);
				enabledBox.setChecked(false);
				enabledBox.setEnabled(false);
			}
			AndroidActivity.showToast("Unlocks and Free All Sliders", "Cancels all other modes");
			touchArea.setOnTouchListener(new SuspendTouchListener(this));
		}
			
	}

	/**
	 * Builds the screen. The static activity and prefs are set first, then every view is bound,
	 * the fader callbacks are set up, the preset list is filled, and restoreState runs last.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.eq2);
        activity = this;
        prefs = PreferenceManager.getDefaultSharedPreferences( this );
        // On entry the visualizer gets as-played scaling and EnterCaptureListener at 14000 mHz
        // with FFT only; onBackPressed undoes this with ExitCaptureListener.
        if ( AndroidActivity.visualizer != null )
		{
        	visualizer = (VisualizerView2) findViewById(R.id.myvisualizerpeakview);
			AndroidActivity.visualizer.setScalingMode(Visualizer.SCALING_MODE_AS_PLAYED);
			AndroidActivity.visualizer.setDataCaptureListener(new EnterCaptureListener(this),
				14000, false, true);
		}
        enabledBox = (CheckBox) findViewById(R.id.enabled);
        enabledBox.setOnCheckedChangeListener(this);
        resetButton = (TextView) findViewById(R.id.reset1);
        resetButton.setOnClickListener(this);
        selectButton = (TextView) findViewById(R.id.select1);
        selectButton.setOnClickListener(this);
        transportButton = (TextView) findViewById(R.id.transport1);
        transportButton.setOnClickListener(this);
        chainPlus1Button = (TextView) findViewById(R.id.gap1);
        chainPlus1Button.setOnClickListener(this);
        chainPlus2Button = (TextView) findViewById(R.id.gap2);
        chainPlus2Button.setOnClickListener(this);
        chainPlus3Button = (TextView) findViewById(R.id.gap3);
        chainPlus3Button.setOnClickListener(this);
        chainPlus4Button = (TextView) findViewById(R.id.gap4);
        chainPlus4Button.setOnClickListener(this);
        chainIncreaseButton = (TextView) findViewById(R.id.gap5);
        chainIncreaseButton.setOnClickListener(this);
        chainAlternateButton = (TextView) findViewById(R.id.gap6);
        chainAlternateButton.setOnClickListener(this);
        chainWaveButton = (TextView) findViewById(R.id.gap9);
        chainWaveButton.setOnClickListener(this);
        stepUpButton = (ImageButton) findViewById(R.id.step1);
        stepUpButton.setOnClickListener(this);
        stepDownButton = (ImageButton) findViewById(R.id.step2);
        stepDownButton.setOnClickListener(this);
        compressButton = (ImageButton) findViewById(R.id.step3);
        compressButton.setOnClickListener(this);
        expandButton = (ImageButton) findViewById(R.id.step4);
        expandButton.setOnClickListener(this);
        shiftLeftButton = (ImageButton) findViewById(R.id.stepL);
        shiftLeftButton.setOnClickListener(this);
        shiftRightButton = (ImageButton) findViewById(R.id.stepR);
        shiftRightButton.setOnClickListener(this);
        undoButton = (ImageButton) findViewById(R.id.btn_undo);
        undoButton.setOnClickListener(this);
        randomButton = (TextView) findViewById(R.id.rand1);
        randomButton.setOnClickListener(this);
        flipButton = (TextView) findViewById(R.id.flip1);
        flipButton.setOnClickListener(this);
        bypassButton = (TextView) findViewById(R.id.bypass1);
        bypassButton.setOnClickListener(this);
        playButton = (ImageButton) findViewById(R.id.play1);
        playButton.setOnClickListener(this);
        scaleButton = (TextView) findViewById(R.id.scale1);
        scaleButton.setOnClickListener(this);
        scaleUpLabel = (TextView) findViewById(R.id.scale1a);
        scaleDownLabel = (TextView) findViewById(R.id.scale1b);
        scaleLabel = (TextView) findViewById(R.id.scaleC);
        infoButton = (ImageButton) findViewById(R.id.eq_info);
        infoButton.setOnClickListener(this);
        licenseLink = (TextView) findViewById(R.id.eq_license);
        licenseLink.setOnClickListener(this);
        linkButton = (TextView) findViewById(R.id.link1);
        linkButton.setOnClickListener(this);
        chainButton = (TextView) findViewById(R.id.chain1);
        chainButton.setOnClickListener(this);
        chainTypeButton = (ImageView) findViewById(R.id.chain2);
        chainTypeButton.setOnClickListener(this);
        absoluteButton = (TextView) findViewById(R.id.abs1);
        absoluteButton.setOnClickListener(this);
        suspendButton = (TextView) findViewById(R.id.suspend1);
        suspendButton.setOnClickListener(this);
        autoButton = (TextView) findViewById(R.id.auto1);
        autoButton.setOnClickListener(this);
        drawButton = (TextView) findViewById(R.id.draw1);
        drawButton.setOnClickListener(this);
        selectiveLinkButton = (TextView) findViewById(R.id.slink1);
        selectiveLinkButton.setOnClickListener(this);
        clearSelectionButton = (TextView) findViewById(R.id.slink3);
        clearSelectionButton.setOnClickListener(this);
        statusText = (TextView) findViewById(R.id.currStatus);
        modeText = (TextView) findViewById(R.id.currMode);
        scaleText = (TextView) findViewById(R.id.currScale);
        monitorText = (TextView) findViewById(R.id.currMonitor);
        presetText = (TextView) findViewById(R.id.currPreset);
        touchArea = (RelativeLayout) findViewById(R.id.linear2);
        infoLayout = (RelativeLayout) findViewById(R.id.eq_info_layout);
        monitorButton = (TextView) findViewById(R.id.monitor1);
        monitorButton.setOnClickListener(this);
        peakText = (TextView) findViewById(R.id.eqPeak);
        
        faders[0] = (SeekBar) findViewById(R.id.seek1);
        freqLabels[0] = (TextView) findViewById(R.id.freq1);
        levelLabels[0] = (TextView) findViewById(R.id.lvl1);
        faders[1] = (SeekBar) findViewById(R.id.seek2);
        freqLabels[1] = (TextView) findViewById(R.id.freq2);
        levelLabels[1] = (TextView) findViewById(R.id.lvl2);
        faders[2] = (SeekBar) findViewById(R.id.seek3);
        freqLabels[2] = (TextView) findViewById(R.id.freq3);
        levelLabels[2] = (TextView) findViewById(R.id.lvl3);
        faders[3] = (SeekBar) findViewById(R.id.seek4);
        freqLabels[3] = (TextView) findViewById(R.id.freq4);
        levelLabels[3] = (TextView) findViewById(R.id.lvl4);
        faders[4] = (SeekBar) findViewById(R.id.seek5);
        freqLabels[4] = (TextView) findViewById(R.id.freq5);
        levelLabels[4] = (TextView) findViewById(R.id.lvl5);
        faders[5] = (SeekBar) findViewById(R.id.seek6);
        freqLabels[5] = (TextView) findViewById(R.id.freq6);
        levelLabels[5] = (TextView) findViewById(R.id.lvl6);
        faders[6] = (SeekBar) findViewById(R.id.seek7);
        freqLabels[6] = (TextView) findViewById(R.id.freq7);
        levelLabels[6] = (TextView) findViewById(R.id.lvl7);
        faders[7] = (SeekBar) findViewById(R.id.seek8);
        freqLabels[7] = (TextView) findViewById(R.id.freq8);
        levelLabels[7] = (TextView) findViewById(R.id.lvl8);
        faders[8] = (SeekBar) findViewById(R.id.seek9);
        freqLabels[8] = (TextView) findViewById(R.id.freq9);
        levelLabels[8] = (TextView) findViewById(R.id.lvl9);
        faders[9] = (SeekBar) findViewById(R.id.seek10);
        freqLabels[9] = (TextView) findViewById(R.id.freq10);
        levelLabels[9] = (TextView) findViewById(R.id.lvl10);
        // Fader index 10, the input gain, is bound to the seek0/freq0/lvl0 views.
        faders[10] = (SeekBar) findViewById(R.id.seek0);
        freqLabels[10] = (TextView) findViewById(R.id.freq0);
        levelLabels[10] = (TextView) findViewById(R.id.lvl0);
        
        // bandCount, bandGains and the level range are set before listeners are attached, because
        // setProgress in the loop below can already call onProgressChanged and then
        // applyBandLevel.
        bandCount = 10;
        bandGains = new Integer[bandCount];
        levelMin = -1500;
        levelMax = 1500;
        
        for (int i = 0; i < 11; ++i)
        {
        	freqLabels[i].setText(freqNames[i] + "");
        	levelLabels[i].setText("0");
        	// Every snapshot starts flat at 15, so an undo before any change returns to flat.
        	currentLevels[i] = 15;
        	undoLevels[i] = 15;
        	redoLevels[i] = 15;
        	faders[i].setOnSeekBarChangeListener(this);
        	faders[i].setProgress(15);
        }
        
        for(int i=0; i < presetLabels.length; i++)
	    {
	    	// Upper-cased with Locale.ENGLISH, so the labels come out the same whatever the device
	    	// locale is.
	    	presetNames.add(presetLabels[i].toUpperCase(Locale.ENGLISH));
	    }
        presetList = (ListView) findViewById(R.id.lvEQ);
        presetList.setAdapter(new EqPresetAdapter(this, presetNames));
        presetList.setOnItemClickListener(this);
        presetList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        // Needs presetList, the faders and every button bound, since it may click the scale
        // button, change the box and click a preset row.
        restoreState();
    }
    
    /**
     * Only a user drag (fromUser true) moves other faders, according to the active mode. The moves
     * it makes come back here with fromUser false and do not spread further. Every call, user or
     * not, ends in the level mapping below, so each changed band is sent and labelled.
     */
    @Override
    public void onProgressChanged(SeekBar sb, int progress, boolean fromUser)
    {
    	if(fromUser == true)
        {
        	// Selective link: only a selected dragged fader counts, and each other selected band
        	// fader moves by the drag's change since the baseline. A fader pushed to 30 wraps to
        	// 1, and one pushed to 0 wraps to 29. With baseline 15 dragged to 17, a selected fader
        	// at 29 goes to 31, is held at 30 by the SeekBar and then wraps to 1.
        	if(selectiveLinkActive)
        	{
        		if( sb == faders[0] )
        		{
        			if( sb.isSelected() )
        			{
	        			for(int i = 1; i < bandCount; ++i)
	        			{
	        				if( faders[i].isSelected() )
	        				{
	        					faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	        					if( faders[i].getProgress() >= 30 )
	        					{
	        						faders[i].setProgress(1);
	        					}
	        					else if( faders[i].getProgress() <= 0 )
	        					{
	        						faders[i].setProgress(29);
	        					}
	        				}
	        			}
	        			// The baseline moves with every callback, so each call adds only the
	        			// change since the previous one.
	        			sb.setSecondaryProgress( progress );
        			}
        		}
        		else if( sb == faders[1] )
        		{
        			if( sb.isSelected() )
        			{
	        			// A loop over index 0 alone, so fader 1 updates fader 0 and then 2..9
	        			// below.
	        			for(int i = 0; i <= 0; ++i)
	        			{
	        				if( faders[i].isSelected() )
	        				{
	        					faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	        					if( faders[i].getProgress() >= 30 )
	        					{
	        						faders[i].setProgress(1);
	        					}
	        					else if( faders[i].getProgress() <= 0 )
	        					{
	        						faders[i].setProgress(29);
	        					}
	        				}
	        			}
	        			for(int i = 2; i < bandCount; ++i)
	        			{
	        				if( faders[i].isSelected() )
	        				{
	        					faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	        					if( faders[i].getProgress() >= 30 )
	        					{
	        						faders[i].setProgress(1);
	        					}
	        					else if( faders[i].getProgress() <= 0 )
	        					{
	        						faders[i].setProgress(29);
	        					}
	        				}
	        			}
	        			sb.setSecondaryProgress( progress );
        			}
        		}
        		else if( sb == faders[2] )
        		{
        			if( sb.isSelected() )
        			{
	        			for(int i = 0; i < 2; ++i)
	        			{
	        				if( faders[i].isSelected() )
	        				{
	        					faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	        					if( faders[i].getProgress() >= 30 )
	        					{
	        						faders[i].setProgress(1);
	        					}
	        					else if( faders[i].getProgress() <= 0 )
	        					{
	        						faders[i].setProgress(29);
	        					}
	        				}
	        			}
	        			for(int i = 3; i < bandCount; ++i)
	        			{
	        				if( faders[i].isSelected() )
	        				{
	        					faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	        					if( faders[i].getProgress() >= 30 )
	        					{
	        						faders[i].setProgress(1);
	        					}
	        					else if( faders[i].getProgress() <= 0 )
	        					{
	        						faders[i].setProgress(29);
	        					}
	        				}
	        			}
	        			sb.setSecondaryProgress( progress );
        			}
        		}
        		else if( sb == faders[3] )
        		{
        			if( sb.isSelected() )
        			{
	        			for(int i = 0; i < 3; ++i)
	        			{
	        				if( faders[i].isSelected() )
	        				{
	        					faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	        					if( faders[i].getProgress() >= 30 )
	        					{
	        						faders[i].setProgress(1);
	        					}
	        					else if( faders[i].getProgress() <= 0 )
	        					{
	        						faders[i].setProgress(29);
	        					}
	        				}
	        			}
	        			for(int i = 4; i < bandCount; ++i)
	        			{
	        				if( faders[i].isSelected() )
	        				{
	        					faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	        					if( faders[i].getProgress() >= 30 )
	        					{
	        						faders[i].setProgress(1);
	        					}
	        					else if( faders[i].getProgress() <= 0 )
	        					{
	        						faders[i].setProgress(29);
	        					}
	        				}
	        			}
	        			sb.setSecondaryProgress( progress );
        			}
        		}
        		else if( sb == faders[4] )
        		{
        			if( sb.isSelected() )
        			{
	        			for(int i = 0; i < 4; ++i)
	        			{
	        				if( faders[i].isSelected() )
	        				{
	        					faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	        					if( faders[i].getProgress() >= 30 )
	        					{
	        						faders[i].setProgress(1);
	        					}
	        					else if( faders[i].getProgress() <= 0 )
	        					{
	        						faders[i].setProgress(29);
	        					}
	        				}
	        			}
	        			for(int i = 5; i < bandCount; ++i)
	        			{
	        				if( faders[i].isSelected() )
	        				{
	        					faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	        					if( faders[i].getProgress() >= 30 )
	        					{
	        						faders[i].setProgress(1);
	        					}
	        					else if( faders[i].getProgress() <= 0 )
	        					{
	        						faders[i].setProgress(29);
	        					}
	        				}
	        			}
	        			sb.setSecondaryProgress( progress );
        			}
        		}
        		else if( sb == faders[5] )
        		{
        			if( sb.isSelected() )
        			{
	        			for(int i = 0; i < 5; ++i)
	        			{
	        				if( faders[i].isSelected() )
	        				{
	        					faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	        					if( faders[i].getProgress() >= 30 )
	        					{
	        						faders[i].setProgress(1);
	        					}
	        					else if( faders[i].getProgress() <= 0 )
	        					{
	        						faders[i].setProgress(29);
	        					}
	        				}
	        			}
	        			for(int i = 6; i < bandCount; ++i)
	        			{
	        				if( faders[i].isSelected() )
	        				{
	        					faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	        					if( faders[i].getProgress() >= 30 )
	        					{
	        						faders[i].setProgress(1);
	        					}
	        					else if( faders[i].getProgress() <= 0 )
	        					{
	        						faders[i].setProgress(29);
	        					}
	        				}
	        			}
	        			sb.setSecondaryProgress( progress );
        			}
        		}
        		else if( sb == faders[6] )
        		{
        			if( sb.isSelected() )
        			{
	        			for(int i = 0; i < 6; ++i)
	        			{
	        				if( faders[i].isSelected() )
	        				{
	        					faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	        					if( faders[i].getProgress() >= 30 )
	        					{
	        						faders[i].setProgress(1);
	        					}
	        					else if( faders[i].getProgress() <= 0 )
	        					{
	        						faders[i].setProgress(29);
	        					}
	        				}
	        			}
	        			for(int i = 7; i < bandCount; ++i)
	        			{
	        				if( faders[i].isSelected() )
	        				{
	        					faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	        					if( faders[i].getProgress() >= 30 )
	        					{
	        						faders[i].setProgress(1);
	        					}
	        					else if( faders[i].getProgress() <= 0 )
	        					{
	        						faders[i].setProgress(29);
	        					}
	        				}
	        			}
	        			sb.setSecondaryProgress( progress );
        			}
        		}
        		else if( sb == faders[7] )
        		{
        			if( sb.isSelected() )
        			{
	        			for(int i = 0; i < 7; ++i)
	        			{
	        				if( faders[i].isSelected() )
	        				{
	        					faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	        					if( faders[i].getProgress() >= 30 )
	        					{
	        						faders[i].setProgress(1);
	        					}
	        					else if( faders[i].getProgress() <= 0 )
	        					{
	        						faders[i].setProgress(29);
	        					}
	        				}
	        			}
	        			for(int i = 8; i < bandCount; ++i)
	        			{
	        				if( faders[i].isSelected() )
	        				{
	        					faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	        					if( faders[i].getProgress() >= 30 )
	        					{
	        						faders[i].setProgress(1);
	        					}
	        					else if( faders[i].getProgress() <= 0 )
	        					{
	        						faders[i].setProgress(29);
	        					}
	        				}
	        			}
	        			sb.setSecondaryProgress( progress );
        			}
        		}
        		else if( sb == faders[8] )
        		{
        			if( sb.isSelected() )
        			{
	        			for(int i = 0; i < 8; ++i)
	        			{
	        				if( faders[i].isSelected() )
	        				{
	        					faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	        					if( faders[i].getProgress() >= 30 )
	        					{
	        						faders[i].setProgress(1);
	        					}
	        					else if( faders[i].getProgress() <= 0 )
	        					{
	        						faders[i].setProgress(29);
	        					}
	        				}
	        			}
	        			for(int i = 9; i < bandCount; ++i)
	        			{
	        				if( faders[i].isSelected() )
	        				{
	        					faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	        					if( faders[i].getProgress() >= 30 )
	        					{
	        						faders[i].setProgress(1);
	        					}
	        					else if( faders[i].getProgress() <= 0 )
	        					{
	        						faders[i].setProgress(29);
	        					}
	        				}
	        			}
	        			sb.setSecondaryProgress( progress );
        			}
        		}
        		else if( sb == faders[9] )
        		{
        			if( sb.isSelected() )
        			{
	        			for(int i = 0; i < 9; ++i)
	        			{
	        				if( faders[i].isSelected() )
	        				{
	        					faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	        					if( faders[i].getProgress() >= 30 )
	        					{
	        						faders[i].setProgress(1);
	        					}
	        					else if( faders[i].getProgress() <= 0 )
	        					{
	        						faders[i].setProgress(29);
	        					}
	        				}
	        			}
	        			sb.setSecondaryProgress( progress );
        			}
        		}
        	}
        	else if(linkMode)
        	{
	            if( sb == faders[0] )
	            {
	                for(int i = 1; i < bandCount; ++i)
	                {
	                	faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	                	// Fader 0's branch compares with getMax and adds or subtracts 29. With a
	                	// maximum of 30 this gives the same 1 and 29 as the other branches.
	                	if( faders[i].getProgress() == faders[i].getMax() )
				        {
				        	faders[i].setProgress( faders[i].getProgress() - 29 );
				        }
				        else if( faders[i].getProgress() == 0 )
				        {
				        	faders[i].setProgress( faders[i].getProgress() + 29 );
				        }
	                }
	                sb.setSecondaryProgress( progress );
	            }
	            else if( sb == faders[1] )
	            {
	                for(int i = 0; i <= 0; ++i)
	                {
	                	faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	                	if( faders[i].getProgress() >= 30 )
				        {
				        	faders[i].setProgress(1);
				        }
				        else if( faders[i].getProgress() <= 0 )
				        {
				        	faders[i].setProgress(29);
				        }
	                }
	                for(int i = 2; i < bandCount; ++i)
	                {
	                	faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	                	if( faders[i].getProgress() >= 30 )
	                	{
	                		faders[i].setProgress(1);
				        }
				        else if( faders[i].getProgress() <= 0 )
				        {
				        	faders[i].setProgress(29);
				        }
	                }
	                sb.setSecondaryProgress( progress );
	            }
	            else if( sb == faders[2] )
	            {
	                for(int i = 0; i < 2; ++i)
	                {
	                	faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	                	if( faders[i].getProgress() >= 30 )
	                	{
	                		faders[i].setProgress(1);
	                    }
	                    else if( faders[i].getProgress() <= 0 )
	                    {
	                    	faders[i].setProgress(29);
	                    }
	                }
	                for(int i = 3; i < bandCount; ++i)
	                {
	                	faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	                    if( faders[i].getProgress() >= 30 )
					    {
	                    	faders[i].setProgress(1);
					    }
					    else if( faders[i].getProgress() <= 0 )
					    {
					    	faders[i].setProgress(29);
					    }
	                }
	                 sb.setSecondaryProgress( progress );
	            }
	            else if( sb == faders[3] )
	            {
	                for(int i = 0; i < 3; ++i)
	                {
	                	faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	                    if( faders[i].getProgress() >= 30 )
	                    {
	                        faders[i].setProgress(1);
	                    }
	                    else if( faders[i].getProgress() <= 0 )
	                    {
	                    	faders[i].setProgress(29);
	                    }
	                }
	                for(int i = 4; i < bandCount; ++i)
	                {
	                	faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	                	if( faders[i].getProgress() >= 30 )
	                    {
	                    	faders[i].setProgress(1);
	                    }
	                    else if( faders[i].getProgress() <= 0 )
	                    {
	                    	faders[i].setProgress(29);
	                    }
	                }
	                 sb.setSecondaryProgress( progress );
	            }
	            else if( sb == faders[4] )
	            {
	                for(int i = 0; i < 4; ++i)
	                {
	                	faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	                	if( faders[i].getProgress() >= 30 )
	                	{
	                		faders[i].setProgress(1);
	                    }
	                    else if( faders[i].getProgress() <= 0 )
	                    {
	                    	faders[i].setProgress(29);
	                    }
	                }
	                for(int i = 5; i < bandCount; ++i)
	                {
	                	faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	                	if( faders[i].getProgress() >= 30 )
	                    {
	                    	faders[i].setProgress(1);
	                    }
	                    else if( faders[i].getProgress() <= 0 )
	                    {
	                    	faders[i].setProgress(29);
	                    }
	                }
	                 sb.setSecondaryProgress( progress );
	            }
	            else if( sb == faders[5] )
	            {
	                for(int i = 0; i < 5; ++i)
	                {
	                	faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	                	if( faders[i].getProgress() >= 30 )
	                    {
	                    	faders[i].setProgress(1);
	                    }
	                    else if( faders[i].getProgress() <= 0 )
	                    {
	                    	faders[i].setProgress(29);
	                    }
	                }
	                for(int i = 6; i < bandCount; ++i)
	                {
	                	faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	                    if( faders[i].getProgress() >= 30 )
	                    {
	                    	faders[i].setProgress(1);
	                    }
	                    else if( faders[i].getProgress() <= 0 )
	                    {
	                    	faders[i].setProgress(29);
	                    }
	                }
	                 sb.setSecondaryProgress( progress );
	            }
	            else if( sb == faders[6] )
	            {
	                for(int i = 0; i < 6; ++i)
	                {
	                	faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	                	if( faders[i].getProgress() >= 30 )
	                	{
	                		faders[i].setProgress(1);
	                	}
	                	else if( faders[i].getProgress() <= 0 )
	                	{
	                    	faders[i].setProgress(29);
	                    }
	                }
	                for(int i = 7; i < bandCount; ++i)
	                {
	                	faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	                	if( faders[i].getProgress() >= 30 )
	                    {
	                    	faders[i].setProgress(1);
	                    }
	                    else if( faders[i].getProgress() <= 0 )
	                    {
	                    	faders[i].setProgress(29);
	                    }
	                }
	                 sb.setSecondaryProgress( progress );
	            }
	            else if( sb == faders[7] )
	            {
	                for(int i = 0; i < 7; ++i)
	                {
	                	faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	                	if( faders[i].getProgress() >= 30 )
	                    {
	                    	faders[i].setProgress(1);
	                    }
	                    else if( faders[i].getProgress() <= 0 )
	                    {
	                    	faders[i].setProgress(29);
	                    }
	                }
	                for(int i = 8; i < bandCount; ++i)
	                {
	                	faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	                	if( faders[i].getProgress() >= 30 )
	                    {
	                    	faders[i].setProgress(1);
	                    }
	                    else if( faders[i].getProgress() <= 0 )
	                    {
	                    	faders[i].setProgress(29);
	                    }
	                }
	                 sb.setSecondaryProgress( progress );
	            }
	            else if( sb == faders[8] )
	            {
	                for(int i = 0; i < 8; ++i)
	                {
	                	faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	                	if( faders[i].getProgress() >= 30 )
	                    {
	                    	faders[i].setProgress(1);
	                    }
	                    else if( faders[i].getProgress() <= 0 )
	                    {
	                    	faders[i].setProgress(29);
	                    }
	                }
	                for(int i = 9; i < bandCount; ++i)
	                {
	                	faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	                	if( faders[i].getProgress() >= 30 )
	                	{
	                		faders[i].setProgress(1);
	                	}
	                	else if( faders[i].getProgress() <= 0 )
	                	{
	                    	faders[i].setProgress(29);
	                    }
	                }
	                 sb.setSecondaryProgress( progress );
	            }
	            else if( sb == faders[9] )
	            {
	                for(int i = 0; i < 9; ++i)
	                {
	                	faders[i].setProgress( faders[i].getProgress() + ( progress - sb.getSecondaryProgress() ) );
	                	if( faders[i].getProgress() >= 30 )
	                    {
	                    	faders[i].setProgress(1);
	                    }
	                    else if( faders[i].getProgress() <= 0 )
	                    {
	                    	faders[i].setProgress(29);
	                    }
	                }
	                 sb.setSecondaryProgress( progress );
	            }
        	}
        	else if(absoluteMode)
        	{
	            if( sb == faders[0] )
	            {
	            	if( sb.isSelected() != true )
	                {
		                for(int i = 1; i < bandCount; ++i)
		                {
		                	faders[i].setProgress(progress);
		                }
	                }
	                else
	                {
		                for(int i = 1; i < bandCount; ++i)
		                {
		                	if( faders[i].isSelected() )
		                	{
		                		faders[i].setProgress(progress);
		                	}
		                }
	                }
	            }
	            else if( sb == faders[1] )
	            {
	            	if( sb.isSelected() )
	            	{
		            	for(int i = 0; i <= 0; ++i)
		                {
		            		if( faders[i].isSelected() )
		                	{
		            			faders[i].setProgress(progress);
		                	}
		                }
		                for(int i = 2; i < bandCount; ++i)
		                {
		                	if( faders[i].isSelected() )
		                	{
		                		faders[i].setProgress(progress);
		                	}
		                }
	            	}
	            	else
	            	{
	            		for(int i = 0; i <= 0; ++i)
		                {
		            		faders[i].setProgress(progress);
		                }
		                for(int i = 2; i < bandCount; ++i)
		                {
		                	faders[i].setProgress(progress);
		                }
	            	}
	            }
	            else if( sb == faders[2] )
	            {
	            	if( sb.isSelected() )
	            	{
		            	for(int i = 0; i < 2; ++i)
		                {
		            		if( faders[i].isSelected() )
		                	{
		            			faders[i].setProgress(progress);
		                	}
		                }
		                for(int i = 3; i < bandCount; ++i)
		                {
		                	if( faders[i].isSelected() )
		                	{
		                		faders[i].setProgress(progress);
		                	}
		                }
	            	}
                	else
	            	{
		            	for(int i = 0; i < 2; ++i)
		                {
		            		faders[i].setProgress(progress);
		                }
		                for(int i = 3; i < bandCount; ++i)
		                {
		                	faders[i].setProgress(progress);
		                }
	            	}
	            }
	            else if( sb == faders[3] )
	            {
	            	if( sb.isSelected() )
	            	{
		            	for(int i = 0; i < 3; ++i)
		                {
		            		if( faders[i].isSelected() )
		                	{
		            			faders[i].setProgress(progress);
		                	}
		                }
		                for(int i = 4; i < bandCount; ++i)
		                {
		                	if( faders[i].isSelected() )
		                	{
		                		faders[i].setProgress(progress);
		                	}
		                }
	            	}
                	else
	            	{
		            	for(int i = 0; i < 3; ++i)
		                {
		            		faders[i].setProgress(progress);
		                }
		                for(int i = 4; i < bandCount; ++i)
		                {
		                	faders[i].setProgress(progress);
		                }
	            	}
	            }
	            else if( sb == faders[4] )
	            {
	            	if( sb.isSelected() )
	            	{
		            	for(int i = 0; i < 4; ++i)
		                {
		            		if( faders[i].isSelected() )
		                	{
		            			faders[i].setProgress(progress);
		                	}
		                }
		                for(int i = 5; i < bandCount; ++i)
		                {
		                	if( faders[i].isSelected() )
		                	{
		                		faders[i].setProgress(progress);
		                	}
		                }
	            	}
                	else
	            	{
		            	for(int i = 0; i < 4; ++i)
		                {
		            		faders[i].setProgress(progress);
		                }
		                for(int i = 5; i < bandCount; ++i)
		                {
		                	faders[i].setProgress(progress);
		                }
	            	}
	            }
	            else if( sb == faders[5] )
	            {
	            	if( sb.isSelected() )
	            	{
		            	for(int i = 0; i < 5; ++i)
		                {
		            		if( faders[i].isSelected() )
		                	{
		            			faders[i].setProgress(progress);
		                	}
		                }
		                for(int i = 6; i < bandCount; ++i)
		                {
		                	if( faders[i].isSelected() )
		                	{
		                		faders[i].setProgress(progress);
		                	}
		                }
	            	}
                	else
	            	{
		            	for(int i = 0; i < 5; ++i)
		                {
		            		faders[i].setProgress(progress);
		                }
		                for(int i = 6; i < bandCount; ++i)
		                {
		                	faders[i].setProgress(progress);
		                }
	            	}
	            }
	            else if( sb == faders[6] )
	            {
	            	if( sb.isSelected() )
	            	{
		            	for(int i = 0; i < 6; ++i)
		                {
		            		if( faders[i].isSelected() )
		                	{
		            			faders[i].setProgress(progress);
		                	}
		                }
		                for(int i = 7; i < bandCount; ++i)
		                {
		                	if( faders[i].isSelected() )
		                	{
		                		faders[i].setProgress(progress);
		                	}
		                }
	            	}
	            	else
	            	{
		            	for(int i = 0; i < 6; ++i)
		                {
		            		faders[i].setProgress(progress);
		                }
		                for(int i = 7; i < bandCount; ++i)
		                {
		                	faders[i].setProgress(progress);
		                }
	            	}
	            }
	            else if( sb == faders[7] )
	            {
	            	if( sb.isSelected() )
	            	{
		            	for(int i = 0; i < 7; ++i)
		                {
		            		if( faders[i].isSelected() )
		                	{
		            			faders[i].setProgress(progress);
		                	}
		                }
		                for(int i = 8; i < bandCount; ++i)
		                {
		                	if( faders[i].isSelected() )
		                		faders[i].setProgress(progress);
		                }
	            	}
	            	else
	            	{
		            	for(int i = 0; i < 7; ++i)
		                {
		            		faders[i].setProgress(progress);
		                }
		                for(int i = 8; i < bandCount; ++i)
		                {
		                	faders[i].setProgress(progress);
		                }
	            	}
	            }
	            else if( sb == faders[8] )
	            {
	            	if( sb.isSelected() )
	            	{
		            	for(int i = 0; i < 8; ++i)
		                {
		            		if( faders[i].isSelected() )
		                	{
		            			faders[i].setProgress(progress);
		                	}
		                }
		                for(int i = 9; i < bandCount; ++i)
		                {
		                	if( faders[i].isSelected() )
		                		faders[i].setProgress(progress);
		                }
	            	}
	            	else
	            	{
		            	for(int i = 0; i < 8; ++i)
		                {
		            		faders[i].setProgress(progress);
		                }
		                for(int i = 9; i < bandCount; ++i)
		                {
		                	faders[i].setProgress(progress);
		                }
	            	}
	            }
	            else if( sb == faders[9] )
	            {
	            	if( sb.isSelected() )
	            	{
		            	for(int i = 0; i < 9; ++i)
		                {
		            		if( faders[i].isSelected() )
		                	{
		            			faders[i].setProgress(progress);
		                	}
		                }
	            	}
	            	else
	            	{
		            	for(int i = 0; i < 9; ++i)
		                {
		            		faders[i].setProgress(progress);
		                }
	            	}
	            }
        	}
        	else if(chainMode)
        	{
	            if( sb == faders[0] )
	            {
	            	// Type 2 first applies the centre-aware pull to a set sized by chainStep4: 4
	            	// (+1) reaches nine neighbours, 8 (+2) seven, 7 (Increase) five, 12 (+3) four,
	            	// and any other value three. The plain limits below then apply to all of them
	            	// either way.
	            	if( chainType2 )
	            	{
		            	switch (chainStep4)
                        {
                            case 4:
                            	moveBarAroundCenter(faders[1], progress, chainStep1);
                                moveBarAroundCenter(faders[2], progress, chainStep2);
                                moveBarAroundCenter(faders[3], progress, chainStep3);
                                moveBarAroundCenter(faders[4], progress, chainStep4);
                                moveBarAroundCenter(faders[5], progress, chainStep5);
                                moveBarAroundCenter(faders[6], progress, chainStep6);
                                moveBarAroundCenter(faders[7], progress, chainStep7);
                                moveBarAroundCenter(faders[8], progress, chainStep8);
                                moveBarAroundCenter(faders[9], progress, chainStep9);
                                break;
                            case 7:
                            	moveBarAroundCenter(faders[1], progress, chainStep1);
                                moveBarAroundCenter(faders[2], progress, chainStep2);
                                moveBarAroundCenter(faders[3], progress, chainStep3);
                                moveBarAroundCenter(faders[4], progress, chainStep4);
                                moveBarAroundCenter(faders[5], progress, chainStep5);
                                break;
                            case 8:
                            	moveBarAroundCenter(faders[1], progress, chainStep1);
                                moveBarAroundCenter(faders[2], progress, chainStep2);
                                moveBarAroundCenter(faders[3], progress, chainStep3);
                                moveBarAroundCenter(faders[4], progress, chainStep4);
                                moveBarAroundCenter(faders[5], progress, chainStep5);
                                moveBarAroundCenter(faders[6], progress, chainStep6);
                                moveBarAroundCenter(faders[7], progress, chainStep7);
                                break;
                            case 12:
                            	moveBarAroundCenter(faders[1], progress, chainStep1);
                                moveBarAroundCenter(faders[2], progress, chainStep2);
                                moveBarAroundCenter(faders[3], progress, chainStep3);
                                moveBarAroundCenter(faders[4], progress, chainStep4);
                                break;
                            default:
                            	moveBarAroundCenter(faders[1], progress, chainStep1);
                                moveBarAroundCenter(faders[2], progress, chainStep2);
                                moveBarAroundCenter(faders[3], progress, chainStep3);
                                break;
                        }
	            	}
		            // The type 1 limits run for both chain types, after any type 2 moves above.
		            nudgeBar(faders[1], progress, chainStep1);
		            nudgeBar(faders[2], progress, chainStep2);
		            nudgeBar(faders[3], progress, chainStep3);
		            nudgeBar(faders[4], progress, chainStep4);
		            nudgeBar(faders[5], progress, chainStep5);
		            nudgeBar(faders[6], progress, chainStep6);
		            nudgeBar(faders[7], progress, chainStep7);
		            nudgeBar(faders[8], progress, chainStep8);
		            nudgeBar(faders[9], progress, chainStep9);
	            }
	            else if( sb == faders[1] )
	            {
	            	// Fader 1 has neighbours on both sides only at distance 1 (faders 0 and 2), so
	            	// that distance uses the pair form and the rest go rightward.
	            	if( chainType2 )
	            	{
	            		switch (chainStep4)
                        {
                            case 4:
                            	moveBarPairAroundCenter(faders[0], faders[2], progress, chainStep1);
                                moveBarAroundCenter(faders[3], progress, chainStep2);
                                moveBarAroundCenter(faders[4], progress, chainStep3);
                                moveBarAroundCenter(faders[5], progress, chainStep4);
                                moveBarAroundCenter(faders[6], progress, chainStep5);
                                moveBarAroundCenter(faders[7], progress, chainStep6);
                                moveBarAroundCenter(faders[8], progress, chainStep7);
                                moveBarAroundCenter(faders[9], progress, chainStep8);
                                break;
                            case 7:
                            	moveBarPairAroundCenter(faders[0], faders[2], progress, chainStep1);
                                moveBarAroundCenter(faders[3], progress, chainStep2);
                                moveBarAroundCenter(faders[4], progress, chainStep3);
                                moveBarAroundCenter(faders[5], progress, chainStep4);
                                moveBarAroundCenter(faders[6], progress, chainStep5);
                                break;
                            case 8:
                            	moveBarPairAroundCenter(faders[0], faders[2], progress, chainStep1);
                                moveBarAroundCenter(faders[3], progress, chainStep2);
                                moveBarAroundCenter(faders[4], progress, chainStep3);
                                moveBarAroundCenter(faders[5], progress, chainStep4);
                                moveBarAroundCenter(faders[6], progress, chainStep5);
                                moveBarAroundCenter(faders[7], progress, chainStep6);
                                moveBarAroundCenter(faders[8], progress, chainStep7);
                                break;
                            case 12:
                            	moveBarPairAroundCenter(faders[0], faders[2], progress, chainStep1);
                                moveBarAroundCenter(faders[3], progress, chainStep2);
                                moveBarAroundCenter(faders[4], progress, chainStep3);
                                moveBarAroundCenter(faders[5], progress, chainStep4);
                                break;
                            default:
                            	moveBarPairAroundCenter(faders[0], faders[2], progress, chainStep1);
                                moveBarAroundCenter(faders[3], progress, chainStep2);
                                moveBarAroundCenter(faders[4], progress, chainStep3);
                                break;
                        }
	            	}
		            nudgeBarPair(faders[0], faders[2], progress, chainStep1);
		            nudgeBar(faders[3], progress, chainStep2);
		            nudgeBar(faders[4], progress, chainStep3);
		            nudgeBar(faders[5], progress, chainStep4);
		            nudgeBar(faders[6], progress, chainStep5);
		            nudgeBar(faders[7], progress, chainStep6);
		            nudgeBar(faders[8], progress, chainStep7);
		            nudgeBar(faders[9], progress, chainStep8);
	            }
	            else if( sb == faders[2] )
	            {
	            	// From fader 2, distances 1 and 2 are pairs (1 and 3, then 0 and 4); distances
	            	// 3 and up are single faders to the right.
	            	if( chainType2 )
	            	{
		            	switch (chainStep4)
                        {
                            case 4:
                            	moveBarPairAroundCenter(faders[1], faders[3], progress, chainStep1);
                                moveBarPairAroundCenter(faders[0], faders[4], progress, chainStep2);
                                moveBarAroundCenter(faders[5], progress, chainStep3);
                                moveBarAroundCenter(faders[6], progress, chainStep4);
                                moveBarAroundCenter(faders[7], progress, chainStep5);
                                moveBarAroundCenter(faders[8], progress, chainStep6);
                                moveBarAroundCenter(faders[9], progress, chainStep7);
                                break;
                            case 7:
                            	moveBarPairAroundCenter(faders[1], faders[3], progress, chainStep1);
                                moveBarPairAroundCenter(faders[0], faders[4], progress, chainStep2);
                                moveBarAroundCenter(faders[5], progress, chainStep3);
                                moveBarAroundCenter(faders[6], progress, chainStep4);
                                moveBarAroundCenter(faders[7], progress, chainStep5);
                                break;
                            case 8:
                            	moveBarPairAroundCenter(faders[1], faders[3], progress, chainStep1);
                                moveBarPairAroundCenter(faders[0], faders[4], progress, chainStep2);
                                moveBarAroundCenter(faders[5], progress, chainStep3);
                                moveBarAroundCenter(faders[6], progress, chainStep4);
                                moveBarAroundCenter(faders[7], progress, chainStep5);
                                moveBarAroundCenter(faders[8], progress, chainStep6);
                                moveBarAroundCenter(faders[9], progress, chainStep7);
                                break;
                            case 12:
                            	moveBarPairAroundCenter(faders[1], faders[3], progress, chainStep1);
                                moveBarPairAroundCenter(faders[0], faders[4], progress, chainStep2);
                                moveBarAroundCenter(faders[5], progress, chainStep3);
                                moveBarAroundCenter(faders[6], progress, chainStep4);
                                break;
                            default:
                            	moveBarPairAroundCenter(faders[1], faders[3], progress, chainStep1);
                                moveBarPairAroundCenter(faders[0], faders[4], progress, chainStep2);
                                moveBarAroundCenter(faders[5], progress, chainStep3);
                                break;
                        }
	            	}
		            nudgeBarPair(faders[1], faders[3], progress, chainStep1);
		            nudgeBarPair(faders[0], faders[4], progress, chainStep2);
		            nudgeBar(faders[5], progress, chainStep3);
		            nudgeBar(faders[6], progress, chainStep4);
		            nudgeBar(faders[7], progress, chainStep5);
		            nudgeBar(faders[8], progress, chainStep6);
		            nudgeBar(faders[9], progress, chainStep7);
	            }
	            else if( sb == faders[3] )
	            {
	            	// From fader 3, distances 1..3 are pairs reaching down to fader 0; farther
	            	// distances go right only.
	            	if( chainType2 )
	            	{
		            	switch (chainStep4)
                        {
                            case 4:
                            	moveBarPairAroundCenter(faders[2], faders[4], progress, chainStep1);
                                moveBarPairAroundCenter(faders[1], faders[5], progress, chainStep2);
                                moveBarPairAroundCenter(faders[0], faders[6], progress, chainStep3);
                                moveBarAroundCenter(faders[7], progress, chainStep4);
                                moveBarAroundCenter(faders[8], progress, chainStep5);
                                moveBarAroundCenter(faders[9], progress, chainStep6);
                                break;
                            case 7:
                            	moveBarPairAroundCenter(faders[2], faders[4], progress, chainStep1);
                                moveBarPairAroundCenter(faders[1], faders[5], progress, chainStep2);
                                moveBarPairAroundCenter(faders[0], faders[6], progress, chainStep3);
                                moveBarAroundCenter(faders[7], progress, chainStep4);
                                moveBarAroundCenter(faders[8], progress, chainStep5);
                                break;
                            case 8:
                            	moveBarPairAroundCenter(faders[2], faders[4], progress, chainStep1);
                                moveBarPairAroundCenter(faders[1], faders[5], progress, chainStep2);
                                moveBarPairAroundCenter(faders[0], faders[6], progress, chainStep3);
                                moveBarAroundCenter(faders[7], progress, chainStep4);
                                moveBarAroundCenter(faders[8], progress, chainStep5);
                                moveBarAroundCenter(faders[9], progress, chainStep6);
                                break;
                            case 12:
                            	moveBarPairAroundCenter(faders[2], faders[4], progress, chainStep1);
                                moveBarPairAroundCenter(faders[1], faders[5], progress, chainStep2);
                                moveBarPairAroundCenter(faders[0], faders[6], progress, chainStep3);
                                moveBarAroundCenter(faders[7], progress, chainStep4);
                                break;
                            default:
                            	moveBarPairAroundCenter(faders[2], faders[4], progress, chainStep1);
                                moveBarPairAroundCenter(faders[1], faders[5], progress, chainStep2);
                                moveBarPairAroundCenter(faders[0], faders[6], progress, chainStep3);
                                break;
                        }
	            	}
		            nudgeBarPair(faders[2], faders[4], progress, chainStep1);
		            nudgeBarPair(faders[1], faders[5], progress, chainStep2);
		            nudgeBarPair(faders[0], faders[6], progress, chainStep3);
		            nudgeBar(faders[7], progress, chainStep4);
		            nudgeBar(faders[8], progress, chainStep5);
		            nudgeBar(faders[9], progress, chainStep6);
	            }
	            else if( sb == faders[4] )
	            {
	            	// From fader 4, distances 1..4 are pairs (down to faders 0 and 8), and fader 9
	            	// is the single one at distance 5.
	            	if( chainType2 )
	            	{
		            	switch (chainStep4)
                        {
                            case 4:
                            	moveBarPairAroundCenter(faders[3], faders[5], progress, chainStep1);
                                moveBarPairAroundCenter(faders[2], faders[6], progress, chainStep2);
                                moveBarPairAroundCenter(faders[1], faders[7], progress, chainStep3);
                                moveBarPairAroundCenter(faders[0], faders[8], progress, chainStep4);
                                moveBarAroundCenter(faders[9], progress, chainStep5);
                                break;
                            case 7:
                            	moveBarPairAroundCenter(faders[3], faders[5], progress, chainStep1);
                                moveBarPairAroundCenter(faders[2], faders[6], progress, chainStep2);
                                moveBarPairAroundCenter(faders[1], faders[7], progress, chainStep3);
                                moveBarPairAroundCenter(faders[0], faders[8], progress, chainStep4);
                                moveBarAroundCenter(faders[9], progress, chainStep5);
                                break;
                            case 8:
                            	moveBarPairAroundCenter(faders[3], faders[5], progress, chainStep1);
                                moveBarPairAroundCenter(faders[2], faders[6], progress, chainStep2);
                                moveBarPairAroundCenter(faders[1], faders[7], progress, chainStep3);
                                moveBarPairAroundCenter(faders[0], faders[8], progress, chainStep4);
                                moveBarAroundCenter(faders[9], progress, chainStep5);
                                break;
                            case 12:
                            	moveBarPairAroundCenter(faders[3], faders[5], progress, chainStep1);
                                moveBarPairAroundCenter(faders[2], faders[6], progress, chainStep2);
                                moveBarPairAroundCenter(faders[1], faders[7], progress, chainStep3);
                                moveBarPairAroundCenter(faders[0], faders[8], progress, chainStep4);
                                break;
                            default:
                            	moveBarPairAroundCenter(faders[3], faders[5], progress, chainStep1);
                                moveBarPairAroundCenter(faders[2], faders[6], progress, chainStep2);
                                moveBarPairAroundCenter(faders[1], faders[7], progress, chainStep3);
                                break;
                        }
	            	}
		            nudgeBarPair(faders[3], faders[5], progress, chainStep1);
		            nudgeBarPair(faders[2], faders[6], progress, chainStep2);
		            nudgeBarPair(faders[1], faders[7], progress, chainStep3);
		            nudgeBarPair(faders[0], faders[8], progress, chainStep4);
		            nudgeBar(faders[9], progress, chainStep5);
	            }
	            else if( sb == faders[5] )
	            {
	            	// From fader 5, distances 1..4 are pairs (up to faders 1 and 9), and fader 0
	            	// is the single one at distance 5.
	            	if( chainType2 )
	            	{
		            	switch (chainStep4)
                        {
                            case 4:
                            	moveBarPairAroundCenter(faders[4], faders[6], progress, chainStep1);
                                moveBarPairAroundCenter(faders[3], faders[7], progress, chainStep2);
                                moveBarPairAroundCenter(faders[2], faders[8], progress, chainStep3);
                                moveBarPairAroundCenter(faders[1], faders[9], progress, chainStep4);
                                moveBarAroundCenter(faders[0], progress, chainStep5);
                                break;
                            case 7:
                            	moveBarPairAroundCenter(faders[4], faders[6], progress, chainStep1);
                                moveBarPairAroundCenter(faders[3], faders[7], progress, chainStep2);
                                moveBarPairAroundCenter(faders[2], faders[8], progress, chainStep3);
                                moveBarPairAroundCenter(faders[1], faders[9], progress, chainStep4);
                                moveBarAroundCenter(faders[0], progress, chainStep5);
                                break;
                            case 8:
                            	moveBarPairAroundCenter(faders[4], faders[6], progress, chainStep1);
                                moveBarPairAroundCenter(faders[3], faders[7], progress, chainStep2);
                                moveBarPairAroundCenter(faders[2], faders[8], progress, chainStep3);
                                moveBarPairAroundCenter(faders[1], faders[9], progress, chainStep4);
                                moveBarAroundCenter(faders[0], progress, chainStep5);
                                break;
                            case 12:
                            	moveBarPairAroundCenter(faders[4], faders[6], progress, chainStep1);
                                moveBarPairAroundCenter(faders[3], faders[7], progress, chainStep2);
                                moveBarPairAroundCenter(faders[2], faders[8], progress, chainStep3);
                                moveBarPairAroundCenter(faders[1], faders[9], progress, chainStep4);
                                break;
                            default:
                            	moveBarPairAroundCenter(faders[4], faders[6], progress, chainStep1);
                                moveBarPairAroundCenter(faders[3], faders[7], progress, chainStep2);
                                moveBarPairAroundCenter(faders[2], faders[8], progress, chainStep3);
                                break;
                        }
	            	}
		            nudgeBarPair(faders[4], faders[6], progress, chainStep1);
		            nudgeBarPair(faders[3], faders[7], progress, chainStep2);
		            nudgeBarPair(faders[2], faders[8], progress, chainStep3);
		            nudgeBarPair(faders[1], faders[9], progress, chainStep4);
		            nudgeBar(faders[0], progress, chainStep5);
	            }
	            else if( sb == faders[6] )
	            {
	            	// From fader 6, distances 1..3 are pairs reaching fader 9; farther distances
	            	// go left only.
	            	if( chainType2 )
	            	{
		            	switch (chainStep4)
                        {
                            case 4:
                            	moveBarPairAroundCenter(faders[5], faders[7], progress, chainStep1);
                                moveBarPairAroundCenter(faders[4], faders[8], progress, chainStep2);
                                moveBarPairAroundCenter(faders[3], faders[9], progress, chainStep3);
                                moveBarAroundCenter(faders[2], progress, chainStep4);
                                moveBarAroundCenter(faders[1], progress, chainStep5);
                                moveBarAroundCenter(faders[0], progress, chainStep6);
                                break;
                            case 7:
                            	moveBarPairAroundCenter(faders[5], faders[7], progress, chainStep1);
                                moveBarPairAroundCenter(faders[4], faders[8], progress, chainStep2);
                                moveBarPairAroundCenter(faders[3], faders[9], progress, chainStep3);
                                moveBarAroundCenter(faders[2], progress, chainStep4);
                                moveBarAroundCenter(faders[1], progress, chainStep5);
                                break;
                            case 8:
                            	moveBarPairAroundCenter(faders[5], faders[7], progress, chainStep1);
                                moveBarPairAroundCenter(faders[4], faders[8], progress, chainStep2);
                                moveBarPairAroundCenter(faders[3], faders[9], progress, chainStep3);
                                moveBarAroundCenter(faders[2], progress, chainStep4);
                                moveBarAroundCenter(faders[1], progress, chainStep5);
                                moveBarAroundCenter(faders[0], progress, chainStep6);
                                break;
                            case 12:
                            	moveBarPairAroundCenter(faders[5], faders[7], progress, chainStep1);
                                moveBarPairAroundCenter(faders[4], faders[8], progress, chainStep2);
                                moveBarPairAroundCenter(faders[3], faders[9], progress, chainStep3);
                                moveBarAroundCenter(faders[2], progress, chainStep4);
                                break;
                            default:
                            	moveBarPairAroundCenter(faders[5], faders[7], progress, chainStep1);
                                moveBarPairAroundCenter(faders[4], faders[8], progress, chainStep2);
                                moveBarPairAroundCenter(faders[3], faders[9], progress, chainStep3);
                                break;
                        }
	            	}
		            nudgeBarPair(faders[5], faders[7], progress, chainStep1);
		            nudgeBarPair(faders[4], faders[8], progress, chainStep2);
		            nudgeBarPair(faders[3], faders[9], progress, chainStep3);
		            nudgeBar(faders[2], progress, chainStep4);
		            nudgeBar(faders[1], progress, chainStep5);
		            nudgeBar(faders[0], progress, chainStep6);
	            }
	            else if( sb == faders[7] )
	            {
	            	// From fader 7, distances 1 and 2 are pairs reaching fader 9; the rest go
	            	// left.
	            	if( chainType2 )
	            	{
		            	switch (chainStep4)
                        {
                            case 4:
                            	moveBarPairAroundCenter(faders[6], faders[8], progress, chainStep1);
                                moveBarPairAroundCenter(faders[5], faders[9], progress, chainStep2);
                                moveBarAroundCenter(faders[4], progress, chainStep3);
                                moveBarAroundCenter(faders[3], progress, chainStep4);
                                moveBarAroundCenter(faders[2], progress, chainStep5);
                                moveBarAroundCenter(faders[1], progress, chainStep6);
                                moveBarAroundCenter(faders[0], progress, chainStep7);
                                break;
                            case 7:
                            	moveBarPairAroundCenter(faders[6], faders[8], progress, chainStep1);
                                moveBarPairAroundCenter(faders[5], faders[9], progress, chainStep2);
                                moveBarAroundCenter(faders[4], progress, chainStep3);
                                moveBarAroundCenter(faders[3], progress, chainStep4);
                                moveBarAroundCenter(faders[2], progress, chainStep5);
                                break;
                            case 8:
                            	moveBarPairAroundCenter(faders[6], faders[8], progress, chainStep1);
                                moveBarPairAroundCenter(faders[5], faders[9], progress, chainStep2);
                                moveBarAroundCenter(faders[4], progress, chainStep3);
                                moveBarAroundCenter(faders[3], progress, chainStep4);
                                moveBarAroundCenter(faders[2], progress, chainStep5);
                                moveBarAroundCenter(faders[1], progress, chainStep6);
                                moveBarAroundCenter(faders[0], progress, chainStep7);
                                break;
                            case 12:
                            	moveBarPairAroundCenter(faders[6], faders[8], progress, chainStep1);
                                moveBarPairAroundCenter(faders[5], faders[9], progress, chainStep2);
                                moveBarAroundCenter(faders[4], progress, chainStep3);
                                moveBarAroundCenter(faders[3], progress, chainStep4);
                                break;
                            default:
                            	moveBarPairAroundCenter(faders[6], faders[8], progress, chainStep1);
                                moveBarPairAroundCenter(faders[5], faders[9], progress, chainStep2);
                                moveBarAroundCenter(faders[4], progress, chainStep3);
                                break;
                        }
	            	}
		            nudgeBarPair(faders[6], faders[8], progress, chainStep1);
		            nudgeBarPair(faders[5], faders[9], progress, chainStep2);
		            nudgeBar(faders[4], progress, chainStep3);
		            nudgeBar(faders[3], progress, chainStep4);
		            nudgeBar(faders[2], progress, chainStep5);
		            nudgeBar(faders[1], progress, chainStep6);
		            nudgeBar(faders[0], progress, chainStep7);
	            }
	            else if( sb == faders[8] )
	            {
	            	// From fader 8, only distance 1 is a pair (faders 9 and 7); the rest go left.
	            	if( chainType2 )
	            	{
		            	switch (chainStep4)
                        {
                            case 4:
                            	moveBarPairAroundCenter(faders[9], faders[7], progress, chainStep1);
                                moveBarAroundCenter(faders[6], progress, chainStep2);
                                moveBarAroundCenter(faders[5], progress, chainStep3);
                                moveBarAroundCenter(faders[4], progress, chainStep4);
                                moveBarAroundCenter(faders[3], progress, chainStep5);
                                moveBarAroundCenter(faders[2], progress, chainStep6);
                                moveBarAroundCenter(faders[1], progress, chainStep7);
                                moveBarAroundCenter(faders[0], progress, chainStep8);
                                break;
                            case 7:
                            	moveBarPairAroundCenter(faders[9], faders[7], progress, chainStep1);
                                moveBarAroundCenter(faders[6], progress, chainStep2);
                                moveBarAroundCenter(faders[5], progress, chainStep3);
                                moveBarAroundCenter(faders[4], progress, chainStep4);
                                moveBarAroundCenter(faders[3], progress, chainStep5);
                                break;
                            case 8:
                            	moveBarPairAroundCenter(faders[9], faders[7], progress, chainStep1);
                                moveBarAroundCenter(faders[6], progress, chainStep2);
                                moveBarAroundCenter(faders[5], progress, chainStep3);
                                moveBarAroundCenter(faders[4], progress, chainStep4);
                                moveBarAroundCenter(faders[3], progress, chainStep5);
                                moveBarAroundCenter(faders[2], progress, chainStep6);
                                moveBarAroundCenter(faders[1], progress, chainStep7);
                                break;
                            case 12:
                            	moveBarPairAroundCenter(faders[9], faders[7], progress, chainStep1);
                                moveBarAroundCenter(faders[6], progress, chainStep2);
                                moveBarAroundCenter(faders[5], progress, chainStep3);
                                moveBarAroundCenter(faders[4], progress, chainStep4);
                                break;
                            default:
                            	moveBarPairAroundCenter(faders[9], faders[7], progress, chainStep1);
                                moveBarAroundCenter(faders[6], progress, chainStep2);
                                moveBarAroundCenter(faders[5], progress, chainStep3);
                                break;
                        }
	            	}
		            nudgeBarPair(faders[9], faders[7], progress, chainStep1);
		            nudgeBar(faders[6], progress, chainStep2);
		            nudgeBar(faders[5], progress, chainStep3);
		            nudgeBar(faders[4], progress, chainStep4);
		            nudgeBar(faders[3], progress, chainStep5);
		            nudgeBar(faders[2], progress, chainStep6);
		            nudgeBar(faders[1], progress, chainStep7);
		            nudgeBar(faders[0], progress, chainStep8);
	            }
	            else if( sb == faders[9] )
	            {
	            	// Fader 9 has neighbours on the left only, so every distance is a single fader
	            	// going down to fader 0.
	            	if( chainType2 )
	            	{
		            	switch (chainStep4)
                        {
                            case 4:
                            	moveBarAroundCenter(faders[8], progress, chainStep1);
                                moveBarAroundCenter(faders[7], progress, chainStep2);
                                moveBarAroundCenter(faders[6], progress, chainStep3);
                                moveBarAroundCenter(faders[5], progress, chainStep4);
                                moveBarAroundCenter(faders[4], progress, chainStep5);
                                moveBarAroundCenter(faders[3], progress, chainStep6);
                                moveBarAroundCenter(faders[2], progress, chainStep7);
                                moveBarAroundCenter(faders[1], progress, chainStep8);
                                moveBarAroundCenter(faders[0], progress, chainStep9);
                                break;
                            case 7:
                            	moveBarAroundCenter(faders[8], progress, chainStep1);
                                moveBarAroundCenter(faders[7], progress, chainStep2);
                                moveBarAroundCenter(faders[6], progress, chainStep3);
                                moveBarAroundCenter(faders[5], progress, chainStep4);
                                moveBarAroundCenter(faders[4], progress, chainStep5);
                                break;
                            case 8:
                            	moveBarAroundCenter(faders[8], progress, chainStep1);
                                moveBarAroundCenter(faders[7], progress, chainStep2);
                                moveBarAroundCenter(faders[6], progress, chainStep3);
                                moveBarAroundCenter(faders[5], progress, chainStep4);
                                moveBarAroundCenter(faders[4], progress, chainStep5);
                                moveBarAroundCenter(faders[3], progress, chainStep6);
                                moveBarAroundCenter(faders[2], progress, chainStep7);
                                break;
                            case 12:
                            	moveBarAroundCenter(faders[8], progress, chainStep1);
                                moveBarAroundCenter(faders[7], progress, chainStep2);
                                moveBarAroundCenter(faders[6], progress, chainStep3);
                                moveBarAroundCenter(faders[5], progress, chainStep4);
                                break;
                            default:
                            	moveBarAroundCenter(faders[8], progress, chainStep1);
                                moveBarAroundCenter(faders[7], progress, chainStep2);
                                moveBarAroundCenter(faders[6], progress, chainStep3);
                                break;
                        }
	            	}
		            nudgeBar(faders[8], progress, chainStep1);
	                nudgeBar(faders[7], progress, chainStep2);
	                nudgeBar(faders[6], progress, chainStep3);
	                nudgeBar(faders[5], progress, chainStep4);
	                nudgeBar(faders[4], progress, chainStep5);
	                nudgeBar(faders[3], progress, chainStep6);
	                nudgeBar(faders[2], progress, chainStep7);
	                nudgeBar(faders[1], progress, chainStep8);
	                nudgeBar(faders[0], progress, chainStep9);
	            }
        	}
        }
        
        // Fader positions 0..30 map linearly onto the level range.
        int level = levelMin + ((levelMax - levelMin) * progress / 30);
        
        // The loop finds which band fader sb is, so the input fader matches nothing here. For
        // example, position 21 at band 1 (offset 0) sends 600, labels 6 on the 15 dB scale, and
        // stores 600 and 21.
        for(int i = 0; i < bandCount; i++ )
 	    {
 	    	if(faders[i] == sb)
 	        {
 	    		applyBandLevel(i, bandOffsets[i] + level);
 	    		// Integer division, so on the 5 dB scale a level of 500 labels as 1.
 	    		levelLabels[i].setText(level / scaleDivisor + "");
 	    		savedLevels[i] = bandOffsets[i] + level;
 	    		currentLevels[i] = progress;
 	        }
		}
    	// The input fader drives the loudness enhancer, used only from KITKAT_WATCH onward and
    	// only when the main screen created one.
    	if(sb == faders[10])
    	{
    		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && AndroidActivity.loudnessEnhancer != null )
    		{
 	    		try
 	    		{
 	    			if (AndroidActivity.loudnessEnhancer.hasControl())
 	    			{
 	    				// Target gain in millibels is the level plus 400: position 15 gives 400
 	    				// and position 0 gives -1100. The label uses 100 whatever the scale.
 	    				AndroidActivity.loudnessEnhancer.setTargetGain( level + 400 );
 	    				levelLabels[10].setText(level / 100 + "");
 	    				savedLevels[10] = level + 400;
 	    				currentLevels[10] = progress;
 	    			}
 	    		}
 	    		catch (IllegalArgumentException ex)
	 		    {
					AndroidActivity.showToast("Audio Engine Status","INPUT GAIN Not Supported in Current Session");
					ex.printStackTrace();
	 		    }
	 			catch (UnsupportedOperationException ex)
	 			{
	 				AndroidActivity.showToast("Audio Engine Status","INPUT GAIN Not Supported in Current Session");
					ex.printStackTrace();
	 			}
	 			catch (IllegalStateException ex)
	 		    {
	 				AndroidActivity.showToast("Audio Engine Status","INPUT GAIN Not Supported in Current Session");
					ex.printStackTrace();
	 		    }
	 		    catch (RuntimeException ex)
	 		    {
	 		    	AndroidActivity.showToast("Audio Engine Status","INPUT GAIN Not Supported in Current Session");
					ex.printStackTrace();
	 		    }
    		}
    		else
    		{
    			AndroidActivity.showToast("Audio Engine Status","INPUT GAIN Not Supported in Current Session");
    		}
    	}
    }

	/**
	 * Snapshot at the start of every drag, so one undo returns to the positions from before it.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		saveUndoState();
	}

	/**
	 * At the end of a drag, link baselines are reset to the new positions and the result is saved
	 * into the checked custom slot. A built-in row gives way to row 0, unless the input fader was
	 * dragged.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		if( linkMode == true || selectiveLinkActive == true )
		{
			// Later relative moves start from where the drag ended, not from the previous
			// baseline.
			for (int i = 0; i < bandCount; ++i)
			{
				faders[i].setSecondaryProgress( faders[i].getProgress() );
			}
		}
		if ( presetList.getCheckedItemPosition() == 1 ) {
    		
    		editor = prefs.edit();
            for(int i=0; i <11; i++) {
            	editor.remove("levels"+i);
                editor.putInt("levels"+i, faders[i].getProgress());
            }
            editor.commit();
    	}
    	else if ( presetList.getCheckedItemPosition() == 2 ) {
    		
    		editor = prefs.edit();
            for(int i=0; i <11; i++) {
            	editor.remove("levels2"+i);
                editor.putInt("levels2"+i, faders[i].getProgress());
            }
            editor.commit();
    	}
    	else if ( presetList.getCheckedItemPosition() == 3 ) {
    		
    		editor = prefs.edit();
            for(int i=0; i <11; i++) {
            	editor.remove("levels3"+i);
                editor.putInt("levels3"+i, faders[i].getProgress());
            }
            editor.commit();
    	}
    	else if ( presetList.getCheckedItemPosition() == 4 ) {
    		
    		editor = prefs.edit();
            for(int i=0; i <11; i++) {
            	editor.remove("levels4"+i);
                editor.putInt("levels4"+i, faders[i].getProgress());
            }
            editor.commit();
    	}
    	else if ( presetList.getCheckedItemPosition() == 5 ) {
    		
    		editor = prefs.edit();
            for(int i=0; i <11; i++) {
            	editor.remove("levels5"+i);
                editor.putInt("levels5"+i, faders[i].getProgress());
            }
            editor.commit();
    	}
		else if ( presetList.getCheckedItemPosition() != 0 && seekBar != faders[10] )
		{
			// highlightPreset(0) only checks row 0, so the edited levels stay in place.
			highlightPreset(0);
		}
		// Any drag ends bypass as the RLT button does: the saved levels are sent again and the
		// status returns to realtime.
		if( !"BYP".contentEquals(bypassButton.getText()) )
		{
			onClick(bypassButton);
		}
	}

	/**
	 * Persists the screen's state before the activity goes away and releases the static reference.
	 */
	@Override
	public void onDestroy()
	{
		// An enabled box with row 0 checked is cleared, which runs the disable path and stores
		// "checked" false; enabled state survives only with a non-zero preset.
		if ( enabledBox.isChecked() && presetList.getCheckedItemPosition() == 0 )
		{
			enabledBox.setChecked(false);
		}
		editor = prefs.edit();
        // Read back by restoreState, which clicks this row again on the next start.
        editor.putInt("currPreset", presetList.getCheckedItemPosition());
        editor.commit();
        editor = prefs.edit();
        // "currAmp" keeps the enhancer gain sent, while "currAmp2" keeps the input fader's
        // position, which restoreState reads.
        editor.putInt("currAmp", savedLevels[10]);
        editor.commit();
        editor = prefs.edit();
        editor.putInt("currAmp2", currentLevels[10]);
        editor.commit();
        editor = prefs.edit();
        // Stores the divisor; restoreState treats 300 as the 5 dB scale.
        editor.putInt("currScale", scaleDivisor);
        editor.commit();
        if( savedLevels != null )
        {
	        editor = prefs.edit();
	        // Each band's sent level is stored under "level2"+i, with a commit after each key.
	        for(int i=0; i < bandCount; i++)
	        {
		        editor.remove("level2"+i);
	            editor.putInt("level2"+i, savedLevels[i]);
		        editor.commit();
		    }
        }
        if( activity == this )
        {
        	activity = null;
        }
		super.onDestroy();
	}

	/**
	 * Loads the clicked row. Rows 1..5 read all eleven positions from their custom slot,
	 * defaulting to 15; rows 6..25 set the ten band faders from their table; row 0 changes no
	 * fader. Each setProgress reports fromUser false, so no mode moves other faders.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, final int position, final long id)
	{
		// Guards against positions beyond the label list.
		if (position < presetNames.size())
		{
			// The undo positions are snapshotted, so undo can return to the levels from before
			// this preset.
			undoState = 0;
			for (int i = 0; i < 11; ++i)
			{
				undoLevels[i] = currentLevels[i];
			}
			switch (position)
			{
				case 1:
					// A custom slot includes index 10, so loading one also restores the input
					// gain; built-in tables leave it alone.
					for (int i = 0; i < 11; ++i)
					{
						faders[i].setProgress( prefs.getInt("levels" + i, 15) );
					}
					break;
				case 2:
					for (int i = 0; i < 11; ++i)
					{
						faders[i].setProgress( prefs.getInt("levels2" + i, 15) );
					}
					break;
				case 3:
					for (int i = 0; i < 11; ++i)
					{
						faders[i].setProgress( prefs.getInt("levels3" + i, 15) );
					}
					break;
				case 4:
					for (int i = 0; i < 11; ++i)
					{
						faders[i].setProgress( prefs.getInt("levels4" + i, 15) );
					}
					break;
				case 5:
					for (int i = 0; i < 11; ++i)
					{
						faders[i].setProgress( prefs.getInt("levels5" + i, 15) );
					}
					break;
				case 6:
					for (int i = 0; i < bandCount; ++i)
					{
						faders[i].setProgress( presetGains1[i] );
					}
					break;
				case 7:
					for (int i = 0; i < bandCount; ++i)
					{
						faders[i].setProgress( presetGains2[i] );
					}
					break;
				case 8:
					for (int i = 0; i < bandCount; ++i)
					{
						faders[i].setProgress( presetGains3[i] );
					}
					break;
				case 9:
					for (int i = 0; i < bandCount; ++i)
					{
						faders[i].setProgress( presetGains4[i] );
					}
					break;
				case 10:
					for (int i = 0; i < bandCount; ++i)
					{
						faders[i].setProgress( presetGains5[i] );
					}
					break;
				case 11:
					for (int i = 0; i < bandCount; ++i)
					{
						faders[i].setProgress( presetGains6[i] );
					}
					break;
				case 12:
					for (int i = 0; i < bandCount; ++i)
					{
						faders[i].setProgress( presetGains7[i] );
					}
					break;
				case 13:
					for (int i = 0; i < bandCount; ++i)
					{
						faders[i].setProgress( presetGains8[i] );
					}
					break;
				case 14:
					for (int i = 0; i < bandCount; ++i)
					{
						faders[i].setProgress( presetGains9[i] );
					}
					break;
				case 15:
					for (int i = 0; i < bandCount; ++i)
					{
						faders[i].setProgress( presetGains10[i] );
					}
					break;
				case 16:
					for (int i = 0; i < bandCount; ++i)
					{
						faders[i].setProgress( presetGains11[i] );
					}
					break;
				case 17:
					for (int i = 0; i < bandCount; ++i)
					{
						faders[i].setProgress( presetGains12[i] );
					}
					break;
				case 18:
					for (int i = 0; i < bandCount; ++i)
					{
						faders[i].setProgress( presetGains13[i] );
					}
					break;
				case 19:
					for (int i = 0; i < bandCount; ++i)
					{
						faders[i].setProgress( presetGains14[i] );
					}
					break;
				case 20:
					for (int i = 0; i < bandCount; ++i)
					{
						faders[i].setProgress( presetGains15[i] );
					}
					break;
				case 21:
					for (int i = 0; i < bandCount; ++i)
					{
						faders[i].setProgress( presetGains16[i] );
					}
					break;
				case 22:
					for (int i = 0; i < bandCount; ++i)
					{
						faders[i].setProgress( presetGains17[i] );
					}
					break;
				case 23:
					for (int i = 0; i < bandCount; ++i)
					{
						faders[i].setProgress( presetGains18[i] );
					}
					break;
				case 24:
					for (int i = 0; i < bandCount; ++i)
					{
						faders[i].setProgress( presetGains19[i] );
					}
					break;
				case 25:
					for (int i = 0; i < bandCount; ++i)
					{
						faders[i].setProgress( presetGains20[i] );
					}
					break;
			}
		    presetText.setText("Preset: " + presetNames.get(position));
		    // In link modes the baselines follow the loaded levels, so the next linked drag
		    // measures from them.
		    if(linkMode == true || selectiveLinkActive == true)
		    {
				for (short i = 0; i < bandCount; ++i)
				{
					faders[i].setSecondaryProgress( faders[i].getProgress() );
				}
		    }
    		// A null view means highlightPreset or restoreState made the click, and they paint the
    		// rows themselves.
    		if(view != null)
    		{
    			try
				{
    				presetList.setItemChecked(position, true);
    				view.setBackgroundColor(Color.parseColor("#111111"));
    				final int N = parent.getChildCount();
    				for(int i = 0; i < N; i++)
    				{
    					if(i != position)
    					{
    						parent.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
    					}
    				}
				}
				catch (NullPointerException ex)
				{
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Turns monitoring off when the screen leaves the foreground, so monitorRunnable stops.
	 */
	@Override
	public void onPause()
	{
		try
		{
			if(monitorButton != null && monitoring == true)
			{
				monitorButton.callOnClick();
			}
		}
		catch (RuntimeException ex)
		{
			ex.printStackTrace();
		}
		super.onPause();
	}
	
}
