// Stand-in for the device-activation SDK's request builder.
package app.core.sdk.feature.activation.api.request;

import com.zalnezo.feature.activation.publish.entity.DidEntity;

import app.core.sdk.feature.activation.api.ErrorListener;
import app.core.sdk.feature.activation.api.SuccessListener;

public final class ActivationRequestBuilder {
    private final ActivationRequest request = new ActivationRequest();

    public void setMainProcess(boolean mainProcess) { request.mainProcess = mainProcess; }

    public void setLanguageTag(String languageTag) { request.languageTag = languageTag; }

    public void setDidPath(String didPath) { request.didPath = didPath; }

    public void setInstallPath(String installPath) { request.installPath = installPath; }

    public void setSigninPath(String signinPath) { request.signinPath = signinPath; }

    public void setAutoFetchDid(boolean autoFetchDid) { request.autoFetchDid = autoFetchDid; }

    public void setAutoInstall(boolean autoInstall) { request.autoInstall = autoInstall; }

    public void setAutoSignin(boolean autoSignin) { request.autoSignin = autoSignin; }

    public void setDebug(boolean debug) { request.debug = debug; }

    public void setAppKey(String appKey) { request.appKey = appKey; }

    public void setListener(SuccessListener<DidEntity> listener) { request.successListener = listener; }

    public void setListener(ErrorListener<DidEntity> listener) { request.errorListener = listener; }

    public ActivationRequest build() {
        return request;
    }
}
