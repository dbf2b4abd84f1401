/*
 * Links four tab labels, a slider bar and a ViewPager whose pages 0 to 3 match the tabs in this
 * order: shop item, shop pro, picture, sale consult. A tap selects its tab and moves the pager. A
 * page change, whether from a tap or a swipe, updates the selected state and tells the listener.
 * The slider follows pager scrolling by a per-page offset of a quarter of the tab strip's width,
 * measured once after the first layout.
 */
package com.fendanex.acorn.widget.search;

import android.animation.ObjectAnimator;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendanex.acorn.R;

public class SlideTabController implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager mViewPager;
    private TextView mTabShopItem;
    private TextView mTabSaleConsult;
    private TextView mTabPicture;
    private TextView mTabShopPro;
    private View mSlider;
    /**
     * Pixels the slider moves per page; stays 0 until the strip is measured, so scrolls before
     * that leave the slider in place.
     */
    private int mTabOffset;
    private OnTabChangedListener mTabChangedListener;
    private int mTabMarginRaw;

    public SlideTabController(FrameLayout container,ViewPager viewPager) {
        mTabShopItem = (TextView) container.findViewById(R.id.tab_search_shop_item);
        mTabShopPro = (TextView) container.findViewById(R.id.tab_search_shop_pro);
        mTabPicture = (TextView) container.findViewById(R.id.tab_search_pic);
        mTabSaleConsult = (TextView) container.findViewById(R.id.tab_search_sale_consult);
        mSlider = container.findViewById(R.id.slider);
        mViewPager = viewPager;
        // Registered here so scrolls and page changes drive the slider and tab states from the
        // start.
        mViewPager.addOnPageChangeListener(this);
        mTabMarginRaw = ((FrameLayout.LayoutParams) mSlider.getLayoutParams()).leftMargin;
        mTabPicture.setOnClickListener(this);
        mTabShopItem.setOnClickListener(this);
        mTabShopPro.setOnClickListener(this);
        mTabPicture.setOnClickListener(this);
        mTabSaleConsult.setOnClickListener(this);
        adjustViews(container);
    }

    private void adjustViews(FrameLayout container) {
        final LinearLayout linearLayout = (LinearLayout) container.findViewById(R.id.stub_tab);

        // The first tab starts selected to match the pager's default page 0.
        mTabShopItem.setSelected(true);
        final ViewTreeObserver observer = mSlider.getViewTreeObserver();
        // A dead observer cannot take listeners, so in that case no offset is computed and it
        // stays 0.
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // once the tab strip is measured, compute how far the slider moves per page
                    if (linearLayout.getMeasuredWidth() > 0) {
                        // Example: strip 1080. Then the offset is the tab spacing of 1080/4 = 270 px
                        // per page. Integer division truncates.
                        int splitWidth = linearLayout.getMeasuredWidth()/4;
                        mTabOffset = splitWidth;
                        FrameLayout.LayoutParams sliderParams = (FrameLayout.LayoutParams) mSlider.getLayoutParams();
                        mSlider.requestLayout();
                        // Removed after the first pass with a non-zero width so the offset is set
                        // once; passes with width 0 keep the listener waiting.
                        mSlider.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    /**
     * Optional; with none set, tab changes only update the views.
     */
    public void setTabChangedListener(OnTabChangedListener mTabChangedListener) {
        this.mTabChangedListener = mTabChangedListener;
    }

    /**
     * Reports whether the picture tab, page 2, is selected.
     */
    public boolean isTabStoreInfoSelected() {
        return mTabPicture.isSelected();
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab that is already selected does nothing, listener included.
        if (!v.isSelected()) {
            if (v == mTabShopItem) {
                mTabShopItem.setSelected(true);
                mTabSaleConsult.setSelected(false);
                mTabPicture.setSelected(false);
                mTabShopPro.setSelected(false);
                mViewPager.setCurrentItem(0);
            } else if (v == mTabShopPro) {
                mTabShopPro.setSelected(true);
                mTabShopItem.setSelected(false);
                mTabPicture.setSelected(false);
                mTabSaleConsult.setSelected(false);
                mViewPager.setCurrentItem(1);
            } else if (v == mTabPicture) {
                mTabPicture.setSelected(true);
                mTabShopItem.setSelected(false);
                mTabShopPro.setSelected(false);
                mTabSaleConsult.setSelected(false);
                mViewPager.setCurrentItem(2);
            } else if (v == mTabSaleConsult) {
                mTabSaleConsult.setSelected(true);
                mTabShopItem.setSelected(false);
                mTabShopPro.setSelected(false);
                mTabPicture.setSelected(false);
                mViewPager.setCurrentItem(3);
            }
            // Called with the tapped view after the pager has been told to move.
            if (mTabChangedListener != null)
                mTabChangedListener.onTabChanged(v);
        }
    }

    /**
     * Runs on each scroll step; position is the left page and positionOffset its fraction toward
     * the next, so the slider moves continuously between tabs.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Example: halfway from page 1 to page 2 with offset 270 gives (1+0.5)*270 = 405 px.
        int size = (int) ((position + positionOffset) * mTabOffset);
        mSlider.setTranslationX(size);
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the highlighted tab in step with swipes, which never pass through onClick;
        // positions outside 0 to 3 change nothing.
        if (position==0) {
            mTabShopItem.setSelected(true);
            mTabSaleConsult.setSelected(false);
            mTabPicture.setSelected(false);
            mTabShopPro.setSelected(false);
            if (mTabChangedListener != null)
                mTabChangedListener.onTabChanged(mTabShopItem);
        } else if (position==1) {
            mTabShopPro.setSelected(true);
            mTabShopItem.setSelected(false);
            mTabPicture.setSelected(false);
            mTabSaleConsult.setSelected(false);
            if (mTabChangedListener != null)
                mTabChangedListener.onTabChanged(mTabShopPro);
        } else if (position==2) {
            mTabPicture.setSelected(true);
            mTabShopItem.setSelected(false);
            mTabShopPro.setSelected(false);
            mTabSaleConsult.setSelected(false);
            if (mTabChangedListener != null)
                mTabChangedListener.onTabChanged(mTabPicture);
        }
        else if (position==3) {
            mTabSaleConsult.setSelected(true);
            mTabShopItem.setSelected(false);
            mTabShopPro.setSelected(false);
            mTabPicture.setSelected(false);
            if (mTabChangedListener != null)
                mTabChangedListener.onTabChanged(mTabSaleConsult);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void animSlider(int end) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mSlider, "translationX", end);
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }

    /**
     * Callback for the newly selected tab view; package-private, so only this package can
     * implement it.
     */
    interface OnTabChangedListener {
        public void onTabChanged(View tab);
    }

}
