/*
 * Holds the display text for one week entry shown by the week indicator.
 */
package com.fendanex.acorn.page.report;

public class WeekLabel {
    public String text;
}
