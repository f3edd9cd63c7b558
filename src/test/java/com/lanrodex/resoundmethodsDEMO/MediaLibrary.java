package com.lanrodex.resoundmethodsDEMO;

import android.content.ContentValues;

import com.lanrodex.resoundmethodsDEMO.stub.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part for the media library: registers the media stand-in for the authority "media"
 * and gives Robolectric's MediaPlayer each track's duration from the same library file, as a
 * device's decoder would (the app sets the data source by path; the file is read on each
 * setDataSource, so a track added to it plays too).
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
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStoreProvider.AUTHORITY);
    }
}
