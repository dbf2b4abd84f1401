/*
 * Handles a tap on the category list in a SearchBar's style menu. It hides any open soft keyboard
 * and reads the tapped adapter item. When the item is a CategoryStyleEntity, it opens a tag search
 * page for that item's name.
 */
package com.fendanex.acorn.widget;

import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.search.SearchByTagFragment;

/**
 * Keeps the SearchBar only to reach its package-private keyboardManager and categoryList, both of
 * which setPopupContainer assigns before it registers this listener.
 */
final class CategoryItemClickListener implements ItemClickCallback
{
    private SearchBar searchBar;

    CategoryItemClickListener(SearchBar searchBar)
    {
        this.searchBar = searchBar;
    }

    @Override
    public final void onItemClick(ViewGroup parent, View view, int position)
    {
        if (searchBar.keyboardManager.isKeyboardShown())
        {
            searchBar.keyboardManager.hideKeyboard();
        }

        // Items that are not CategoryStyleEntity are ignored.
        if (searchBar.categoryList.getAdapter().getItem(position) instanceof CategoryStyleEntity)
        {

            CategoryStyleEntity selected = (CategoryStyleEntity) searchBar.categoryList.getAdapter().getItem(position);
            // The page is started first and then given its data; this listener passes -1 as the id
            // and sets only the last flag to true, where the brand listener leaves both flags
            // false.
            SearchByTagFragment searchFragment = (SearchByTagFragment) FrontController.getInstance()
                    .startFragment(SearchByTagFragment.class, null, R.anim.in_from_top, R.anim.out_from_bottom, FrontController.LaunchMode.Normal);
            searchFragment.initData(selected.getName(), -1, false, true);
        }
    }
}
