package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.ImageView;

final class ShowInfoListener
 implements View.OnClickListener {

	 final InitRunnable owner;

	 ShowInfoListener(InitRunnable init) {
		owner = init;
	 }

	 @Override
	 public final void onClick(View view) {
		// Showing the license image may throw OutOfMemoryError. It is caught and logged, and
		// anything already made visible stays visible.
		try {
			owner.activity.licenseView = 
					(ImageView) owner.activity.findViewById(R.id.player_info);
			owner.activity.licenseOverlay.setVisibility(View.VISIBLE);
			owner.activity.licenseView.setVisibility(View.VISIBLE);
			owner.activity.licenseView.setImageResource(R.drawable.license);
			owner.activity.licenseView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	 }
 }
