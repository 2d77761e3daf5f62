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

    /** Whether time falls on today's calendar day. */
    public static boolean isToday(long time) {
        return isToday(time, System.currentTimeMillis());
    }
}
