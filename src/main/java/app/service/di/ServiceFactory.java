/*
 * Builds a new Service on each get() call, taking one value from each of three injected providers.
 */
package app.service.di;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbbx;

public final class ServiceFactory implements Factory {
    public final Provider<Config> configProvider;
    public final Provider<Context> contextProvider;
    public final Provider<zzbbx> adsInfoProvider;

    /**
     * Only stores the providers; none is called here, so nothing is resolved until get() runs.
     */
    public ServiceFactory(Provider<Config> configProvider, Provider<Context> contextProvider, Provider<zzbbx> adsInfoProvider) {
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
        this.adsInfoProvider = adsInfoProvider;
    }

    public static ServiceFactory create(Provider<Config> configProvider, Provider<Context> contextProvider, Provider<zzbbx> adsInfoProvider) {
        return new ServiceFactory(configProvider, contextProvider, adsInfoProvider);
    }

    @Override
    public final Object get() {
        // Each call queries all three providers again and returns a new Service, passing config,
        // context, then the zzbbx value in that order.
        return new Service(configProvider.get(), contextProvider.get(), adsInfoProvider.get());
    }
}
