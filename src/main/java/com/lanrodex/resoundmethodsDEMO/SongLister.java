/*
 * Queries the platform media store for audio rows and turns each row into a HashMap of
 * display-ready fields, either for all music or for items added in the last two days. Both query
 * methods use the same column projection and the same per-row clean-up. They append into lists
 * held by the instance, so entries from earlier calls stay in the returned list.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class creates a list of all playable songs from the device.
 */
public final class SongLister {

    /**
     * Filled by getSongs and never cleared, so a second call appends the same songs again.
     */
    private ArrayList songs = new ArrayList();
    /**
     * Filled by getRecentSongs in the same way.
     */
    private ArrayList recentSongs = new ArrayList();
    /**
     * Passed straight to the query as its sort order; null leaves the order to the provider.
     */
    private String sortOrder = null;

    /**
     * Creates a store for local song properties and provides access for the displayed list.
     *
     * @param order The sort order for the song list
     */
    public SongLister(String order) {
        sortOrder = order;
    }

    /**
     * Create a String version of the formatted duration.
     *
     * @return String The time as H:M:SS, or M:SS below one hour
     */
    private static String formatDuration(Long milliseconds) {
        String formattedDuration = null;
        // A null input returns null.
        if (milliseconds != null) {
            // Worked example: 3,725,000 ms gives sec 5, min 62 % 60 = 2 and hour 1, so the result
            // is "1:2:05". 185,000 ms gives "3:05". Only the seconds are zero-padded.
            long sec = (milliseconds / 1000) % 60;
            long min = (milliseconds / (60 * 1000)) % 60;
            long hour = milliseconds / (60 * 60 * 1000);

            String s = (sec < 10) ? "0" + sec : "" + sec;
            if (hour > 0) formattedDuration = hour + ":" + min + ":" + s;
            else formattedDuration = min + ":" + s;
        }
        return formattedDuration;
    }

    /**
     * Builds a list of all playable songs on the device.
     *
     * @param context The context used to reach the data provider
     * @return List The list of song properties
     */
    public final ArrayList getSongs(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        String[] selectedData = new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.YEAR, MediaStore.Audio.Media.TRACK};
        // Rows whose IS_MUSIC flag is zero are left out.
        String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0";
        Cursor c = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, selectedData, selection, null, sortOrder);

        // When the query returns null, no rows are added and the list is returned as it already
        // stands.
        if (c != null) {
            while (c.moveToNext()) {
                HashMap songMap = new HashMap();
                String path = c.getString(c.getColumnIndex(MediaStore.Audio.Media.DATA));
                String title = c.getString(c.getColumnIndex(MediaStore.Audio.Media.TITLE));
                String artist = c.getString(c.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                // A missing artist and the provider's "<unknown>" placeholder both display as
                // "Unknown Artist".
                if (artist == null || artist.equals("<unknown>")) artist = "Unknown Artist";
                String album = c.getString(c.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                // getLong returns a primitive that is boxed here, so formatDuration never takes
                // its null branch from this call.
                String duration = formatDuration(c.getLong(c.getColumnIndex(MediaStore.Audio.Media.DURATION)));
                Long id = c.getLong(c.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                Long size = c.getLong(c.getColumnIndex(MediaStore.Audio.Media.SIZE));
                String year = c.getString(c.getColumnIndex(MediaStore.Audio.Media.YEAR));
                String trackNo = c.getString(c.getColumnIndex(MediaStore.Audio.Media.TRACK));
                // A missing or zero track shows as "- -". A four-character value keeps its last
                // two characters, so "1003" becomes "03".
                if (trackNo == null || trackNo.equals("0")) trackNo = "- -";
                else if (trackNo.length() == 4) trackNo = trackNo.substring(2);

                // Every map carries the same nine keys, with size and album id stored as Long
                // values and the other fields as Strings.
                songMap.put("songSize", size);
                songMap.put("songYear", year);
                songMap.put("songPath", path);
                songMap.put("songID", id);
                songMap.put("songTitle", title);
                songMap.put("songArtist", artist);
                songMap.put("songAlbum", album);
                songMap.put("songDuration", duration);
                songMap.put("songNo", trackNo);
                songs.add(songMap);
            }
            // The cursor is closed only after every row has been copied into maps.
            c.close();
        }
        return songs;
    }

    /**
     * Creates a list of recently added playable songs on the device.
     *
     * @param context The context used to reach the data provider
     * @return List The list of song properties
     */
    public final ArrayList getRecentSongs(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        String[] selectedData = new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.YEAR, MediaStore.Audio.Media.TRACK};
        final int DAY_IN_SECS = 86400;
        // DATE_ADDED is in seconds, so the current time is converted to seconds before 172,800 s
        // is subtracted. For example, at 1,000,000 s the cutoff is 827,200.
        final long twoDaysAgo = (System.currentTimeMillis() / 1000) - 2 * DAY_IN_SECS;
        String selection = MediaStore.Audio.Media.DATE_ADDED + ">" + twoDaysAgo;
        // No sort order is passed, so "last" below means last in the provider's default order.
        Cursor c = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, selectedData, selection, null, null);

        if (c != null) {
            // Placing the cursor one past the last row lets moveToPrevious start on the last row
            // and walk back to the first.
            c.moveToPosition(c.getCount());

            while (c.moveToPrevious()) {
                HashMap songMap = new HashMap();
                String path = c.getString(c.getColumnIndex(MediaStore.Audio.Media.DATA));
                String title = c.getString(c.getColumnIndex(MediaStore.Audio.Media.TITLE));
                String artist = c.getString(c.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                if (artist == null || artist.equals("<unknown>")) artist = "Unknown Artist";
                String album = c.getString(c.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                String duration = formatDuration(c.getLong(c.getColumnIndex(MediaStore.Audio.Media.DURATION)));
                Long id = c.getLong(c.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                Long size = c.getLong(c.getColumnIndex(MediaStore.Audio.Media.SIZE));
                String year = c.getString(c.getColumnIndex(MediaStore.Audio.Media.YEAR));
                String trackNo = c.getString(c.getColumnIndex(MediaStore.Audio.Media.TRACK));

                if (trackNo == null || trackNo.equals("0")) {
                    trackNo = "- -";
                } else if (trackNo.length() == 4) trackNo = trackNo.substring(2);
                songMap.put("songSize", size);
                songMap.put("songYear", year);
                songMap.put("songPath", path);
                songMap.put("songID", id);
                songMap.put("songTitle", title);
                songMap.put("songArtist", artist);
                songMap.put("songAlbum", album);
                songMap.put("songDuration", duration);
                songMap.put("songNo", trackNo);
                recentSongs.add(songMap);
                // The walk stops as soon as the list holds exactly 18 entries.
                if (recentSongs.size() == 18) break;
            }
            c.close();
        }
        return recentSongs;
    }
}
