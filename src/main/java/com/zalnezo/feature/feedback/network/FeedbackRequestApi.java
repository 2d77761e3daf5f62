/*
 * Lazily builds one Retrofit client for IFeedbackRequesetApi against FeedbackNetworkManager's host
 * and caches it in a static field.
 */
package com.zalnezo.feature.feedback.network;

import sdk.core.common.network.client.RetrofitBuilder;

public final class FeedbackRequestApi {

    public static IFeedbackRequesetApi api;

    public static final FeedbackRequestApi INSTANCE = new FeedbackRequestApi();

    public final IFeedbackRequesetApi getRequestApi() {
        // The host is read only on the first call, so later host changes never reach the cached
        // client.
        if (api == null) {
            api = new RetrofitBuilder(FeedbackNetworkManager.INSTANCE.getHost()).create(IFeedbackRequesetApi.class);
        }
        return api;
    }
}
