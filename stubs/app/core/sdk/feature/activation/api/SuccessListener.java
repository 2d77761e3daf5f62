// Stand-in for the device-activation SDK's success callback.
package app.core.sdk.feature.activation.api;

public interface SuccessListener<T> {
    void onSuccess(T result);
}
