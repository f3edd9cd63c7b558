package com.lanrodex.resoundmethodsDEMO;

import android.content.Intent;
import android.view.View;

final class OpenEqualizerListener
implements View.OnClickListener {

	final InitRunnable owner;

	OpenEqualizerListener(InitRunnable init) {
		owner = init;
	}

	@Override
	public final void onClick(View view) {
		// Opens the EQ activity, then pauses the visualizer.
		Intent intent = new Intent(owner.activity.getApplicationContext(), 
				EQ.class);
		owner.activity.startActivity(intent);
		owner.activity.pauseVisualizer();
	}

}
