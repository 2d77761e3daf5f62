// Stand-in for the device-activation service (a sign-in-like server, not reachable here): it issues
// a locally generated DID, kept in memory across calls, to the DeviceService and the request's listener.
package app.core.sdk.feature.activation;

import com.zalnezo.feature.activation.publish.entity.DidEntity;

import java.util.UUID;

import app.core.sdk.base.device.DeviceService;
import app.core.sdk.feature.activation.api.request.ActivationRequest;

public final class ActivationService {
    private final DeviceService deviceService;
    private ActivationRequest request;

    public ActivationService(DeviceService deviceService) {
        this.deviceService = deviceService;
    }

    public void init(ActivationRequest request) {
        this.request = request;
        if (request.autoFetchDid) {
            fetchDid();
        }
    }

    public void fetchDid() {
        String did = deviceService.getDid();
        if (did == null) {
            did = UUID.randomUUID().toString();
            deviceService.setDid(did);
        }
        long now = System.currentTimeMillis();
        if (request != null && request.successListener != null) {
            request.successListener.onSuccess(new DidEntity(did, now, "", now));
        }
    }
}
