package com.zalnezo.logic.main.conn_anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A dot that pulses while speeding up and turns green when finished.
 */
public final class ConnectStateView extends ConnectAnimInterface {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ConnectStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.rgb(30, 136, 229));
    }

    // Default-argument bridge: bits in mask select the default for each omitted argument
    public ConnectStateView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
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
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 3f, paint);
    }
}
