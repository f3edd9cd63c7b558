/*
 * Runs the audio effects screen. A master checkbox gates three groups: left/right pan, a
 * virtualizer with a route spinner and a strength bar, and reverb with a preset spinner. Checkbox
 * and seek bar changes go straight to the players and effects held in AndroidActivity and are
 * committed to default SharedPreferences under checked0–checked3, panL, panR and vr_level.
 * onCreate sets the static instance and prefs, then posts FxViewInitializer 300 ms later.
 * restoreState replays the saved keys into the widgets. onBackPressed saves both spinner
 * positions, updates the main screen's play and FX buttons and copies the pan values back to
 * AndroidActivity.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class FX extends Activity implements CompoundButton.OnCheckedChangeListener, android.widget.SeekBar.OnSeekBarChangeListener, View.OnClickListener
{   
	final static String[] routeNames = { "Auto", "Headphones", "Speakers" };
	/**
	 * Index 0 "NONE" is where reset, unchecking reverb and a missing currPreset2 all leave the
	 * reverb spinner.
	 */
	final static String[] reverbPresetNames = { "NONE", "Small Room", "Medium Room", "Large Room", "Medium Hall", "Large Hall", "Plate"};

	/**
	 * Points at the newest screen from onCreate on; onDestroy clears it only if it still refers to
	 * this screen.
	 */
	static Activity instance = null; 
	/**
	 * Static and assigned in onCreate; every callback and restoreState read it, so none of them
	 * may run before onCreate.
	 */
	static SharedPreferences prefs;
	/**
	 * Reassigned from prefs.edit() at the top of each saving callback; every change is written
	 * with commit(), which is synchronous.
	 */
	SharedPreferences.Editor editor;

	CheckBox masterCheckBox = null, panCheckBox = null, virtualizerCheckBox = null, reverbCheckBox = null;
	TextView resetView = null;
	Spinner
		routeSpinner = null,
		reverbSpinner = null;
	android.widget.SeekBar
		leftPanSeekBar = null, rightPanSeekBar = null,
		strengthSeekBar = null;
	TextView
		leftPanLabel = null, rightPanLabel = null,
		reverbLabel = null, strengthLabel = null;
	
	ArrayList routeItems = new ArrayList();
	ArrayList reverbItems = new ArrayList();
	ArrayAdapter routeAdapter = null, reverbAdapter = null;
	
	/**
	 * Created on the thread running the activity, so the initializer posted in onCreate runs on
	 * that same looper.
	 */
	private Handler handler = new Handler();
	
	/**
	 * Gives both players the same left/right pair. A NullPointerException, for instance when a
	 * player is absent, is printed and shown as a toast instead of crashing the callback.
	 */
	private static void setPanVolumes(final float leftVolume, final float rightVolume)
	{
		try
		{
			AndroidActivity.playerOne.setVolume(leftVolume, rightVolume);
			AndroidActivity.playerTwo.setVolume(leftVolume, rightVolume);
		}
		catch(NullPointerException npe)
		{
			npe.printStackTrace();
			AndroidActivity.showToast("Panning Issue", "Can't set vol for individual L-R channels");
		}
	}

	@Override
	public void onClick(View v)
	{
		// Resets route and reverb to index 0 and strength to 0. Pan progress 10 means full volume
		// (1.00) in onProgressChanged.
		if (v == resetView)
		{
			routeSpinner.setSelection(0);
			reverbSpinner.setSelection(0);
			strengthSeekBar.setProgress(0);
			leftPanSeekBar.setProgress(10);
			rightPanSeekBar.setProgress(10);
		}
	}
	
	@Override
	public void onBackPressed()
	{
		try
		{
			// Only the two spinner positions are saved here; every other setting was already
			// committed as it changed.
			editor = prefs.edit();
			//Save spinner positions
			editor.putInt("currPreset1", routeSpinner.getSelectedItemPosition());
			editor.putInt("currPreset2", reverbSpinner.getSelectedItemPosition());
			
			editor.commit();
			
			// The main screen may be gone. The pause icon is restored only when it exists and
			// something is playing, and the deck animation only in multi-track mode.
			if(AndroidActivity.activity != null)
			{
				if(AndroidActivity.isAnyPlaying()) //Is Media Playing
				{			 
					if(AndroidActivity.isMultiTrackMode)
					{
						AndroidActivity.deckAnimation.start();
					}
					
					AndroidActivity.playButton.setImageResource(R.drawable.btn_pause);
				}
			}
			
			// Any checked effect box shows the pressed FX image and a confirmation toast;
			// otherwise the plain FX button image is restored.
			if(panCheckBox.isChecked() || virtualizerCheckBox.isChecked() || reverbCheckBox.isChecked())
			{
				AndroidActivity.fxButton.setImageResource(R.drawable.img_fx_pressed2);
				AndroidActivity.showToast("FX settings saved!", null);
			}
			else
			{
				AndroidActivity.fxButton.setImageResource(R.drawable.btn_fx);
			}
			
			//Refresh the pan values held by the main activity
			AndroidActivity.panLeft = prefs.getFloat("panL", (float) 1.0);
			AndroidActivity.panRight = prefs.getFloat("panR", (float) 1.0);
		}
		catch(NullPointerException npe){ npe.printStackTrace(); }
		
		// Called outside the try, so the screen still closes after a NullPointerException from
		// unset views.
		super.onBackPressed();
	}

	@Override
	public void onDestroy()
	{
		// Forget this screen once it is gone, unless a newer one has taken its place.
		if(instance == this) instance = null;
		super.onDestroy();
	}

	@Override
	public void onCheckedChanged(CompoundButton cb, boolean isChecked)
	{
		// One editor serves the whole callback. Each branch commits its own checkedN flag.
		editor = prefs.edit();

		// Unchecking the master also unchecks the three effect boxes. If they share this listener,
		// each setChecked(false) re-enters this method and runs that box's off branch before the
		// boxes are disabled.
		if(cb == masterCheckBox)
		{
			if(masterCheckBox.isChecked())
			{
				//Enable check boxes
				panCheckBox.setEnabled(true);
				virtualizerCheckBox.setEnabled(true);
				reverbCheckBox.setEnabled(true);
				resetView.setEnabled(true);
				editor.putBoolean("checked0", true);
				editor.commit();
			}
			else
			{
				//Disable them all
				panCheckBox.setChecked(false);
				virtualizerCheckBox.setChecked(false);
				reverbCheckBox.setChecked(false);
				
				panCheckBox.setEnabled(false);
				virtualizerCheckBox.setEnabled(false);
				reverbCheckBox.setEnabled(false);
				resetView.setEnabled(false);
				
				// With checked0 false, restoreState disables every control on the next open,
				// whatever checked1–checked3 hold.
				editor.putBoolean("checked0", false);
				editor.commit();
			}
		}
		
		//Standard pan
		if(cb == panCheckBox)
		{
			if(panCheckBox.isChecked())
			{
				leftPanSeekBar.setEnabled(true);
				rightPanSeekBar.setEnabled(true);
				editor.putBoolean("checked1", true);
				editor.commit();
			}
			else
			{
				// Progress 10 maps to volume 1.00, so unchecking pan returns both channels to full
				// when the bars report changes here.
				leftPanSeekBar.setProgress(10);
				rightPanSeekBar.setProgress(10);
				
				leftPanSeekBar.setEnabled(false);
				rightPanSeekBar.setEnabled(false);
				
				editor.putBoolean("checked1", false);
				editor.commit();
			}
		}
		//Virtualizer
		else if(cb == virtualizerCheckBox)
		{
			if(virtualizerCheckBox.isChecked())
			{
				routeSpinner.setEnabled(true);
				strengthSeekBar.setEnabled(true);
				
				// The effect can be null; an IllegalStateException from the audio engine becomes a
				// toast, and the checkbox stays checked.
				if(AndroidActivity.virtualizer != null)
				{
					try
					{
						AndroidActivity.virtualizer.setEnabled(true);
					}
					catch(IllegalStateException ise)
					{
						AndroidActivity.showToast("Audio Engine Status", "VIRTUALIZER Not Supported in Current Session");
						ise.printStackTrace();
					}
				}
				
				// The route spinner goes back to index 0 whether the virtualizer is being enabled
				// or disabled.
				routeSpinner.setSelection(0);
				
				editor.putBoolean("checked2", true);
				editor.commit();
			}
			else
			{
				strengthSeekBar.setProgress(0); //Complete Dry by default
				routeSpinner.setSelection(0);
				
				routeSpinner.setEnabled(false);
				strengthSeekBar.setEnabled(false);
				
				if(AndroidActivity.virtualizer != null)
				{
					try
					{
						AndroidActivity.virtualizer.setEnabled(false);
					}
					catch(IllegalStateException ise)
					{
						ise.printStackTrace();
					}
				}
				
				editor.putBoolean("checked2", false);
				editor.commit();
			}
		}
		//Reverb
		else if(cb == reverbCheckBox)
		{
			if(reverbCheckBox.isChecked())
			{
				reverbSpinner.setEnabled(true);
				// Shows the current preset name as soon as reverb is turned on.
				reverbLabel.setText((CharSequence)(reverbSpinner.getSelectedItem()));
				
				if(AndroidActivity.reverb != null)
				{
					try
					{
						AndroidActivity.reverb.setEnabled(true);
					}
					catch(IllegalStateException ise)
					{
						AndroidActivity.showToast("Audio Engine Status", "REVERB Not Supported in Current Session");
						ise.printStackTrace();
					}
					
					//Checking the reverb also checks the virtualizer
					if(!virtualizerCheckBox.isChecked())
					{
						// This happens only when the reverb effect exists. If the virtualizer box
						// uses this listener, the virtualizer branch above then runs and commits
						// checked2.
						virtualizerCheckBox.setChecked(true);
					}
				}
				
				editor.putBoolean("checked3", true);
				editor.commit();
			}
			else
			{				
				// Spinner and label are cleared before the effect is disabled, so a later re-check
				// starts from "NONE".
				reverbSpinner.setSelection(0);
				reverbSpinner.setEnabled(false);
				reverbLabel.setText("");
				
				if(AndroidActivity.reverb != null)
				{
					try
					{
						AndroidActivity.reverb.setEnabled(false);
					}
					catch(IllegalStateException ise)
					{
						ise.printStackTrace();
					}
				}
				
				editor.putBoolean("checked3", false);
				editor.commit();
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.fx);
		
        // Published before the initializer is posted, which happens after setContentView so the
        // layout has had time to render.
        instance = this;
        
        prefs = PreferenceManager.getDefaultSharedPreferences(this); //Must be set before the initializer below runs
        
    	// Init the rest of the components once the current view has rendered
    	handler.postDelayed(new FxViewInitializer(this), 300);
	}
	
	@Override
	public void onProgressChanged(android.widget.SeekBar sb, int progress, boolean isFromUser)
	{
		// Every progress change, including ones set in code such as reset or restore, passes
		// through here and commits immediately.
		editor = prefs.edit();
		
		if(sb == strengthSeekBar)
		{
			// With no virtualizer, each strength change shows the toast and nothing is saved.
			if(AndroidActivity.virtualizer == null)
			{
				AndroidActivity.showToast("Audio Engine Status", "VIRTUALIZER Not Supported in Current Session");
			}
			else
			{
				try
				{
					if(AndroidActivity.virtualizer.hasControl())
					{
						// Progress is scaled by 100, so progress 5 becomes strength 500. vr_level
						// is saved only after the strength is applied.
						AndroidActivity.virtualizer.setStrength((short)(progress * 100));
						strengthLabel.setText(progress + "");
						
						editor.putInt("vr_level", progress);
						editor.commit();
					}
					else
					{
						AndroidActivity.showToast("Audio Engine Status", "VIRTUALIZER Not Supported in Current Session");
					}
				}
				catch(IllegalArgumentException iae)
				{
					AndroidActivity.showToast("Audio Engine Status", "VIRTUALIZER Not Supported in Current Session");
					iae.printStackTrace();
				}
				catch(UnsupportedOperationException uoe)
				{
					AndroidActivity.showToast("Audio Engine Status", "VIRTUALIZER Not Supported in Current Session");
					uoe.printStackTrace();
				}
				catch(IllegalStateException ise)
				{
					AndroidActivity.showToast("Audio Engine Status", "VIRTUALIZER Not Supported in Current Session");
					ise.printStackTrace();
				}
				catch(RuntimeException e)
				{
					AndroidActivity.showToast("Audio Engine Status", "VIRTUALIZER Not Supported in Current Session");
					e.printStackTrace();
				}
			}
		}
		else if(sb == leftPanSeekBar)
		{
			// Reads the saved right value so that only the left channel changes.
			float panR = prefs.getFloat("panR", (float) 1.0);
			
			// Progress n gives volume n/10, so 4 gives 0.40. Progress 0 or above 10 matches no
			// case: volumes and panL stay unchanged, but the label still shows the progress.
			switch(progress)
			{
				case 1:
					setPanVolumes((float) 0.10, panR);
					editor.putFloat("panL", (float) 0.10);
					editor.commit();
					break;
				case 2:
					setPanVolumes((float) 0.20, panR);
					editor.putFloat("panL", (float) 0.20);
					editor.commit();
					break;
				case 3:
					setPanVolumes((float) 0.30, panR);
					editor.putFloat("panL", (float) 0.30);
					editor.commit();
					break;
				case 4:
					setPanVolumes((float) 0.40, panR);
					editor.putFloat("panL", (float) 0.40);
					editor.commit();
					break;
				case 5:
					setPanVolumes((float) 0.50, panR);
					editor.putFloat("panL", (float) 0.50);
					editor.commit();
					break;
				case 6:
					setPanVolumes((float) 0.60, panR);
					editor.putFloat("panL", (float) 0.60);
					editor.commit();
					break;
				case 7:
					setPanVolumes((float) 0.70, panR);
					editor.putFloat("panL", (float) 0.70);	
					editor.commit();
					break;
				case 8:
					setPanVolumes((float) 0.80, panR);
					editor.putFloat("panL", (float) 0.80);
					editor.commit();
					break;
				case 9:
					setPanVolumes((float) 0.90, panR);
					editor.putFloat("panL", (float) 0.90);
					editor.commit();
					break;
				case 10:
					setPanVolumes((float) 1.00, panR);
					editor.putFloat("panL", (float) 1.00);
					editor.commit();
					break;
			}
				
			leftPanLabel.setText(progress + "");
		}
		else if(sb == rightPanSeekBar)
		{
			// Mirror of the left branch, keeping the saved left value and changing only the right.
			float panL = prefs.getFloat("panL", (float) 1.0);
			
			switch(progress)
			{
				case 1:
					setPanVolumes(panL, (float) 0.10);
					editor.putFloat("panR", (float) 0.10);
					editor.commit();
					break;
				case 2:
					setPanVolumes(panL, (float) 0.20);
					editor.putFloat("panR", (float) 0.20);
					editor.commit();
					break;
				case 3:
					setPanVolumes(panL, (float) 0.30);
					editor.putFloat("panR", (float) 0.30);
					editor.commit();
					break;
				case 4:
					setPanVolumes(panL, (float) 0.40);
					editor.putFloat("panR", (float) 0.40);
					editor.commit();
					break;
				case 5:
					setPanVolumes(panL, (float) 0.50);
					editor.putFloat("panR", (float) 0.50);	
					editor.commit();
					break;
				case 6:
					setPanVolumes(panL, (float) 0.60);
					editor.putFloat("panR", (float) 0.60);	
					editor.commit();
					break;
				case 7:
					setPanVolumes(panL, (float) 0.70);
					editor.putFloat("panR", (float) 0.70);			
					editor.commit();
					break;
				case 8:
					setPanVolumes(panL, (float) 0.80);
					editor.putFloat("panR", (float) 0.80);			
					editor.commit();
					break;
				case 9:
					setPanVolumes(panL, (float) 0.90);
					editor.putFloat("panR", (float) 0.90);
					editor.commit();
					break;
				case 10:
					setPanVolumes(panL, (float) 1.00);
					editor.putFloat("panR", (float) 1.00);
					editor.commit();
					break;
			}
				
			rightPanLabel.setText(progress + "");
		}
	}

	@Override
	public void onStartTrackingTouch(android.widget.SeekBar seekBar){}
	
	@Override
	public void onStopTrackingTouch(android.widget.SeekBar seekBar){}
	
	public final void restoreState()
	{
		// A missing checked0 counts as false, so a first launch shows every control disabled.
		if(!prefs.getBoolean("checked0", false))
		{
			//Disable check boxes & controls
			panCheckBox.setEnabled(false);
			virtualizerCheckBox.setEnabled(false);
			reverbCheckBox.setEnabled(false);
			routeSpinner.setEnabled(false);
			reverbSpinner.setEnabled(false);
			strengthSeekBar.setEnabled(false);
			leftPanSeekBar.setEnabled(false);
			rightPanSeekBar.setEnabled(false);
			resetView.setEnabled(false);
		}
		else
		{
			// setChecked may fire the listener, which enables the sub boxes and re-commits
			// checked0.
			masterCheckBox.setChecked(true);
			
			if(prefs.getBoolean("checked1", false))
			{
				panCheckBox.setChecked(true);
				
				// Stored volumes go back to progress by multiplying by 10, so 0.50 gives 5. A
				// missing key gives 10 (full volume).
				leftPanSeekBar.setProgress( (int)(prefs.getFloat("panL", (float) 1.0) * 10) );
				rightPanSeekBar.setProgress( (int)(prefs.getFloat("panR", (float) 1.0) * 10) );
			}
			
			if(prefs.getBoolean("checked2", false))
			{
				virtualizerCheckBox.setChecked(true);
				// The virtualizer on-branch resets the route to 0 when it fires, so the saved
				// position is applied after setChecked.
				routeSpinner.setSelection(prefs.getInt("currPreset1", 0));
				strengthSeekBar.setProgress(prefs.getInt("vr_level", 0));
			}
			
			if(prefs.getBoolean("checked3", false))
			{
				reverbCheckBox.setChecked(true);
				// Applied after setChecked, like the route spinner, so the saved preset is what
				// remains selected.
				reverbSpinner.setSelection(prefs.getInt("currPreset2", 0));
			}
		}
	}
}
