/*
 * Shows a page position as a circular child view with the current number centered on it and "of N"
 * text beside it. setCurrent stores the number and posts a delayed message, and the handler then
 * starts a half turn of the circle around its Y axis. While that animation runs, the number is
 * hidden, and it is drawn again when the animation ends. All sizing comes from the measured
 * height: the circle is laid out as a square with that side at the top-left corner.
 */
package com.fendanex.acorn.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.R;

public class AnimPageIndicator extends ViewGroup implements PageIndicator {

    private String mPos = "";
    private String mMax = "";
    private static final int MSG_FLAG_FLIP = 0;
    private Paint mTextPaint;

    /**
     * Bound to the looper of the thread that builds the view; its one handled message starts the
     * flip.
     */
    private Handler mLocalHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FLAG_FLIP:
                    mAnimator.start();
                    break;

                default:
                    break;
            }
        }
    };
    private View mCurrent;
    private ObjectAnimator mAnimator;
    private int mRadius;
    private float mFontY;
    /**
     * Set only between the animation's start and end callbacks; dispatchDraw skips the number
     * while it is true.
     */
    private boolean isFlipping = false;

    private float mOffsetCurrent;
    private float mOffsetConstant;

    public AnimPageIndicator(Context context) {
        super(context);
        init();
    }

    public AnimPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mCurrent = new View(getContext());
        mCurrent.setBackgroundResource(R.drawable.circle_anim_page_indicator);
        addView(mCurrent);

        // Each run turns the circle from 0 to 180 degrees over 500 ms, always starting again from
        // 0.
        mAnimator = ObjectAnimator.ofFloat(mCurrent, "rotationY", 0, 180);
        mAnimator.setDuration(500);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                isFlipping = true;
                invalidate();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isFlipping = false;
                invalidate();
            }
        });

        mOffsetCurrent = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                getResources().getDisplayMetrics());
        // The left offset of the "of N" text, 25dp converted to pixels.
        mOffsetConstant = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25,
                getResources().getDisplayMetrics());

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The full height is used as the circle's side length, not half of it.
        mRadius = getMeasuredHeight();
        // Text baseline that centers glyphs in the padded area, because ascent is negative.
        // Example: height 40, no padding, ascent -11, descent 3 gives 20 - (-8)/2 = 24.
        mFontY = (getMeasuredHeight() - (getPaddingBottom() + getPaddingTop())) / 2
                - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The circle ignores padding and the passed bounds, and always sits at the top-left.
        mCurrent.layout(0, 0, mRadius, mRadius);
    }

    @Override
    public void setCurrent(int index) {
        mPos = index + "";
        // Dropping the pending message first means calls within 500 ms of each other produce one
        // flip, 500 ms after the last call.
        mLocalHandler.removeMessages(MSG_FLAG_FLIP);
        mLocalHandler.sendEmptyMessageDelayed(MSG_FLAG_FLIP, 500);
    }

    @Override
    public void setTotal(int total) {
        // A new total also resets the shown position to "1" before redrawing.
        mPos = "1";
        mMax = total + "";
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Text is drawn after the children, so it lands on top of the circle.
        super.dispatchDraw(canvas);
        // draw max
        canvas.save();
        canvas.translate(mOffsetConstant, 0);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("of " + mMax, 0, mFontY, mTextPaint);
        canvas.restore();

        if (!isFlipping) {
            // draw cur
            canvas.translate(mRadius / 2, 0);
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mPos, 0, mFontY, mTextPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
