package com.lanrodex.resoundmethodsDEMO;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupMenu;

/**
 * Opens popup_menur for a long-pressed recentAlbumsGrid row. Returning true consumes the long
 * press, so no item click follows it.
 */
final class QueueLongClickListener implements AdapterView.OnItemLongClickListener
{
	final LayoutSetupRunnable owner;
	QueueLongClickListener(LayoutSetupRunnable owner)
	{
		this.owner = owner;
	}
	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		PopupMenu popup = new PopupMenu(owner.activity.getApplicationContext(), view);
		// Inflating the Popup using xml file
		popup.getMenuInflater().inflate(R.menu.popup_menur, popup.getMenu());
		// registering popup with OnMenuItemClickListener
		popup.setOnMenuItemClickListener(new QueuePopupClickListener(this, position));			
		popup.show();//showing popup menu
		return true;
	}

}
