/*
 * A FrameLayout that holds one listener and reports visibility changes to it when
 * notifyVisibilityOn or notifyVisibilityOff is called. Each notify call does nothing while no
 * listener is set.
 */
package com.zalnezo.feature.ad.mediator.publish;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    public OnAdActionListener listener;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnAdActionListener(OnAdActionListener listener) {
        this.listener = listener;
    }

    public void notifyVisibilityOn() {
        if (listener != null) {
            listener.onAdAction(true);
        }
    }

    public void notifyVisibilityOff() {
        if (listener != null) {
            listener.onAdAction(false);
        }
    }

    public interface OnAdActionListener {
        void onAdAction(boolean visible);
    }
}
