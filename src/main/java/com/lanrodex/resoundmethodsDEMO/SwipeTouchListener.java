/*
 * Touch listener for the player data area that classifies a finished gesture by the distance
 * between its down and up points. It darkens the area while pressed. On release, a horizontal move
 * over 250 px changes track, a vertical move over 100 px presses one of two player-minimize
 * buttons, and a near-tap goes back and schedules album scrolling.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

final class SwipeTouchListener implements View.OnTouchListener {
	/**
	 * Down coordinates are kept from ACTION_DOWN until the matching ACTION_UP needs them.
	 */
	int downX;
	int upX;
	int downY;
	int upY;
	final InitRunnable holder;
	
	SwipeTouchListener(InitRunnable holder) {
		this.holder = holder;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = (int) event.getX();
			downY = (int) event.getY();
			holder.activity.playerDataLayout.setBackgroundColor(Color.parseColor("#171717"));
		} else if(event.getAction() == MotionEvent.ACTION_UP) {
			holder.activity.playerDataLayout.setBackgroundColor(Color.parseColor("#222222"));
			upX = (int) event.getX();
			upY = (int) event.getY();
			// Horizontal checks come first, so a diagonal drag of 300 px right and 150 px down
			// counts as next track.
			if(upX - downX > 250) {
				holder.activity.onNextButton();
			} else if(downX - upX > 250) {
				AndroidActivity.onPreviousButton(holder.activity);
			} else if(holder.activity.visualizerEnabled && upY - downY > 100) {
				if(!holder.activity.useDefaultArt) {
					holder.activity.playerMinButton.callOnClick();
				} else {
					holder.activity.playerMinButton2.callOnClick();
				}
			} else if(!holder.activity.visualizerEnabled && downY - upY > 100) {
				if(holder.activity.useDefaultArt) {
					holder.activity.playerMinButton2.callOnClick();
				} else {
					holder.activity.playerMinButton.callOnClick();
				}
			} else if(upX - downX < 20 && downX - upX < 20) {
				try {
					holder.activity.onBackPressed();
					if(holder.activity.prefs.getBoolean("albumsMin", false)) {
						// The 20 ms minimize task runs before the 50 ms scroll task, and the
						// scroll is posted even when going back threw.
						holder.activity.playerDataLayout.postDelayed(new AlbumsMinRunnable(this), 20);
					}
				} catch(ClassCastException e) {
					e.printStackTrace();
				} catch(NullPointerException e) {
					e.printStackTrace();
				} catch(Exception e) {
					e.printStackTrace();
				}
				holder.activity.playerDataLayout.postDelayed(new ScrollToAlbumRunnable(this), 50);
			}
		} else {
			// Other actions such as ACTION_MOVE return false, reporting the event as unhandled.
			return false;
		}
		return true;
	}
}
