// Stand-in for the device-activation SDK's device service: holds the DID issued by ActivationService.
package app.core.sdk.base.device;

public class DeviceService {
    private volatile String did;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
