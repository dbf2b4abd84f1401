/*
 * Pages through photos, and a switch stops it from intercepting touches. Its nested Behavior ties
 * vertical drags on the view with id ptr to two things: the items panel's translationY and the
 * current page's ImageDotLayout scrollY. When a nested scroll is accepted, the panel's travel
 * limit is computed from the screen and photo heights. Each touch pre-scroll moves the panel
 * within 0..maxItemTranslationY and scrolls the photo at a different rate. A fling then snaps the
 * panel fully up to 0 or down to the limit in 120 ms, and smooth-scrolls the photo to match. The
 * current page is found by a tag equal to its position.
 */
package com.fendanex.acorn.page.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.photo_tag.ImageDotLayout;

public class PhotoViewPager extends ViewPager {
    private boolean dependLocked = false;
    private boolean touchEnabled= true;
    /**
     * Dropped on detach so the pager holds no fragment reference after it leaves the window.
     */
    private CaseDetailPagerFragment detailFragment;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public boolean isDependLocked() {
        return dependLocked;
    }

    public void setDependLocked(boolean dependLocked) {
        this.dependLocked = dependLocked;
    }

    public void setCaseDetailPagerFragment(CaseDetailPagerFragment detailFragment){
        this.detailFragment = detailFragment;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With touch disabled it never intercepts, so children get every event. An
        // IllegalArgumentException from ViewPager is caught and treated as not intercepting.
        try{
            return touchEnabled? super.onInterceptTouchEvent(ev): false;
        }catch (IllegalArgumentException ex){

        }
        return false;
    }

    public void setHandle(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detailFragment = null;
    }

    public static class ViewPagerBehavior extends CoordinatorLayout.Behavior<PhotoViewPager> {

        private boolean scrollActive = false;
        private boolean canScrollItems = false;

        private boolean itemScrolling = false;   // cases的卷动事件
        private boolean itemFling = false;        // cases的惯性卷动事件

        private int maxItemTranslationY;           // cases卷动的最大位移
        private int collapsedTranslationY;

        /**
         * In dp; used as the panel's resting height when 350 dp or less of the screen is left
         * below the photo.
         */
        private int minPanelDp = 350;
        private int peekHeight = SystemUtils.dp2px(100);

        /**
         * dy of the latest pre-scroll in the current gesture, reset to 0 on stop. Its sign picks
         * the fling direction before velocity is consulted.
         */
        private int lastScrollDy;

        public ViewPagerBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, PhotoViewPager child, View dependency) {
            // Only the items panel counts as a dependency of the pager.
            return dependency.getId() == R.id.stub_panel_items;
        }

        @Override
        public boolean onDependentViewChanged(CoordinatorLayout parent, PhotoViewPager child, View dependency) {
            if (dependency.getId() == R.id.stub_panel_items) {
            }
            return true;
        }

