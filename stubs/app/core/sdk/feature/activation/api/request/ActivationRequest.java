// Stand-in for the device-activation SDK's request: the values ActivationRequestBuilder collects.
package app.core.sdk.feature.activation.api.request;

import com.zalnezo.feature.activation.publish.entity.DidEntity;

import app.core.sdk.feature.activation.api.ErrorListener;
import app.core.sdk.feature.activation.api.SuccessListener;

public final class ActivationRequest {
    public boolean mainProcess;
    public String languageTag;
    public String didPath;
    public String installPath;
    public String signinPath;
    public boolean autoFetchDid;
    public boolean autoInstall;
    public boolean autoSignin;
    public boolean debug;
    public String appKey;
    public SuccessListener<DidEntity> successListener;
    public ErrorListener<DidEntity> errorListener;
}
