/*
 * One shared in-memory map of values. isSet is true only when the stored value equals
 * Boolean.TRUE, so other values and missing keys read false. The map is empty again in each new
 * process.
 */
package app.vpn.listen;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory feature flags.
 */
public final class FeatureFlags {
    public static final FeatureFlags INSTANCE = new FeatureFlags();

    private final Map<String, Object> values = new HashMap<>();

    public boolean isSet(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }
}
