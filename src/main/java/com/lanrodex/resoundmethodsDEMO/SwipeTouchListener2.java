package com.lanrodex.resoundmethodsDEMO;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * Swipe handler for the player panel. It acts only while useDefaultArt is set; otherwise it returns
 * false and the event is not consumed.
 */
final class SwipeTouchListener2
implements View.OnTouchListener {

	final InitRunnable holder;

	SwipeTouchListener2(InitRunnable init) {
		holder = init;
	}
	int upX;
	int upY;
	int downX;
	int downY;

	// Horizontal swipes change the track, vertical swipes toggle the player size.
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		boolean result = false;
		if (holder.activity.useDefaultArt) {
			// Consuming ACTION_DOWN is what lets this view receive the matching ACTION_UP.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				downX = (int) event.getX();
				downY = (int) event.getY();
				holder.activity.deckLayout.setBackgroundColor(Color.parseColor("#171717"));
				return true;
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				holder.activity.deckLayout.setBackgroundColor(Color.parseColor("#222222"));
				upX = (int) event.getX();
				upY = (int) event.getY();
				// A horizontal move over 250 px is checked first, so a diagonal swipe changes
				// track rather than resizing the player.
				if (upX - downX > 250) {
					holder.activity.onNextButton();
					return true;
				}else
					if (downX - upX > 250) {
						AndroidActivity.onPreviousButton(holder.activity);
						return true;
					}else 
						if (holder.activity.visualizerEnabled && upY - downY > 100) {
							if (holder.activity.useDefaultArt) {
								holder.activity.playerMinButton2.callOnClick();
								return true;
							} else {
								holder.activity.playerMinButton.callOnClick();
								return true;
							}
						} else if (!holder.activity.visualizerEnabled && downY - upY > 100) {
							if (holder.activity.useDefaultArt) {
								holder.activity.playerMinButton2.callOnClick();
								return true;
							} else {
								holder.activity.playerMinButton.callOnClick();
								return true;
							}
						}
				// Any other release, including a plain tap, is still consumed.
				return true;
			}
		}

		return result;
	}
}
