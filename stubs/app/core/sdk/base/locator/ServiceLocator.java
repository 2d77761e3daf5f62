// Stand-in for the device-activation SDK's service locator (the SDK is not served here).
package app.core.sdk.base.locator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceLocator {
    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    /** Returns null when nothing is registered for the type. */
    public static <T> T get(Class<T> type) {
        return type.cast(services.get(type));
    }

    public static <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }
}
