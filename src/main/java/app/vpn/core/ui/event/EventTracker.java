package app.vpn.core.ui.event;

import android.util.Log;

import java.util.Arrays;

import kotlin.Pair;

/**
 * The one place events are recorded: each goes to the log with its name and parameters.
 */
public final class EventTracker {
    public static final EventTracker instance = new EventTracker();

    public void logEvent(String event, Pair<String, ?>... params) {
        Log.i("EventTracker", event + " " + Arrays.toString(params));
    }
}
