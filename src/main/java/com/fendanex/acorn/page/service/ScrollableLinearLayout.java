/*
 * A vertical layout that scrolls itself from 0 up to the header's top offset, so the part above
 * the header slides out and the header then sits at the top before the children scroll.
 * onFinishInflate finds the header and content views and sizes the content to the height left
 * under the header. dispatchTouchEvent decides for each gesture whether this layout or its
 * children own the drag, and sends the children a synthetic cancel or down when ownership changes.
 * A fast enough release starts a Scroller fling, which computeScroll plays back clamped to the
 * same range.
 */
package com.fendanex.acorn.page.service;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.fendanex.acorn.R;

public class ScrollableLinearLayout extends LinearLayout {
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_HORIZONTAL_SCROLL = 1;
    private static final int SCROLL_STATE_VERTICAL_SCROLL = 2;

    private VelocityTracker velocityTracker = null;
    private Scroller scroller;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Holds one of the SCROLL_STATE values. It is reset on each down and fixed on the first move
     * whose horizontal and vertical sizes differ.
     */
    private int scrollState;
    private int minFlingVelocity;// 最小fling的速度
    private int maxFlingVelocity;// 最大fling的速度
    private View headerView;
    private View contentView;
    /**
     * True while this layout, not its children, handles the current drag.
     */
    private boolean             ownControl;
    /**
     * Id of the pointer whose position drives dx and dy; it changes when a second finger goes down
     * or the tracked finger lifts.
     */
    private int activePointerId;
    /**
     * True after the children were sent a cancel, so they need a synthetic down before they get
     * events again.
     */
    private boolean childrenCancelled;

