/*
 * Stores one referrer string under "referrer" in its own preference file; each call gets the
 * context from the ServiceLocator.
 */
package sdk.core.common.channel.referrer;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.sdk.base.locator.ServiceLocator;
import app.vpn.feature.context.api.ContextProvider;

/**
 * Keeps the install referrer across launches.
 */
public final class ReferrerManager {

    private static final ReferrerManager INSTANCE = new ReferrerManager();

    public static ReferrerManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        Context context = ServiceLocator.get(ContextProvider.class).getContext();
        return context.getSharedPreferences("referrer", Context.MODE_PRIVATE);
    }

    public void save(String referrer) {
        // apply writes in the background, and a null value removes the key.
        prefs().edit().putString("referrer", referrer).apply();
    }

    public String getReferrer() {
        // Null until something has been saved.
        return prefs().getString("referrer", null);
    }
}
