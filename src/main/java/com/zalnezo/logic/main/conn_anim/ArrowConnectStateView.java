/*
 * Draws a filled upward arrow in blue as one of the connecting animations. startSpeedUp spins it
 * ten full turns (3600 degrees) over five seconds. finishSpeedUp stops the spin, sets the arrow
 * upright and repaints it green. needsDelayedStart returns true.
 */
package com.zalnezo.logic.main.conn_anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * An arrow that spins while speeding up and turns green when finished.
 */
public final class ArrowConnectStateView extends ConnectAnimInterface {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reset on each draw, so points from an earlier frame never add up.
     */
    private final Path arrow = new Path();

    public ArrowConnectStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.rgb(30, 136, 229));
    }

    public ArrowConnectStateView(Context context) {
        this(context, null, 0);
    }

    @Override
    public void startSpeedUp() {
        // rotationBy is relative, so a second call spins on from the current angle.
        animate().rotationBy(3600f).setDuration(5000L).start();
    }

    @Override
    public void finishSpeedUp() {
        animate().cancel();
        setRotation(0f);
        // Nothing in this class sets the paint back to blue.
        paint.setColor(Color.rgb(67, 160, 71));
        invalidate();
    }

    @Override
    public boolean needsDelayedStart() {
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        arrow.reset();
        // Points are fractions of the view size; for a 100 by 100 view the tip is (50,20), the
        // wings are (80,50) and (20,50), and the shaft spans x 40 to 60 down to y 80.
        arrow.moveTo(w / 2, h / 5);
        arrow.lineTo(w * 4 / 5, h / 2);
        arrow.lineTo(w * 3 / 5, h / 2);
        arrow.lineTo(w * 3 / 5, h * 4 / 5);
        arrow.lineTo(w * 2 / 5, h * 4 / 5);
        arrow.lineTo(w * 2 / 5, h / 2);
        arrow.lineTo(w / 5, h / 2);
        arrow.close();
        canvas.drawPath(arrow, paint);
    }
}
