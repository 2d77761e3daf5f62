// Stand-in for the device-activation SDK's error callback.
package app.core.sdk.feature.activation.api;

public interface ErrorListener<T> {
    void onError(Exception e);
}
