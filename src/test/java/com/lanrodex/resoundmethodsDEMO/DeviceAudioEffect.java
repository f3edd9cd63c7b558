package com.lanrodex.resoundmethodsDEMO;

import android.media.audiofx.AudioEffect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;

/**
 * The device's part Robolectric leaves out: the audio framework gives the app that creates an
 * effect control of it (Robolectric's AudioEffect answers hasControl() with false). Registered in
 * robolectric.properties.
 */
@Implements(AudioEffect.class)
public class DeviceAudioEffect extends ShadowAudioEffect {
    @Implementation
    protected boolean native_hasControl() {
        return true;
    }
}
