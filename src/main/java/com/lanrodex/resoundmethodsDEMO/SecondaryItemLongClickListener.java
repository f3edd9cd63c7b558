/*
 * Long-press handler for the playlist tracks list. It opens the popup menu from R.menu.popup_menu2
 * and passes the pressed row to SecondaryMenuItemClickListener. Returning true consumes the press,
 * so no ordinary click follows.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;

final class SecondaryItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final LayoutSetupRunnable owner;

    // For playlist
    SecondaryItemLongClickListener(LayoutSetupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        PopupMenu menu = new PopupMenu(owner.activity.getApplicationContext(), view);
        menu.getMenuInflater().inflate(R.menu.popup_menu2, menu.getMenu());
        menu.setOnMenuItemClickListener(new SecondaryMenuItemClickListener(this, position));
        menu.show();
        return true;
    }
}
