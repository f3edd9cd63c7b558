/*
 * Setup attaches it to the queue list. A long press opens popup_menuq at the pressed row and hands
 * the row position to SongMenuItemClickListener, whose items act on queue entries; returning true
 * consumes the press.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;

final class SongItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final LayoutSetupRunnable outer;
    
    SongItemLongClickListener(final LayoutSetupRunnable outer) {
        this.outer = outer;
    }
    
    @Override
    public final boolean onItemLongClick(final AdapterView adapterView, final View view, final int position, final long id) {
        final PopupMenu popupMenu = new PopupMenu(this.outer.activity.getApplicationContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menuq, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new SongMenuItemClickListener(this, position));
        popupMenu.show();
        return true;
    }
}
