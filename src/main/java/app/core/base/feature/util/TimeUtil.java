package app.core.base.feature.util;

import java.util.Calendar;

public final class TimeUtil {

    /** Whether time falls on the same calendar day as now. */
    public static boolean isToday(long time, long now) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    // Default-argument bridge: bit 2 of mask selects the current time for now
    public static boolean isToday$default(long time, long now, int mask, Object marker) {
        return isToday(time, (mask & 2) != 0 ? System.currentTimeMillis() : now);
    }
}
