/*
 * A FrameLayout that reads cornerRadius and maxHeight from XML attributes and caps its measured
 * height at maxHeight. The single-argument constructors chain down to the three-argument one, so
 * every construction path reads the attributes.
 */
package com.zalnezo.feature.ad.mediator.publish;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zalnezo.feature.ad.mediator.R$styleable;

public class MediaView extends FrameLayout {

    public int cornerRadius = 0;

    /**
     * A value of -1 or any value not above 0 means no height cap.
     */
    public int maxHeight = -1;

    public MediaView(Context context) {
        this(context, null);
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    /**
     * Shrinks only the size of the height spec and keeps its mode. Example: maxHeight 300 and an
     * AT_MOST spec of 500 become AT_MOST 300, while a spec of 200 passes through unchanged.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (height > maxHeight) {
                height = maxHeight;
            }
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, mode));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public MediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attrs null, each lookup below returns the default passed to it, so the field keeps
        // its initial value.
        TypedArray ta = context.obtainStyledAttributes(attrs, R$styleable.MediaView, defStyleAttr, 0);
        // getDimensionPixelSize rounds to whole pixels, while getDimensionPixelOffset below
        // truncates.
        cornerRadius = ta.getDimensionPixelSize(R$styleable.MediaView_cornerRadius, cornerRadius);
        maxHeight = ta.getDimensionPixelOffset(R$styleable.MediaView_maxHeight, maxHeight);
        // Returns the TypedArray to the framework; it must not be read after this call.
        ta.recycle();
    }
}
