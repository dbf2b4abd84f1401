/*
 * Keeps two tabs (work and goods), a ViewPager and a horizontally scrolling category strip in
 * step. A page selection in the pager sets which tab is selected, toggles the image-search view
 * and scrolls the strip. When the strip stops scrolling, it sets the pager's page, which in turn
 * reaches onPageSelected. Clicks on either tab or on the strip only forward the clicked view to
 * the registered TabChangedListener.
 */
package com.fendanex.acorn.page.collection.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.HomeHoriScrollView;
import com.fendanex.acorn.widget.search.SearchBar;

/**
 * 页面-滑动TAB的控制器
 */
public class SlideTabController implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private View workTab;
    private View goodsTab;
    private View imageSearchView;
    private View mapButton;

    private ViewPager viewPager;
    private SearchBar searchBar;
    private HomeHoriScrollView categoryScrollView;

    private TabChangedListener tabChangedListener;

    /**
     * The passed view must itself be a SearchBar and must contain the tab, strip and image-search
     * children. The work tab starts selected.
     */
    public SlideTabController(View view, ViewPager viewPager) {
        categoryScrollView = (HomeHoriScrollView) view.findViewById(R.id.stub_category);
        categoryScrollView.setScrollViewListener(scrollViewListener);
        categoryScrollView.setOnClickListener(this);

        workTab = view.findViewById(R.id.tab_work);
        workTab.setSelected(true);
        workTab.setOnClickListener(this);

        goodsTab = view.findViewById(R.id.tab_goods);
        goodsTab.setOnClickListener(this);

        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);

        imageSearchView = view.findViewById(R.id.image_search);
        searchBar = (SearchBar) view;
    }

    public void setTabChangedListener(TabChangedListener l) {
        this.tabChangedListener = l;
    }

    public boolean isTabWorkSelected() {
        return workTab.isSelected();
    }

    public void onClick(View v) {
        if (tabChangedListener != null) {
            tabChangedListener.onTabChanged(v);
        }
    }

    /**
     * 选中作品样式
     */
    public void selectTabWork() {
        // Changes selection only; neither the pager nor the listener is touched.
        if (!workTab.isSelected()) {
            workTab.setSelected(true);
            goodsTab.setSelected(false);
        }
    }

    /**
     * Mirrors selectTabWork for the goods tab, again without touching the pager or the listener.
     */
    public void selectTabWorkSite() {
        if (!goodsTab.isSelected()) {
            workTab.setSelected(false);
            goodsTab.setSelected(true);
        }
    }

    private HomeHoriScrollView.ScrollViewListener scrollViewListener = new HomeHoriScrollView.ScrollViewListener() {
        @Override
        public void onScrollChanged(HomeHoriScrollView scrollView, int x, int y, int oldx, int oldy) {
        }

        /**
         * 当滚动停止时，切换对应的page
         */
        @Override
        public void onScrollToPosition(int index) {
            // The strip index is used directly as the page index, matching the scrollToIndex(0)
            // and scrollToIndex(1) calls in onPageSelected.
            viewPager.setCurrentItem(index);
        }

    };

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    /**
     * Positions other than 0 and 1 change nothing. Page 1 leaves the image-search view at whatever
     * visibility it already had.
     */
    public void onPageSelected(int postion) {
        if (postion == 0) {
            workTab.setSelected(true);
            goodsTab.setSelected(false);
            imageSearchView.setVisibility(View.VISIBLE);
            if (tabChangedListener != null) {
                tabChangedListener.onTabChanged(workTab);
            }
            categoryScrollView.scrollToIndex(0);
        } else if (postion == 1) {
            workTab.setSelected(false);
            goodsTab.setSelected(true);
            if (tabChangedListener != null) {
                tabChangedListener.onTabChanged(goodsTab);
            }
            categoryScrollView.scrollToIndex(1);
        }
    }


    /**
     * status is a View visibility constant; nothing happens while mapButton is null.
     */
    public void mapBtnControl(int status) {
        if (mapButton != null) {
            mapButton.setVisibility(status);
        }
    }

    interface TabChangedListener {
        public void onTabChanged(View v);
    }

}
