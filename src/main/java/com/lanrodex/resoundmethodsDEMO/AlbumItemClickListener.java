/*
 * Opens one album from the albums grid. It fills the header views and loads the album art with
 * Glide. It then hides the grid, search and sort controls and queries MediaStore for the album's
 * tracks, building one map per track in albumTracks. Finally it shows the album list with its
 * track count, total length, year and genre, and records the album list in playerOrder. The genre
 * is read from the first track's file. Everything it reads and writes lives on the activity
 * reached through owner.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.content.ContentUris;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.AudioColumns;
import android.view.View;
import android.widget.AdapterView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;

final class AlbumItemClickListener implements AdapterView.OnItemClickListener
{
	final LayoutSetupRunnable owner;
	
	AlbumItemClickListener(LayoutSetupRunnable runnable)
	{
		owner = runnable;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int position, long id)
	{
		// position indexes albumList. While a search is active, the watcher has replaced albumList
		// with only the filtered albums the grid shows.
		String albumAlbum = (String) ((HashMap) owner.activity.albumList.get(position)).get("albumAlbum");
		owner.activity.albumsAlbum.setText(albumAlbum);
		owner.activity.albumsArtist.setText((CharSequence) ((HashMap) owner.activity.albumList.get(position)).get("albumArtist"));
		// The album ID from the clicked map is appended to albumArtUri, so both Glide loads below
		// read art for exactly this album.
		Uri artUri = ContentUris.withAppendedId(owner.activity.albumArtUri, (Long) ((HashMap) owner.activity.albumList.get(position)).get("albumID"));
		Glide.with(owner.activity.getApplicationContext())
			.load(artUri)
			.placeholder(R.drawable.adele2)
			.centerCrop()
			.dontAnimate()
			.diskCacheStrategy(DiskCacheStrategy.NONE)
			.skipMemoryCache(true)
			.into(owner.activity.albumsViewArt);
		owner.activity.albumsText.setVisibility(View.GONE);
		owner.activity.albumsViewIcon.setVisibility(View.GONE);
		owner.activity.albumsViewArt.setVisibility(View.VISIBLE);
		owner.activity.albumsAlbum.setVisibility(View.VISIBLE);
		owner.activity.albumsArtist.setVisibility(View.VISIBLE);
		// A visible search button means no search is open, so only that button is hidden.
		// Otherwise a search was open, and its keyboard, field and cancel button are put away.
		if (owner.activity.albumsSearchBtn.getVisibility() == View.VISIBLE) owner.activity.albumsSearchBtn.setVisibility(View.GONE);
		else 
		{
			AndroidActivity.hideKeyboard(owner.activity);
			owner.activity.albumsSearch.setVisibility(View.GONE);
			owner.activity.albumsSearchCancel.setVisibility(View.GONE);
		}
		owner.activity.albumsSort.setVisibility(View.GONE);
		String[] projection = new String[] {AudioColumns.TITLE, AudioColumns.ARTIST, AudioColumns.ALBUM, AudioColumns.DATA, AudioColumns.DURATION, AudioColumns.ALBUM_ID, AudioColumns.SIZE, AudioColumns.YEAR, AudioColumns.TRACK};
		String[] selectionArg = new String[] {albumAlbum};
		// Rows are matched by album name rather than album ID and sorted by the TRACK column.
		// Every track whose ALBUM equals the name is included.
		Cursor cursor = owner.activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, "album=?", selectionArg, AudioColumns.TRACK);
		long albumDuration = 0;
		// A null cursor adds nothing to albumTracks and leaves albumDuration at 0.
		if (cursor != null)
		{
			while (cursor.moveToNext())
			{
				HashMap<String, Object> songMap = new HashMap<String, Object>();
				String songPath = cursor.getString(cursor.getColumnIndex(AudioColumns.DATA));
				Long songAlbumID = cursor.getLong(cursor.getColumnIndex(AudioColumns.ALBUM_ID));
				String songTitle = cursor.getString(cursor.getColumnIndex(AudioColumns.TITLE));
				String songArtist = cursor.getString(cursor.getColumnIndex(AudioColumns.ARTIST));
				// Both a missing artist and MediaStore's "<unknown>" marker are shown as "Unknown
				// Artist".
				if (songArtist == null || songArtist.equals("<unknown>")) songArtist = "Unknown Artist";
				Long songDuration = cursor.getLong(cursor.getColumnIndex(AudioColumns.DURATION));
				String duration = AndroidActivity.durationText(owner.activity, songDuration);
				// The raw DURATION value, milliseconds in MediaStore, is summed for the album
				// length. Only the formatted text goes into the map.
				albumDuration += songDuration;
				Long songSize = cursor.getLong(cursor.getColumnIndex(AudioColumns.SIZE));
				String songYear = cursor.getString(cursor.getColumnIndex(AudioColumns.YEAR));
				// For example, a stored TRACK of "2005" becomes "05" and "7" stays "7". Any length
				// other than four is kept unchanged.
				String songNo = cursor.getString(cursor.getColumnIndex(AudioColumns.TRACK));
				// four-digit track values carry the disc number in front
				if (songNo == null || songNo.equals("0")) songNo = "- -";
				else if (songNo.length() == 4) songNo = songNo.substring(2);
				songMap.put("songSize", songSize);
				songMap.put("songYear", songYear);
				songMap.put("songPath", songPath);
				// The "songID" key holds the row's ALBUM_ID, not an ID of the track itself.
				songMap.put("songID", songAlbumID);
				songMap.put("songTitle", songTitle);
				songMap.put("songArtist", songArtist);
				songMap.put("songAlbum", albumAlbum);
				songMap.put("songDuration", duration);
				songMap.put("songNo", songNo);
				owner.activity.albumTracks.add(songMap);
			}
			cursor.close();
		}
		owner.activity.albumsGrid.setVisibility(View.GONE);
		owner.activity.totalAlbums.setVisibility(View.GONE);
		owner.activity.albumsLayout.setVisibility(View.VISIBLE);
		owner.activity.albumsPlay.setVisibility(View.VISIBLE);
		AndroidActivity.albumsList.setVisibility(View.VISIBLE);
		owner.activity.totalAlbumTracks.setVisibility(View.VISIBLE);
		owner.activity.albumLength.setVisibility(View.VISIBLE);
		owner.activity.albumsShuffle2.setVisibility(View.VISIBLE);
		AndroidActivity.albumsList.setAdapter(new AlbumSongsAdapter(owner.activity.getApplicationContext(), owner.activity.albumTracks));
		owner.activity.albumsMode = owner.activity.modeAlbumsList;
		// The first playerOrder slot holding -1 gets 1. If no slot holds -1, slot 3 is
		// overwritten.
		if (owner.activity.playerOrder[0] == -1) owner.activity.playerOrder[0] = 1;
		else if (owner.activity.playerOrder[1] == -1) owner.activity.playerOrder[1] = 1;
		else if (owner.activity.playerOrder[2] == -1) owner.activity.playerOrder[2] = 1;
		else owner.activity.playerOrder[3] = 1;
		// trackCount is the size of albumTracks after the query. Any count other than one above 1,
		// including 0, takes the singular text, e.g. "0 track".
		owner.activity.trackCount = owner.activity.albumTracks.size();
		if (owner.activity.trackCount > 1) owner.activity.totalAlbumTracks.setText(owner.activity.trackCount + " tracks");
		else owner.activity.totalAlbumTracks.setText(owner.activity.trackCount + " track");
		owner.activity.albumLength.setText(AndroidActivity.durationText(owner.activity, albumDuration));
		owner.activity.albumsAlbum2.setText(albumAlbum);
		owner.activity.albumsArtist2.setText((CharSequence) ((HashMap) owner.activity.albumList.get(position)).get("albumArtist"));
		Object albumYear = ((HashMap) owner.activity.albumList.get(position)).get("albumYear");
		if (albumYear != null) owner.activity.albumsYear.setText((CharSequence) albumYear);
		else owner.activity.albumsYear.setText("- - - -");
		String genre = null;
		// Only the first track's file is read for the genre. If albumTracks is empty, get(0)
		// throws an IndexOutOfBoundsException, which the RuntimeException catch takes, so genre
		// stays null.
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try
		{
			retriever.setDataSource((String) ((HashMap) owner.activity.albumTracks.get(0)).get("songPath"));
			genre = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE);
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (RuntimeException e)
		{
			e.printStackTrace();
		}
		// Runs after the try whether or not reading the metadata failed, so the retriever is
		// released on every path.
		AndroidActivity.releaseRetriever(retriever);
		// numeric genre codes are not shown
		if (genre != null)
		{
			// Any genre containing a digit, such as "(17)", shows the placeholder; "Rock" is shown
			// as is.
			if (!genre.matches(".*\\d+.*")) owner.activity.albumsGenre.setText(genre);
			else owner.activity.albumsGenre.setText("- - - -");
		}
		else owner.activity.albumsGenre.setText("- - - -");
		// This second load draws into the larger art view without centerCrop. Like the first, it
		// skips both Glide caches, so the art is read again from the content URI each time.
		Glide.with(owner.activity.getApplicationContext())
			.load(artUri)
			.placeholder(R.drawable.adele2)
			.dontAnimate()
			.diskCacheStrategy(DiskCacheStrategy.NONE)
			.skipMemoryCache(true)
			.into(owner.activity.albumsViewArt2);
		AndroidActivity.attachRelativeListTouch(owner.activity, AndroidActivity.albumsList, owner.activity.albumsGridLayout, owner.activity.trackCount + 1);
		AndroidActivity.scrollToCurrentFor(owner.activity, owner.activity.albumTracks, AndroidActivity.albumsList);
	}
}
