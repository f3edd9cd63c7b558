package com.lanrodex.resoundmethodsDEMO;

import android.media.audiofx.Visualizer;

/**
 * Repeating UI task that reads peak and RMS levels every 400 ms.
 */
final class MonitorRunnable implements Runnable {

    /**
     * The instance equalizer
     */
    final EQ equalizer;

    /**
     * Creates a new handler task to update the peak and RMS readouts on the UI thread.
     *
     * @param equalizer The equalizer instance
     */
    MonitorRunnable(EQ equalizer) {
        this.equalizer = equalizer;
    }

    /**
     * Update the peak and RMS readouts per the visualizer rendering.
     */
    public final void run() {
        try {
            Visualizer.MeasurementPeakRms measurement = new Visualizer.MeasurementPeakRms();
            AndroidActivity.visualizer.getMeasurementPeakRms(measurement);
            // The measurement is in millibels; dividing by 100 truncates to whole dB, e.g. -1250
            // shows as -12.
            equalizer.peakText.setText("Peak: " + measurement.mPeak / 100 + "dB, RMS: " + measurement.mRms / 100 + "dB");
            // Posted again only on success, so an IllegalStateException stops the readout until it
            // is restarted.
            equalizer.handler.postDelayed(this, 400);
        } catch (IllegalStateException stateExcept) {
            stateExcept.printStackTrace();
        }
    }
}
