/*
 * A contract for widgets that show a page count and the current page.
 */
package com.fendanex.acorn.widget;

public interface PageIndicator {
    public void setTotal(int total);

    public void setCurrent(int current);
}
