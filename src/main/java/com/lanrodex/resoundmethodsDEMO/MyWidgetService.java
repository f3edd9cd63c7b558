package com.lanrodex.resoundmethodsDEMO;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

/**
 * Started (never bound) service that puts the current song on the home-screen widgets. Like
 * NotificationService, it reads the activity's static views, so calling startService again
 * refreshes the widgets.
 */
public class MyWidgetService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		RemoteViews views = new RemoteViews(getApplicationContext().getPackageName(), R.layout.widget);
		views.setImageViewBitmap(R.id.widget_art, AndroidActivity.albumArtBitmap);
		// Text is set only when both views exist, as in NotificationService.
		if(AndroidActivity.songArtistView != null && AndroidActivity.songTitleView != null) {
			views.setTextViewText(R.id.widget_title, AndroidActivity.songTitleView.getText());
			views.setTextViewText(R.id.widget_artist, AndroidActivity.songArtistView.getText());
		}
		AppWidgetManager.getInstance(this).updateAppWidget(new ComponentName(this, MyWidgetProvider.class), views);
		return START_STICKY;
	}
}
