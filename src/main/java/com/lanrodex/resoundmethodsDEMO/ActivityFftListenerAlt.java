package com.lanrodex.resoundmethodsDEMO;

import android.media.audiofx.Visualizer;

/**
 * Same as ActivityFftListener: forwards FFT captures to the shared static spectrum view and drops
 * waveform captures.
 */
final class ActivityFftListenerAlt implements Visualizer.OnDataCaptureListener {

    /**
     * The instance activity
     */
    final AndroidActivity activity;

    /**
     * Create a new listener for passing FFT data from the current output buffer to the spectrum view.
     *
     * @param activity The activity instance
     */
    ActivityFftListenerAlt(AndroidActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes an FFT buffer update to the spectrum view.
     */
    public final void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
        // The static view must be set before capture starts, or this throws NullPointerException.
        AndroidActivity.visualizerView.setFft(fft);
    }

    /**
     * Ignores waveform buffer updates.
     */
    public final void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
    }
}
