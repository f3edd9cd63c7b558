/*
 * Handles the items of the album grid popup. The now-playing item runs the track bar's own click
 * listener. The album-art item reads each field of the artistAlbums entry by string key from its
 * HashMap. It fills the shared toast2 views on the activity, then shows toastView2 in a long
 * toast.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.graphics.Bitmap;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import java.util.HashMap;

/**
 * Handles the album grid popup. position indexes artistAlbums, and the results fill the same
 * album info views as the album list.
 */
final class AlbumGridPopupClickListener implements PopupMenu.OnMenuItemClickListener
{
	/**
	 * Row index captured when the popup opened. It must still be a valid artistAlbums index when
	 * an item is chosen, or get throws IndexOutOfBoundsException.
	 */
	private final int position;
	final AlbumGridLongClickListener owner;
	AlbumGridPopupClickListener(AlbumGridLongClickListener owner, int pos)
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
			// callOnClick runs whatever listener the track bar has, so this item behaves like
			// tapping the bar.
			owner.owner.activity.trackBarLayout.callOnClick();
		}
		else if (itemid == R.id.albumArt)
		{

			// The (Long) cast unboxes, so a missing or null albumID throws NullPointerException
			// before any view changes. albumTracks below is unboxed the same way from an Integer.
			long albumID = (Long) ((HashMap) owner.owner.activity.artistAlbums.get(position)).get("albumID");
			Bitmap art = AndroidActivity.loadAlbumArtBitmapFor(owner.owner.activity, albumID);
			String albumArtist = (String) ((HashMap) owner.owner.activity.artistAlbums.get(position)).get("albumArtist");
			String albumAlbum = (String) ((HashMap) owner.owner.activity.artistAlbums.get(position)).get("albumAlbum");
			int albumTracks = (Integer) ((HashMap) owner.owner.activity.artistAlbums.get(position)).get("albumTracks");
			String albumYear = (String) ((HashMap) owner.owner.activity.artistAlbums.get(position)).get("albumYear");
			// When the loader returns no bitmap, a bundled drawable fills the image instead.
			if (art==null) owner.owner.activity.toast2Art.setImageResource(R.drawable.adele2);
			else owner.owner.activity.toast2Art.setImageBitmap(art);
			owner.owner.activity.toast2Artist.setText(albumArtist);
			owner.owner.activity.toast2Album.setText(albumAlbum);

			if (albumYear!=null) owner.owner.activity.toast2Year.setText(""+albumYear);
			else owner.owner.activity.toast2Year.setText("unknown");
			// A track count of -1 is shown as unknown. For example, -1 gives unknown, while 12
			// gives the text 12.
			if (albumTracks!=-1) owner.owner.activity.toast2TrackNo.setText(""+albumTracks);
			else owner.owner.activity.toast2TrackNo.setText("unknown");

			Toast toast = new Toast(owner.owner.activity.getApplicationContext());
			toast.setDuration(Toast.LENGTH_LONG);
			// The toast displays the shared toastView2, whose child views were just filled, so
			// they must be set before show.
			toast.setView(owner.owner.activity.toastView2);
			toast.show();
		}
		return true;

	}
}
