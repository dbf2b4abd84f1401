package com.fendanex.acorn.page.favorite;

import com.fendanex.acorn.BaseStub;

/**
 * A page of the favourites screen (FavoriteFragment): it knows its parent, reloads on request and
 * tells how many entries it shows.
 */
public abstract class FavoriteSubFragment extends BaseStub {

    public abstract void setFavoriteFragment(FavoriteFragment favoriteFragment);

    public abstract void refreshData();

    public abstract int getDataCount();
}
