package com.lanrodex.resoundmethodsDEMO;

import android.content.ContentValues;
import android.media.MediaFormat;

import com.lanrodex.resoundmethodsDEMO.stub.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part for the media library: registers the media stand-in for the authority "media"
 * and gives Robolectric's MediaPlayer each track's duration, and its MediaExtractor each track's
 * format (44.1 kHz MP3), from the same library file, as a device's decoder would (the app sets
 * the data source by path; the file is read on each setDataSource, so a track added to it plays).
 */
public final class MediaLibrary {
    private MediaLibrary() {
    }

    public static MediaStoreProvider register() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            for (ContentValues track : MediaStoreProvider.readLibrary()) {
                if (DataSource.toDataSource(track.getAsString("_data")).equals(source)) {
                    return new ShadowMediaPlayer.MediaInfo(track.getAsInteger("duration"), 0);
                }
            }
            return null;
        });
        for (ContentValues track : MediaStoreProvider.readLibrary()) {
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(track.getAsString("_data")),
                    MediaFormat.createAudioFormat("audio/mpeg", 44100, 2), new byte[0]);
        }
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStoreProvider.AUTHORITY);
    }
}
