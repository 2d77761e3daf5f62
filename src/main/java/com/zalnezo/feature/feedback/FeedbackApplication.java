package com.zalnezo.feature.feedback;

import android.app.Application;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FeedbackApplication extends Application {

    public static FeedbackApplication instance;

    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static FeedbackApplication getInstance() {
        return instance;
    }

    public static final class Companion {
        public Companion() {
        }

        public final FeedbackApplication getInstance() {
            return FeedbackApplication.getInstance();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
