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

/**
 * Handles a click on one of the artist's albums: lists that artist's tracks from the album, fills
 * the song panel headers, and switches the shared list from albums to songs.
 */
final class AlbumTrackClickListener implements AdapterView.OnItemClickListener {
    final ArtistItemClickListener host;

    AlbumTrackClickListener(final ArtistItemClickListener parent) {
        host = parent;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        long songCountMins = 0;

        String artSongYear;
        Long artSongSize;
        String artAlbum;
        // artistAlbums rows are keyed "albumAlbum", "albumID" and "albumYear". The position indexes
        // artistAlbums directly, so the adapter must show artistAlbums in the same order.
        String await5 = (String) ((HashMap) host.holder.activity.artistAlbums.get(position)).get("albumAlbum");
        host.holder.activity.artistsAlbum.setText(await5);
        long id5 = (Long) ((HashMap) host.holder.activity.artistAlbums.get(position)).get("albumID");
	// Artwork is looked up by album id under albumArtUri. The same Uri feeds both the small and
	// the large art view.
	Uri trackArt5 = ContentUris.withAppendedId(host.holder.activity.albumArtUri, id5);
	Glide.with(
                host.holder.activity.getApplicationContext()).load(trackArt5).placeholder(R.drawable.adele2).centerCrop().dontAnimate().diskCacheStrategy(
                DiskCacheStrategy.NONE).skipMemoryCache(true).into(host.holder.activity.artistsViewArt);
        host.holder.activity.artistsAlbum.setVisibility(View.VISIBLE);


        final String[] columns5 = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.YEAR, MediaStore.Audio.Media.TRACK};
        final String artist5 = host.holder.activity.selectedText;
        final String[] selArgs5 = {
                artist5
        };
        // Rows come back ordered by the TRACK column, so artistAlbumTracks follows track order.
        final String sortOrder5 = MediaStore.Audio.Media.TRACK;
        // The query selects by artist only, and album filtering happens per row below. A null
        // cursor adds no rows.
        Cursor artistSongCursor = host.holder.activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns5, MediaStore.Audio.Media.ARTIST + "=?", selArgs5, sortOrder5);
        if (artistSongCursor != null) {
            while (artistSongCursor.moveToNext()) {
                // A null album is not skipped, so tracks with no album tag are listed under the
                // selected album.
                artAlbum = artistSongCursor.getString(artistSongCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                // only keep the artist's songs that belong to the selected album
                if (artAlbum != null && !artAlbum.equals(await5)) {
                    continue;
                }
                final HashMap<String, Object> songMap5 = new HashMap<String, Object>();
                final String artPath = artistSongCursor.getString(artistSongCursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                final Long artID = artistSongCursor.getLong(artistSongCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                final String artTitle = artistSongCursor.getString(artistSongCursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                String artist = artistSongCursor.getString(artistSongCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                // A missing artist or "<unknown>" is shown as "Unknown Artist".
                if (artist == null || artist.equals("<unknown>")) {
                    artist = "Unknown Artist";
                }
                Long artDuration = artistSongCursor.getLong(artistSongCursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                final String artTime = AndroidActivity.durationText(host.holder.activity, artDuration);
                // Sum of DURATION values, which MediaStore gives in milliseconds. It feeds the
                // footer total.
                songCountMins += artDuration;
                artSongSize = artistSongCursor.getLong(artistSongCursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
                artSongYear = artistSongCursor.getString(artistSongCursor.getColumnIndex(MediaStore.Audio.Media.YEAR));
                String artNo = artistSongCursor.getString(artistSongCursor.getColumnIndex(MediaStore.Audio.Media.TRACK));
                // A TRACK of null or "0" shows "- -". A four-digit TRACK keeps its last two
                // digits, so "1007" becomes "07". Other lengths pass through unchanged.
                if (artNo == null || artNo.equals("0")) {
                    artNo = "- -";
                } else if (artNo.length() == 4) {
                    artNo = artNo.substring(2);
                }
                songMap5.put("songSize", artSongSize);
                songMap5.put("songYear", artSongYear);
                songMap5.put("songPath", artPath);
                songMap5.put("songID", artID);
                songMap5.put("songTitle", artTitle);
                songMap5.put("songArtist", artist);
                // songAlbum is the clicked album title, not the row's ALBUM, so rows with a null
                // album still carry it.
                songMap5.put("songAlbum", await5);
                songMap5.put("songDuration", artTime);
                songMap5.put("songNo", artNo);
                host.holder.activity.artistAlbumTracks.add(songMap5);
            }
            artistSongCursor.close();
        }
        host.holder.activity.artistAlbumsGrid.setVisibility(View.GONE);
        host.holder.activity.artistsLayout.setVisibility(View.VISIBLE);
        host.holder.activity.artistTracksFooter.setVisibility(View.VISIBLE);
        // artistAlbumsList is static on AndroidActivity and is reused here with a song adapter in
        // place of albums.
        AndroidActivity.artistAlbumsList.setVisibility(View.VISIBLE);
        host.holder.activity.totalArtistAlbums.setVisibility(View.GONE);
        host.holder.activity.totalArtistAlbumsTracks.setVisibility(View.VISIBLE);
        host.holder.activity.artistTrackHeader.setVisibility(View.VISIBLE);
        host.holder.activity.artistLength.setVisibility(View.VISIBLE);
        AndroidActivity.artistAlbumsList.setAdapter(new ArtistSongAdapter(host.holder.activity.getApplicationContext(), host.holder.activity.artistAlbumTracks));
        host.holder.activity.secondaryMode = host.holder.activity.modeArtistAlbums;
        // Records 3 in the first playerOrder slot still at -1. When no slot is free, slot 3 is
        // overwritten, so playerOrder needs at least four entries.
        if (host.holder.activity.playerOrder[0] == -1) {
            host.holder.activity.playerOrder[0] = 3;
        } else if (host.holder.activity.playerOrder[1] == -1) {
            host.holder.activity.playerOrder[1] = 3;
        } else if (host.holder.activity.playerOrder[2] == -1) {
            host.holder.activity.playerOrder[2] = 3;
        } else {
            host.holder.activity.playerOrder[3] = 3;
        }
        host.holder.activity.trackCount = host.holder.activity.artistAlbumTracks.size();
        // Only counts above one get "tracks". Zero and one use "track".
        if (host.holder.activity.trackCount > 1) {
            host.holder.activity.totalArtistAlbumsTracks.setText(host.holder.activity.trackCount + " tracks");
        } else {
            host.holder.activity.totalArtistAlbumsTracks.setText(host.holder.activity.trackCount + " track");
        }
        host.holder.activity.artistLength.setText("" + AndroidActivity.durationText(host.holder.activity, songCountMins));
        host.holder.activity.artistsAlbum2.setText(await5);
        host.holder.activity.artistsArtist2.setText(host.holder.activity.artistsArtist.getText());
        Object albumYear = ((HashMap) host.holder.activity.artistAlbums.get(position)).get("albumYear");
        if (albumYear != null) {
            host.holder.activity.artistsYear.setText((CharSequence) albumYear);
        } else {
            host.holder.activity.artistsYear.setText("- - - -");
        }
        String await6 = null;
        MediaMetadataRetriever mmr2 = new MediaMetadataRetriever();
        try {
            // Genre is read from the first listed file only. With no rows, get(0) throws
            // IndexOutOfBoundsException, the RuntimeException catch absorbs it, and the genre
            // shows "- - - -".
            mmr2.setDataSource((String) ((HashMap) host.holder.activity.artistAlbumTracks.get(0)).get("songPath"));
            await6 = mmr2.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE);
        } catch (IllegalArgumentException iae2) {
            iae2.printStackTrace();
        } catch (RuntimeException rte2) {
            rte2.printStackTrace();
        }
        AndroidActivity.releaseRetriever(mmr2);
        if (await6 != null) {
            // Any genre containing a digit is shown as the "- - - -" placeholder, not as its raw
            // text.
            if (await6.matches(".*\\d+.*")) {
                host.holder.activity.artistsGenre.setText("- - - -");
            } else {
                host.holder.activity.artistsGenre.setText(await6);
            }
        } else {
            host.holder.activity.artistsGenre.setText("- - - -");
        }
        Glide.with(host.holder.activity.getApplicationContext()).load(trackArt5).placeholder(R.drawable.adele2).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).
                skipMemoryCache(true).into(host.holder.activity.artistsViewArt2);
        AndroidActivity.attachRelativeListTouch(host.holder.activity, AndroidActivity.artistAlbumsList, host.holder.activity.artistsGridLayout,
                host.holder.activity.trackCount + 1);
        AndroidActivity.scrollToCurrentFor(host.holder.activity, host.holder.activity.artistAlbumTracks, AndroidActivity.artistAlbumsList);
    }
}
