package com.lanrodex.resoundmethodsDEMO;

import android.media.audiofx.Visualizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVisualizer;

/**
 * The device's part of the Visualizer that Robolectric leaves out: the capture size range a
 * device's audio framework reports (128 to 1024 bytes). Registered in robolectric.properties.
 */
@Implements(Visualizer.class)
public class DeviceVisualizer extends ShadowVisualizer {
    @Implementation
    protected static int[] getCaptureSizeRange() {
        return new int[] {128, 1024};
    }
}
