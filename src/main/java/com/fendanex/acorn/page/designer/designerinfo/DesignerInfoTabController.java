/*
 * Keeps a three-tab header (service, work, goods) in step with a ViewPager and slides an underline
 * indicator between the tabs. A tab click jumps the pager to page 0, 1 or 2. The pager's
 * page-selected callback then animates the indicator from its stored bounds to the chosen tab's
 * bounds, and stores those bounds for the next move. The service tab starts at left 0 with a fixed
 * 30dp width. A one-time global layout listener fills in the other tabs' bounds and the service
 * tab's left edge, so a selection before the first layout pass targets zero bounds for the work
 * and goods tabs.
 */
package com.fendanex.acorn.page.designer.designerinfo;

import android.animation.ValueAnimator;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.util.SystemUtils;

public class DesignerInfoTabController implements View.OnClickListener{
    private View rootView;

    private ViewPager viewPager;
    private MyOnPageChangeListener pageChangeListener;

    private TextView serviceTab;
    private TextView workTab;
    private TextView goodsTab;
    private View indicatorView;

    /**
     * Last bounds the indicator was sent to, in pixels; each page selection animates from these
     * and then overwrites them.
     */
    private int indicatorLeft;
    private int indicatorWidth;

    private int currentPosition;

    private int workTabWidth;
    private int goodsTabWidth;
    private int workTabLeft;
    private int goodsTabLeft;
    /**
     * Set only by the constructor and never read from layout; every scale factor in
     * animateIndicator is a width divided by this value, so it is the width that scaleX 1 stands
     * for.
     */
    private int serviceTabWidth;
    private int serviceTabLeft;

    public DesignerInfoTabController(ViewPager viewPager, View rootView) {
        this.viewPager = viewPager;
        pageChangeListener = new MyOnPageChangeListener();
        this.viewPager.addOnPageChangeListener(pageChangeListener);
        this.rootView = rootView;
        this.indicatorView = rootView.findViewById(R.id.indicator);
        this.serviceTab = (TextView) rootView.findViewById(R.id.tab_service);
        this.workTab = (TextView) rootView.findViewById(R.id.tab_work);
        this.goodsTab = (TextView) rootView.findViewById(R.id.tab_goods);

        this.serviceTab.setOnClickListener(this);
        this.workTab.setOnClickListener(this);
        this.goodsTab.setOnClickListener(this);
        serviceTabWidth = SystemUtils.dp2px(this.rootView.getContext(), 30.0f);
        serviceTabLeft = 0;
        // Seeding the stored bounds here makes the first animation start from scale 1 at left 0
        // rather than from width 0, which would give a start scale of 0.
        setIndicatorBounds(serviceTabLeft,serviceTabWidth);
        setViewTreeListener((ViewGroup)rootView);
    }

    private void setIndicatorBounds(int left,int width){
        indicatorLeft = left;
        indicatorWidth = width;
    }

    public void changeToTab1() {
        // The pager jumps without a scroll animation; the indicator still moves because the pager
        // reports the selection through onPageSelected, as it does after a swipe.
        viewPager.setCurrentItem(0,false);
    }

    public void changeToTab2() {
        viewPager.setCurrentItem(1,false);
    }

