/*
 * Logs DeviceRegistry's did when onDidReady is called; the singleton holds no state.
 */
package app.core.common;

import android.util.Log;

import app.device.DeviceRegistry;

public final class DidManager {
    public static final DidManager instance = new DidManager();

    public void onDidReady() {
        Log.i("DidManager", "did ready: " + DeviceRegistry.instance.getDid());
    }
}
