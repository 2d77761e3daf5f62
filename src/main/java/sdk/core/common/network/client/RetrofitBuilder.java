/*
 * Each call builds a fresh Retrofit with the stored host as base URL and Gson for bodies; Retrofit
 * rejects a base URL that does not end in '/'.
 */
package sdk.core.common.network.client;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitBuilder {

    private final String host;

    public RetrofitBuilder(String host) {
        this.host = host;
    }

    public <T> T create(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(host)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
