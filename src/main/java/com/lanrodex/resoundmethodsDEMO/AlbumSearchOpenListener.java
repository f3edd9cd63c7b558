package com.lanrodex.resoundmethodsDEMO;

import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

/**
 * Opens album search. It copies albumList into albumSearchSource and shows the search field.
 */
final class AlbumSearchOpenListener implements View.OnClickListener
{
	final LayoutSetupRunnable owner;
	
	AlbumSearchOpenListener(LayoutSetupRunnable runnable)
	{
		owner = runnable;
	}

	@Override
	public final void onClick(View view)
	{
		owner.activity.albumSearchSource = null;
		owner.activity.albumSearchSource = new ArrayList<>();
		owner.activity.albumSearchSource.addAll(owner.activity.albumList);
		owner.activity.albumSearchButton.setVisibility(View.GONE);
		owner.activity.albumMenuButton.setVisibility(View.GONE);
		owner.activity.albumSearchField.setVisibility(View.VISIBLE);
		owner.activity.albumSearchField.requestFocus();
		owner.activity.albumSearchCloseButton.setVisibility(View.VISIBLE);
		// The scroll position saved now is restored by the close listener created on this open.
		Parcelable parcelable = owner.activity.albumOverviewList.onSaveInstanceState();
		owner.activity.albumSearchCloseButton.setOnClickListener(new AlbumSearchCloseListener(this, parcelable));
		owner.activity.albumSearchField.addTextChangedListener(new AlbumSearchTextWatcher(this));
	}
}
