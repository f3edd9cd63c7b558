/*
 * Long-press handler that opens R.menu.popup_menu, the menu also used for folder tracks. It passes
 * the pressed position to SongMenuItemClickListener2, which reads recentlyAdded at that position.
 * Returning true consumes the press.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;

final class SongItemLongClickListener2 implements AdapterView.OnItemLongClickListener {
    final LayoutSetupRunnable owner;

    SongItemLongClickListener2(LayoutSetupRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        PopupMenu menu = new PopupMenu(owner.activity.getApplicationContext(), view);
        menu.getMenuInflater().inflate(R.menu.popup_menu, menu.getMenu());
        menu.setOnMenuItemClickListener(new SongMenuItemClickListener2(this, position));
        menu.show();
        return true;
    }
}
