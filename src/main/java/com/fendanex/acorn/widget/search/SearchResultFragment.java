/*
 * Base for a search result page: the host hands it the SearchBar so results can close its
 * keyboard, and each subclass runs its own search for a keyword.
 */
package com.fendanex.acorn.widget.search;

import com.fendanex.acorn.BaseStub;

public abstract class SearchResultFragment extends BaseStub {
    public SearchBar mSearchBar;

    public void setSearchBar(SearchBar searchBar) {
        this.mSearchBar = searchBar;
    }

    public void closeKeyBoard(){
        if (mSearchBar!=null)
            mSearchBar.closeKeyBoard();
    }

    public abstract void search(String keyword);
}
