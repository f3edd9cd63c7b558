/*
 * Checks SongLister against the sample library MediaLibrary registers: nine HashMap rows in title
 * order, each with keys such as songTitle, songArtist, songNo, songDuration, songPath, songYear
 * and songID.
 */
package com.lanrodex.resoundmethodsDEMO;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SongListerTest {

    @Test
    public void listsTheSampleLibraryWithItsRules() {
        MediaLibrary.register();
        // Built with "title", the rows come back in title order: Demo Take first, then Mile Marker
        // at 4, Night Ferry at 5 and North Pier at 6.
        ArrayList songs = new SongLister("title").getSongs(RuntimeEnvironment.getApplication());

        assertEquals(9, songs.size());
        HashMap first = (HashMap) songs.get(0);
        assertEquals("Demo Take", first.get("songTitle"));
        // A song with no artist gets "Unknown Artist", and one with no track number gets "- -".
        assertEquals("Unknown Artist", first.get("songArtist"));
        assertEquals("- -", first.get("songNo"));
        // Durations are minutes and seconds, with an hour part in front for long tracks: Night
        // Ferry's 1:2:05 shows hours 1, minutes 2 unpadded and seconds 05.
        assertEquals("1:04", first.get("songDuration"));
        assertEquals("/sdcard/Music/FolderB/demo_take.mp3", first.get("songPath"));
        assertEquals("2013", first.get("songYear"));
        assertEquals("Mile Marker", ((HashMap) songs.get(4)).get("songTitle"));
        assertEquals("- -", ((HashMap) songs.get(4)).get("songNo"));
        HashMap ferry = (HashMap) songs.get(5);
        assertEquals("Night Ferry", ferry.get("songTitle"));
        assertEquals("1:2:05", ferry.get("songDuration"));
        assertEquals("2", ferry.get("songNo"));
        // Numbers keep their stored form, "2" here and "03" for North Pier, and songID is a Long.
        assertEquals(2L, ferry.get("songID"));
        HashMap pier = (HashMap) songs.get(6);
        assertEquals("North Pier", pier.get("songTitle"));
        assertEquals("03", pier.get("songNo"));
        assertEquals("The Lanterns", pier.get("songArtist"));
        assertEquals("Harbour Lights", pier.get("songAlbum"));
    }
}
