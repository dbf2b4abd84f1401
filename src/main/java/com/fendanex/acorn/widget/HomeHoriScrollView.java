/*
 * Scrolls its content sideways under a finger drag, then on release animates with a Scroller to
 * one of the TextView tabs inside the stub_indicator group. onAttachedToWindow builds the
 * Scroller, the VelocityTracker, the touch thresholds and the tab list. onInterceptTouchEvent
 * takes a gesture once it moves sideways past the touch slop, and onTouchEvent drags with scrollBy
 * and picks a target tab on release. scrollToIndex starts the animation and tells the
 * ScrollViewListener, computeScroll steps the animation one frame at a time, and onScrollChanged
 * passes every offset change to the same listener.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.fendanex.acorn.R;

import java.util.ArrayList;
import java.util.List;

public class HomeHoriScrollView extends FrameLayout {

    /**
     * onScrollChanged fires for every change of scroll offset, from drags and animations alike;
     * onScrollToPosition fires once per scrollToIndex call with the chosen tab index, when the
     * animation starts rather than when it ends.
     */
    public interface ScrollViewListener {
        void onScrollChanged(HomeHoriScrollView scrollView, int x, int y, int oldx, int oldy);

        void onScrollToPosition(int position);
    }

    private int mLastMotionX;
    private boolean mIsBeingDragged;
    private VelocityTracker mVelocityTracker;
    private int mTouchSlop;
    private int mMinimumVelocity;
    private int mMaximumVelocity;
    private Scroller mScroller;
    /**
     * Set to 1 when a drag begins with the finger moving left and 0 when it moves right; -1 until
     * the first drag.
     */
    private int mDirection = -1;
    private ScrollViewListener mScrollViewListener;

    private ViewGroup mStubIndicator;
    /**
     * Tabs in the child order of stub_indicator; a tab's place in this list is the index that
     * scrollToIndex and getSubViewIndex use.
     */
    private List<TextView> mIndicator;
    /**
     * Index last passed to scrollToIndex, -1 before the first call.
     */
    private int mIndex = -1;
    private Context mContext;

    public HomeHoriScrollView(Context context) {
        super(context);
        mContext = context;
    }

    public HomeHoriScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public HomeHoriScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach rather than in the constructors, so findViewById can reach inflated
        // children; each re-attach rebuilds the Scroller, the indicator list and the
        // VelocityTracker released at detach.
        init(mContext);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Needs a ViewGroup with id stub_indicator among this view's descendants at attach time,
     * because the loop below reads its children. Only direct TextView children become tabs; other
     * children are skipped and take no index.
     */
    private void init(Context context) {
        mContext = context;
        mScroller = new Scroller(context);
        // The tracker is released at detach, so each later attach obtains a new one; the Scroller
        // is replaced on every call, so an old animation's state does not carry over.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        mStubIndicator = (ViewGroup) findViewById(R.id.stub_indicator);
        mIndicator = new ArrayList<>();
        for (int i=0;i<mStubIndicator.getChildCount();i++){
            View view =mStubIndicator.getChildAt(i);
            if (view instanceof TextView){
                mIndicator.add((TextView) view);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // Clearing on DOWN keeps the release velocity to this gesture alone; the DOWN x is
                // the reference for the slop test on later MOVEs, since onTouchEvent may not see
                // this DOWN when a child handles it.
                mVelocityTracker.clear();
                mVelocityTracker.addMovement(ev);
                mLastMotionX = (int) ev.getX();
                mIsBeingDragged = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Past the slop the gesture is taken from the children; onTouchEvent then starts
                // the drag with its slop and direction logic.
                final int xDiff = (int) Math.abs(ev.getX() - mLastMotionX);
                if (xDiff > mTouchSlop) {
                    mVelocityTracker.addMovement(ev);
                    return true;
                }
                break;
            }
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        mVelocityTracker.addMovement(ev);
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // Returning false on DOWN with no children refuses the gesture, so no later events
                // of it come here.
                if (getChildCount() == 0) {
                    return false;
                }
                // A touch during a snap animation stops it where it is, and the drag carries on
                // from that offset.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mLastMotionX = (int) ev.getX();
                System.out.println("down: mLastMotionX: " + mLastMotionX);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                int x = (int) ev.getX(0);
                System.out.println("x: " + x + "mLastMotionX: " + mLastMotionX);
                // A positive deltaX means the finger moved left; scrollBy then raises scrollX, so
                // the content follows the finger.
                int deltaX = mLastMotionX - x;
                if (!mIsBeingDragged && Math.abs(deltaX) > mTouchSlop) {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        // Once the drag is claimed, ancestors may no longer intercept for the rest
                        // of this gesture.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    mIsBeingDragged = true;
                    // Takes the slop off the first step so the content does not jump by that
                    // distance: with a slop of 8 and a first delta of 20, scrollBy gets 12.
                    if (deltaX > 0) {
                        deltaX -= mTouchSlop;
                        mDirection = 1;
                    } else {
                        deltaX += mTouchSlop;
                        mDirection = 0;
                    }
                }
                if (mIsBeingDragged) {
                    mLastMotionX = x;
                    scrollBy(deltaX, 0);
                    System.out.println("scrollBy deltaX: " + deltaX);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (mIsBeingDragged) {
                    final VelocityTracker velocityTracker = mVelocityTracker;
                    // Pixels per second, capped at the maximum fling velocity; the x velocity of
                    // pointer id 0 is positive when the finger moved right at release.
                    velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);

                    int initialVelocity = (int) velocityTracker.getXVelocity(0);
                    if (getChildCount() > 0) {
                        System.out.println("initialVelocity: " + initialVelocity);
                        // Both branches choose by sign alone: a finger moving right at release
                        // goes to tab 0 and a finger moving left goes to tab 1, so the minimum
                        // fling velocity does not change the target. Only an exact zero falls back
                        // to the tab under the finger, and a release over no tab leaves the offset
                        // where the drag stopped.
                        if (Math.abs(initialVelocity) > mMinimumVelocity) {
                            if (initialVelocity > 0) {
                                System.out.println("fling: scrollToIndex(1)");
                                scrollToIndex(0);
                            } else if (initialVelocity<0){
                                System.out.println("fling: scrollToIndex(0)");
                                scrollToIndex(1);
                            }
                        } else {
                            if (initialVelocity > 0) {
                                scrollToIndex(0);
                                System.out.println("move: scrollToIndex(1)");
                            } else if (initialVelocity<0){
                                System.out.println("move: scrollToIndex(0)");
                                scrollToIndex(1);
                            } else {
                                int index = getSubViewIndex((int) ev.getX(), (int) ev.getY());
                                System.out.println("initialVelocity = 0,index = " + index);
                                if (index>=0){
                                    scrollToIndex(index);
                                }
                            }
                        }
                    }
                    mIsBeingDragged = false;
                } else {
                    // A tap snaps to the indicator under it, as a drag released at rest does.
                    int index = getSubViewIndex((int) ev.getX(), (int) ev.getY());
                    if (index >= 0) {
                        scrollToIndex(index);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Cancel ends the drag without snapping, leaving the offset where the last MOVE
                // put it.
                if (mIsBeingDragged && getChildCount() > 0) {
                    mIsBeingDragged = false;
                }
                break;
            }
        }
        // Returning true keeps the rest of the gesture coming to this view, whatever the action.
        return true;
    }

    private int getMiddlePosition(View view){
        // Horizontal centre in parent coordinates: left 100 and right 300 give 200.
        return view.getLeft()+(view.getRight()-view.getLeft())/2;
    }


    /**
     * Moves the touch point into the stub_indicator group's coordinates and tests it against each
     * tab's bounds, shifted left by the current scroll offset. The bounds are exclusive, so a
     * point exactly on an edge hits nothing. Returns the first tab hit, or -1.
     */
    private int getSubViewIndex(int x,int y){
        int index = -1;
        View child;
        int offSetX = x-mStubIndicator.getLeft();
        int offSetY = y-mStubIndicator.getTop();
        System.out.println("offSetX "+offSetX+"x "+x);
        System.out.println("offSetY "+offSetY+"y "+y);
        for (int i=0;i<mIndicator.size();i++){
            child =mIndicator.get(i);
            System.out.println("subView left"+child.getLeft()+"subView right "+child.getRight()+"scrollX "+getScrollX());
            if (offSetX > child.getLeft()-getScrollX() && offSetX < child.getRight()-getScrollX()) {
                if (offSetY > child.getTop()-getScrollY() &&offSetY <child.getBottom()-getScrollY()){
                    index = i;
                    break;
                }
            }
        }
        return index;
    }


    public void scrollToIndex(int index){
        mIndex = index;
        // The target scrollX is the distance between the centres of tab index and tab index-1, or
        // 0 for an index of 0 or below. For centres at 100 and 300 the target is 200, and with
        // scrollX at 50 the animation runs a dx of 150. An index at or past the tab count throws
        // from the list lookup.
        int offSet = index>0?getMiddlePosition(mIndicator.get(index))-getMiddlePosition(mIndicator.get(index-1)):0;
        System.out.println("getScrollX: "+getScrollX());
        System.out.println("offset: "+offSet);
        int dx = offSet - getScrollX();
        System.out.println("distanceX: "+dx);
        mScroller.startScroll(getScrollX(), 0, dx, 0);
        if (mScrollViewListener!=null){
            mScrollViewListener.onScrollToPosition(mIndex);
        }
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener){
        mScrollViewListener = scrollViewListener;
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, this applies its current x. postInvalidate is issued on every
        // call, so each draw asks for the next one and the animation moves forward frame by frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(),0);
            System.out.println("mScroller.getCurrX(): "+mScroller.getCurrX());
        }
        postInvalidate();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollViewListener != null){
            mScrollViewListener.onScrollChanged(this,l,t,oldl,oldt);
        }
    }
}
