package app.device;

import android.content.Context;
import android.content.Intent;

import com.zalnezo.logic.VpnAppService;

/**
 * Starts and stops the app's VPN service outside a connection (the background listener).
 */
public final class VpnServiceStarter {
    public static final VpnServiceStarter instance = new VpnServiceStarter();

    public final void start(Context context, int type) {
        context.startService(new Intent(context, VpnAppService.class).putExtra("start_type", type));
    }

    public final void stop(Context context) {
        context.stopService(new Intent(context, VpnAppService.class));
    }
}
