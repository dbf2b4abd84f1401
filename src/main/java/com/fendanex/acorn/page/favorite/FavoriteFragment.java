/*
 * Builds its view in code: a tab row above a pager that takes the rest of the height. Once the
 * activity exists, it creates the pages, hands each FavoriteSubFragment this fragment, links the
 * tabs to the pager and sets the titles with refreshViews. Later calls to refreshViews rewrite the
 * titles from each page's current count.
 */
package com.fendanex.acorn.page.favorite;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.favorite.image.FavoriteImageFragment;
import com.fendanex.acorn.page.favorite.shop.FavoriteShopFragment;

/**
 * My favourites: one tab per kind of collected thing, each a page of its own
 * (FavoritePagerAdapter). Pages that are FavoriteSubFragments know this page as their parent and
 * call refreshViews after they loaded.
 */
public class FavoriteFragment extends FrontController.FrontStub {

    /**
     * Entry i titles pages[i], so there must be one entry for each page.
     */
    private static final String[] TITLES = {"图片", "店铺"};

    private Fragment[] pages;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // A clickable root takes taps, so they never reach the views beneath this page.
        root.setClickable(true);
        root.setBackgroundColor(0xffffffff);
        tabLayout = new TabLayout(inflater.getContext());
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager(inflater.getContext());
        // The child fragment manager adds pages into the pager by its view id, so a pager made in
        // code needs a generated one.
        viewPager.setId(View.generateViewId());
        // Height 0 with weight 1 gives the pager all the space left below the tabs.
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The pages are created here, after onCreateView, because setting them up needs the pager
        // and tab row built there.
        pages = new Fragment[]{new FavoriteImageFragment(), FavoriteShopFragment.newInstance()};
        for (Fragment page : pages) {
            if (page instanceof FavoriteSubFragment) {
                ((FavoriteSubFragment) page).setFavoriteFragment(this);
            }
        }
        viewPager.setAdapter(new FavoritePagerAdapter(getChildFragmentManager(), pages));
        // setupWithViewPager makes one tab for each page of the adapter, and refreshViews then
        // overwrites their text.
        tabLayout.setupWithViewPager(viewPager);
        refreshViews(false);
    }

    /**
     * Shows each page's title (with its count once it has entries); with reload the pages load
     * their data again first.
     */
    public void refreshViews(boolean reload) {
        // Before onActivityCreated has run, the call does nothing.
        if (pages == null || tabLayout == null) {
            return;
        }
        // The loop stops at the shorter of pages and tabs, so getTabAt(i) always has a tab to
        // return.
        for (int i = 0; i < pages.length && i < tabLayout.getTabCount(); i++) {
            String title = TITLES[i];
            if (pages[i] instanceof FavoriteSubFragment) {
                FavoriteSubFragment page = (FavoriteSubFragment) pages[i];
                if (reload) {
                    page.refreshData();
                }
                // For example, three entries give the first title followed by (3), while zero
                // entries leave the plain title.
                if (page.getDataCount() > 0) {
                    title = title + "(" + page.getDataCount() + ")";
                }
            }
            tabLayout.getTabAt(i).setText(title);
        }
    }

    @Override
    public String getUmengPageName() {
        return "我的收藏";
    }
}
