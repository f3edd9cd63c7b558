/*
 * Home-screen widget provider. It keeps a widget service running while widgets exist and records
 * whether one is placed in the default preferences flag hasWidget.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MyWidgetProvider extends AppWidgetProvider 
{
	static SharedPreferences prefs;
	private SharedPreferences.Editor editor = null;
	
	/**
	 * Runs when the last widget is removed: stops the service and clears hasWidget.
	 */
	@Override
	public void onDisabled(Context context)
	{
		// Stop service
		context.stopService(new Intent(context.getApplicationContext(), MyWidgetService.class));
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		editor = prefs.edit();
		editor.putBoolean("hasWidget", false);
		editor.commit();
	}
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
		// Assigned here as well as in onDisabled, because either callback can be the first one to
		// run.
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		
		// Start service
		context.startService(new Intent(context.getApplicationContext(), MyWidgetService.class));
		// hasWidget is written only when it is not yet true, avoiding a commit on every update.
		if(!prefs.getBoolean("hasWidget", false))
		{
			editor = prefs.edit();
			editor.putBoolean("hasWidget", true);
			editor.commit();
		}
	}
}
