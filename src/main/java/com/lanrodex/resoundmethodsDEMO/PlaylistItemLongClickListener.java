/*
 * Setup attaches it to albumsGrid. popup_menu3 is anchored at the pressed cell, and
 * AlbumPopupClickListener receives that cell's position to act on.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;

/**
 * Opens the album grid row menu. Returning true consumes the long press.
 */
final class PlaylistItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final LayoutSetupRunnable outer;
    
    PlaylistItemLongClickListener(final LayoutSetupRunnable outer) {
        this.outer = outer;
    }
    
    @Override
    public final boolean onItemLongClick(final AdapterView adapterView, final View view, final int position, final long id) {
        final PopupMenu popupMenu = new PopupMenu(this.outer.activity.getApplicationContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu3, popupMenu.getMenu());
        // The position is fixed when the menu opens; a later change to the grid's contents does
        // not update it.
        popupMenu.setOnMenuItemClickListener(new AlbumPopupClickListener(this, position));
        popupMenu.show();
        return true;
    }
}
