package com.lanrodex.resoundmethodsDEMO;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.util.Optional;

/**
 * Robolectric's equalizer (five bands, no presets), under the app's control as on a device.
 * Registered in robolectric.properties.
 */
@Implements(Equalizer.class)
public class DeviceEqualizer extends DeviceAudioEffect {
    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        boolean bands = parameter.equals(ByteBuffer.wrap(AudioEffect.intToByteArray(Equalizer.PARAM_NUM_BANDS)));
        return Optional.of(ByteBuffer.wrap(AudioEffect.shortToByteArray((short) (bands ? 5 : 0))));
    }
}
