/*
 * Opens a popup menu over a long-pressed album grid cell. It passes the pressed position to an
 * AlbumGridPopupClickListener, which reads that entry when a menu item is chosen.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;

final class AlbumGridLongClickListener implements AdapterView.OnItemLongClickListener
{
	final LayoutSetupRunnable owner;
	AlbumGridLongClickListener(LayoutSetupRunnable owner)
	{
		this.owner = owner;
	}
	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{

		PopupMenu popup = new PopupMenu(owner.activity.getApplicationContext(), view);
		popup.getMenuInflater().inflate(R.menu.popup_menu3, popup.getMenu());
		popup.setOnMenuItemClickListener(new AlbumGridPopupClickListener(this, position));			
		popup.show();

		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

}
