/*
 * Stand-in for the device's media library (the media store behind content://media), which
 * Robolectric does not have. Its tracks come from a plain library file, tab-separated with a
 * header line (_data, title, artist, album, duration, year, track, _size, added_days_ago): the
 * sample stubs/library.tsv, or the file the system property "library" names. The file is read
 * again on each query that shows tracks, so a track added to it shows on the next library
 * refresh. It serves, on SQLite tables and views with the media store's column names, what the
 * app asks of the media store: audio media, albums, playlists and their members. Album art is
 * refused (no file); anything else is refused as unsupported.
 */
package com.lanrodex.resoundmethodsDEMO.stub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves media-store requests from an in-memory SQLite database. readLibrary parses the library
 * file into audio rows, and loadTracks swaps them into the audio table inside one transaction
 * before each audio, album or member query. The albums and members views are built on audio, so
 * those queries read the file as it is now. Playlists and their members live only in the database
 * and outlast reloads, since members join audio by _id, which is the track's line number in the
 * file. Each insert, update and delete notifies observers of the URI it was given.
 */
public final class MediaStoreProvider extends ContentProvider {
    public static final String AUTHORITY = "media";
    public static final String SAMPLE = "stubs/library.tsv";

    private static final int AUDIO = 1;
    private static final int ALBUMS = 2;
    private static final int PLAYLISTS = 3;
    private static final int PLAYLIST = 4;
    private static final int MEMBERS = 5;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Only these five paths are matched. The device's media store also serves paths such as a
        // single track (external/audio/media/ID) and external/audio/artists, which here end in
        // UnsupportedOperationException.
        MATCHER.addURI(AUTHORITY, "external/audio/media", AUDIO);
        MATCHER.addURI(AUTHORITY, "external/audio/albums", ALBUMS);
        MATCHER.addURI(AUTHORITY, "external/audio/playlists", PLAYLISTS);
        MATCHER.addURI(AUTHORITY, "external/audio/playlists/#", PLAYLIST);
        MATCHER.addURI(AUTHORITY, "external/audio/playlists/#/members", MEMBERS);
    }

    private SQLiteDatabase db;

    /** The library file: the system property "library", else the sample. */
    public static File libraryFile() {
        return new File(System.getProperty("library", SAMPLE));
    }

    /**
     * The library file's tracks as audio rows: _id is the line's number, album_id and artist_id
     * number the albums and artists in their first order, date_added is added_days_ago days ago.
     */
    public static List<ContentValues> readLibrary() {
        List<String> lines;
        try {
            lines = Files.readAllLines(libraryFile().toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<String> header = Arrays.asList(lines.get(0).split("\t"));
        Map<String, Integer> albums = new HashMap<>();
        Map<String, Integer> artists = new HashMap<>();
        long now = System.currentTimeMillis() / 1000;
        List<ContentValues> tracks = new ArrayList<>();
        for (int i = 1; i < lines.size(); i++) {
            if (lines.get(i).trim().isEmpty()) continue;
            String[] cells = lines.get(i).split("\t", -1);
            Map<String, String> row = new HashMap<>();
            for (int c = 0; c < header.size() && c < cells.length; c++) {
                if (!cells[c].isEmpty()) row.put(header.get(c), cells[c]);
            }
            ContentValues track = new ContentValues();
            track.put("_id", i);
            track.put("_data", row.get("_data"));
            track.put("title", row.get("title"));
            track.put("artist", row.get("artist"));
            track.put("album", row.get("album"));
            albums.putIfAbsent(row.get("album"), albums.size() + 1);
            artists.putIfAbsent(row.get("artist"), artists.size() + 1);
            track.put("album_id", albums.get(row.get("album")));
            track.put("artist_id", artists.get(row.get("artist")));
            track.put("duration", number(row.get("duration")));
            track.put("year", number(row.get("year")));
            track.put("track", number(row.get("track")));
            track.put("_size", number(row.get("_size")));
            Long days = number(row.get("added_days_ago"));
            track.put("date_added", now - (days == null ? 0 : days) * 86400);
            track.put("is_music", 1);
            tracks.add(track);
        }
        return tracks;
    }

    private static Long number(String text) {
        return text == null ? null : Long.valueOf(text);
    }

    @Override
    public boolean onCreate() {
        // A null name gives an in-memory database, so playlists last only as long as this
        // provider, while the device's media store keeps them on storage.
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, artist TEXT,"
                        + " album TEXT, album_id INTEGER, artist_id INTEGER, duration INTEGER, year INTEGER,"
                        + " track INTEGER, _size INTEGER, date_added INTEGER, is_music INTEGER)");
                db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album_id, album, artist, artist_id,"
                        + " COUNT(*) AS numsongs, MIN(year) AS minyear, MAX(year) AS maxyear"
                        + " FROM audio GROUP BY album_id");
                db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                        + " date_added INTEGER, date_modified INTEGER)");
                db.execSQL("CREATE TABLE audio_playlists_map (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " playlist_id INTEGER, audio_id INTEGER, play_order INTEGER)");
                db.execSQL("CREATE VIEW members AS SELECT m._id AS _id, m.playlist_id, m.audio_id, m.play_order,"
                        + " a._data, a.title, a.artist, a.album, a.album_id, a.artist_id, a.duration, a.year,"
                        + " a.track, a._size, a.date_added, a.is_music"
                        + " FROM audio_playlists_map m JOIN audio a ON a._id = m.audio_id");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        loadTracks();
        return true;
    }

    /** Replaces the audio rows by the library file's tracks. */
    private void loadTracks() {
        db.beginTransaction();
        try {
            db.delete("audio", null, null);
            for (ContentValues track : readLibrary()) {
                db.insert("audio", null, track);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        List<String> args = new ArrayList<>();
        switch (MATCHER.match(uri)) {
            case AUDIO:
                loadTracks();
                builder.setTables("audio");
                break;
            case ALBUMS:
                loadTracks();
                builder.setTables("albums");
                break;
            case PLAYLISTS:
                builder.setTables("playlists");
                break;
            case MEMBERS:
                loadTracks();
                builder.setTables("members");
                builder.appendWhere("playlist_id=?");
                args.add(uri.getPathSegments().get(3));
                if (sortOrder == null) sortOrder = "play_order";
                break;
            default:
                throw new UnsupportedOperationException("Not served by the media stand-in: " + uri);
        }
        if (selectionArgs != null) args.addAll(Arrays.asList(selectionArgs));
        Cursor cursor = builder.query(db, projection, selection, args.toArray(new String[0]), null, null,
                sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /** Creates a playlist, or adds a member to playlists/ID or playlists/ID/members. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri row;
        switch (MATCHER.match(uri)) {
            case PLAYLISTS:
                ContentValues playlist = new ContentValues(values);
                long now = System.currentTimeMillis() / 1000;
                playlist.put("date_added", now);
                playlist.put("date_modified", now);
                row = ContentUris.withAppendedId(uri, db.insert("playlists", null, playlist));
                break;
            case PLAYLIST:
            case MEMBERS:
                ContentValues member = new ContentValues(values);
                member.put("playlist_id", Long.valueOf(uri.getPathSegments().get(3)));
                row = ContentUris.withAppendedId(uri, db.insert("audio_playlists_map", null, member));
                break;
            default:
                throw new UnsupportedOperationException("Not served by the media stand-in: " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return row;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Only playlists are updated here; the device's media store also updates audio rows, which
        // this refuses.
        if (MATCHER.match(uri) != PLAYLISTS) {
            throw new UnsupportedOperationException("Not served by the media stand-in: " + uri);
        }
        int count = db.update("playlists", values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /** Deletes playlists (with their members), or members of playlists/ID/members. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;
        switch (MATCHER.match(uri)) {
            case PLAYLISTS:
                count = db.delete("playlists", selection, selectionArgs);
                db.delete("audio_playlists_map", "playlist_id NOT IN (SELECT _id FROM playlists)", null);
                break;
            case MEMBERS:
                List<String> args = new ArrayList<>();
                args.add(uri.getPathSegments().get(3));
                if (selectionArgs != null) args.addAll(Arrays.asList(selectionArgs));
                count = db.delete("audio_playlists_map",
                        "playlist_id=?" + (selection == null ? "" : " AND (" + selection + ")"),
                        args.toArray(new String[0]));
                break;
            default:
                throw new UnsupportedOperationException("Not served by the media stand-in: " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /** Album art (external/audio/albumart/ID) has no file here, like an album without art. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        throw new FileNotFoundException("No file in the media stand-in: " + uri);
    }

    @Override
    public String getType(Uri uri) {
        // Always null here, where the device's media store gives MIME types such as
        // vnd.android.cursor.dir/audio.
        return null;
    }
}
