/*
 * Supplies the tab count and, for each tab index, the icon, background, title and badge to
 * display.
 */
package com.fendanex.acorn.widget.verticaltab.adapter;

import com.fendanex.acorn.widget.verticaltab.ITabView;

public interface TabAdapter {

    int getCount();

    ITabView.TabIcon getIcon(int index);

    ITabView.TabBackground getBackground(int index);

    ITabView.TabTitle getTitle(int index);

    ITabView.TabBadge getBadge(int index);

}
