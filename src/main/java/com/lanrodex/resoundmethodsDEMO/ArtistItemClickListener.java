/*
 * Opens the albums of an artist picked from the artists grid. The tapped row's name and id fill
 * the header and artwork, and the search controls are put away. The media store is then queried
 * for that artist's albums, which are appended to artistAlbums and shown in artistAlbumsGrid with
 * a count. artistsMode moves to the artist albums state, and the level is recorded in playerOrder
 * as 2, which ArtistsViewClickListener later frees. Clicks on the album grid are then routed to an
 * AlbumTrackClickListener built from this listener.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;

final class ArtistItemClickListener implements AdapterView.OnItemClickListener {
    final LayoutSetupRunnable holder;
    ArtistItemClickListener(LayoutSetupRunnable instance) {
        holder = instance;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Each artistList entry is a map read under "artistArtist" and "artistID". The header text
        // is set from the name before that name is rewritten below.
        holder.activity.selectedText = (String) ((HashMap) holder.activity.artistList.get(position)).get("artistArtist");
        holder.activity.artistsArtist.setText(holder.activity.selectedText);
        if (holder.activity.selectedText != null) {
            // The display label "Unknown Artist" is turned back into the store's "<unknown>" so
            // the query matches the raw ARTIST column. A null name skips this and stays null.
            if (holder.activity.selectedText.equals("Unknown Artist")) {
                holder.activity.selectedText = "<unknown>";
            }
        }

        // The artistID value is cast to long through Long unboxing, so it must be stored as a
        // Long: an Integer there throws ClassCastException and a null throws NullPointerException.
        final Uri artUri = ContentUris.withAppendedId(holder.activity.albumArtUri, (long) ((HashMap) holder.activity.artistList.get(position)).get("artistID"));
        // Disk and memory caching are both off, so the art is fetched from the URI on every click.
        // The placeholder shows while it loads.
        Glide.with(holder.activity.getApplicationContext()).load(artUri)
                .placeholder(R.drawable.adele3)
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(holder.activity.artistsViewArt);

        holder.activity.artistsText.setVisibility(View.GONE);
        holder.activity.artistsViewIcon.setVisibility(View.GONE);
        holder.activity.artistsViewArt.setVisibility(View.VISIBLE);
        holder.activity.artistsArtist.setVisibility(View.VISIBLE);

        // A visible search button means search is closed. Otherwise the keyboard is hidden and
        // the search field and its clear button are hidden; the filter text stays.
        if (holder.activity.artistsSearchBtn.getVisibility() == View.VISIBLE) {
            holder.activity.artistsSearchBtn.setVisibility(View.GONE);
        } else {
            AndroidActivity.hideKeyboard(holder.activity);
            holder.activity.artistsSearch.setVisibility(View.GONE);
            holder.activity.artistsSearchCancel.setVisibility(View.GONE);
        }

        // Albums of the selected artist, ordered by year
        final ContentResolver musicResolver = holder.activity.getContentResolver();
        final Uri musicUri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
        final String[] projection = {
                MediaStore.Audio.Albums.ARTIST,
                MediaStore.Audio.Albums._ID,
                MediaStore.Audio.Albums.NUMBER_OF_SONGS,
                MediaStore.Audio.Albums.LAST_YEAR,
                MediaStore.Audio.Albums.ALBUM
        };
        // The "?" is bound to selectedText from selectionArgs rather than being joined into the
        // SQL text.
        final String selection = MediaStore.Audio.Albums.ARTIST + " =? ";
        final String[] selectionArgs = { holder.activity.selectedText };
        // LAST_YEAR in the default ascending order puts the oldest album first.
        final String sort = MediaStore.Audio.Albums.LAST_YEAR;

        final Cursor musicCursor = musicResolver.query(musicUri, projection, selection, selectionArgs, sort);
        if (musicCursor != null) {
            // albumCheck only ever holds one entry, under "albumAlbum", so containsValue compares
            // against the most recently added title. Titles A, A, B give A, B, while A, B, A keeps
            // all three.
            final HashMap<String, String> albumCheck = new HashMap<>();
            while (musicCursor.moveToNext()) {
                final HashMap<String, Object> albumItem = new HashMap<>();
                // getColumnIndex returns -1 for a name that is absent, and every name looked up
                // here is in the projection.
                final int idColumn = musicCursor.getColumnIndex(MediaStore.Audio.Albums._ID);
                final int albumColumn = musicCursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM);
                final int artistColumn = musicCursor.getColumnIndex(MediaStore.Audio.Albums.ARTIST);
                final int yearColumn = musicCursor.getColumnIndex(MediaStore.Audio.Albums.LAST_YEAR);
                final int tracksColumn = musicCursor.getColumnIndex(MediaStore.Audio.Albums.NUMBER_OF_SONGS);

                final Long albumID = musicCursor.getLong(idColumn);
                final String albumAlbum = musicCursor.getString(albumColumn);
                String albumArtist = musicCursor.getString(artistColumn);
                // A null or "<unknown>" artist is stored as "Unknown Artist", the reverse of the
                // mapping applied to the selected name above.
                if ((albumArtist == null) || albumArtist.equals("<unknown>")) {
                    albumArtist = "Unknown Artist";
                }
                final String albumYear = musicCursor.getString(yearColumn);
                final int numTracks = musicCursor.getInt(tracksColumn);

                // Skip an album whose title repeats the last one added
                if (!albumCheck.containsValue(albumAlbum)) {
                    albumCheck.put("albumAlbum", albumAlbum);

                    albumItem.put("albumID", albumID);
                    albumItem.put("albumAlbum", albumAlbum);
                    albumItem.put("albumArtist", albumArtist);
                    albumItem.put("albumYear", albumYear);
                    albumItem.put("albumTracks", numTracks);

                    // Rows are appended rather than replacing the list, so artistAlbums has to be
                    // empty on entry. ArtistsViewClickListener gives it a new list when leaving
                    // this level.
                    holder.activity.artistAlbums.add(albumItem);
                }
            }
            musicCursor.close();
        }

        holder.activity.artistsGrid.setVisibility(View.GONE);
        holder.activity.totalArtists.setVisibility(View.GONE);
        holder.activity.artistAlbumsGrid.setVisibility(View.VISIBLE);
        holder.activity.totalArtistAlbums.setVisibility(View.VISIBLE);
        // A new adapter is built on every artist click over the activity's artistAlbums list.
        holder.activity.artistAlbumsGrid.setAdapter(new ArtistAlbumAdapter(holder.activity.getApplicationContext(), holder.activity.artistAlbums));
        holder.activity.artistsMode = holder.activity.modeArtistAlbumsGrid;

        // Record the artist albums level in the first free navigation slot
        if (holder.activity.playerOrder[0] == -1) {
            holder.activity.playerOrder[0] = 2;
        } else if (holder.activity.playerOrder[1] == -1) {
            holder.activity.playerOrder[1] = 2;
        } else if (holder.activity.playerOrder[2] == -1) {
            holder.activity.playerOrder[2] = 2;
        } else {
            // When none of slots 0 to 2 is -1, slot 3 is overwritten whatever it holds. With {0,
            // 1, 3, -1}, the 2 lands in index 3.
            holder.activity.playerOrder[3] = 2;
        }

        // The count is taken after duplicate titles were skipped, so it matches the grid rather
        // than the raw cursor rows.
        holder.activity.albumCount = holder.activity.artistAlbums.size();

        // Only counts above 1 get the plural, so 0 prints "0 album", 1 prints "1 album" and 3
        // prints "3 albums".
        if (holder.activity.albumCount > 1) {
            holder.activity.totalArtistAlbums.setText(holder.activity.albumCount + " " + "albums");
        } else {
            holder.activity.totalArtistAlbums.setText(holder.activity.albumCount + " " + "album");
        }

        // The album grid's item listener is replaced on each artist click by one constructed with
        // this listener as its argument.
        holder.activity.artistAlbumsGrid.setOnItemClickListener(new AlbumTrackClickListener(this));
    }
}
