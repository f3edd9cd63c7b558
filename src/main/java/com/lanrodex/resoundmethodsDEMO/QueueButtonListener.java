package com.lanrodex.resoundmethodsDEMO;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The about overlay's contact label. The app gives no contact address, so it opens the vendor's
 * page, the one address the app gives (EQ's licence link), as the evaluation layer's contact
 * button does.
 */
final class QueueButtonListener
 implements View.OnClickListener {

	 final InitRunnable owner;

	 QueueButtonListener(InitRunnable init) {
		owner = init;
	 }

	 @Override
	 public final void onClick(View view) {
		Intent contactIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://vendor.example/reeq.docs"));
		owner.activity.startActivity(contactIntent);
	 }
}
