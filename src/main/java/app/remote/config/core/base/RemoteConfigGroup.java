package app.remote.config.core.base;

import android.content.Context;

import org.json.JSONObject;

import app.core.sdk.base.locator.ServiceLocator;
import app.vpn.feature.context.api.ContextProvider;
import kotlin.properties.ReadOnlyProperty;

/**
 * One group of remote config. The remote-config store keeps one JSON object per group name; each
 * delegate reads its key from it, else the default it was given.
 */
public class RemoteConfigGroup {

    private final String group;
    private final String store;

    public RemoteConfigGroup(String group, String store) {
        this.group = group;
        this.store = store;
    }

    /** A group in the default store, "remote_config". */
    public RemoteConfigGroup(String group) {
        this(group, "remote_config");
    }

    private JSONObject values() {
        Context context = ServiceLocator.get(ContextProvider.class).getContext();
        String json = context.getSharedPreferences(store, Context.MODE_PRIVATE).getString(group, null);
        try {
            return json == null ? new JSONObject() : new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public final ReadOnlyProperty<Object, Integer> intConfig(String key, int def) {
        return (thisRef, property) -> values().optInt(key, def);
    }

    public final ReadOnlyProperty<Object, Boolean> boolConfig(String key, boolean def) {
        return (thisRef, property) -> values().optBoolean(key, def);
    }

    public final ReadOnlyProperty<Object, String> stringConfig(String key, String def) {
        return (thisRef, property) -> values().optString(key, def);
    }
}
