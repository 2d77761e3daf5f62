package com.zalnezo.feature.feedback.network;

public final class FeedbackNetworkManager {

    public static final FeedbackNetworkManager INSTANCE = new FeedbackNetworkManager();

    /**
     * The feedback server, set by the system property feedback.host.
     */
    public final String getHost() {
        return System.getProperty("feedback.host", "http://localhost:8080/");
    }
}
