/*
 * Handles a tap on the brand list in a SearchBar's style menu. It hides any open soft keyboard and
 * reads the tapped adapter item. When the item is a RoomAreaTypeEntity, it opens a tag search page
 * for that item's name.
 */
package com.fendanex.acorn.widget;

import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.RoomAreaTypeEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.search.SearchByTagFragment;

/**
 * Keeps the SearchBar only to reach its package-private keyboardManager and brandList, both of
 * which setPopupContainer assigns before it registers this listener.
 */
final class BrandItemClickListener implements ItemClickCallback
{
    private SearchBar searchBar;

    BrandItemClickListener(SearchBar searchBar)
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

        // Items that are not RoomAreaTypeEntity are ignored.
        if (searchBar.brandList.getAdapter().getItem(position) instanceof RoomAreaTypeEntity)
        {

            RoomAreaTypeEntity selected = (RoomAreaTypeEntity) searchBar.brandList.getAdapter().getItem(position);
            // startFragment returns the new page, so initData can be called on it right away; this
            // listener passes -1 as the id and false for both flags.
            SearchByTagFragment searchFragment = (SearchByTagFragment) FrontController.getInstance()
                    .startFragment(SearchByTagFragment.class, null, R.anim.in_from_top, R.anim.out_from_bottom, FrontController.LaunchMode.Normal);
            searchFragment.initData(selected.getName(), -1, false, false);
        }
    }
}