        @Override
        public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, PhotoViewPager child, View directTargetChild, View target, int nestedScrollAxes, int type) {
            Log.d("ViewPagerBehavior: ", "onStartNestedScroll: child: " + child + " directTargetChild: " + directTargetChild + " target: " + target);
            // Only vertical nested scrolls are accepted; horizontal ones are left to paging.
            return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
        }

        @Override
        public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, PhotoViewPager child, View directTargetChild, View target, int nestedScrollAxes, int type) {
            Log.d("ViewPagerBehavior: ", "onNestedScrollAccepted: child: " + child + " directTargetChild: " + directTargetChild + " target: " + target);
            super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);

            // getCurrentItem is boxed to an Integer and compared by equals, so each page must
            // carry its position as an Integer tag.
            ImageDotLayout imageDotLayout = (ImageDotLayout) child.findViewWithTag(child.getCurrentItem());

            // With a 1920 px screen, a 600 px photo, dp2px(350) of 1050 and dp2px(20) of 60, the
            // 1320 px left exceeds 1050, giving a target of 1380. With a 1080 px photo only 840 px
            // is left, so the target falls back to 1050.
            int targetTranslationBottomY = MLApplication.screenHeight - imageDotLayout.getPhotoHeight() > SystemUtils.dp2px(350) ?
                    (MLApplication.screenHeight - imageDotLayout.getPhotoHeight() + SystemUtils.dp2px(20)) : SystemUtils.dp2px(minPanelDp);
            // Continuing the example, a 2000 px panel with a 1380 px target gives a limit of 620.
            maxItemTranslationY = coordinatorLayout.findViewById(R.id.stub_panel_items).getHeight() - targetTranslationBottomY;

            Log.d("ViewPagerBehavior: ", "onNestedScrollAccepted: itemPanelMaxTY " + maxItemTranslationY);
            Log.d("ViewPagerBehavior: ", "onNestedScrollAccepted: imageDotLayout scrollY"+
                    imageDotLayout.getScrollY()+" top: "+imageDotLayout.getTop()+" bottom: "+imageDotLayout.getBottom());

            collapsedTranslationY = peekHeight;
        }

        @Override
        public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, PhotoViewPager child, View target, int type) {
            Log.d("ViewPagerBehavior: ", "onStopNestedScroll: child: " + child + " target: " + target);
            super.onStopNestedScroll(coordinatorLayout, child, target, type);
            // Clearing lastScrollDy makes a fling that follows no pre-scroll fall back to
            // velocityY.
            itemScrolling = false;
            lastScrollDy = 0;

            Log.d("ViewPagerBehavior: ", "onStopNestedScroll: itemPanelMaxTY " + maxItemTranslationY);
        }

        @Override
        public void onNestedScroll(CoordinatorLayout coordinatorLayout, PhotoViewPager child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }

        @Override
        public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, PhotoViewPager child, View target, int dx, int dy, int[] consumed, int type) {

            float imageScrollRate = 1f;
            float itemScrollRate = 0.8f;
            // Fling-driven (non-touch) scrolls and targets other than ptr are left alone.
            if (type != ViewCompat.TYPE_TOUCH || target.getId()!= R.id.ptr) {
                return;
            }

            Log.d("ViewPagerBehavior: ", "onNestedPreScroll: child: " + child + " target: " + target + " dy: " + dy + " type :" + type);

            // 上滑时面板移动更快，下滑时图片移动更快
            if (dy > 0) {
                itemScrollRate = 1f;
                imageScrollRate = 0.8f;
            } else {
                itemScrollRate = 0.8f;
                imageScrollRate = 1f;

            }

            View itemsPanel = coordinatorLayout.findViewById(R.id.stub_panel_items);
            float oldTranslationY = itemsPanel.getTranslationY();

            float newTY;

            // The new offset is old minus dy times rate, clamped to 0..maxItemTranslationY. Old
            // 300, dy 50, rate 1 gives 250; old 20 gives 0; with a 620 limit, old 600, dy -40 and
            // rate 0.8 gives 632, capped to 620.
            if ((oldTranslationY - (dy * itemScrollRate)) <= 0) {

                newTY = 0;

            } else if ((oldTranslationY - (dy * itemScrollRate)) >= maxItemTranslationY) {

                newTY = maxItemTranslationY;

            } else {

                newTY = oldTranslationY - (itemScrollRate * dy);

            }

            itemsPanel.setTranslationY(newTY);

            ImageDotLayout imageDotLayout = (ImageDotLayout) child.findViewWithTag(child.getCurrentItem());
            int targetScrollY = imageDotLayout.getScrollY(); //滚动层对于viewPager滚动的高度
            // The first value is the photo height still below the view after this step; the second
            // is the least that may remain. With photo height 1000, top 0, scrollY 400, dy 50 and
            // rate 0.8, the values are 560 and 504, so scrollY moves to 440.
            float realScrollYNeedle = imageDotLayout.getPhotoHeight()-(targetScrollY -imageDotLayout.getPhotoRect().top + dy * imageScrollRate);
            float realNeedNeedle = imageDotLayout.getPhotoHeight()- (maxItemTranslationY * imageScrollRate);

            if (realScrollYNeedle >= realNeedNeedle && dy > 0) {  //当图片的滚动位置在图片的最大滚动位置以上，一般不会大于

                int tempScrollY = targetScrollY + (int) (imageScrollRate * dy);
                imageDotLayout.setScrollY(tempScrollY);

            } else if (dy < 0) {

                // For downward drags the rate is 1: scrollY 400 with dy -50 becomes 350, and the
                // scroll is applied only while the result stays above the photo's top.
                if ((targetScrollY + (int) (dy * imageScrollRate)) > imageDotLayout.getPhotoRect().top) {

                    //维持滚动
                    int tempScrollY = targetScrollY + (int) (imageScrollRate * dy);
                    imageDotLayout.setScrollY(tempScrollY);
                }
            }

                // 70% of dy is claimed whether or not the panel or photo moved, so the ptr view
                // scrolls only the remaining 30%; dy 50 claims 35.
                consumed[1] = (int) (dy * 0.7);
                itemScrolling = true;
                lastScrollDy = dy;
        }


        @Override
        public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, PhotoViewPager child, View target, float velocityX, float velocityY) {
            Log.d("ViewPagerBehavior: ", "onNestedPreFling: child: " + child + " target: " + target + " velocityY: " + velocityY);

            ImageDotLayout imageDotLayout = (ImageDotLayout) child.findViewWithTag(child.getCurrentItem());
            imageDotLayout.checkLastScroll();
            View view = coordinatorLayout.findViewById(R.id.stub_panel_items);
            // A drag that last moved up, or a zero lastScrollDy with upward velocity, opens the
            // panel; anything else collapses it.
            boolean scrollUp = lastScrollDy != 0 ? lastScrollDy > 0 : velocityY > 0;
            if (scrollUp) {

                Log.d("ViewPagerBehavior: ", "onNestedPreFling scrollUp");
                ObjectAnimator upAnimator = ObjectAnimator.ofFloat(view, "translationY", new float[]{view.getTranslationY(), 0});
                upAnimator.addListener(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animation) {
                        itemFling = false;
                        Log.d("ViewPagerBehavior: ", "onNestedPreFling mItemFling false");
                    }
                });
                upAnimator.setDuration(120L).start();
                itemFling = true;
                Log.d("ViewPagerBehavior: ", "onNestedPreFling mItemFling true");

                // The photo ends 80% of the panel travel past its top; with a 620 limit that is
                // 496 plus the top.
                imageDotLayout.smoothScrollTo(0, (int) (maxItemTranslationY * 0.8 + imageDotLayout.getPhotoRect().top));
            } else {

                Log.d("ViewPagerBehavior: ", "onNestedPreFling scrolldown");
                ObjectAnimator downAnimator = ObjectAnimator.ofFloat(view, "translationY", new float[]{view.getTranslationY(), maxItemTranslationY});
                downAnimator.addListener(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animation) {
                        itemFling = false;
                        Log.d("ViewPagerBehavior: ", "onNestedPreFling mItemFling false");
                    }
                });
                downAnimator.setDuration(120L).start();
                imageDotLayout.smoothScrollTo(0, (int) (imageDotLayout.getPhotoRect().top));
            }
            // Returning false leaves the target free to run its own fling as well.
            return false;
        }

        @Override
        public boolean onNestedFling(CoordinatorLayout coordinatorLayout, PhotoViewPager child, View target, float velocityX, float velocityY, boolean consumed) {
            return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
        }
    }
}