    public ScrollableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public ScrollableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScrollableLinearLayout(Context context) {
        super(context);
        initView();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = this.findViewById(R.id.headerContainer);
        contentView = this.findViewById(R.id.listLayout);

        ViewTreeObserver viewTreeObserver = this.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Runs until both the header and this layout have a height, then sets the
                    // content height to what remains and removes itself. For example, a 1000 px
                    // layout with a 200 px header gives the content 800 px.
                    int headerHeight = headerView.getHeight();
                    if (headerHeight > 0 && getHeight() > 0) {
                        int contentHeight = getHeight() - headerHeight;
                        contentView.getLayoutParams().height = contentHeight;

                        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            viewTreeObserver.removeOnGlobalLayoutListener(this);
                        } else {
                            viewTreeObserver.removeGlobalOnLayoutListener(this);
                        }
                    }
                }
            });
        }
    }

    private void initView() {
        scroller = new Scroller(getContext());
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setWillNotDraw(false);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // On release, flings slower than the minimum are ignored, and velocity is capped at the
        // maximum.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        int overscrollDistance = configuration.getScaledOverscrollDistance();
        int overflingDistance = configuration.getScaledOverflingDistance();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Reports scrollable in both directions whatever the current scroll position.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A disabled layout gets plain default dispatch.
        if( !isEnabled() ){
            return super.dispatchTouchEvent(ev);
        }
        System.out.println(ev.getPointerCount());
        int action = ev.getActionMasked();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //The down motion event may introduce a flick,so reset state and velocity.
                System.out.println("ACTION_DOWN");
                // The tracker is made once and cleared on each new gesture, and any running fling
                // stops so the finger takes over.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                scrollState = SCROLL_STATE_IDLE;
                scroller.forceFinished(true);

                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                ownControl = false;
                activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE: {
                velocityTracker.addMovement(ev);

                ev.getPointerId(0);
                int index = ev.findPointerIndex(activePointerId);
                float x = ev.getX(index);
                float y = ev.getY(index);

                // Each delta is previous minus current, so a finger moving up gives a positive dy,
                // matching a growing scrollY.
                int dx = (int) (lastTouchX - x);
                int dy = (int) (lastTouchY - y);
                lastTouchX = x;
                lastTouchY = y;
                // The direction is chosen once per gesture. For example, dx -3 and dy 8 picks
                // vertical, while equal sizes leave it idle for the next move.
                if (scrollState == SCROLL_STATE_IDLE) {//The flick hasn't been dealed if it's still in idle
                    if (Math.abs(dy) < Math.abs(dx)) {
                        scrollState = SCROLL_STATE_HORIZONTAL_SCROLL;
                        ownControl = false;//let the parent layout the flick because this is horizontal scroll
                    } else if (Math.abs(dy) > Math.abs(dx)) {
                        scrollState = SCROLL_STATE_VERTICAL_SCROLL;
                        ownControl = true;
                    } else {
                        scrollState = SCROLL_STATE_IDLE;
                    }
                }
                if (scrollState == SCROLL_STATE_VERTICAL_SCROLL) {
                    //层叠控制，所以要移动的距离需要和当前的ownCtrol状态相与
                    boolean ctrl = ownControl;
                    float distance = dy;
                    //当前显示的是下面listViewContainer，并且distance >=0 表示上滑
                    if (getScrollY() >= headerView.getTop() && distance >= 0) {
                        //已经滑动到头部，不再移动，交给子view处理
                        scrollTo(0, headerView.getTop());
                        ctrl = false;
                    } else {
                        System.out.println("distance:"+distance);
                        //下滑时，如果contentView还能向上滚动，则交给子view处理
                        if (distance < 0 && contentView.canScrollVertically((int)distance)) {
                            ctrl = false;
                        } else {
                            // Otherwise this layout scrolls itself, clamped to 0..header top. For
                            // example, a top of 300, scrollY 280 and dy 50 give 330, clamped to
                            // 300.
                            int targetY = (int) (getScrollY() + distance);
                            if (targetY > headerView.getTop()) {
                                targetY = headerView.getTop();
                            } else if (targetY < 0) {
                                targetY = 0;
                            }
                            scrollTo(0, targetY);
                            ctrl = ctrl & true;
                        }
                    }
                    ownControl = ctrl;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                System.out.println("ACTION_POINTER_DOWN");
                // The new finger becomes the tracked one, and its position is taken so the next
                // delta does not jump; the event is not passed to the children.
                lastTouchX = ev.getX(ev.getActionIndex());
                lastTouchY = ev.getY(ev.getActionIndex());
                activePointerId = ev.getPointerId(ev.getActionIndex());
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                System.out.println("ACTION_POINTER_UP");
                //当前触摸ID被取消
                if (activePointerId == ev.getPointerId(ev.getActionIndex())) {
                    System.out.println("mTracedTouchId: " + activePointerId + "(ev.getActionIndex(): " + ev.getActionIndex() + "pointerId: " + ev.getPointerId(ev.getActionIndex()));
                    //选择另一个触摸ID继续作为跟踪点
                    for (int i = 0; i < ev.getPointerCount(); i++) {
                        int pointerId = ev.getPointerId(i);
                        if (activePointerId != pointerId) {
                            lastTouchX = ev.getX(i);
                            lastTouchY = ev.getY(i);
                            activePointerId = pointerId;
                            break;
                        }
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (ownControl) {
                    // compute velocity
                    final VelocityTracker tracker = velocityTracker;
                    // Velocity is measured in pixels per second, capped at maxFlingVelocity, and
                    // read for the tracked pointer.
                    tracker.computeCurrentVelocity(1000, maxFlingVelocity);

                    int initialVelocity = (int) tracker.getYVelocity(activePointerId);
                    if (Math.abs(initialVelocity) > minFlingVelocity) {
                        if (getChildCount() > 0) {
                            int limitY = -headerView.getTop();
                            int limitY2 = headerView.getTop() << 1;
                            // Velocity is negated because scrollY grows as the finger moves up.
                            // The bounds are -top..2*top, for example -300..600 for a top of 300,
                            // and computeScroll narrows that to 0..300.
                            scroller.fling(getScrollX(), getScrollY(), 0, -initialVelocity, 0, 0,
                                    limitY, limitY2);
                            // Invalidating leads to computeScroll, which moves the fling forward
                            // frame by frame.
                            postInvalidate();
                        }
                    }
                }
            }
            // ACTION_UP falls through to here and ends.
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        System.out.println("ownControl:" + ownControl);
        if (!ownControl) {
            // When the children take the drag back after being cancelled, they first get a copy
            // turned into a down so they start a fresh gesture, then the real event.
            if (childrenCancelled && action != MotionEvent.ACTION_DOWN) {
                MotionEvent down = MotionEvent.obtain(ev);
                down.setAction(MotionEvent.ACTION_DOWN);
                super.dispatchTouchEvent(down);
                down.recycle();
            }
            childrenCancelled = false;
            super.dispatchTouchEvent(ev);
        } else if (!childrenCancelled) {
            // When this layout takes over, the children get one cancel copy so they drop their
            // pressed or scrolling state.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            childrenCancelled = true;
        }
        // Returns true for every event so the rest of the gesture keeps coming here.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame takes the scroller's position, clamps y to 0..header top, and scrolls only
        // when the position changed.
        if (scroller.computeScrollOffset()) {
            int oldX = getScrollX();
            int oldY = getScrollY();
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();

            int range = this.headerView.getTop();

            if( y < 0 ){
                y = 0;
            } else if( y > range ){
                y = range;
            }

            if (oldX != x || oldY != y) {
                scrollTo(x, y);
            }
        }
    }
}
