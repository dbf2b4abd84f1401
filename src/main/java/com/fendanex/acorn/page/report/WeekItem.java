package com.fendanex.acorn.page.report;

/**
 * One week of the report pager: its id (year * 100 + week of year) and its label
 * ("MM.dd-MM.dd"), which is also the text the week indicator draws.
 */
public class WeekItem extends WeekLabel {
    public long weekId;
    public String label;
}
