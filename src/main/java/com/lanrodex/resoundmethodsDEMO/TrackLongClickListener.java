/*
 * Opens popup_menu anchored to a long-pressed track row and passes its position to a
 * SongPopupClickListener. It returns true so the press is consumed and no tap follows.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;

final class TrackLongClickListener implements AdapterView.OnItemLongClickListener
{
	final LayoutSetupRunnable owner;
	TrackLongClickListener(LayoutSetupRunnable owner)
	{
		this.owner = owner;
	}
	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		PopupMenu popup = new PopupMenu(owner.activity.getApplicationContext(), view);
		popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
		popup.setOnMenuItemClickListener(new SongPopupClickListener(this, position));
		popup.show();
		return true;
	}

}
