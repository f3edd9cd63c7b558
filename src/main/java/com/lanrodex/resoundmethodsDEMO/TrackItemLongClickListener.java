/*
 * Long-press handler for the folder tracks list. It opens R.menu.popup_menu and passes the pressed
 * position to TrackMenuItemClickListener, whose actions read folderSongs. Returning true consumes
 * the press, so no item click follows.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;

final class TrackItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final LayoutSetupRunnable owner;


    TrackItemLongClickListener(LayoutSetupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

        PopupMenu menu = new PopupMenu(owner.activity.getApplicationContext(), view);
        menu.getMenuInflater().inflate(R.menu.popup_menu, menu.getMenu());
        menu.setOnMenuItemClickListener(new TrackMenuItemClickListener(this, position));
        menu.show();

        return true;
    }
}
