/*
 * Supplies an Android Context. RemoteConfigGroup fetches it through ServiceLocator to read
 * preferences.
 */
package app.vpn.feature.context.api;

import android.content.Context;

public interface ContextProvider {
    Context getContext();

    ContextExtra getExtra();
}
