package com.lanrodex.resoundmethodsDEMO;

import android.graphics.Bitmap;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import java.util.HashMap;

/**
 * Handles the album list popup. position is the long-pressed row and indexes albumList.
 */
final class AlbumPopupClickListener implements PopupMenu.OnMenuItemClickListener
{
	private final int position;
	final AlbumLongClickListener owner;
	AlbumPopupClickListener(AlbumLongClickListener _owner, int pos)
	{
		this.owner = _owner;
		this.position = pos;
	}
	@Override
	public final boolean onMenuItemClick(MenuItem item)
	{
		int itemid = item.getItemId();
		if (itemid == R.id.nowPlaying)
		{
			owner.owner.activity.nowPlayingButton.callOnClick();
		}
		else if (itemid == R.id.albumArt)
		{

			// albumList rows are HashMaps keyed by name. albumID is unboxed from Long, so a
			// missing or null value throws NullPointerException here.
			long atId = (Long) ((HashMap) owner.owner.activity.albumList.get(position)).get("albumID");
			Bitmap art = AndroidActivity.loadAlbumArt(owner.owner.activity, atId);
			String atArtist  = (String) ((HashMap) owner.owner.activity.albumList.get(position)).get("albumArtist");
			String atAlbum   = (String) ((HashMap) owner.owner.activity.albumList.get(position)).get("albumAlbum");
			String atTracks  = (String) ((HashMap) owner.owner.activity.albumList.get(position)).get("albumTracks");
			String atYear    = (String) ((HashMap) owner.owner.activity.albumList.get(position)).get("albumYear");
			// A bundled drawable is shown when loadAlbumArt returns null.
			if (art==null) owner.owner.activity.albumArtImage.setImageResource(R.drawable.adele2);
			else owner.owner.activity.albumArtImage.setImageBitmap(art);
			owner.owner.activity.albumArtistText.setText(atArtist);
			owner.owner.activity.albumTitleText.setText(atAlbum);
			// Year and track count show "unknown" when their value is null.
			if (atYear!=null) owner.owner.activity.albumYearText.setText(""+atYear);
			else owner.owner.activity.albumYearText.setText("unknown");
			if (atTracks!=null) owner.owner.activity.albumTracksText.setText(""+atTracks);
			else owner.owner.activity.albumTracksText.setText("unknown");

			// The toast uses albumInfoView as its custom view, so the album details stay up for
			// the long duration and then disappear.
			Toast toast = new Toast(owner.owner.activity.getApplicationContext());
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(owner.owner.activity.albumInfoView);
			toast.show();
		}

		return true;

	}

}
