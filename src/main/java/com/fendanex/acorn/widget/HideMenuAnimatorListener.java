/*
 * Once the style menu's fade-out ends, sets the SearchBar's pop-up container to GONE, so the
 * container stays visible while its alpha drops to zero.
 */
package com.fendanex.acorn.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideMenuAnimatorListener extends AnimatorListenerAdapter
{
    private SearchBar searchBar;

    HideMenuAnimatorListener(SearchBar searchBar)
    {
        this.searchBar = searchBar;
    }

    @Override
    public final void onAnimationEnd(Animator animation)
    {
        searchBar.popupContainer.setVisibility(View.GONE);
    }
}
