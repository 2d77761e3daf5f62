package sdk.core.common.analytics.event;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An event and its params; send() writes them to the log.
 */
public final class EventBuilder {

    private final String name;
    private final Map<String, String> params = new LinkedHashMap<>();

    public EventBuilder(String name) {
        this.name = name;
    }

    public EventBuilder put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public void send() {
        Log.i("Analytics", name + " " + params);
    }
}
