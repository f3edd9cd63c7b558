package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

/**
 * The about overlay's buy label. The app gives no store address, so it opens the vendor's page,
 * the one address the app gives (EQ's licence link), as the evaluation layer's buy button does.
 */
final class LibraryButtonListener
 implements View.OnClickListener {

	 final InitRunnable owner;

	 LibraryButtonListener(InitRunnable init) {
		owner = init;
	 }

	 @Override
	 public final void onClick(View view) {
		new BuyClickListener(owner.activity).onClick(view);
	 }
}
