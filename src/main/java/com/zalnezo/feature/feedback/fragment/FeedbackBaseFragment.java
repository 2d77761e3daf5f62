/*
 * Gives feedback fragments helpers for building GradientDrawable backgrounds in code and for
 * reading the system status bar height.
 */
package com.zalnezo.feature.feedback.fragment;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;

public abstract class FeedbackBaseFragment extends Fragment {
    public final GradientDrawable getRectangleShapeDrawable(@ColorInt int solidColor, int radius) {
        // Shape 0 is GradientDrawable.RECTANGLE, and stroke width and size are passed as zero, so
        // neither of them is applied.
        return getShapeDrawable(0, solidColor, radius, 0, 0, 0);
    }

    public final GradientDrawable getShapeDrawable(int shape, @ColorInt int solidColor, int radius, @ColorInt int strokeColor, int strokeWidth, int size) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(solidColor);
        gradientDrawable.setShape(shape);
        // Zero means "not set" for radius, size and stroke width and leaves the drawable's
        // defaults in place; for example, size 0 leaves the intrinsic size unset.
        if (radius != 0) {
            gradientDrawable.setCornerRadius((float) radius);
        }
        if (size != 0) {
            gradientDrawable.setSize(size, size);
        }
        if (strokeWidth != 0) {
            gradientDrawable.setStroke(strokeWidth, strokeColor);
        }
        return gradientDrawable;
    }

    public final int getStatusBarHeight(Context context) {
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, and in that case the method
        // returns a height of 0.
        if (identifier > 0) {
            return context.getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }
}
