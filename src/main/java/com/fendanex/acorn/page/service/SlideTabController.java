/*
 * Keeps two tab labels and a two-page ViewPager in step. Clicking a tab selects it and moves the
 * pager; a swipe reports the new page and the tabs follow. Selection lives only in the views'
 * selected flags, and the left tab starts selected to match page 0. An optional TabChangedListener
 * hears of each change, while selectTabDesigner and selectTabMysteriousFigure change only the
 * highlight, not the page.
 */
package com.fendanex.acorn.page.service;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.fendanex.acorn.R;

/**
 * 滑动切换tab
 */
public class SlideTabController implements ViewPager.OnPageChangeListener,View.OnClickListener{

    private TextView designerTab;
    private TextView mysteriousTab;

    private ViewPager viewPager;

    private TabChangedListener tabListener;

    public SlideTabController(View view, ViewPager viewPager) {
        designerTab = (TextView) view.findViewById(R.id.tab_leftText);
        designerTab.setSelected(true);
        designerTab.setOnClickListener(this);
        mysteriousTab = (TextView) view.findViewById(R.id.tab_rightText);
        mysteriousTab.setOnClickListener(this);

        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
    }

    public void setTabChangedListener(TabChangedListener listener){
        tabListener = listener;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 counts as the right tab, so two pages are assumed.
        if(position == 0){
            designerTab.setSelected(true);
            mysteriousTab.setSelected(false);
            if(tabListener != null) {
                tabListener.onTabChanged(designerTab);
            }
        } else {
            designerTab.setSelected(false);
            mysteriousTab.setSelected(true);
            if(tabListener != null) {
                tabListener.onTabChanged(mysteriousTab);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Tapping the tab that is already selected does nothing and notifies no listener.
        if(v.isSelected()){
            return;
        }
        if(v == designerTab){
            designerTab.setSelected(true);
            mysteriousTab.setSelected(false);
            // When the page changes, setCurrentItem makes ViewPager call onPageSelected, which
            // sets the same flags again.
            viewPager.setCurrentItem(0);
        } else {
            mysteriousTab.setSelected(true);
            designerTab.setSelected(false);
            viewPager.setCurrentItem(1);
        }

        if(tabListener != null){
            tabListener.onTabChanged(v);
        }
    }


    /** 不切回ViewPager设置tab选中 */
    public void selectTabDesigner(){
        if (!designerTab.isSelected()){
            designerTab.setSelected(true);
            mysteriousTab.setSelected(false);
        }
    }
    public void selectTabMysteriousFigure(){
        if (!mysteriousTab.isSelected()){
            designerTab.setSelected(false);
            mysteriousTab.setSelected(true);
        }
    }

    /**
     * Package-private callback given the tab view that became selected.
     */
    interface TabChangedListener {
        public void onTabChanged(View tabView);
    }
}
