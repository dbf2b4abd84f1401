/*
 * Search bar whose only change from SearchBar is the layout it inflates, which holds the two tab
 * labels SlideTabController looks up; the override is final so subclasses cannot swap it.
 */
package com.fendanex.acorn.page.service;

import android.content.Context;
import android.util.AttributeSet;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.search.SearchBar;

public class ServiceSearchBar extends SearchBar {

    public ServiceSearchBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.view_search_title_tabs_for_service;
    }
}
