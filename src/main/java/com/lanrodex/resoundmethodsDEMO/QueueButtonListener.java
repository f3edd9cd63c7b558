package com.lanrodex.resoundmethodsDEMO;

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
		new ContactClickListener(owner.activity).onClick(view);
	 }
}
