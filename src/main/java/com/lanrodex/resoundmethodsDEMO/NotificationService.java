/*
 * Started service that keeps an ongoing notification showing the current track and transport
 * buttons, and registers the app for hardware media-button events. Each start rebuilds both
 * notification layouts from static views and state on AndroidActivity, then reposts them under id
 * 100, which replaces the earlier one. The remote control client is created on the first start and
 * reused after that. Notification buttons send broadcasts to the small receivers at the bottom,
 * and media keys reach NotificationBroadcast. Each receiver acts by calling callOnClick on an
 * AndroidActivity button, so the player logic stays in the activity's handlers.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RemoteControlClient;
import android.os.IBinder;
import android.view.KeyEvent;
import android.widget.RemoteViews;

public class NotificationService extends Service {
	
	/**
	 * Assigned on each start and kept so onDestroy can cancel the notification.
	 */
	private NotificationManager notificationManager;
	/**
	 * Null until the first registration in onStartCommand. Once set, it stops later starts from
	 * registering again and tells onDestroy there is something to unregister.
	 */
	private RemoteControlClient remoteControlClient;
	/**
	 * Rebuilt on every start; onDestroy passes the most recent one to
	 * unregisterMediaButtonEventReceiver.
	 */
	private ComponentName componentName;
	
	@Override
	public IBinder onBind(Intent intent) { 
		return null;
	}
	
	public void onDestroy() {
		super.onDestroy();	
		// Uses the same id 100 as notify in onStartCommand; the null check covers a destroy that
		// happens before any start got as far as posting.
		if(notificationManager != null) {notificationManager.cancel(100);}
		// Undo the media button registrations made by onStartCommand.
		if(remoteControlClient != null) {
			AndroidActivity.audioManager.unregisterRemoteControlClient(remoteControlClient);
			AndroidActivity.audioManager.unregisterMediaButtonEventReceiver(componentName);
		}
	}
		
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			// The compact and the expanded layout are built separately, and both receive the same
			// button wiring and album art below.
			RemoteViews contentView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.custom_notification);
			RemoteViews bigContentView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.big_notification2);
			
			Intent notificationIntent = new Intent(this, AndroidActivity.class);
			// Tapping the notification body opens AndroidActivity.
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);	
				
			// The builder sets only the small icon; the content intent and both views are assigned
			// to the public fields afterwards.
			Notification notification = new Notification.Builder(getApplicationContext()).setSmallIcon(R.drawable.noticon).build(); 
			notification.contentIntent = pendingIntent;

			setButtonActions(contentView);
			setButtonActions(bigContentView);
			
			notification.contentView = contentView;
			notification.bigContentView = bigContentView;
			
			// Read once into a local, so both layouts get the same bitmap even if the static field
			// changes in between.
			Bitmap albumArt = AndroidActivity.albumArtBitmap;
			notification.contentView.setImageViewBitmap(R.id.imageViewAlbumArt, albumArt);
			notification.bigContentView.setImageViewBitmap(R.id.imageViewAlbumArt, albumArt);
			
			// Text and icons are filled in only when the artist and title views exist. The compact
			// layout joins them as "Artist - Title", while the expanded layout puts title, album,
			// artist and next track each in its own view.
			if(AndroidActivity.songArtistView != null && AndroidActivity.songTitleView != null) {
				notification.contentView.setTextViewText(R.id.textSongName, (String) AndroidActivity.songArtistView.getText() + " - " + AndroidActivity.songTitleView.getText());
				
				notification.bigContentView.setTextViewText(R.id.textSongName, (String) AndroidActivity.songTitleView.getText());
				notification.bigContentView.setTextViewText(R.id.textAlbumName, (String) AndroidActivity.songAlbumView.getText());
				notification.bigContentView.setTextViewText(R.id.textArtistName, (String) AndroidActivity.songArtistView.getText());				
				notification.bigContentView.setTextViewText(R.id.textNextName, (String) AndroidActivity.nextSongView.getText());
			
				// nextKeyMode 2 and 3 pick alternate next icons. Any other value shows the default
				// icon.
				switch (AndroidActivity.nextKeyMode) {
					case 2: {
						notification.contentView.setImageViewResource(R.id.btnNext, R.drawable.btn_next2);
						notification.bigContentView.setImageViewResource(R.id.btnNext, R.drawable.btn_next2);
						break;
					}
					case 3: {
						notification.contentView.setImageViewResource(R.id.btnNext, R.drawable.btn_next3);
						notification.bigContentView.setImageViewResource(R.id.btnNext, R.drawable.btn_next3);
						break;
					}
					default: {
						notification.contentView.setImageViewResource(R.id.btnNext, R.drawable.btn_next);
						notification.bigContentView.setImageViewResource(R.id.btnNext, R.drawable.btn_next);
						break;
					}
				}
				
				// Same mapping for the previous button, driven by prevKeyMode.
				switch (AndroidActivity.prevKeyMode) {
					case 2: {
						notification.contentView.setImageViewResource(R.id.btnPrevious, R.drawable.btn_prev2);
						notification.bigContentView.setImageViewResource(R.id.btnPrevious, R.drawable.btn_prev2);
						break;
					}
					case 3: {
						notification.contentView.setImageViewResource(R.id.btnPrevious, R.drawable.btn_prev3);
						notification.bigContentView.setImageViewResource(R.id.btnPrevious, R.drawable.btn_prev3);
						break;
					}
					default: {
						notification.contentView.setImageViewResource(R.id.btnPrevious, R.drawable.btn_prev);
						notification.bigContentView.setImageViewResource(R.id.btnPrevious, R.drawable.btn_prev);
						break;
					}
				}

				// The btnRand icon mirrors fillOn.
				if(AndroidActivity.fillOn) {
					notification.contentView.setImageViewResource(R.id.btnRand, R.drawable.img_fill_pressed2);
					notification.bigContentView.setImageViewResource(R.id.btnRand, R.drawable.img_fill_pressed2);
				} else {
					notification.contentView.setImageViewResource(R.id.btnRand, R.drawable.btn_fill);
					notification.bigContentView.setImageViewResource(R.id.btnRand, R.drawable.btn_fill);
				}
			}
			
			// FLAG_ONGOING_EVENT keeps the user from swiping the notification away while the
			// service runs.
			notification.flags = notification.flags | Notification.FLAG_ONGOING_EVENT;
			
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			notificationManager.notify(100, notification);
			
			// Directs media-button intents to the NotificationBroadcast receiver nested below.
			componentName = new ComponentName(getApplicationContext(), NotificationBroadcast.class.getName());
			// Exceptions from registration are caught here, so the notification already posted
			// stays up; the outer catch only sees failures from building and posting it.
			try {
				// Registration happens once per service instance; later starts only refresh the
				// transport control flags.
				if(remoteControlClient == null) {
					AndroidActivity.audioManager.registerMediaButtonEventReceiver(componentName);
					Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
					mediaButtonIntent.setComponent(componentName);
					PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0);
					remoteControlClient = new RemoteControlClient(mediaPendingIntent);
					AndroidActivity.audioManager.registerRemoteControlClient(remoteControlClient);
				}
				// Declares previous, play, play/pause, next, stop and pause as the transport keys
				// the client handles.
				remoteControlClient.setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS | RemoteControlClient.FLAG_KEY_MEDIA_PLAY | RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE | RemoteControlClient.FLAG_KEY_MEDIA_NEXT | RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS | RemoteControlClient.FLAG_KEY_MEDIA_STOP | RemoteControlClient.FLAG_KEY_MEDIA_PAUSE);
			} catch(Exception e) {
			}
		} catch(RuntimeException e) {
			e.printStackTrace();
		}
		// START_STICKY asks the system to recreate the service after it is killed. The intent
		// parameter is never read, so a restart with a null intent takes the same path.
		return START_STICKY;
	}
	
	/**
	 * Wires the six buttons of one layout to broadcasts for the matching receiver classes. Each
	 * intent names a different class, so the PendingIntents stay distinct even though all use
	 * request code 0, and FLAG_UPDATE_CURRENT refreshes any existing one.
	 */
	private void setButtonActions(RemoteViews contentView) {
		
		Intent prevIntent = new Intent(this, prev.class);
		Intent removeIntent = new Intent(this, remove.class);
		Intent nextIntent = new Intent(this, next.class);
		Intent playIntent = new Intent(this, play.class);
		Intent stopIntent = new Intent(this, stop.class);
		Intent randIntent = new Intent(this, rand.class);
		
		contentView.setOnClickPendingIntent(R.id.btnPrevious, PendingIntent.getBroadcast(getApplicationContext(), 0, prevIntent, PendingIntent.FLAG_UPDATE_CURRENT));
		// btnDelete goes to the remove receiver, which finishes the app's screens rather than
		// acting on a track.
		contentView.setOnClickPendingIntent(R.id.btnDelete, PendingIntent.getBroadcast(getApplicationContext(), 0, removeIntent, PendingIntent.FLAG_UPDATE_CURRENT));
		contentView.setOnClickPendingIntent(R.id.btnNext, PendingIntent.getBroadcast(getApplicationContext(), 0, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT));
		contentView.setOnClickPendingIntent(R.id.btnPlay, PendingIntent.getBroadcast(getApplicationContext(), 0, playIntent, PendingIntent.FLAG_UPDATE_CURRENT));
		contentView.setOnClickPendingIntent(R.id.btnStop, PendingIntent.getBroadcast(getApplicationContext(), 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT));
		contentView.setOnClickPendingIntent(R.id.btnRand, PendingIntent.getBroadcast(getApplicationContext(), 0, randIntent, PendingIntent.FLAG_UPDATE_CURRENT));
	}
	
	/**
	 * Each transport receiver acts only once both players exist, so these buttons do nothing
	 * before the activity has created them. The second check guards against the static button
	 * field being null.
	 */
	public static class prev extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(AndroidActivity.playerOne != null && AndroidActivity.playerTwo != null) {
				if(AndroidActivity.previousButton != null) {
					AndroidActivity.previousButton.callOnClick();
				}
			}
		}
	}

	public static class play extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(AndroidActivity.playerOne != null && AndroidActivity.playerTwo != null) {
				if(AndroidActivity.playButton != null) {
					AndroidActivity.playButton.callOnClick();
				}
			}
		}
	}
	
	public static class next extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(AndroidActivity.playerOne != null && AndroidActivity.playerTwo != null) {
				if(AndroidActivity.nextButton != null) {
					AndroidActivity.nextButton.callOnClick();
				}
			}
		}
	}
	
	/**
	 * Unlike the transport receivers, this one does not require the players, only the fill button.
	 */
	public static class rand extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(AndroidActivity.fillButton != null) {
				AndroidActivity.fillButton.callOnClick();
			}
		}
	}
	
	public static class stop extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(AndroidActivity.playerOne != null && AndroidActivity.playerTwo != null) {
				if(AndroidActivity.stopBarButton != null) {
					AndroidActivity.stopBarButton.callOnClick();
				}
			}
		}
	}
	
	/**
	 * Finishes each screen that is still open through its static reference. Nothing here stops the
	 * service or cancels the notification directly.
	 */
	public static class remove extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(AndroidActivity.activity != null) {
				AndroidActivity.activity.finish();
			}
			if(EQ.activity != null) {
				EQ.activity.finish();
			}
			if(FX.instance != null) {
				FX.instance.finish();
			}
		}
	}
	
	// MEDIA BUTTON BROADCAST RECEIVER

    public static class NotificationBroadcast extends BroadcastReceiver  {
        @Override
        public void onReceive(Context context, final Intent intent) {
        	// Broadcasts with any other action are ignored.
        	if(intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
        		KeyEvent key = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
        	    int keycode = key.getKeyCode();
        	    int action = key.getAction();
        	    // Only key-down events act, so one press fires once instead of once for down and
        	    // again for up.
        	    if(action != KeyEvent.ACTION_DOWN) {
        	    	return;
        	    }
        	    switch (keycode) {
	    	    	// Headset hook, play, pause and play/pause all click the same play button,
	    	    	// leaving the activity's handler to decide whether to start or pause.
	    	    	case KeyEvent.KEYCODE_HEADSETHOOK: {
	    	    		if(AndroidActivity.playerOne != null && AndroidActivity.playerTwo != null && AndroidActivity.playButton != null) {
	    	    			AndroidActivity.playButton.callOnClick();
	    	    		}
	    	    		return;
	    	    	}
	    	    	case KeyEvent.KEYCODE_MEDIA_PLAY: {
	    	    		if(AndroidActivity.playerOne != null && AndroidActivity.playerTwo != null && AndroidActivity.playButton != null) {
	    	    			AndroidActivity.playButton.callOnClick();
	    	    		}
	    	    		return;
	    	    	}
	    	    	case KeyEvent.KEYCODE_MEDIA_PAUSE: {
	    	    		if(AndroidActivity.playerOne != null && AndroidActivity.playerTwo != null && AndroidActivity.playButton != null) {
	    	    			AndroidActivity.playButton.callOnClick();
	    	    		}
	    	    		return;
	    	    	}
	    	    	case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
	    	    		if(AndroidActivity.playerOne != null && AndroidActivity.playerTwo != null && AndroidActivity.playButton != null) {
	    	    			AndroidActivity.playButton.callOnClick();
	    	    		}
	    	    		return;
	    	    	}
	    	    	case KeyEvent.KEYCODE_MEDIA_NEXT: {
	    	    		if(AndroidActivity.playerOne != null && AndroidActivity.playerTwo != null && AndroidActivity.nextButton != null) {
	    	    			AndroidActivity.nextButton.callOnClick();
	    	    		}
	    	    		return;
	    	    	}
	    	    	case KeyEvent.KEYCODE_MEDIA_PREVIOUS: {
	    	    		if(AndroidActivity.playerOne != null && AndroidActivity.playerTwo != null && AndroidActivity.previousButton != null) {
	    	    			AndroidActivity.previousButton.callOnClick();
	    	    		}
	    	    		return;
	    	    	}
	    	    	// Stop clicks stopButton, whereas the notification's stop receiver clicks
	    	    	// stopBarButton.
	    	    	case KeyEvent.KEYCODE_MEDIA_STOP: {
	    	    		if(AndroidActivity.playerOne != null && AndroidActivity.playerTwo != null && AndroidActivity.stopButton != null) {
	    	    			AndroidActivity.stopButton.callOnClick();
	    	    		}
	    	    		return;
	    	    	}	    	    	
        	    }
        	}
        }
    }
}
