package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;

/**
 * Opens the first-sort row menu. Returning true consumes the long press.
 */
final class PlaylistItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final LayoutSetupRunnable outer;
    
    PlaylistItemLongClickListener(final LayoutSetupRunnable outer) {
        this.outer = outer;
    }
    
    @Override
    public final boolean onItemLongClick(final AdapterView adapterView, final View view, final int n, final long n2) {
        final PopupMenu popupMenu = new PopupMenu(this.outer.activity.getApplicationContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu3, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener((PopupMenu.OnMenuItemClickListener)new AlbumPopupClickListener(this, n));
        popupMenu.show();
        return true;
    }
}
