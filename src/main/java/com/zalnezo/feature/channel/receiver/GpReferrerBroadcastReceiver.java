/*
 * Handles a Google Play install broadcast. It reads the "referrer" extra, passes it to
 * ReferrerManager to be saved, and always sends a get_gp_refere analytics event carrying that
 * referrer.
 */
package com.zalnezo.feature.channel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import sdk.core.common.analytics.event.EventBuilder;
import sdk.core.common.analytics.tracker.Analytics;
import sdk.core.common.channel.referrer.ReferrerManager;
import sdk.core.util.log.logger.LogUtil;

public class GpReferrerBroadcastReceiver extends BroadcastReceiver {

    public static String TAG = "GpReferrerBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d(TAG, "Received Google play install event >>>>>>");
        Bundle extras = intent.getExtras();
        // Starts empty so the event still has a value when the intent carries no extras. If extras
        // exist but lack the key, getString returns null, and that null is both saved and sent.
        String referrerString = "";
        if (null != extras) {
            referrerString = extras.getString("referrer");
            LogUtil.d(TAG, "Received referrer is = " + referrerString);
            ReferrerManager.getInstance().save(referrerString);
        }
        EventBuilder eventBuilder = Analytics.eventz("get_gp_refere");
        eventBuilder.put("referer", referrerString);
        eventBuilder.send();
    }

}
