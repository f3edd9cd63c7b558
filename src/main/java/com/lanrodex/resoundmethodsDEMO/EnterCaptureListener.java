package com.lanrodex.resoundmethodsDEMO;

import android.media.audiofx.Visualizer;

/**
 * Unlike ExitCaptureListener, this draws into the equalizer's visualizer field rather than the
 * static activity view.
 */
final class EnterCaptureListener implements Visualizer.OnDataCaptureListener {

    /**
     * The instance equalizer
     */
    final EQ equalizer;

    /**
     * Create a new listener to render the visualizer.
     *
     * @param equalizer The equalizer instance
     */
    EnterCaptureListener(EQ equalizer) {
        this.equalizer = equalizer;
    }

    /**
     * Pass FFT data to the spectrum view.
     */
    public final void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
        equalizer.visualizer.setFft(fft);
    }

    /**
     * Placeholder for the waveform receiver (unused).
     */
    public final void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
    }
}
