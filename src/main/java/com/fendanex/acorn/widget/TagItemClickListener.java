/*
 * Handles a tap on the tag list in a SearchBar's style menu. It hides any open soft keyboard and
 * reads the tapped adapter item. When the item is a RoomSpaceTypeEntity, it opens a tag search
 * page for that item.
 */
package com.fendanex.acorn.widget;

import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.RoomSpaceTypeEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.search.SearchByTagFragment;

/**
 * Keeps the SearchBar only to reach its package-private keyboardManager and tagList, both of which
 * setPopupContainer assigns before it registers this listener.
 */
final class TagItemClickListener implements ItemClickCallback
{
    private SearchBar searchBar;

    TagItemClickListener(SearchBar searchBar)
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

        // Items that are not RoomSpaceTypeEntity are ignored.
        if (searchBar.tagList.getAdapter().getItem(position) instanceof RoomSpaceTypeEntity)
        {

            RoomSpaceTypeEntity selected = (RoomSpaceTypeEntity) searchBar.tagList.getAdapter().getItem(position);
            SearchByTagFragment searchFragment = (SearchByTagFragment) FrontController.getInstance()
                    .startFragment(SearchByTagFragment.class, null, R.anim.in_from_top, R.anim.out_from_bottom, FrontController.LaunchMode.Normal);
            // Unlike the category and brand listeners, this one passes the entity's real id
            // instead of -1 and sets the first flag to true.
            searchFragment.initData(selected.getName(), selected.getId(), true, false);
        }
    }
}
