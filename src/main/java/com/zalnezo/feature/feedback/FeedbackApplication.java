/*
 * Stores the running Application in a static field during onCreate so that getInstance can reach
 * it; getInstance returns null before onCreate runs.
 */
package com.zalnezo.feature.feedback;

import android.app.Application;

public final class FeedbackApplication extends Application {

    public static FeedbackApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static FeedbackApplication getInstance() {
        return instance;
    }
}
