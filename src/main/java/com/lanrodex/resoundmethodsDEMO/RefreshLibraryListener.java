package com.lanrodex.resoundmethodsDEMO;

import android.view.View;

final class RefreshLibraryListener
implements View.OnClickListener {

	final InitRunnable owner;

	RefreshLibraryListener(InitRunnable init) {
		owner = init;
	}

	@Override
	public final void onClick(View view) {
		// The library is refreshed first, so the emptiness check and the list reloads below see
		// the new contents.
		AndroidActivity.loadLibrary(owner.activity, true);
		AndroidActivity.showToast("Library Refreshed", null);
		// The seek bars, disabled at start on an empty queue, are enabled here when albums exist.
		if (!owner.activity.albumList.isEmpty()) {
			owner.activity.progressBar.setEnabled(true);
			owner.activity.progressBar2.setEnabled(true);
		}
		// Only list mode 1 redraws the list view.
		if (owner.activity.listMode == 1) {
			AndroidActivity.resetPlaylistMode(owner.activity);
		}
		if (owner.activity.recentsVisible) {
			owner.activity.loadQueue();
		}
	}
}
