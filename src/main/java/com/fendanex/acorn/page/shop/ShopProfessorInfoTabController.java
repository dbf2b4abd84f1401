/*
 * Drives a two-tab header (work and goods) over a ViewPager by moving and stretching one indicator
 * view between the tabs. A tab click switches pages without smooth scrolling. The page-change
 * listener then animates the indicator from its remembered start x and width to the selected tab's
 * left and width, and stores those as the new start. The tab lefts and widths are captured once by
 * a global-layout listener, and a posted runnable seeds the start position. Scale is computed
 * relative to the work tab's width, so a scale of 1 stands for that width.
 */
package com.fendanex.acorn.page.shop;

import android.animation.ValueAnimator;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.util.SystemUtils;

public class ShopProfessorInfoTabController implements View.OnClickListener {

    private int currentPosition; // 当前选中的页卡索引
    private ViewPager viewPager;
    private View rootView;
    private View indicator; // tab indicator

    private TextView tabWork, tabGoods;

    /**
     * Left edges of the two tabs within their parent, filled in by the global-layout listener; the
     * indicator's x animates between them.
     */
    private int workLeft, goodsLeft;
    /**
     * Where the indicator currently rests; each animation starts here, and onPageSelected updates
     * it afterwards.
     */
    private int indicatorStartX;
    private int indicatorStartWidth;
    private int workIndicatorWidth;
    private int goodsIndicatorWidth;
    private MyOnPageChangeListener pageChangeListener;

    public ShopProfessorInfoTabController(ViewPager viewPager, View rootView) {
        this.viewPager = viewPager;
        this.rootView = rootView;

        pageChangeListener = new MyOnPageChangeListener();
        this.viewPager.addOnPageChangeListener(pageChangeListener);

        indicator = rootView.findViewById(R.id.indicator);

        tabWork = (TextView) rootView.findViewById(R.id.tab_work);
        tabGoods = (TextView) rootView.findViewById(R.id.tab_goods);

        tabWork.setOnClickListener(this);
        tabGoods.setOnClickListener(this);

        // The global-layout listener later replaces this value with the measured left of tabWork.
        workLeft += SystemUtils.dp2px(5.0f);

        setViewTreeListener((ViewGroup) rootView);

        // Posted to the UI thread's queue; it seeds the start position from whatever workLeft and
        // workIndicatorWidth hold when it runs.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                setIndicatorPosition(workLeft, workIndicatorWidth);
            }
        });
    }

    /**
     * The second parameter is stored as the indicator's width.
     */
    private void setIndicatorPosition( int left, int right) {
        indicatorStartX = left;
        indicatorStartWidth = right;
    }

    public void changeToTab1() {
        // Passing false skips smooth scrolling; when the page changes, onPageSelected still fires
        // and animates the indicator.
        viewPager.setCurrentItem(0, false);
    }

    public void changeToTab2() {
        viewPager.setCurrentItem(1, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_work:
                changeToTab1();
                break;
            case R.id.tab_goods:
                changeToTab2();
                break;
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                // 滑动到服务标签
                case 0:
                    // The start x gets a 5dp offset; for example, with dp2px(5) at 10px and
                    // indicatorStartX 40, the indicator moves from 50 to workLeft.
                    animateIndicator(indicator, indicatorStartX + SystemUtils.dp2px(5.0f), workLeft, indicatorStartWidth, workIndicatorWidth);
                    setIndicatorPosition(workLeft, workIndicatorWidth);
                    break;
                case 1:
                    animateIndicator(indicator, indicatorStartX + SystemUtils.dp2px(5.0f), goodsLeft, indicatorStartWidth, goodsIndicatorWidth);
                    setIndicatorPosition(goodsLeft, goodsIndicatorWidth);
                    break;
            }
            currentPosition = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private void animateIndicator(final View view, final float startX, final float endX, final int startWidth, final int endWidth) {
        Log.d("DITabController", "startWidth: " + startWidth + "endWidth: " + endWidth + "mIndicatorWidthService: " + workIndicatorWidth);
        // Both scales are relative to the work tab's width; with work 100px and goods 150px,
        // selecting goods animates the scale from 1.0 to 1.5, and selecting work animates it back
        // from 1.5 to 1.0.
        final float startScaleX = startWidth * 1.f / workIndicatorWidth;
        final float targetScaleX = endWidth * 1.f / workIndicatorWidth;
        Log.d("DITabController", "startScaleX: " + startScaleX + "targetScaleX: " + targetScaleX);
        ValueAnimator animator = ValueAnimator.ofFloat(startScaleX, targetScaleX);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // applyIndicatorScale divides by the scale range, so this branch handles a zero
                // range.
                if (targetScaleX - startScaleX == 0) {
                    // Equal widths leave no scale progress to follow, so x follows the animation fraction.
                    view.setPivotX(0.0f);
                    view.setScaleX(targetScaleX);
                    view.setX(startX + (endX - startX) * animation.getAnimatedFraction());
                } else {
                    applyIndicatorScale(view, (float) animation.getAnimatedValue(), startX, endX, startScaleX, targetScaleX - startScaleX);
                }
            }
        });
        // Each transition lasts 150 ms.
        animator.setDuration(150);
        animator.start();
    }

    private void applyIndicatorScale(View view, float scaleFactor, float startXPosition,
                                        float endXPosition, float startScaleX, float scaleRange) {
        Log.d("DITabController", "scaleFactor: " + scaleFactor + "startXPosition: " + startXPosition + "endXPosition: " + endXPosition);
        // Pivot 0 keeps the left edge fixed at x while the view scales, so growth happens only to
        // the right.
        view.setPivotX(0.0f);
        view.setScaleX(scaleFactor);
        // x moves in proportion to scale progress: start 50, end 200 and scales 1.0 to 1.5 give,
        // at scale 1.25, (1/0.5)*(150*0.25)=75, so x is 125, halfway across.
        final float distanceXToSubtract = (1.0f / scaleRange) * ((endXPosition - startXPosition) * (scaleFactor - startScaleX));
        Log.d("DITabController", " distanceXToSubtract: " + distanceXToSubtract);
        view.setX(startXPosition + distanceXToSubtract);
        Log.d("DITabController", "setX: " + (distanceXToSubtract + startXPosition));
    }

    public void setViewTreeListener(final ViewGroup viewGroup) {
        ViewTreeObserver observer = viewGroup.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    Log.d("DITabController", "onGlobalLayout: workleft: " + tabWork.getLeft() + " width: " + tabWork.getWidth());
                    // Measured positions are read only here, once layout has assigned them.
                    workLeft = tabWork.getLeft();
                    workIndicatorWidth = tabWork.getWidth();

                    Log.d("DITabController", "onGlobalLayout: goodLeft: " + tabGoods.getLeft() + "width: " + tabGoods.getWidth());
                    goodsLeft = tabGoods.getLeft();
                    goodsIndicatorWidth = tabGoods.getWidth();

                    // Removed after the first call so later layouts do not overwrite the stored
                    // values; the observer is fetched again because the earlier one may no longer
                    // be alive.
                    ViewTreeObserver observer = viewGroup.getViewTreeObserver();
                    if (observer.isAlive()) {
                        observer.removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    /**
     * Replaces the measured work width, which also changes the scale reference for every
     * animation, then requests a new layout.
     */
    public void setIndicatorWidthWork(int mIndicatorWidthService) {
        workIndicatorWidth = mIndicatorWidthService;
        rootView.requestLayout();
    }

    public void setIndicatorWidthGoods(int mIndicatorWidthShop) {
        this.goodsIndicatorWidth = mIndicatorWidthShop;
    }

}
