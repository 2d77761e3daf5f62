/*
 * eventz starts an event by returning a new EventBuilder with the given name.
 */
package sdk.core.common.analytics.tracker;

import sdk.core.common.analytics.event.EventBuilder;

public final class Analytics {

    public static EventBuilder eventz(String name) {
        return new EventBuilder(name);
    }
}
