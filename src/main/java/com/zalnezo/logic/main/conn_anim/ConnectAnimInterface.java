package com.zalnezo.logic.main.conn_anim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The connecting dialog's animation: it speeds up while connecting and settles when done.
 */
public abstract class ConnectAnimInterface extends View {

    public ConnectAnimInterface(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void startSpeedUp();

    public abstract void finishSpeedUp();

    /** Whether the dialog waits before starting the speed-up. */
    public abstract boolean needsDelayedStart();
}
