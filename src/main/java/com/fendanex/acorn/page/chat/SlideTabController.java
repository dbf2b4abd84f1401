/*
 * Keeps a two-tab strip (store info on page 0, chat on page 1) in step with a ViewPager. Tab taps
 * move the pager, and page changes set the selected tab, move a slider under the tabs and notify a
 * TabChangedListener.
 */
package com.fendanex.acorn.page.chat;

import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;

public class SlideTabController implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private TextView tabStoreInfo;
    private TextView tabChat;
    private ViewPager viewPager;
    private View slider;
    /**
     * sliderBaseMargin is the slider's left margin from the layout, and sliderTravel is how far it
     * moves to reach the chat tab.
     */
    private int sliderBaseMargin;
    private int sliderTravel;
    private int edgeMarginPx;
    private TabChangedListener tabChangedListener;

    public SlideTabController(FrameLayout view, ViewPager viewPager) {
        this.tabStoreInfo = (TextView) view.findViewById(R.id.tab_store_info);
        this.tabChat = (TextView) view.findViewById(R.id.tab_chat);
        this.slider = view.findViewById(R.id.slider);

        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);

        this.sliderBaseMargin = ((FrameLayout.LayoutParams)slider.getLayoutParams()).leftMargin;

        // Travel equals the store tab's text width plus twice its right padding; for example, text
        // 80px wide with 10px padding gives 100px. It is measured once, so later text changes do
        // not move the slider.
        this.sliderTravel = tabStoreInfo.getPaddingRight()*2 + (int)tabStoreInfo.getPaint().measureText(tabStoreInfo.getText().toString());
        this.edgeMarginPx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, MLApplication.getInstance().getResources().getDisplayMetrics());

        tabStoreInfo.setOnClickListener(this);
        tabChat.setOnClickListener(this);
        selectStoreInfoTab(view);
    }

    private void selectStoreInfoTab(FrameLayout view) {
        tabStoreInfo.setSelected(true);
    }

    public void setTabChangedListener(TabChangedListener tabChangedListener) {
        this.tabChangedListener = tabChangedListener;
    }

    public boolean isTabDesignerInfoSelected() {
        return tabStoreInfo.isSelected();
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab that is already selected does nothing; otherwise the pager move triggers
        // onPageSelected, which informs the listener.
        if (!v.isSelected()) {
            if (v == tabStoreInfo) {
                tabStoreInfo.setSelected(true);
                tabChat.setSelected(false);
                viewPager.setCurrentItem(0);
            } else {
                tabChat.setSelected(true);
                tabStoreInfo.setSelected(false);
                viewPager.setCurrentItem(1);
            }
        }
    }

    public void selectTabDesignerInfo() {
        if (!tabStoreInfo.isSelected()) {
            tabStoreInfo.setSelected(true);
            tabChat.setSelected(false);
            // The selection changes even on a one-page adapter, but the pager only moves when a
            // second page exists.
            if (viewPager.getAdapter().getCount() > 1) {
                viewPager.setCurrentItem(0, true);
            }
        }
    }

    public void selectTabChat() {
        if (!tabChat.isSelected()) {
            tabStoreInfo.setSelected(false);
            tabChat.setSelected(true);
            if (viewPager.getAdapter().getCount() > 1) {
                viewPager.setCurrentItem(1, true);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // From page 1 the slider stays at base plus travel; while scrolling from page 0 it moves
        // in proportion to the offset, so base 20, travel 100 and offset 0.5 give a 70px margin.
        if (position == 1) {
            ((FrameLayout.LayoutParams)slider.getLayoutParams()).leftMargin = this.sliderBaseMargin + this.sliderTravel;
            slider.requestLayout();
        } else {
            ((FrameLayout.LayoutParams)slider.getLayoutParams()).leftMargin = (int)(this.sliderBaseMargin + this.sliderTravel * positionOffset);
            slider.requestLayout();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            tabStoreInfo.setSelected(true);
            tabChat.setSelected(false);
            // tabChangedListener is used without a null check, so it must be set before any page
            // change.
            tabChangedListener.onTabChanged(tabStoreInfo);
        } else {
            tabStoreInfo.setSelected(false);
            tabChat.setSelected(true);
            tabChangedListener.onTabChanged(tabChat);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Called with the tab view that became selected; callers tell the tabs apart by view id.
     */
    static interface TabChangedListener {
        public void onTabChanged(View v);
    }
}
