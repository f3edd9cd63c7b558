/*
 * Vertical seek bar built by swapping width and height. Measurement and size callbacks are handed
 * to the base class with the axes exchanged, drawing is rotated a quarter turn, and touches are
 * mapped from the vertical position to progress 0..30 by hand. The listener is held in a separate
 * field because the overridden setter never passes it to the base class, and setProgress notifies
 * it with fromUser false.
 */
package com.lanrodex.resoundmethodsDEMO;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SeekBar extends android.widget.SeekBar {
    private OnSeekBarChangeListener changeListener;
    
    public SeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBar(Context context) {
        super(context);
    }
    
    // Rotated drawing turns the bar vertical
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        // After the -90 degree rotation the content would fall outside the view; shifting by the
        // height brings it back inside the bounds.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base class measures as if the bar were horizontal, then the result is swapped back
        // so the view comes out tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!isEnabled()) {return false;}
        
        switch(event.getAction()) {
	        case MotionEvent.ACTION_DOWN: {
	            // No break follows, so ACTION_DOWN falls through to ACTION_MOVE and the first
	            // touch already sets progress.
	            changeListener.onStartTrackingTouch(this);
	            setPressed(true);
	        }
	        case MotionEvent.ACTION_MOVE: {
	            // Map the vertical touch position onto a 0..30 range
	            int progress = 30 - (int)(30 * event.getY() / this.getHeight());
		        if(progress < 0) {
		        	progress = 0;
		        }
		        if(progress > 30) {
		        	progress = 30;
		        }
	            setProgress(progress);
	            // The listener sees each touch value twice: first from setProgress with fromUser
	            // false, then here with true.
	            changeListener.onProgressChanged(this, progress, true);
	            break;
	        }
	        case MotionEvent.ACTION_UP: {
	            changeListener.onStopTrackingTouch(this);
	            setPressed(false);
	            break;
	        }
	        default: break;
        }
        return true;
    }
    
    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onChangeListener) {
        changeListener = onChangeListener;
    }
    
    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);
        // Re-runs onSizeChanged with the current size, which passes it on to the base class
        // swapped.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        if(changeListener != null) {
        	changeListener.onProgressChanged(this, progress, false);
        }
    }
}
