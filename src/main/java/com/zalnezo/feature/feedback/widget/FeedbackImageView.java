/*
 * A SkinCompatImageView that adds no behaviour of its own. The one- and two-argument constructors
 * delegate to the three-argument one, passing null attributes where none are given and a default
 * style of zero.
 */
package com.zalnezo.feature.feedback.widget;

import android.content.Context;
import android.util.AttributeSet;

import skin.support.widget.SkinCompatImageView;

public final class FeedbackImageView extends SkinCompatImageView {

    public FeedbackImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public FeedbackImageView(Context context) {
        this(context, null, 0);
    }

    public FeedbackImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

}
