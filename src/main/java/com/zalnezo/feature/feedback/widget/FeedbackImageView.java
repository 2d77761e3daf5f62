package com.zalnezo.feature.feedback.widget;

import android.content.Context;
import android.util.AttributeSet;

import skin.support.widget.SkinCompatImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FeedbackImageView extends SkinCompatImageView {

    // Default-argument bridge: bits in mask select the default for each omitted argument
    public FeedbackImageView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public FeedbackImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public FeedbackImageView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public FeedbackImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

}
