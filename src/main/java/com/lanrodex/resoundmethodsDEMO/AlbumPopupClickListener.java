/*
 * Handles a popup whose owner is a PlaylistItemLongClickListener, reaching the activity through
 * that listener's outer reference. The now-playing item forwards to the track bar's click
 * listener. The album-art item reads the albumList entry at the captured position and shows its
 * artist, album, year and track count in the toast2 views. Those views are shared, so each toast
 * overwrites what the last one showed.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.graphics.Bitmap;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import java.util.HashMap;

final class AlbumPopupClickListener implements PopupMenu.OnMenuItemClickListener
{
	/**
	 * Index into albumList, fixed when the popup was built. get throws if the list has since
	 * shrunk below it.
	 */
	private final int position;
	final PlaylistItemLongClickListener owner;
	AlbumPopupClickListener(PlaylistItemLongClickListener owner, int pos)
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
			owner.outer.activity.trackBarLayout.callOnClick();
		}
		else if (itemid == R.id.albumArt)
		{

			// Every field comes from the same HashMap. The Long cast unboxes, so a missing albumID
			// throws NullPointerException.
			long albumID = (Long) ((HashMap) owner.outer.activity.albumList.get(position)).get("albumID");
			Bitmap art = AndroidActivity.loadAlbumArtBitmapFor(owner.outer.activity, albumID);
			String albumArtist = (String) ((HashMap) owner.outer.activity.albumList.get(position)).get("albumArtist");
			String albumAlbum = (String) ((HashMap) owner.outer.activity.albumList.get(position)).get("albumAlbum");
			// Here the track count is read as a String, so a null entry, not -1, means unknown.
			String albumTracks = (String) ((HashMap) owner.outer.activity.albumList.get(position)).get("albumTracks");
			String albumYear = (String) ((HashMap) owner.outer.activity.albumList.get(position)).get("albumYear");
			// A bundled drawable is shown when loadAlbumArtBitmapFor returns null.
			if (art==null) owner.outer.activity.toast2Art.setImageResource(R.drawable.adele2);
			else owner.outer.activity.toast2Art.setImageBitmap(art);
			owner.outer.activity.toast2Artist.setText(albumArtist);
			owner.outer.activity.toast2Album.setText(albumAlbum);
			// A null year becomes the text unknown. The empty-string concatenation only turns the
			// value into text.
			if (albumYear!=null) owner.outer.activity.toast2Year.setText(""+albumYear);
			else owner.outer.activity.toast2Year.setText("unknown");
			if (albumTracks!=null) owner.outer.activity.toast2TrackNo.setText(""+albumTracks);
			else owner.outer.activity.toast2TrackNo.setText("unknown");

			// The toast uses toastView2 as its custom view, so the album details stay up for
			// the long duration and then disappear.
			Toast toast = new Toast(owner.outer.activity.getApplicationContext());
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(owner.outer.activity.toastView2);
			toast.show();
		}

		// Returning true marks every menu item as handled, including ids that match neither
		// branch.
		return true;

	}

}
