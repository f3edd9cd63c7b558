/*
 * Runs the one-time startup of the player screen against the activity passed in. It finds the
 * views, loads the device's songs into the queue, picks a random start track and shows it. It then
 * restores each saved playback mode from the activity's preferences and wires each button, seek
 * bar and swipe layout to a listener. Every listener is built with this runnable and reaches the
 * activity through its activity field, so they all share the activity's state. Work that needs a
 * current track runs only when the queue is non-empty, and saved wake and player-size states are
 * replayed by callOnClick only after their listeners are attached.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.content.ContentUris;
import android.media.AudioManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;
import java.util.Random;

final class InitRunnable implements Runnable {
	
	/**
	 * The activity whose fields and views this runnable fills in; every listener created below
	 * reads it through this field.
	 */
	final AndroidActivity activity;
	
	InitRunnable(AndroidActivity fromActivity) {
		this.activity = fromActivity;
	}
	
	/**
	 * The activity's prefs, audioManager and both players are used here with no null checks, so
	 * they must already exist when this runs.
	 */
	@Override
    public final void run() {
        // view inits
		AndroidActivity.findAllViews(activity);

        // get songs from device
        activity.songLister = new SongLister(activity.sortField);
        // The lister gets the activity's sortField when it is built, before getSongs is called,
        // and is kept on the activity after the queue is set.
        AndroidActivity.setQueueFor(activity, activity.songLister.getSongs(activity.getApplicationContext()));
        // trackItems copies the queue here, before the repeat and shuffle restore below can call
        // shuffleQueue. The recent-tracks lookup searches this copy.
        activity.trackItems.addAll(activity.queue);

        // seek bar listeners
        activity.progressBar.setOnSeekBarChangeListener(activity); 
        // One listener, the activity, serves all three bars; each seek bar callback receives the
        // bar that changed.
        activity.progressBar2.setOnSeekBarChangeListener(activity); 
        activity.volumeBar.setOnSeekBarChangeListener(activity);
        // The bar's range is the music stream's own step count, so one bar step is one volume
        // step: with 15 steps the bar runs 0 to 15 and starts at the current stream level.
        activity.volumeBar.setMax(AndroidActivity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        activity.volumeBar.setProgress(AndroidActivity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        
        // completion listeners
        AndroidActivity.playerOne.setOnCompletionListener(activity);
        // Both players report completion to the same activity callback; ProgressHandler also calls
        // that callback directly for whichever player usePlayerOne selects.
        AndroidActivity.playerTwo.setOnCompletionListener(activity);

        // The widget provider's static prefs comes from the default shared preferences of the
        // static AndroidActivity.activity reference, not from this runnable's activity field.
        MyWidgetProvider.prefs = PreferenceManager.getDefaultSharedPreferences(AndroidActivity.activity);
 		float scale = activity.getResources().getDisplayMetrics().density;
 		float artWidth = activity.getResources().getDimension(R.dimen.grid_item);
 		float padding = activity.getResources().getDimension(R.dimen.gap10);
 		// getDimension returns pixels, so dividing by density gives the width in dp: a 240 px item
 		// with a 20 px gap at density 2.0 gives (240 + 20) / 2 = 130, and the cast drops any
 		// fraction.
 		activity.itemWidth = (int) ((artWidth + padding) / scale);   

        // With an empty queue, queueIndex and currentSong keep whatever values they already had,
        // and only the seek bars are changed below.
        if (!activity.queue.isEmpty()) {
            // randomly pick start track
            if (activity.queue.size() > 1) {
                // The index falls in 0 to size - 1, so a queue of 10 gives 0..9. A single track is
                // handled separately because nextInt(0) throws.
                activity.queueIndex = new Random().nextInt(activity.queue.size());
           } else {
                activity.queueIndex = 0;
            }
            // The chosen track is prepared before the views are filled, and currentSong is read
            // from the same index.
            activity.prepareTrack(activity.queueIndex);
            activity.currentSong = (HashMap) activity.queue.get(activity.queueIndex);

            // update playing view
            AndroidActivity.songTitleView.setText((CharSequence) activity.currentSong.get("songTitle"));
            AndroidActivity.songArtistView.setText((CharSequence) activity.currentSong.get("songArtist"));
            AndroidActivity.songAlbumView.setText((CharSequence) activity.currentSong.get("songAlbum"));
            // The next-track label is filled only when a track follows: with 10 tracks and
            // queueIndex 9 the test 9 < 9 fails and the label is cleared. Because the two values
            // are joined as objects, a missing key shows as the text null.
            if ((activity.queueIndex) < (activity.queue.size() - 1)) {
                Object nextTitle = ((HashMap) activity.queue.get(activity.queueIndex + 1)).get("songTitle");
                Object nextArtist = ((HashMap) activity.queue.get(activity.queueIndex + 1)).get("songArtist");
                AndroidActivity.nextSongView.setText((nextArtist + " - " + nextTitle));
            } else {
                AndroidActivity.nextSongView.setText("");
            }

            // load album art
            Uri trackUri = ContentUris.withAppendedId(activity.albumArtUri,
                    (Long) activity.currentSong.get("songID"));
            // The URI is albumArtUri with the song ID appended. Glide shows the placeholder while
            // loading and keeps the image in neither the disk cache nor the memory cache, so each
            // load reads the source again.
            Glide.with(activity.getApplicationContext())
            .load(trackUri)
            .placeholder(R.drawable.adele)
            .centerCrop()
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(activity.albumArt);
            // This second load is keyed on the song's file path rather than the media ID used for
            // the Glide load above.
            AndroidActivity.loadAlbumArtFor(activity, (String) activity.currentSong.get("songPath"), 128);
 
            // Services start only after the start track has been prepared and shown.
            activity.startMusicServices();

            // restore recent tracks list
            final int tracksSize = activity.trackItems.size();
            // Saved keys are read from lastPlayed5 down to lastPlayed0, so recentSongs gets the
            // match for lastPlayed5 first. For each key the whole trackItems copy is scanned, so a
            // path that appears twice there is added twice. A key with no saved value never
            // matches, because getString returns the null default and equals(null) is false.
            for (int i = 5; i >= 0; i--) {
                for (int j = 0; j < tracksSize; j++) {
                    String songPath = (String) ((HashMap) activity.trackItems.get(j)).get("songPath");
                    if (songPath != null && songPath.equals(activity.prefs.getString("lastPlayed" + i, null))) 
                        activity.recentSongs.add((HashMap) activity.trackItems.get(j));
                } // end song list checker
            } // end last played songs
            
            // add the current track
            activity.recentSongs.add(activity.currentSong);
            // loadRecentTracks runs after the current track is appended, so that track is the
            // final entry it sees.
            activity.loadRecentTracks();
        }
        else {
            // empty queue so disable seek bars
            activity.progressBar.setEnabled(false); // main art view seek bar
            activity.progressBar2.setEnabled(false); // swipe view seek bar
        }

        // mode listeners
        activity.mcButton.setOnClickListener(new ManualCrossfadeClickListener(this));
        // Each listener gets this runnable, not the activity, and reads the activity through
        // runnable.activity.
        activity.mcButton.setOnLongClickListener(new ManualCrossfadeLongClickListener(this));
        // preference set runs here
        switch (activity.prefs.getInt("currMC", 0)) {
	      	// Saved values 1 to 4 set the same fields and images the manual crossfade click
	      	// listener sets for those modes. A saved 0 or any other value matches no case and
	      	// leaves the activity's fields untouched. Only mode 4 sets autoOverlap.
	      	case 1: {
	        	activity.manualCrossfadeMode = 1;
	            activity.crossfadeMode = true;
	            activity.overlapDuration = 3000;
	            activity.mcButton.setImageResource(R.drawable.img_mc1);
	            break;
	        }
	      	case 2: {
	        	activity.manualCrossfadeMode = 2;
	            activity.crossfadeMode = true;
	            activity.overlapDuration = 5000;
	            activity.mcButton.setImageResource(R.drawable.img_mc2);
	            break;
	      	}
	      	case 3: {
	        	activity.manualCrossfadeMode = 3;
	            activity.crossfadeMode = true;
	            activity.overlapDuration = 8000;
	            activity.mcButton.setImageResource(R.drawable.img_mc3);
	            break;
	        }
	      	case 4: {
	        	activity.autoOverlap = true;
	            activity.crossfadeMode = true;
	            activity.manualCrossfadeMode = 4;
	            activity.overlapDuration = 1000;
	            activity.mcButton.setImageResource(R.drawable.img_mc4);
	        	break;
	      	}
        }
        
        activity.acButton.setOnClickListener(new AutoOverlapListener(this));
        activity.acButton.setOnLongClickListener(new AutoOverlapOffLongClickListener(this));
        // set saved AC preference
        switch (activity.prefs.getInt("currAC", 0)) {
            // crossfadeDelay is fadeDuration plus 500 ms in each case: 3000 gives 3500, 5000 gives
            // 5500 and 8000 gives 8500. A saved 0 or other value leaves crossfadeOn and both
            // durations as they were.
            case 1: {
                activity.autoCrossfadeMode = 1;
                activity.crossfadeOn = true;
                activity.fadeDuration = 3000;  // 3 second overlap
                activity.crossfadeDelay = activity.fadeDuration + 500; // 3.5 left
                activity.acButton.setImageResource(R.drawable.img_ac1);
            	break;
            }
            case 2: {
                activity.autoCrossfadeMode = 2;
                activity.crossfadeOn = true;
                activity.fadeDuration = 5000;  // 5 second overlap
                activity.crossfadeDelay = activity.fadeDuration + 500; // 5.5 left
                activity.acButton.setImageResource(R.drawable.img_ac2);
            	break;
            }
            case 3: {
                activity.autoCrossfadeMode = 3;
                activity.crossfadeOn = true;
                activity.fadeDuration = 8000;  // 8 second overlap
                activity.crossfadeDelay = activity.fadeDuration + 500; // 8.5 left
                activity.acButton.setImageResource(R.drawable.img_ac3);
            	break;
            }
         }
        
        activity.gcButton.setOnClickListener(new GaplessToggleListener(this));
        // The saved flag defaults to the current gaplessOn. This block runs after the
        // auto-crossfade restore, so when gapless is on its 520 ms fade and 600 ms delay replace
        // any values set above.
        if (activity.prefs.getBoolean("currGC", activity.gaplessOn)) {
            activity.gaplessOn = true;
            activity.fadeDuration = 520;
            activity.crossfadeDelay = 600;
            activity.prepareNextTrack();
            activity.gcButton.setImageResource(R.drawable.img_gc_pressed);
        }
       
        // transport listeners
        AndroidActivity.playButton.setOnClickListener(new PlayPauseListener(this));
        AndroidActivity.stopButton.setOnClickListener(new StopListener(this));
        // The next and previous buttons each get a separate click and long-click listener; the
        // long-click ones act on nextJumpMode and prevJumpMode, which are restored just below.
        AndroidActivity.nextButton.setOnClickListener(new PrimaryActionListener(this));  
        AndroidActivity.previousButton.setOnClickListener(new SecondaryActionListener(this));
        AndroidActivity.nextButton.setOnLongClickListener(new NextLongClickListener(this)); 
        AndroidActivity.previousButton.setOnLongClickListener(new PrevLongClickListener(this));
        
        // playback mode listeners
        activity.nextModeButton.setOnClickListener(new NextModeClickListener(this));
        activity.prevModeButton.setOnClickListener(new PrevModeClickListener(this));
        activity.infoButton.setOnClickListener(new CurrentSongClickListener(this));
        activity.repeatButton.setOnClickListener(new RepeatClickListener(this));
        activity.repeatButton.setOnLongClickListener(new RepeatResetListener(this));
        activity.shuffleButton.setOnClickListener(new ShuffleClickListener(this));
        activity.shuffleButton.setOnLongClickListener(new ShuffleLongClickListener(this));
        
        // set next/prev play modes and images
        switch (activity.prefs.getInt("currJumpNext", AndroidActivity.nextKeyMode)) {
        	// nextKeyMode holds the next-key mode and is kept equal to nextJumpMode. With no saved
        	// value it keeps its current setting. Only 2 and 3 change any images here.
        	case 2: {
	        	AndroidActivity.nextKeyMode = 2;
	        	activity.nextJumpMode = 2;
	        	activity.nextModeButton.setImageResource(R.drawable.img_next_mode2);	
	        	AndroidActivity.nextButton.setImageResource(R.drawable.btn_next2);
	        	activity.nextBarButton.setImageResource(R.drawable.btn_next2);
	        	break;
        	}
        	case 3: {
        		AndroidActivity.nextKeyMode = 3;
        		activity.nextJumpMode = 3;
        		activity.nextModeButton.setImageResource(R.drawable.img_next_mode3);	
        		AndroidActivity.nextButton.setImageResource(R.drawable.btn_next3);
        		activity.nextBarButton.setImageResource(R.drawable.btn_next3);
        		break;
        	}
        }
        // set prev play mode
       	switch (activity.prefs.getInt("currJumpPrev", AndroidActivity.prevKeyMode)) {
       		// Same as the next-key restore, using prevKeyMode and prevJumpMode.
       		case 2 : {
       			AndroidActivity.prevKeyMode = 2;
       			activity.prevJumpMode = 2;
       			activity.prevModeButton.setImageResource(R.drawable.img_prev_mode2);	
       			AndroidActivity.previousButton.setImageResource(R.drawable.btn_prev2);
       			activity.prevBarButton.setImageResource(R.drawable.btn_prev2);
       			break;
       		}
       		case 3: {
       			AndroidActivity.prevKeyMode = 3;
       			activity.prevJumpMode = 3;
       			activity.prevModeButton.setImageResource(R.drawable.img_prev_mode3);	
       			AndroidActivity.previousButton.setImageResource(R.drawable.btn_prev3);
       			activity.prevBarButton.setImageResource(R.drawable.btn_prev3);
       			break;
       		}
        }
        // check if view requires repeat/shuffle changes
        if (!activity.queue.isEmpty()) {
            // set repeat and shuffle modes
        	switch (activity.prefs.getInt("currRepeat1", activity.repeatMode)) {
            	case 1: {
             		activity.repeatMode = 1;
                	activity.repeatOn = true;
                	activity.repeatButton.setImageResource(R.drawable.img_repeat2);
                	break;
             	}
             	case 2: {
             		activity.repeatOn = true;
                    activity.repeatMode = 2;
                    activity.repeatButton.setImageResource(R.drawable.img_repeat1);
                    break;
             	}
             	case 3: {
             		activity.repeatOn = true;
             		activity.repeatMode = 3;
             		activity.repeatButton.setImageResource(R.drawable.img_repeat3);
             		break;
             	}
             	case 4: {
             		activity.repeatOn = true;
             		activity.repeatMode = 4;
             		activity.repeatButton.setImageResource(R.drawable.img_repeat4);
             		break;
             	}
             	case 5: {
             		activity.repeatOn = true;
             		activity.repeatMode = 5;
             		activity.repeatButton.setImageResource(R.drawable.img_repeat5);	
             		break;
             	}
             	case 6: {
                	activity.repeatOn = true;
                	activity.repeatMode = 6;
                	if (activity.queue.size() > 1) 
                    	activity.shuffleQueue();
                	activity.repeatButton.setImageResource(R.drawable.img_repeat6);
             		break;
             	}
            }
                        
            // Shuffle modes 1, 2 and 4 reshuffle a queue of two or more tracks, while mode 3 sets
            // only the flag, mode and image. Unmatched values leave shuffleOn and shuffleMode as
            // they were.
            switch (activity.prefs.getInt("currShuffle1", activity.shuffleMode)) {
            	case 1: {
                	activity.shuffleMode = 1;
                	activity.shuffleOn = true;
                	if (activity.queue.size() > 1) 
                    	activity.shuffleQueue();
                	activity.shuffleButton.setImageResource(R.drawable.img_shuffle1);
                	break;
            	}
            	case 2: {
             		activity.shuffleOn = true;
             		activity.shuffleMode = 2;
             		if (activity.queue.size() > 1) 
             			activity.shuffleQueue();
                	activity.shuffleButton.setImageResource(R.drawable.img_shuffle2);
             		break;
            	}
             	case 3: {
             		activity.shuffleOn = true;
            		activity.shuffleMode = 3;
            		activity.shuffleButton.setImageResource(R.drawable.img_shuffle3);
            		break;
            	}
            	case 4: {
            		activity.shuffleOn = true;
            		activity.shuffleMode = 4;
            		if (activity.queue.size() > 1) 
            			activity.shuffleQueue();
            		activity.shuffleButton.setImageResource(R.drawable.img_shuffle4);
            		break;
            	}
          }
        }

        // swipe listeners
        activity.playerDataLayout.setOnTouchListener(new SwipeTouchListener(this));  
        activity.deckLayout.setOnTouchListener(new SwipeTouchListener2(this));  
        
        // show effects
        AndroidActivity.eqButton.setOnClickListener(new OpenEqualizerListener(this));
        AndroidActivity.fxButton.setOnClickListener(new OpenEffectsListener(this)); 
        
        // options listeners
		activity.multiButton.setOnClickListener(new ViewToggleListener(this));
        activity.updateButton.setOnClickListener(new RefreshLibraryListener(this));
        AndroidActivity.fillButton.setOnClickListener(new EqualizerButtonListener(this));
        activity.wakeButton.setOnClickListener(new WakeLockToggleListener(this));
        activity.shuffleLabel.setOnClickListener(new RandomSongListener(this));
        activity.shuffleClearLabel.setOnClickListener(new ResetPlaylistListener(this));
        // playerMinButton and playerMinButton2 get different listeners; only the first is replayed
        // at the end of this method.
        activity.playerMinButton.setOnClickListener(new PlayerSizeToggleListener(this));
        activity.playerMinButton2.setOnClickListener(new DelayedArtRefreshListener(this));
        activity.aboutButton.setOnClickListener(new ShowInfoListener(this));
        activity.licenseLabel.setOnClickListener(new PlaylistsButtonListener(this));
        activity.buyLabel.setOnClickListener(new LibraryButtonListener(this));
        activity.contactLabel.setOnClickListener(new QueueButtonListener(this));

        // check current View
        switch (activity.prefs.getInt("currView", 3)) {
            // currView defaults to 3, which falls to the default branch along with any value other
            // than 1 or 2. View 1 sets multi-track mode and shows the pager and deck. View 2 shows
            // the list and loads the queue. The default hides albumArt in favour of albumArt2 and
            // centres the track text.
            case 1:
            	AndroidActivity.isMultiTrackMode = true;
            	activity.viewPager.setVisibility(View.VISIBLE);
            	activity.deckView.setVisibility(View.VISIBLE);
            	activity.playerMinButton2.setVisibility(View.VISIBLE); 
            	break;
            case 2:
            	activity.recentsVisible = true;
            	activity.listLayout.setVisibility(View.VISIBLE);
            	activity.loadQueue();
            	activity.multiButton.setImageResource(R.drawable.btn_list);
            	break;
            default:
            	activity.useDefaultArt = true;
            	activity.albumArt.setVisibility(View.GONE);
            	activity.albumArt2.setVisibility(View.VISIBLE);
            	activity.playerMinButton2.setVisibility(View.VISIBLE);
            	activity.multiButton.setImageResource(R.drawable.btn_art);            	
            	AndroidActivity.songTitleView.setGravity(Gravity.CENTER_HORIZONTAL);
        		AndroidActivity.songArtistView.setGravity(Gravity.CENTER_HORIZONTAL);
        		AndroidActivity.songAlbumView.setGravity(Gravity.CENTER_HORIZONTAL);
        		AndroidActivity.nextSongView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            	break;
        }

        // With currScale2 unset or false, the verify image is shown and initLicense runs; a saved
        // true skips both.
        boolean isScaled = activity.prefs.getBoolean("currScale2", false);
        if (!isScaled) {
            activity.artView = (ImageView) activity.findViewById(R.id.verify);
            activity.artView.setImageResource(R.drawable
                .verify);
            activity.artView.setVisibility(View.VISIBLE);
            activity.initLicense();
        }

        // callOnClick runs the wake button's listener attached above, so the saved wake state goes
        // through the same code as a tap. That listener must be in place before this line.
        if (activity.prefs.getBoolean("isWake", false)) activity.wakeButton.callOnClick();
        
        AndroidActivity.initAudioEffects(activity);
        
        // The player-size toggle is replayed last, after the layout for currView has been set up.
        if (activity.prefs.getBoolean("playerMin", false)) activity.playerMinButton.callOnClick();
	}
	
}
