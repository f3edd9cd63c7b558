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
			owner.activity.aboutImage = 
					(ImageView) owner.activity.findViewById(R.id.player_info);
			owner.activity.aboutLayout.setVisibility(View.VISIBLE);
			owner.activity.aboutImage.setVisibility(View.VISIBLE);
			owner.activity.aboutImage.setImageResource(R.drawable.license);
			owner.activity.aboutImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	 }
 }
