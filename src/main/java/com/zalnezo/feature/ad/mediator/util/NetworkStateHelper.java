/*
 * runWhenConnected runs the block at once when NetworkUtils reports a connection. Otherwise it
 * registers a receiver for connectivity broadcasts, runs the block on the first broadcast after
 * which the network is connected, and then unregisters that receiver. Each call made while offline
 * registers its own receiver.
 */
package com.zalnezo.feature.ad.mediator.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import sdk.core.base.lib.internal.log.Logger;

import sdk.core.common.net.util.NetworkUtils;

public final class NetworkStateHelper {

    /**
     * Run action when network available
     */
    public static final void runWhenConnected(final Context context, final Runnable block) {
        if (NetworkUtils.isNetworkConnected(context)) {
            Logger.log("ad-manager", "isNetworkConected");
            block.run();
        } else {
            Logger.log("ad-manager", "network error, registerReceiver");
            BroadcastReceiver networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context receiverContext, Intent intent) {
                    // Checks the connection through the outer context, since a broadcast alone
                    // does not prove the network is back.
                    if (intent != null && "android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction()) &&
                            NetworkUtils.isNetworkConnected(context)) {
                        Logger.log("ad-manager", "onReceive, isConected");
                        block.run();
                        // Unregisters with the same context that registered the receiver, and only
                        // after the block returns; if the block throws, the receiver stays
                        // registered.
                        context.unregisterReceiver(this);
                    }
                }
            };
            context.registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }


}
