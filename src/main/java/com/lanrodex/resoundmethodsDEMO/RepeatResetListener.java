/*
 * Long-pressing the repeat button resets repeat to off with mode zero, updates the icon, shows a
 * toast and saves the mode in preferences, but only while repeat is on with a nonzero mode.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class RepeatResetListener implements View.OnLongClickListener { 

	final InitRunnable owner;
	
	RepeatResetListener(InitRunnable owner) { this.owner = owner; }
	
	@Override
	public final boolean onLongClick(View v) 
	{
	    if ((this.owner.activity.repeatOn) && (this.owner.activity.repeatMode != 0)) { // if repeat is on and not equal to the default repeat mode, set back to default
            this.owner.activity.repeatOn = false;
            this.owner.activity.repeatMode = 0;
            this.owner.activity.repeatButton.setImageResource(R.drawable.btn_repeat);
            AndroidActivity.showToast("Repeat Off (Default)", null);
            this.owner.activity.prefsEditor  = this.owner.activity.prefs.edit();
            this.owner.activity.prefsEditor.putInt("currRepeat1", this.owner.activity.repeatMode);
            this.owner.activity.prefsEditor.commit();
        }
        // Returning true consumes the long press even when nothing was reset, so no click follows
        // it.
        return true;
	}
	
}
