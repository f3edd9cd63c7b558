package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.PopupMenu;

/**
 * Inflates the same popup_albums menu as QueuePopupOpenListener, but its choices act on artistAlbumTracks
 * through SongPopupItemClickListener.
 */
final class SongPopupOpenListener implements View.OnClickListener {
    final LayoutSetupRunnable host;

    SongPopupOpenListener(final LayoutSetupRunnable parent) {
        host = parent;
    }

    @Override
    public final void onClick(final View view) {
        PopupMenu menu = new PopupMenu(host.activity.getApplicationContext(), view);
        menu.getMenuInflater().inflate(R.menu.popup_albums, menu.getMenu());
        menu.setOnMenuItemClickListener(new SongPopupItemClickListener(this));
        menu.show();
    }
}
