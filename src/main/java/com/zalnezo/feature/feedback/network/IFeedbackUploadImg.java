/*
 * Callback that reports whether an upload succeeded, together with a URL string.
 */
package com.zalnezo.feature.feedback.network;

public interface IFeedbackUploadImg {
    public void onUpload(boolean isSuccess, String url);
}
