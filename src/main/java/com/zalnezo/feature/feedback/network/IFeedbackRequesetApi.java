package com.zalnezo.feature.feedback.network;

import com.zalnezo.feature.feedback.model.CheckUploadEntity;
import com.zalnezo.library.base.entity.BaseRequestEntity;

import ykyx.Call;
import ykyx.ykyG.Url;
import ykyx.ykyG.ykyj;
import ykyx.ykyG.ykyt_2;

public interface IFeedbackRequesetApi {
    @ykyj
    @ykyt_2("")
    Call<BaseRequestEntity<CheckUploadEntity>> getUploadTempPath(@Url String url, @ykyx.ykyG.ykyh("filename") String filename);
}
