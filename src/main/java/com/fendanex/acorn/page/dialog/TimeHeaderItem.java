/*
 * Holds the label text and the timestamp of one time-separator row. MessageDisplayUtils fills it
 * with a message's creation time and that time formatted for display, then places it before the
 * message.
 */
package com.fendanex.acorn.page.dialog;

public class TimeHeaderItem {
    private String showTime;
    private long timeMillis;

    public TimeHeaderItem(){}

    public TimeHeaderItem(String showTime, long timeMillis) {
        this.showTime = showTime;
        this.timeMillis = timeMillis;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public long getTime() {
        return timeMillis;
    }

    public void setTime(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
