package com.fendanex.acorn.page.report;

/**
 * One week of the report pager: its id (year * 100 + week of year) and its label ("MM.dd-MM.dd").
 */
public class WeekItem {
    public long weekId;
    public String label;
}
