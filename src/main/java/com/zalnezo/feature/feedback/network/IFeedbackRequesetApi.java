/*
 * Declares one form-encoded POST whose full address is passed at call time through @Url. It sends
 * filename as a form field and expects a CheckUploadEntity wrapped in BaseRequestEntity.
 */
package com.zalnezo.feature.feedback.network;

import com.zalnezo.feature.feedback.model.CheckUploadEntity;
import com.zalnezo.library.base.entity.BaseRequestEntity;

import retrofit2.Call;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface IFeedbackRequesetApi {
    @FormUrlEncoded
    @POST("")
    Call<BaseRequestEntity<CheckUploadEntity>> getUploadTempPath(@Url String url, @retrofit2.http.Field("filename") String filename);
}
