/*
 * Runs when the "search all" entry is tapped. It stores the current time under NEW_CASE_DATETIME
 * in the SearchBar's preferences and calls refreshNewCaseCount(0). It then hides the keyboard and
 * opens a SearchAllFragment.
 */
package com.fendanex.acorn.widget;

import android.view.View;

import com.fendanex.acorn.R;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.search.SearchAllFragment;

import java.util.Date;

final class SearchAllClickListener implements View.OnClickListener
{
    private SearchBar searchBar;

    SearchAllClickListener(SearchBar searchBar)
    {
        this.searchBar = searchBar;
    }

    @Override
    public final void onClick(View v)
    {
        // dateFormat is assigned in setPopupContainer before this listener is created there, so it
        // is set by the time a click arrives.
        String nowTime = "" + searchBar.dateFormat.format(new Date());
        // commit() writes synchronously, so the timestamp is stored before the new page is
        // started.
        searchBar.preferences.edit().putString(SearchBar.NEW_CASE_DATETIME, nowTime).commit();
        searchBar.refreshNewCaseCount(0);

        if (searchBar.keyboardManager.isKeyboardShown())
        {
            searchBar.keyboardManager.hideKeyboard();
        }

        SearchAllFragment searchAllFragment = (SearchAllFragment) FrontController.getInstance()
                .startFragment(SearchAllFragment.class, null, R.anim.in_from_top, R.anim.out_from_bottom, FrontController.LaunchMode.Normal);

        searchAllFragment.initData();
    }
}
