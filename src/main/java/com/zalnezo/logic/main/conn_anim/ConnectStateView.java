/*
 * Draws a filled circle as a connecting animation. startSpeedUp fades it toward 30% opacity over
 * five seconds. finishSpeedUp stops the fade, restores full opacity and repaints the circle green.
 * needsDelayedStart returns false.
 */
package com.zalnezo.logic.main.conn_anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A dot that pulses while speeding up and turns green when finished.
 */
public final class ConnectStateView extends ConnectAnimInterface {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ConnectStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.rgb(30, 136, 229));
    }

    public ConnectStateView(Context context) {
        this(context, null, 0);
    }

    @Override
    public void startSpeedUp() {
        animate().alpha(0.3f).setDuration(5000L).start();
    }

    @Override
    public void finishSpeedUp() {
        animate().cancel();
        setAlpha(1f);
        paint.setColor(Color.rgb(67, 160, 71));
        invalidate();
    }

    @Override
    public boolean needsDelayedStart() {
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is a third of the shorter side, so a 90 by 60 view gets a circle of radius 20
        // centred at (45,30).
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 3f, paint);
    }
}
