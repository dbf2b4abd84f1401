package com.fendanex.acorn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.math.BigDecimal;

/**
 * Star bar whose rating follows the finger. Down, move and up all set the rating.
 */
public class DraggableStarRatingBar extends StarRatingBar {

    /**
     * The listener interface for receiving onStarBarRatingChange events.
     * The class that is interested in processing a onStarBarRatingChange
     * event implements this interface, and the object created
     * with that class is registered with a component using the
     * component's<code>setOnRatingBarChangeListener<code> method. When
     * the onStarBarRatingChange event occurs, that object's appropriate
     * method is invoked.
     *
     */
    public interface OnRatingBarChangeListener {

        /**
         * On rating changed.
         *
         * @param ratingBar the rating bar
         * @param rating the rating
         */
        void onRatingChanged(StarRatingBar ratingBar, float rating);
    }

    /** The m on rating bar change listener. */
    private OnRatingBarChangeListener mOnRatingBarChangeListener;

    /**
     * Instantiates a new draggable star rating bar.
     *
     * @param context the context
     */
    public DraggableStarRatingBar(Context context) {
        super(context);
    }

    /**
     * Instantiates a new draggable star rating bar.
     *
     * @param context the context
     * @param attrs the attrs
     */
    public DraggableStarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    /**
     * Instantiates a new draggable star rating bar.
     *
     * @param context the context
     * @param attrs the attrs
     * @param defStyle the def style
     */
    public DraggableStarRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    /**
     * Sets the on rating bar change listener.
     *
     * @param onRatingBarChangeListener the new on rating bar change listener
     */
    public void setOnRatingBarChangeListener(OnRatingBarChangeListener onRatingBarChangeListener) {
        mOnRatingBarChangeListener = onRatingBarChangeListener;
    }

    /* (non-Javadoc)
     * @see android.view.View#onTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                trackTouchEvent(motionEvent);
                break;
            case MotionEvent.ACTION_UP:
                trackTouchEvent(motionEvent);
                break;
            case MotionEvent.ACTION_MOVE:
                trackTouchEvent(motionEvent);
                break;
            default:
                break;
        }
        // Returns true for every action, so that after a down this view keeps receiving the move
        // and up events.
        return true;
    }

    /**
     * Track touch event.
     *
     * @param motionEvent the motion event
     */
    private void trackTouchEvent(MotionEvent motionEvent) {
        final int width = getWidth();
        final int availableWidth = width - getPaddingLeft() - getPaddingRight();
        int motionX = (int) motionEvent.getX();
        float scale;
        // Touches inside the left padding clamp to 0 and touches inside the right padding clamp to
        // 1, so the rating stays between 0 and mNumStars.
        if (motionX < getPaddingLeft()) {
            scale = 0.0f;
        } else if (motionX > width - getPaddingRight()) {
            scale = 1.0f;
        } else {
            scale = (float) (motionX - getPaddingLeft()) / (float) availableWidth;
        }

        // Rounds to whole stars, half up. With 5 stars, a touch at 0.5 of the width gives 2.5 and
        // rounds to 3, while 0.49 gives 2.45 and rounds to 2. Building the BigDecimal from the
        // float's string rounds the printed decimal value.
        int newRating = new BigDecimal(scale * mNumStars + "").setScale(0, BigDecimal.ROUND_HALF_UP)
                .intValue();
        // Redraw and notify only when the whole-star value changes, so dragging within one star
        // fires nothing.
        if (newRating != mRating) {
            mRating = newRating;
            invalidate();
            if (mOnRatingBarChangeListener != null) {
                mOnRatingBarChangeListener.onRatingChanged(this, mRating);
            }
        }
    }
}
