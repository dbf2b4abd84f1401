/*
 * A frame that lets a downward drag, started while its target ListView is scrolled to the very
 * top, pull a slide target down and shrink an optional scale target. On release it animates to
 * fully open or back to closed. dispatchTouchEvent tracks velocity, classifies each gesture as
 * horizontal or vertical, and feeds vertical deltas to scroll; settleSlide then either follows the
 * finger or chooses the end state. animateOffsetTo drives setOffsetTop through an ObjectAnimator
 * and reports the final state to an OnSlideOverListener. setSlideSide must be called to set the
 * slide distance and drag threshold, which are 0 until then.
 */
package com.fendanex.acorn.page.casedetail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

public class SlidePanel extends FrameLayout {

    /** called when the slide animation ends */
    public static interface OnSlideOverListener {
        /**
         * open is true when the panel finished open and false when it finished closed.
         */
        public void onSlideOver(boolean open);
    }

    /**
     * slideTarget defaults to this panel and is moved by setOffsetTop; scaleTarget is only scaled
     * once it is set.
     */
    private View               slideTarget = this, scaleTarget;
    private int                slideMode, slideDistance, touchMode, dragThreshold, offsetTop;   // slideMode: 0
                                                                                                // - close,1
                                                                                                // -
                                                                                                // closing/opening,
                                                                                                // 2 - open;touchMode:
                                                                                                // 0 - default, 1 -
                                                                                                // horizontalScroll,
                                                                                                // 2 - verticalScroll
    private boolean            cancelSent                      = false;
    /**
     * Fractional part left over from the halved drag deltas, carried into the next move so slow
     * drags still add up; reset on each ACTION_DOWN.
     */
    private float              slideRemainder                  = 0;
    private float              lastX, lastY;
    private int                activePointerId;
    /**
     * Set while an animation runs; dispatchTouchEvent swallows every touch meanwhile, and
     * animateOffsetTo ignores a repeat request in the same direction.
     */
    private boolean            animatingClose                  = false, animatingOpen = false;
    private ObjectAnimator     offsetAnimator;
    private OnSlideOverListener slideOverListener              = null;
    private ListView           targetListView;
    private VelocityTracker    velocityTracker;
    /**
     * 1000 dp per second in pixels, e.g. 3000 px/s at density 3; a faster downward release opens
     * the panel even below the drag threshold.
     */
    private int                minFlingVelocity;

