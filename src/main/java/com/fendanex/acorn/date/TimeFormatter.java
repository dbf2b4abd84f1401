/*
 * Turns a past timestamp in milliseconds into a relative Chinese label: just now, then minutes,
 * hours, days or weeks ago. Anything 49 days or older is printed as a date, month-day by default.
 */
package com.fendanex.acorn.date;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatter {

    /**
     * Used only for the 49-days-or-older branch.
     */
    protected static DateFormat dateFormat = new SimpleDateFormat("MM-dd");

    public static String format(long time) {
        return format(time, null);
    }

    public static String format(long time, SimpleDateFormat format) {
        // A non-null format is stored in the shared field, so it also applies to later calls that
        // pass none.
        if (format != null) dateFormat = format;
        long currentTime = System.currentTimeMillis();

        // Elapsed whole seconds; a future time gives a negative value and falls into the first
        // branch.
        long resultTime = (currentTime - time) / 1000;

        if (resultTime < 60) {
            return "刚刚";
        } else if (resultTime >= 60 && resultTime < 3600) {
            return String.format("%d分钟前", (resultTime / 60));
        } else if (resultTime >= 3600 && resultTime < 3600 * 24) {
            return String.format("%d小时前", resultTime / 3600);
        } else if (resultTime >= 3600 * 24 && resultTime < 7 * 24 * 3600) {
            return String.format("%d天前", resultTime / (3600 * 24));
        } else if (resultTime >= 7 * 24 * 3600 && resultTime < 49 * 24 * 3600) {
            // For example, 10 days is 864,000 s; dividing by 604,800 gives 1, so the label is
            // "1周前".
            return String.format("%d周前", resultTime / (7 * 24 * 3600));
        } else {
            return dateFormat.format(new Date(time));
        }
    }
}
