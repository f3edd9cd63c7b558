/*
 * Opens the popup_albums menu anchored to the clicked view, each time wiring a fresh
 * QueuePopupItemClickListener that reaches the activity back through this listener's host.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.PopupMenu;

final class QueuePopupOpenListener implements View.OnClickListener {
    final LayoutSetupRunnable host;

    QueuePopupOpenListener(final LayoutSetupRunnable parent) {
        host = parent;
    }

    @Override
    public final void onClick(final View view) {
        PopupMenu menu = new PopupMenu(host.activity.getApplicationContext(), view);
        menu.getMenuInflater().inflate(R.menu.popup_albums, menu.getMenu());
        menu.setOnMenuItemClickListener(new QueuePopupItemClickListener(this));
        menu.show();
    }
}
