/*
 * Renders FFT data pushed in through setFft as vertical bars drawn with a single drawLines call,
 * and each new array triggers a redraw. Screen density is clamped to at least 2 and scales the bar
 * width, the sampling step and the bar height.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one vertical bar per spacing bytes of the FFT, rising from the bottom edge.
 */
public class VisualizerView2 extends View {
    private byte[] fft;
    private Rect bounds = new Rect();
    private Paint paint = new Paint();
    private float[] lines;
    float scale;
    private int spacing;

    public VisualizerView2(Context context) {
        super(context);
        init();
    }

    public VisualizerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VisualizerView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
    	scale = this.getResources().getDisplayMetrics().density;
    	if (scale < 2) {
    		scale = 2;
    	}
    	// For example, density 3 gives a step of 12 bytes and a 30 px stroke.
    	spacing = (int) (4*scale);
        fft = null;
        paint.setStrokeWidth(10f*scale);
        paint.setColor(Color.parseColor("#777777"));
    }

    public final void setFft(byte[] fft) {
        this.fft = fft;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(fft != null) {
            // The line buffer is reused and only regrown when a longer FFT arrives.
            if(lines == null || lines.length < fft.length*4) {
                lines = new float[fft.length * 4];
            }
            bounds.set(0, 0, this.getWidth(), this.getHeight());
            for(int i = 0; i < fft.length / spacing; i++) {
                // X advances 4*spacing px per bar while the source index advances spacing bytes;
                // both ends of a bar share that x.
                lines[i*4] = i*4*spacing;
                lines[i*4+2] = i*4*spacing;
                byte rfk = fft[spacing*i];
                byte ifk = fft[spacing*i+1];
				// Squared magnitude of one real/imaginary byte pair, at most (-128)² + (-128)² =
				// 32768.
				int signal = rfk*rfk+ifk*ifk;
                // For example, a signal of 100 gives 12 * 2 = 24, which becomes a bar 24*2*scale
                // px tall rising from the bottom edge.
                int dbValue = (int) (12 * Math.log10(signal));
                lines[i*4+1] = bounds.height();
                lines[i*4+3] = bounds.height()-(dbValue*2*scale);
            }            
            // Only the first fft.length/spacing bars are filled on each frame, with four floats
            // per bar.
            canvas.drawLines(lines, paint);
        }
    }
}
