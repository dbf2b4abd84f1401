/*
 * Converts day counts to milliseconds and tests whether a millisecond timestamp lies more than 7
 * or 30 days before the current clock.
 */
package com.fendanex.acorn.util;

public class TimeUtils {

    private static final long SECOND_PER_DAY = 86400L;

    private TimeUtils() {
    }

    public static boolean checkWeekDeprecated(long timestamp) {
        return (System.currentTimeMillis() - timestamp) / 1000L > 7 * SECOND_PER_DAY;
    }

    public static boolean checkMonthDeprecated(long timestamp) {
        return (System.currentTimeMillis() - timestamp) / 1000L > 30 * SECOND_PER_DAY;
    }

    public static long getAgoTimeMillis(long agoDays) {
        return agoDays * SECOND_PER_DAY * 1000L;
    }
}
