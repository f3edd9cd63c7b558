package com.lanrodex.resoundmethodsDEMO;

import android.content.Intent;
import android.view.View;

final class OpenEffectsListener
 implements View.OnClickListener {

	 final InitRunnable owner;

	 OpenEffectsListener(InitRunnable init) {
		owner = init;
	 }

	 @Override
	 public final void onClick(View view) {
		// Opens the FX activity, then pauses the visualizer.
		Intent intent = new Intent(owner.activity.getApplicationContext(), 
				FX.class);
		owner.activity.startActivity(intent);
		owner.activity.pauseVisualizer();
	 }

 }
