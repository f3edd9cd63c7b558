/*
 * Launches the app once and checks the first screen: the sample library's nine tracks are listed
 * and counted, and the title, artist and next-line views show the queue entry at queueIndex.
 */
package com.lanrodex.resoundmethodsDEMO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Test
    public void startsOnTheLibraryWithATrackFromItAsCurrent() {
        AndroidActivity activity = App.launch();
        assertFalse(activity.isFinishing());
        assertEquals(9, activity.trackItems.size());
        assertEquals("9 tracks", activity.totalTracksLabel.getText().toString());
        // The start track is random, so the expected texts are read from queue and queueIndex
        // instead of being fixed.
        HashMap current = (HashMap) activity.queue.get(activity.queueIndex);
        assertEquals(current.get("songTitle"), AndroidActivity.songTitleView.getText().toString());
        assertEquals(current.get("songArtist"), AndroidActivity.songArtistView.getText().toString());
        // The random start may be the last entry, which has no next line.
        String next = AndroidActivity.nextSongView.getText().toString();
        if (activity.queueIndex == activity.queue.size() - 1) {
            assertEquals("", next);
        } else {
            // Only the ending is checked, because the next line puts the artist in front of the
            // title.
            assertTrue(next.endsWith((String) ((HashMap) activity.queue.get(activity.queueIndex + 1)).get("songTitle")));
        }
    }
}
