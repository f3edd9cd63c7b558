/*
 * Handles a tap on one of an artist's albums. It reads the album's name, id and year from the
 * artistAlbums row at the tapped position, then queries MediaStore for every song whose ARTIST
 * equals selectedText. The songs on that album are kept as maps in artistAlbumTracks, and the
 * artist screen then swaps its album grid for a track list with header, totals, year, genre and
 * art. All state it reads and writes sits on the activity reached through host.holder.activity,
 * and selectedText must already hold the artist name before the tap.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.content.ContentUris;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;

final class AlbumTrackClickListener implements AdapterView.OnItemClickListener {
    /**
     * Chain back to the activity; every list, view and setting below is reached through
     * host.holder.activity.
     */
    final ArtistItemClickListener host;

    AlbumTrackClickListener(final ArtistItemClickListener parent) {
        host = parent;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Running total of the raw DURATION values of the kept rows; two tracks of 200000 and
        // 185000 sum to 385000 before durationText formats it for artistLength.
        long albumDuration = 0;

        String songYear;
        Long songSize;
        String trackAlbum;
        // artistAlbums rows are keyed "albumAlbum", "albumID" and "albumYear". The position indexes
        // artistAlbums directly, so the adapter must show artistAlbums in the same order.
        String albumAlbum = (String) ((HashMap) host.holder.activity.artistAlbums.get(position)).get("albumAlbum");
        host.holder.activity.artistsAlbum.setText(albumAlbum);
        long albumID = (Long) ((HashMap) host.holder.activity.artistAlbums.get(position)).get("albumID");
	// Cover art address: albumID is appended to albumArtUri, so an id of 42 gives that base URI
	// ending in /42.
	Uri artUri = ContentUris.withAppendedId(host.holder.activity.albumArtUri, albumID);
	// Caching is off in both memory and disk, so the art is loaded again from the URI on each tap;
	// the placeholder shows until it arrives.
	Glide.with(
                host.holder.activity.getApplicationContext()).load(artUri).placeholder(R.drawable.adele2).centerCrop().dontAnimate().diskCacheStrategy(
                DiskCacheStrategy.NONE).skipMemoryCache(true).into(host.holder.activity.artistsViewArt);
        host.holder.activity.artistsAlbum.setVisibility(View.VISIBLE);


        // Every column read with getColumnIndex in the loop must be listed here.
        final String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.YEAR, MediaStore.Audio.Media.TRACK};
        final String[] selectionArgs = {
                host.holder.activity.selectedText
        };
        // Rows come back ordered by the TRACK column, so artistAlbumTracks follows track order.
        final String sortOrder = MediaStore.Audio.Media.TRACK;
        // The ARTIST=? selection is bound to selectedText, so only exact artist matches come back;
        // a null cursor skips the loop, yet the views below still switch to the track list.
        Cursor artistSongCursor = host.holder.activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Audio.Media.ARTIST + "=?", selectionArgs, sortOrder);
        if (artistSongCursor != null) {
            while (artistSongCursor.moveToNext()) {
                // A row whose ALBUM is null is not filtered out and is kept under the selected
                // album's name.
                trackAlbum = artistSongCursor.getString(artistSongCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                // only keep the artist's songs that belong to the selected album
                if (trackAlbum != null && !trackAlbum.equals(albumAlbum)) {
                    continue;
                }
                final HashMap<String, Object> songMap = new HashMap<String, Object>();
                final String songPath = artistSongCursor.getString(artistSongCursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                final Long songAlbumID = artistSongCursor.getLong(artistSongCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                final String songTitle = artistSongCursor.getString(artistSongCursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                String songArtist = artistSongCursor.getString(artistSongCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                // A missing artist or the "<unknown>" marker is shown as "Unknown Artist".
                if (songArtist == null || songArtist.equals("<unknown>")) {
                    songArtist = "Unknown Artist";
                }
                Long songDuration = artistSongCursor.getLong(artistSongCursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                // Formatted text goes into the map while the raw value is added to the album
                // total.
                final String duration = AndroidActivity.durationText(host.holder.activity, songDuration);
                albumDuration += songDuration;
                songSize = artistSongCursor.getLong(artistSongCursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
                songYear = artistSongCursor.getString(artistSongCursor.getColumnIndex(MediaStore.Audio.Media.YEAR));
                String songNo = artistSongCursor.getString(artistSongCursor.getColumnIndex(MediaStore.Audio.Media.TRACK));
                // A null or "0" track number shows as "- -"; a four-character one keeps its last
                // two characters, so "1005" becomes "05", and any other length is kept as read.
                if (songNo == null || songNo.equals("0")) {
                    songNo = "- -";
                } else if (songNo.length() == 4) {
                    songNo = songNo.substring(2);
                }
                songMap.put("songSize", songSize);
                songMap.put("songYear", songYear);
                songMap.put("songPath", songPath);
                // The songID key holds this row's ALBUM_ID value.
                songMap.put("songID", songAlbumID);
                songMap.put("songTitle", songTitle);
                songMap.put("songArtist", songArtist);
                songMap.put("songAlbum", albumAlbum);
                songMap.put("songDuration", duration);
                songMap.put("songNo", songNo);
                host.holder.activity.artistAlbumTracks.add(songMap);
            }
            artistSongCursor.close();
        }
        // Swap from the album grid and album count to the track list, its header, footer, track
        // count and total length.
        host.holder.activity.artistAlbumsGrid.setVisibility(View.GONE);
        host.holder.activity.artistsLayout.setVisibility(View.VISIBLE);
        host.holder.activity.artistTracksFooter.setVisibility(View.VISIBLE);
        AndroidActivity.artistAlbumsList.setVisibility(View.VISIBLE);
        host.holder.activity.totalArtistAlbums.setVisibility(View.GONE);
        host.holder.activity.totalArtistAlbumsTracks.setVisibility(View.VISIBLE);
        host.holder.activity.artistTrackHeader.setVisibility(View.VISIBLE);
        host.holder.activity.artistLength.setVisibility(View.VISIBLE);
        AndroidActivity.artistAlbumsList.setAdapter(new ArtistSongAdapter(host.holder.activity.getApplicationContext(), host.holder.activity.artistAlbumTracks));
        host.holder.activity.artistsMode = host.holder.activity.modeArtistAlbumsList;
        // Writes 3 into the first of slots 0 to 2 still holding -1, else into slot 3; {2, -1, -1,
        // -1} becomes {2, 3, -1, -1}.
        if (host.holder.activity.playerOrder[0] == -1) {
            host.holder.activity.playerOrder[0] = 3;
        } else if (host.holder.activity.playerOrder[1] == -1) {
            host.holder.activity.playerOrder[1] = 3;
        } else if (host.holder.activity.playerOrder[2] == -1) {
            host.holder.activity.playerOrder[2] = 3;
        } else {
            host.holder.activity.playerOrder[3] = 3;
        }
        // Counts above 1 take "tracks"; 0 and 1 take "track", so one row reads "1 track".
        host.holder.activity.trackCount = host.holder.activity.artistAlbumTracks.size();
        if (host.holder.activity.trackCount > 1) {
            host.holder.activity.totalArtistAlbumsTracks.setText(host.holder.activity.trackCount + " tracks");
        } else {
            host.holder.activity.totalArtistAlbumsTracks.setText(host.holder.activity.trackCount + " track");
        }
        host.holder.activity.artistLength.setText("" + AndroidActivity.durationText(host.holder.activity, albumDuration));
        host.holder.activity.artistsAlbum2.setText(albumAlbum);
        host.holder.activity.artistsArtist2.setText(host.holder.activity.artistsArtist.getText());
        // The albumYear value is cast to CharSequence, so it must be text or null; null shows "- -
        // - -".
        Object albumYear = ((HashMap) host.holder.activity.artistAlbums.get(position)).get("albumYear");
        if (albumYear != null) {
            host.holder.activity.artistsYear.setText((CharSequence) albumYear);
        } else {
            host.holder.activity.artistsYear.setText("- - - -");
        }
        String genre = null;
        // Genre is read from the file of the first entry in artistAlbumTracks; any runtime failure
        // is printed and leaves genre null.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource((String) ((HashMap) host.holder.activity.artistAlbumTracks.get(0)).get("songPath"));
            genre = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // The retriever is released after the try whether or not reading succeeded.
        AndroidActivity.releaseRetriever(retriever);
        if (genre != null) {
            // A genre containing any digit, such as "(13)", is shown as "- - - -" just like a
            // missing one.
            if (genre.matches(".*\\d+.*")) {
                host.holder.activity.artistsGenre.setText("- - - -");
            } else {
                host.holder.activity.artistsGenre.setText(genre);
            }
        } else {
            host.holder.activity.artistsGenre.setText("- - - -");
        }
        // Same art into the second header image, this time without centerCrop.
        Glide.with(host.holder.activity.getApplicationContext()).load(artUri).placeholder(R.drawable.adele2).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).
                skipMemoryCache(true).into(host.holder.activity.artistsViewArt2);
        AndroidActivity.attachRelativeListTouch(host.holder.activity, AndroidActivity.artistAlbumsList, host.holder.activity.artistsGridLayout,
                host.holder.activity.trackCount + 1);
        AndroidActivity.scrollToCurrentFor(host.holder.activity, host.holder.activity.artistAlbumTracks, AndroidActivity.artistAlbumsList);
    }
}