    public void changeToTab3() {
        viewPager.setCurrentItem(2,false);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tab_service:changeToTab1();break;
            case R.id.tab_work:changeToTab2();break;
            case R.id.tab_goods:changeToTab3();break;
            default: break;
        }
    }



    /**
     * The indicator moves once per selected page rather than following a drag, since
     * onPageScrolled does nothing.
     */
    public class MyOnPageChangeListener implements  ViewPager.OnPageChangeListener{
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Bounds are stored right after the 150ms animation starts, so a new selection during
            // it begins from the previous target, not from where the indicator is on screen.
            // Positions above 2 leave both untouched.
            switch(position){
                case 0:
                    animateIndicator(indicatorView,indicatorLeft,serviceTabLeft,indicatorWidth,serviceTabWidth);
                    setIndicatorBounds(serviceTabLeft,serviceTabWidth);
                    break;
                case 1:
                    animateIndicator(indicatorView,indicatorLeft,workTabLeft,indicatorWidth,workTabWidth);
                    setIndicatorBounds(workTabLeft,workTabWidth);
                    break;
                case 2:
                    animateIndicator(indicatorView,indicatorLeft,goodsTabLeft,indicatorWidth,goodsTabWidth);
                    setIndicatorBounds(goodsTabLeft,goodsTabWidth);
                    break;
                default:
                    break;
            }
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Runs scaleX between the two widths as multiples of serviceTabWidth over 150ms. Example: with
     * serviceTabWidth 90px, moving to a 180px work tab runs the scale from 1.0 to 2.0, and each
     * frame places X from that scale.
     */
    private void animateIndicator(final View view, final float startX, final float endX,int startWidth,int endWidth) {
        Log.d("DITabController", "startWidth: "+startWidth + "endWidth: " + endWidth + "mIndicatorWidthService: "+ serviceTabWidth);

        final float startScale = startWidth *1.0f/serviceTabWidth;
        final float targetScale = endWidth* 1.0f /serviceTabWidth;
        Log.d("DITabController", "startScaleX: " + startScale + "targetScaleX: " + targetScale);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startScale, targetScale);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scaleFactor = (Float) animation.getAnimatedValue();
                // Equal scales would make diffScale 0 in moveIndicator and divide by zero, so this
                // branch interpolates X by fraction instead.
                if (targetScale == startScale) {
                    // Equal widths: the scale does not change, so X follows the animation's progress.
                    view.setPivotX(0);
                    view.setScaleX(scaleFactor);
                    view.setX(startX + (endX - startX) * animation.getAnimatedFraction());
                } else {
                    moveIndicator(view,scaleFactor,startX,endX,startScale,targetScale-startScale);
                }
            }
        });

        valueAnimator.setDuration(150);
        valueAnimator.start();

    }

    /**
     * X = startX + (endX − startX) × (scaleFactor − startScale) / diffScale. Example: startX 0,
     * endX 200, startScale 1, diffScale 1; at scale 1.5 the offset is 200 × 0.5 = 100, and at 2.0
     * X reaches 200. Because X is linear in the scale, position and width follow the same easing.
     */
    private void moveIndicator(final View view, float scaleFactor,float startXPosition,float endXPosition,float startScale,float diffScale ){
        Log.d("DITabController", "scaleFactor: " + scaleFactor + "startXPosition: " + startXPosition
                + "endXPosition: " + endXPosition);
        // Scaling from the left edge keeps that edge at X, so setX alone places the indicator.
        view.setPivotX(0); // set pivot x to left side
        view.setScaleX(scaleFactor);
        float distanceXToSubtract = 1.0f / diffScale * ((endXPosition - startXPosition) * (scaleFactor-startScale));

        Log.d("DITabController", " distanceXToSubtract: " + distanceXToSubtract );
        view.setX(startXPosition + distanceXToSubtract);
        Log.d("DITabController", "setX: " + (startXPosition + distanceXToSubtract));
    }
    /**
     * Values read here replace any passed earlier to setIndicatorWidthWork or
     * setIndicatorWidthGoods, because this callback assigns them unconditionally.
     */
    public void setViewTreeListener(final ViewGroup layout){
        // Tab positions and widths are only known after layout, so they are read once on the first layout pass
        final ViewTreeObserver observer = layout.getViewTreeObserver();

        if(observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Log.d("DITabController", "onGlobalLayout: workleft: " + workTab.getLeft() + " width: "
                            + workTab.getWidth());
                    workTabLeft = (workTab.getLeft());
                    workTabWidth = (workTab.getWidth());

                    Log.d("DITabController", "onGlobalLayout: goodLeft: " + goodsTab.getLeft() + "width: "
                            + goodsTab.getWidth());
                    goodsTabLeft = (goodsTab.getLeft());
                    goodsTabWidth = goodsTab.getWidth();

                    // Only the service tab's left edge is taken; its width stays at the
                    // constructor's 30dp.
                    serviceTabLeft = serviceTab.getLeft();
                    Log.d("DITabController", "onGlobalLayout: serviceLeft: " + serviceTab.getLeft()+"width: "
                            +serviceTab.getWidth());

                    // The observer is fetched again because an earlier one can stop being alive;
                    // removal is skipped if the current one is not alive.
                    final ViewTreeObserver observer = layout.getViewTreeObserver();
                    if(observer.isAlive()) {
                        // removeOnGlobalLayoutListener exists only from API 16; older devices need
                        // the older-named method.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            observer.removeOnGlobalLayoutListener(this);
                        } else {
                            observer.removeGlobalOnLayoutListener(this);
                        }
                    }

                }
            });
        }
    }

    /**
     * Only changes where the next move to the work page ends, and only if called after the first
     * layout pass, which would otherwise overwrite it.
     */
    public void setIndicatorWidthWork(int width) {
        workTabWidth = width;
    }

    public void setIndicatorWidthGoods(int width) {
        goodsTabWidth = width;
    }
}
