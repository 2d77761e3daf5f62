package com.zalnezo.feature.feedback.network;

import sdk.core.common.network.client.RetrofitBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackRequestApi {

    public static IFeedbackRequesetApi api;

    public static final FeedbackRequestApi INSTANCE = new FeedbackRequestApi();

    public final IFeedbackRequesetApi getRequestApi() {
        if (api == null) {
            api = new RetrofitBuilder(FeedbackNetworkManager.INSTANCE.getHost()).create(IFeedbackRequesetApi.class);
        }

        IFeedbackRequesetApi api = FeedbackRequestApi.api;
        if (api == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return api;
    }
}
