/*
 * Supplies the running application object as the Android Context through the ContextProvider
 * interface, with no extra data.
 */
package app.vpn.feedback;

import android.content.Context;

import com.zalnezo.logic.VpnApplication;

import app.vpn.feature.context.api.ContextExtra;
import app.vpn.feature.context.api.ContextProvider;
import kotlin.jvm.internal.Intrinsics;

public final class ContextProviderImpl implements ContextProvider {

    public ContextProviderImpl() {
    }

    @Override
    public Context getContext() {
        VpnApplication application = VpnApplication.Companion.getInstance();
        // Throws NullPointerException when the application singleton is unset, so call this only
        // after the application exists.
        Intrinsics.checkNotNull(application);
        return application;
    }

    @Override
    public ContextExtra getExtra() {
        return null;
    }

}
