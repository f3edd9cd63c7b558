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
		AndroidActivity.refreshLibrary(owner.activity, true);
		AndroidActivity.showStatus("Library Refreshed", null);
		// These buttons are only ever enabled here, never disabled, and only when albums exist.
		if (!owner.activity.albumList.isEmpty()) {
			owner.activity.playlistButton.setEnabled(true);
			owner.activity.queueButton.setEnabled(true);
		}
		// Only list mode 1 redraws the list view.
		if (owner.activity.listMode == 1) {
			AndroidActivity.refreshListView(owner.activity);
		}
		if (owner.activity.listViewShown) {
			owner.activity.loadQueue();
		}
	}
}