    private void initValues() {
        minFlingVelocity = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1000,
            getResources()
                .getDisplayMetrics());
    }

    public SlidePanel(Context context) {
        super(context);
        initValues();
    }

    public SlidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initValues();
    }

    public SlidePanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initValues();
    }

    /**
     * Animates the "offsetTop" property, which ObjectAnimator applies through setOffsetTop, from
     * the current translation to offset over 200 ms. When it ends, slideMode becomes 2 for a
     * nonzero target or 0 otherwise, and then the listener is told.
     */
    private void animateOffsetTo(final int offset) {
        // Skips a close request when already closing or already resting at 0, and an open request
        // while an open is running.
        if ((offset == 0 && (animatingClose || offsetTop == 0))
            || (offset != 0 && animatingOpen)) return;

        System.out.println("animOffsetTop:" + offset + ",offsetTop:" + offsetTop);

        // cancel() also delivers onAnimationEnd to the old animation's listener, which reports
        // that animation's target state; the flags are then cleared here before the new run.
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
            animatingClose = animatingOpen = false;
        }

        if (offset == 0)
            animatingClose = true;
        else
            animatingOpen = true;
        // Starts from -offsetTop because setOffsetTop stores its argument negated in the field.
        offsetAnimator = ObjectAnimator.ofInt(SlidePanel.this, "offsetTop", -offsetTop, offset);
        offsetAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animatingOpen = animatingClose = false;

                if (offset == 0)
                    slideMode = 0;
                else
                    slideMode = 2;

                if (slideOverListener != null) slideOverListener.onSlideOver(slideMode == 2);
            }
        });
        offsetAnimator.setDuration(200);
        offsetAnimator.start();
    }

    /**
     * On ACTION_UP or ACTION_CANCEL this picks the end state; on ACTION_MOVE during a drag it
     * applies the current offset to the views.
     */
    private void settleSlide(int actionMasked, float velocityY) {
        if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            // Opens when pulled at least dragThreshold, or on a downward fling faster than
            // minFlingVelocity while dragging. With a 180 px threshold and a 3000 px/s minimum: a
            // release at 200 px opens; at 100 px with 4000 px/s it opens; at 100 px with 500 px/s
            // it closes.
            if (-offsetTop >= dragThreshold
                || (velocityY > minFlingVelocity && this.slideMode == 1)) {
                animateOffsetTo(slideDistance);
                slideMode = 2;
                offsetTop = slideDistance;
            } else {
                animateOffsetTo(0);
                slideMode = 0;
                offsetTop = 0;
            }
        }
        if (actionMasked == MotionEvent.ACTION_MOVE) {
            if (slideMode == 1) {
                // offsetTop is negative while dragging, so this translates the target down by the
                // dragged distance and stores the same value back.
                this.setOffsetTop(-offsetTop);
            }
        }
        invalidate();
    }

    /**
     * close panel anim
     */
    public void animClose() {
        this.animateOffsetTo(0);
    }

    /**
     * open panel anim
     */
    public void animOpen() {
        this.animateOffsetTo(slideDistance);
    }

    /**
     * Consumes every touch while animating or open. When closed or dragging, it decides for each
     * event whether children get it unchanged, get a single ACTION_CANCEL, or get nothing.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!isEnabled()) return super.dispatchTouchEvent(event);

        System.out.println("SlidePanel:action:" + event.getAction() + ",masked:"
            + event.getActionMasked() + ",index:" + event.getActionIndex());
        System.out.println("SlidePanel:isAnimatingClose:" + isAnimatingClose() + ",animatingOpen:"
            + isAnimatingOpen() + ",mode:" + slideMode);

        if (isAnimatingClose() || isAnimatingOpen()) return true;
        // When the panel is open, a new touch starts the close animation and no event reaches the
        // children.
        if (slideMode == 2) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.animateOffsetTo(0);
            }

        } else if (slideMode == 0 || slideMode == 1) {
            float velocityY = 0;
            // On release or cancel, velocity is read in pixels per second and the tracker is
            // recycled; every other event is added to it, with a tracker obtained on demand.
            if (event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_UP) {
                if (velocityTracker != null) {
                    velocityTracker.computeCurrentVelocity(1000);
                    velocityY = velocityTracker.getYVelocity();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
            } else {
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(event);
            }

            System.out.println("SlidePanel:actionMasked:" + event.getActionMasked());
            boolean isControlChanged = false;
            switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = 0;
                lastX = event.getX();
                lastY = event.getY();
                cancelSent = false;
                slideRemainder = 0;
                // Only this pointer's movement drives the drag until a pointer change.
                activePointerId = event.getPointerId(0);
                break;

            case MotionEvent.ACTION_MOVE:
                int index = event.findPointerIndex(activePointerId);

                if (index < 0) {
                    break;
                }

                float x = event.getX(index);
                float y = event.getY(index);
                // Deltas are previous minus current, so a downward finger motion gives a negative
                // deltaY.
                int deltaX = (int) (lastX - x);
                int deltaY = (int) (lastY - y);
                lastX = x;
                lastY = y;
                System.out.println("SlidePanel:deltaX:" + deltaX + ",deltaY:" + deltaY);
                // The direction comes from the first move whose deltas differ in size and is kept
                // until the next ACTION_DOWN. A vertical choice also counts as a control change,
                // so children are sent a cancel.
                if (touchMode == 0) {
                    if (Math.abs(deltaY) < Math.abs(deltaX)) {
                        touchMode = 1;
                    } else if (Math.abs(deltaY) > Math.abs(deltaX)) {
                        touchMode = 2;
                        isControlChanged = true;
                    } else {
                        touchMode = 0;
                    }
                }
                // scroll returns true when a downward pull at the list top starts or continues the
                // slide, which hands control from the children to the panel.
                if (scroll(deltaY)) {
                    isControlChanged = true;
                }
                break;

            // The new finger becomes the active pointer and resets lastX and lastY so the next
            // delta does not jump; the event is consumed without reaching children.
            case MotionEvent.ACTION_POINTER_DOWN:
                lastX = event.getX(event.getActionIndex());
                lastY = event.getY(event.getActionIndex());
                activePointerId = event.getPointerId(event.getActionIndex());
                return true;

            case MotionEvent.ACTION_POINTER_UP:
                int pointerIndex = event.getActionIndex();
                int pointerId = event.getPointerId(pointerIndex);

                if (activePointerId == pointerId) {
                    // When the active finger lifts, the other of the first two pointer indices
                    // takes over.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                return true;
            default:
                break;
            }

            System.out.println("SlidePanel:Mode:" + slideMode + ",TouchMode:" + touchMode
                + ",controlChanged:" + isControlChanged + ",action:" + event.getAction());
            // A release after the panel has moved settles the slide and reaches children as
            // ACTION_CANCEL, so they do not treat it as a tap; touchMode 3 marks the gesture
            // finished.
            if (event.getAction() == MotionEvent.ACTION_UP
                && slideMode != 0 && touchMode != 1) {
                touchMode = 3;
                this.settleSlide(event.getActionMasked(), velocityY);
                event.setAction(MotionEvent.ACTION_CANCEL);
                return super.dispatchTouchEvent(event);
            } else {
                // Horizontal gestures never move the panel.
                if (touchMode != 1) settleSlide(event.getActionMasked(), velocityY);
                // While closed, ACTION_DOWN reaches the children but is reported handled, so the
                // panel keeps receiving the rest of the gesture even if no child takes it.
                if (event.getAction() == MotionEvent.ACTION_DOWN && slideMode == 0) {
                    super.dispatchTouchEvent(event);
                    return true;
                } else if ((event.getAction() == MotionEvent.ACTION_UP
                            || slideMode == 0 || touchMode == 1)) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        touchMode = 3;
                    }
                    return super.dispatchTouchEvent(event);
                }
                // Reached only while dragging. Children get one ACTION_CANCEL the first time
                // control moves to the panel, and later moves are consumed without reaching them.
                if ((isControlChanged & !cancelSent)) {
                    cancelSent = true;
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(event);
                }
            }
        }
        return true;
    }

    public boolean isAnimatingClose() {
        return animatingClose;
    }

    public boolean isAnimatingOpen() {
        return animatingOpen;
    }

    public boolean isClosed() {
        return offsetTop == 0;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Unless setTargetListView already supplied one, falls back to a ListView among the direct
        // children, keeping the last one found.
        if (targetListView == null)
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if (v instanceof ListView) {
                    targetListView = (ListView) v;
                }
            }
    }

    /**
     * Halves the finger's vertical delta and adds it to offsetTop, but only while the target list
     * is visible, non-empty and scrolled to its very top. Returns true when a downward vertical
     * pull sets slideMode to 1.
     */
    public boolean scroll(float dy) {
        boolean result = false;
        float value = (float) ((dy * 0.5));
        if (targetListView == null
            || targetListView.getVisibility() != View.VISIBLE) return result;
        ListView listView = targetListView;
        if (listView != null && listView.getCount() != 0
            && listView.getChildCount() != 0
            && listView.getFirstVisiblePosition() == 0
            && listView.getChildAt(0).getTop() == 0) {
            if (value < 0 && touchMode == 2 && dy < 0) {
                result = true;
                slideMode = 1;
            }
            if (slideMode != 0) {
                // Example: dy -7 gives value -3.5. From 0, next is -3.5, so offsetTop becomes -3
                // and the remainder -0.5; the same delta again gives -3 - 3.5 - 0.5 = -7 with
                // remainder 0.
                float next = offsetTop + value + slideRemainder;
                offsetTop = (int) next;
                slideRemainder = next - offsetTop;
                // offsetTop never rises above 0, so dragging back up past the start stops at
                // closed.
                if (offsetTop > 0) {
                    offsetTop = 0;
                    slideRemainder = 0;
                }
            }
        }
        return result;
    }

    /**
     * The argument is the downward translation in pixels, and the field keeps its negation.
     */
    public void setOffsetTop(int offsetTop) {
        this.offsetTop = -offsetTop;
        slideTarget.setTranslationY(offsetTop);
        if (scaleTarget != null) {
            // Example with slideDistance 600 and a 300 px high scale target: a translation of 600
            // gives scale 1, a size factor of 1 - 0.34 = 0.66 and a shift of -0.34 * 300 / 2 = -51
            // px; at 300 the factor is 0.83.
            float scale = (float) (offsetTop) / slideDistance;
            float scaleNum = 1 - 0.34f * scale;
            scaleTarget.setScaleX(scaleNum);
            scaleTarget.setScaleY(scaleNum);
            // With the default center pivot, scaling pulls the top edge down by half the lost
            // height, and this shift raises it back so the top stays in place.
            float translate = -scale * 0.34f * scaleTarget.getHeight() / 2;
            scaleTarget.setTranslationY(translate);
        }

        invalidate();

    }

    public void setOnSlideOverListener(OnSlideOverListener slideOverListener) {
        this.slideOverListener = slideOverListener;
    }

    /** set view which wants to scale */
    public void setScaleTarget(View sv) {
        this.scaleTarget = sv;
    }

    /**
     * Sets the open distance to side pixels and the release threshold to 60 dp, e.g. 180 px at
     * density 3.
     */
    public void setSlideSide(int side) {
        dragThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
            getResources()
                .getDisplayMetrics());
        slideDistance = side;
    }

    /** set view which wants to slide */
    public void setSlideTarget(View sv) {
        slideTarget = sv;
    }

    /** set list view */
    public void setTargetListView(ListView targetListView) {
        this.targetListView = targetListView;
    }
}
