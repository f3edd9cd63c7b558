package com.lanrodex.resoundmethodsDEMO;

import android.media.audiofx.Visualizer;

/**
 * Forwards FFT captures to the activity's static spectrum view, not to the equalizer's own
 * visualizer.
 */
final class ExitCaptureListener implements Visualizer.OnDataCaptureListener {

    /**
     * The instance equalizer
     */
    final EQ equalizer;

    /**
     * Create a new listener that passes FFT data to the spectrum view.
     *
     * @param equalizer The equalizer instance
     */
    ExitCaptureListener(EQ equalizer) {
        this.equalizer = equalizer;
    }

    /**
     * Pass FFT data to the spectrum view.
     */
    public final void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
        // The static view must be set before capture starts, or this throws NullPointerException.
        AndroidActivity.visualizerView.setFft(fft);
    }

    /**
     * Placeholder for the waveform receiver (unused).
     */
    public final void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
    }
}
