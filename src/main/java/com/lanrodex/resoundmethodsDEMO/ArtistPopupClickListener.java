/*
 * Handles the artist popup. The now-playing item triggers the track bar's click listener. The
 * album-art item looks up the artistList entry at the long-pressed position and shows its name and
 * artwork in the toast3 views. The artistID value goes through the same artwork loader that the
 * album popups use.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.graphics.Bitmap;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import java.util.HashMap;

final class ArtistPopupClickListener implements PopupMenu.OnMenuItemClickListener
{
	/**
	 * Index into artistList from the long press. It must still be in range when an item is chosen.
	 */
	private final int position;
	final ArtistLongClickListener owner;
	ArtistPopupClickListener(ArtistLongClickListener owner, int pos)
	{
		this.owner = owner;
		this.position = pos;
	}
	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{

		int itemid = item.getItemId();
		if (itemid == R.id.nowPlaying)
		{
			owner.owner.activity.trackBarLayout.callOnClick();
		}
		else if (itemid == R.id.albumArt)
		{

			// artistID is passed to loadAlbumArtBitmapFor. A missing or null value throws when the Long is
			// unboxed.
			long artistID = (Long) ((HashMap) owner.owner.activity.artistList.get(position)).get("artistID");
			Bitmap art = AndroidActivity.loadAlbumArtBitmapFor(owner.owner.activity, artistID);
			String artistArtist = (String) ((HashMap) owner.owner.activity.artistList.get(position)).get("artistArtist");

			// Without a bitmap, a bundled drawable stands in, so the toast still has an image.
			if (art==null) owner.owner.activity.toast3Art.setImageResource(R.drawable.adele3);
			else owner.owner.activity.toast3Art.setImageBitmap(art);
			owner.owner.activity.toast3Artist.setText(artistArtist);
			// The artist details appear in a long toast built from toastView3.
			Toast toast = new Toast(owner.owner.activity.getApplicationContext());
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(owner.owner.activity.toastView3);
			toast.show();
		}
		return true;
	}

}
