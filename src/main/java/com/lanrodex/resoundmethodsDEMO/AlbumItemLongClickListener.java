/*
 * Long-press handler that LayoutSetupRunnable attaches to the track list. It opens popup_menu
 * anchored to the pressed row and passes the row position to AlbumMenuItemClickListener. Returning
 * true consumes the press, so no item click follows it.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;

final class AlbumItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final LayoutSetupRunnable outer;
    
    AlbumItemLongClickListener(final LayoutSetupRunnable outer) {
        this.outer = outer;
    }
    
    @Override
    public final boolean onItemLongClick(final AdapterView adapterView, final View view, final int position, final long id) {
        final PopupMenu popupMenu = new PopupMenu(this.outer.activity.getApplicationContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new AlbumMenuItemClickListener(this, position));
        popupMenu.show();
        return true;
    }
}
