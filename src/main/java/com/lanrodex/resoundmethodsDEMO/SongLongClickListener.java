/*
 * Opens popup_menu anchored to a long-pressed song row and gives the row position to a
 * SongListPopupClickListener. Returning true consumes the press, so no item click follows.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;

final class SongLongClickListener implements AdapterView.OnItemLongClickListener
{

	final LayoutSetupRunnable owner;
	SongLongClickListener(LayoutSetupRunnable owner)
	{
		this.owner = owner;
	}
	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		PopupMenu popup = new PopupMenu(owner.activity.getApplicationContext(), view);
		popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
		popup.setOnMenuItemClickListener(new SongListPopupClickListener(this, position));
		popup.show();
		return true;
	}

}
