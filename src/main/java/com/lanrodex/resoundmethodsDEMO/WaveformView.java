/*
 * Draws bars from a byte array passed to setFft, which stores the array and invalidates the view
 * so onDraw runs with it. The constructor sets stroke width and color on the shared static
 * AndroidActivity.paint, so every instance and any other user of that paint share those settings.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

final class WaveformView extends View {
    private float[] linePoints;
    private Rect bounds = new Rect();
    float density = getResources().getDisplayMetrics().density;
    private int sampleStep;
    private byte[] fft;

    public WaveformView(Context context) {
        super(context);
        // Density is raised to at least 2, so at density 2 the step is 6 samples and the stroke is
        // 18 px.
        if (this.density < 2.0f) {
            this.density = 2.0f;
        }
        this.sampleStep = (int) (3.0f * this.density);
        AndroidActivity.paint.setStrokeWidth(this.density * 9.0f);
        AndroidActivity.paint.setColor(Color.parseColor(AndroidActivity.defaultPaintColor));
        this.fft = null;
    }

    public final void setFft(byte[] fft) {
        this.fft = fft;
        invalidate();
    }

    // Draws one vertical bar per sample pair, its height scaled by the log of the pair's magnitude.
    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.fft != null) {
            if (this.linePoints == null || this.linePoints.length < this.fft.length * 4) {
                this.linePoints = new float[(this.fft.length * 4)];
            }
            this.bounds.set(0, 0, getWidth(), getHeight());
            // With 1024 bytes and step 6, there are 170 bars spaced 24 px apart; the largest index
            // read is 1015.
            int count = this.fft.length / this.sampleStep;
            for (int i = 0; i < count; i++) {
                this.linePoints[i * 4] = i * 4 * this.sampleStep;
                this.linePoints[(i * 4) + 2] = i * 4 * this.sampleStep;
                byte rfk = this.fft[this.sampleStep * i];
                byte ifk = this.fft[(this.sampleStep * i) + 1];
                // Bytes 10 and 10 give log10(200) × 12 ≈ 27, a bar 54 × density px tall; two zero
                // bytes give negative infinity, which casts to Integer.MIN_VALUE, and doubling
                // that overflows to 0.
                int magnitude = (int) (Math.log10((rfk * rfk) + (ifk * ifk)) * 12.0d);
                this.linePoints[(i * 4) + 1] = this.bounds.height();
                this.linePoints[(i * 4) + 3] = this.bounds.height() - ((magnitude * 2) * this.density);
            }
            canvas.drawLines(this.linePoints, AndroidActivity.paint);
        }
    }
}
