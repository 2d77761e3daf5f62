/*
 * Sets up device activation through the service locator and exposes the device id. register builds
 * an activation request with three endpoint paths, the language tag and auto fetch, install and
 * sign-in turned on, then hands it to the activation service; on success the callback tells
 * DidManager the id is ready. getDid reads the id from the device service, and fetchDid asks the
 * activation service for it again.
 */
package app.device;

import com.zalnezo.feature.activation.publish.entity.DidEntity;
import com.zalnezo.logic.VpnApplication;

import app.core.common.DidManager;
import app.core.common.info.DeviceInfo;
import app.core.sdk.base.device.DeviceService;
import app.core.sdk.base.locator.ServiceLocator;
import app.core.sdk.feature.activation.ActivationService;
import app.core.sdk.feature.activation.api.ErrorListener;
import app.core.sdk.feature.activation.api.SuccessListener;
import app.core.sdk.feature.activation.api.request.ActivationRequestBuilder;

public final class DeviceRegistry {
    public static final DeviceRegistry instance = new DeviceRegistry();

    public final DeviceService getService() {
        return ServiceLocator.get(DeviceService.class);
    }

    public final String getLanguageTag() {
        return DeviceInfo.getLanguageTag();
    }

    /**
     * Returns null when no device service is registered, so callers must handle a missing id.
     */
    public final String getDid() {
        DeviceService service = getService();
        if (service != null) {
            return service.getDid();
        }
        return null;
    }

    public final void register() {
        ActivationService activationService = ServiceLocator.get(ActivationService.class);
        DeviceCallback deviceCallback = new DeviceCallback();
        ActivationRequestBuilder activationRequestBuilder = new ActivationRequestBuilder();
        // Passes along whether the current process is the main process.
        activationRequestBuilder.setMainProcess(VpnApplication.Companion.getInstance().isMainProcess());
        activationRequestBuilder.setLanguageTag(getLanguageTag());
        activationRequestBuilder.setDidPath(getDidPath());
        activationRequestBuilder.setInstallPath(getInstallPath());
        activationRequestBuilder.setSigninPath(getSigninPath());
        activationRequestBuilder.setAutoFetchDid(true);
        activationRequestBuilder.setAutoInstall(true);
        activationRequestBuilder.setAutoSignin(true);
        activationRequestBuilder.setDebug(false);
        activationRequestBuilder.setAppKey("YOUR_APP_KEY");
        // the callback implements both listener types, so the casts pick the overload
        activationRequestBuilder.setListener((SuccessListener) deviceCallback);
        activationRequestBuilder.setListener((ErrorListener) deviceCallback);
        activationService.init(activationRequestBuilder.build());
    }

    /**
     * Delegates to the activation service, which must already be registered in the locator;
     * register is what hands it its request through init.
     */
    public final void fetchDid() {
        ActivationService activationService = ServiceLocator.get(ActivationService.class);
        activationService.fetchDid();
    }

    /**
     * These three relative paths feed the request built in register.
     */
    public final String getDidPath() {
        return "/api/dev/device/get_did2";
    }

    public final String getInstallPath() {
        return "/api/dev/device/install2";
    }

    public final String getSigninPath() {
        return "/api/dev/device/signin2";
    }

    /**
     * Registered as both listeners in register; the success entity is not read, only used as the
     * signal to call onDidReady.
     */
    public static final class DeviceCallback implements SuccessListener<DidEntity>, ErrorListener<DidEntity> {
        @Override
        public void onSuccess(DidEntity didEntity) {
            DidManager.instance.onDidReady();
        }

        @Override
        public void onError(Exception e) {
            // errors are ignored
        }
    }
}
