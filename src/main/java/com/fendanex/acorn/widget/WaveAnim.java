/*
 * Draws a near-white filled circle at the view's centre that keeps growing and fading, then
 * restarts small and opaque. onDraw queues a message 10 ms ahead, and the handler steps the radius
 * and alpha and calls invalidate, which runs onDraw again. This repeats for as long as the view is
 * drawn. onLayout resets all of this state, so onDraw depends on a layout pass having run first.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * WaveAnim
 */
public class WaveAnim extends View {

    /**
     * Radius in dp past which the circle restarts, converted to pixels in initView.
     */
    public static final int MAX_RADIUS_IN_DP = 100;

    public static final int MIN_RADIUS_IN_DP = 5;

    private Paint mPaint;

    private int mAlpha;

    private int mAlphaDecrease;

    private int mRadius;

    private int mRadiusIncrease;

    private int mMaxRadius;

    private int mCenterX;

    private int mCenterY;

    private Context context;

    /**
     * Created without a Looper, so it runs on the thread that constructs the view.
     */
    private Handler handler = new Handler() {

        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    flushState();
                    invalidate();
                    break;
            }
        }

        private void flushState() {
            // A reset comes one tick after the radius passes the maximum. At density 2, the radius
            // runs from 10 px in 4 px steps and passes 200 px at 202 px, after 48 steps. By then
            // the alpha has dropped from 255 to 63.
            if (mRadius > mMaxRadius) {
                mRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MIN_RADIUS_IN_DP,
                        getResources().getDisplayMetrics());
                mAlpha = 255;
            } else {
                // Clamped so the alpha never goes below 0, even if the radius is still growing.
                if (mAlpha > mAlphaDecrease) mAlpha = mAlpha - mAlphaDecrease;
                else mAlpha = 0;
                mRadius = mRadius + mRadiusIncrease;
            }
        }
    };

    public WaveAnim(Context context) {
        this(context, null);
    }

    public WaveAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs on every layout pass, so a relayout restarts the wave and recentres it.
        initView();
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        mAlpha = 255;
        System.out.println(getResources().getDisplayMetrics().density);
        // On screens of density 3 or more the fade is slower, because the radius takes more steps
        // there. At density 3 it goes from 15 px to 303 px in 72 steps, leaving an alpha of 39.
        if (getResources().getDisplayMetrics().density >= 3) {
            mAlphaDecrease = 3;
        } else {
            mAlphaDecrease = 4;
        }
        mRadiusIncrease = 4;

        mRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MIN_RADIUS_IN_DP,
                getResources().getDisplayMetrics());

        mMaxRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MAX_RADIUS_IN_DP,
                getResources().getDisplayMetrics());

        mCenterX = getWidth() / 2;
        mCenterY = getHeight() / 2;
    }

    @Override protected void onDraw(Canvas canvas) {

        mPaint.setStyle(Paint.Style.FILL);

        mPaint.setARGB(mAlpha, 250, 250, 250);

        canvas.drawCircle(mCenterX, mCenterY, mRadius, mPaint);

        // Schedules the next frame. Together with the handler this keeps the animation going
        // without a separate timer.
        handler.sendEmptyMessageDelayed(0, 10);

        super.onDraw(canvas);
    }

}
