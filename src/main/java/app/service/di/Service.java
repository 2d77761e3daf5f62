/*
 * Bundles a Config, an Android Context and an adsInfo value into one holder whose final fields are
 * public.
 */
package app.service.di;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbbx;

public final class Service {
    public final Config config;
    public final Context context;
    public final zzbbx adsInfo;

    public Service(Config config, Context context, zzbbx adsInfo) {
        this.config = config;
        this.context = context;
        this.adsInfo = adsInfo;
    }
}
