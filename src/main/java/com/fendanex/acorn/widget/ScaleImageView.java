/*
 * Draws either a loading placeholder or a scaled image, bypassing the ImageView superclass's own
 * drawable handling. setImageDrawable stores the drawable in mDrawable. configureBounds turns its
 * intrinsic size and the padded view size into bounds or a matrix, and onDraw applies them. While
 * the drawable is a BitmapWorker.ProgressDrawable, onDraw paints a grey pie whose sweep comes from
 * the AutoIncrease handler, which creeps toward the percentage that setProgress records. onMeasure
 * also derives a sample size that setImageResource uses when it decodes resources.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.azu.bitmapworker.common.BitmapUtils;
import com.azu.bitmapworker.core.BitmapWorker;

import java.lang.ref.WeakReference;

public class ScaleImageView extends ImageView implements BitmapWorker.ProgressListener, RectLayout.RectView {

    /**
     * States of AutoIncrease: STARTING lasts from start() until the queued MESSAGE_START is
     * handled, and increase() only advances the value while RUNNING.
     */
    private static final byte INCREASE_RUNNING = 2;

    private static final byte INCREASE_STARTING = 1;

    private static final byte INCREASE_STOPPED = 0;

    private static final int MESSAGE_INCREASE = 0x02;

    private static final int MESSAGE_START = 0x01;

    /**
     * Each tick is posted 50 ms after the previous one, and DURATION splits the maximum into that
     * many steps, so 100 / 10 = 10 points per tick. A full sweep takes about ten ticks (500 ms)
     * when real progress keeps up.
     */
    private static final int INCREASE_DELAY = 50; // milliseconds

    private static final int DURATION = 10;

    private static final int COLOR_BG = 0xfff3f3f3;

    private static final int COLOR_CIRCLE_BG = 0xfff9f9f9;

    private static final int COLOR_CIRCLE_FRONT = 0xFFE5E5E5;

    /**
     * Null when the drawable exactly fills the content area; otherwise it points at the reused
     * mMatrix, so both fields are the same object.
     */
    private Matrix mDrawMatrix = null;

    private AutoIncrease mAutoIncrease;

    private float mAlpha = 1.0f;

    /**
     * Real percentage from 0 to 100 reported through setProgress; the animated value in
     * mAutoIncrease is clamped against it.
     */
    private int mProgress = 0;

    private Paint mPaint;

    private Paint mDrawPaint;

    private Drawable mDrawable;

    private int mDrawableWidth;

    private int mDrawableHeight;

    private Matrix mMatrix = null;

    private RectF mOval;

    private float mRadius;

    private RectF mTempSrc = new RectF();

    private RectF mTempDst = new RectF();

    /**
     * Decode options reused by setImageResource; each onMeasure rewrites inSampleSize from the
     * latest measured size before any later decode.
     */
    private BitmapFactory.Options options = new BitmapFactory.Options();

    public ScaleImageView(Context context) {
        super(context);
        init();
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mAutoIncrease = new AutoIncrease(this);
        mMatrix = new Matrix();
        mOval = new RectF();
        // Radius of the progress circle: 13 dp converted to pixels for the current display
        // density.
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13,
                getResources().getDisplayMetrics());

        mPaint = new Paint();
        mDrawPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Centers the progress oval in the size carried by the measure specs; onDraw later shifts
        // it by the left and top padding.
        float cx = (float) width / 2;
        float cy = (float) height / 2;
        mOval.top = cy - mRadius;
        mOval.bottom = cy + mRadius;
        mOval.left = cx - mRadius;
        mOval.right = cx + mRadius;

        adjustBitmapOption(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDrawable != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            // Placeholder drawing: a background fill, a full pale circle, then a darker wedge that
            // starts at 180 degrees (the left side) and sweeps clockwise. An animated progress of
            // 25 gives 360 * 25 / 100 = 90 degrees.
            if (mDrawable instanceof BitmapWorker.ProgressDrawable) {
                canvas.drawColor(COLOR_BG);
                float endAngle = (360 * mAutoIncrease.getProgress() / 100);
                mPaint.setColor(COLOR_CIRCLE_BG);
                canvas.drawCircle(mOval.centerX(), mOval.centerY(), mRadius, mPaint);
                mPaint.setColor(COLOR_CIRCLE_FRONT);
                canvas.drawArc(mOval, 180, endAngle, true, mPaint);
            } else if (mDrawable instanceof BitmapDrawable
                    && ((BitmapDrawable) mDrawable).getBitmap().isRecycled()) {
                // do nothing
            } else {
                // Reached only when the bitmap is not recycled, since drawing a recycled bitmap
                // throws. With a matrix, bounds are reset to the intrinsic size so the matrix
                // alone does the scaling; the CENTER_CROP path in configureBounds relies on this
                // because it never sets bounds itself.
                if (mDrawMatrix != null) {
                    canvas.concat(mDrawMatrix);
                    mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable
                            .getIntrinsicHeight());
                }
                mDrawable.draw(canvas);
            }
            canvas.restore();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Wrapping the bitmap routes every image setter through setImageDrawable.
        setImageDrawable(new BitmapDrawable(getResources(), bm));
    }

    @Override
    public void setImageResource(int resId) {
        // Decodes with the shared options, so the sample size from the most recent onMeasure
        // applies; before any measure pass, inSampleSize still holds its default.
        setImageBitmap(BitmapFactory
                .decodeResource(getResources(), resId, options));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Setting the same drawable again is ignored. The old drawable is detached so it no longer
        // calls back into this view or schedules on it.
        if (mDrawable != drawable) {
            if (mDrawable != null) {
                mDrawable.setCallback(null);
                unscheduleDrawable(mDrawable);
            }

            mDrawable = drawable;
            if (mDrawable != null) {
                // Applies the stored view alpha; for example, 0.5f gives (int) 127.5 = 127.
                mDrawable.setAlpha((int) (mAlpha * 0xff));
            }
            if (drawable != null) {
                mDrawableWidth = drawable.getIntrinsicWidth();
                mDrawableHeight = drawable.getIntrinsicHeight();
                drawable.setCallback(this);
                if (drawable.isStateful()) {
                    mDrawable.setState(getDrawableState());
                }
                // Bounds are computed here only when the view already has a size; otherwise
                // onSizeChanged computes them later.
                configureBounds();

                // A progress placeholder resets the real percentage and restarts the animation
                // toward 100 at once. A real image stops the animation, removing pending ticks so
                // they no longer redraw.
                if (mDrawable instanceof BitmapWorker.ProgressDrawable) {
                    mProgress = 0;
                    mAutoIncrease.start(0, 100);
                } else {
                    if (mAutoIncrease != null) {
                        mAutoIncrease.stop();
                    }
                    invalidate();
                }
            }
        }
    }

    @Override
    public void setAlpha(float alpha) {
        // Keeps the value here and on the drawable instead of calling the View implementation, so
        // getAlpha returns this stored float.
        mAlpha = alpha;
        int a = (int) (alpha * 0xff);
        if (getDrawable() != null) {
            getDrawable().setAlpha(a);
        }
        invalidate();
    }

    @Override
    public float getAlpha() {
        return mAlpha;
    }

    @Override
    public Drawable getDrawable() {
        return mDrawable;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        configureBounds();
    }

    /**
     * Chooses one of three layouts for the content area (the view minus padding). An exact fit
     * sets bounds to that area with no matrix. CENTER_CROP scales the drawable to cover the area,
     * and every other scale type fits the whole drawable centered inside it. Does nothing while
     * the view has zero width or height or no drawable.
     */
    private void configureBounds() {
        int dwidth = mDrawableWidth;
        int dheight = mDrawableHeight;

        int vwidth = getWidth();
        int vheight = getHeight();

        if (vwidth != 0 && vheight != 0 && mDrawable != null) {

            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int paddingTop = getPaddingTop();
            int paddingBottom = getPaddingBottom();

            vwidth = getWidth() - paddingLeft - paddingRight;
            vheight = getHeight() - paddingTop - paddingBottom;

            // A negative intrinsic size (a drawable with no natural size) counts as matching that
            // dimension.
            boolean fits = (dwidth < 0 || vwidth == dwidth)
                    && (dheight < 0 || vheight == dheight);

            // Fill the entire space
            if (fits) {
                mDrawMatrix = null;
                mDrawable.setBounds(0, 0, vwidth, vheight);
            }

            // Fill the entire space if we can
            else if (getScaleType() == ScaleType.CENTER_CROP) {
                float scale;
                float dx = 0, dy = 0;

                mDrawMatrix = mMatrix;

                // Compares aspect ratios by cross-multiplying. For a 200x100 drawable in a 100x100
                // area, 200*100 > 100*100, so scale = 100 / 100 = 1 and dx = (100 - 200) * 0.5 =
                // -50, trimming equal amounts from the left and right.
                if (dwidth * vheight > vwidth * dheight) {
                    scale = (float) vheight / (float) dheight;
                    dx = (vwidth - dwidth * scale) * 0.5f;
                } else {
                    scale = (float) vwidth / (float) dwidth;
                    dy = (vheight - dheight * scale) * 0.5f;
                }

                mDrawMatrix.setScale(scale, scale);
                mDrawMatrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
            }

            // Set up the matrix
            else {
                mDrawable.setBounds(0, 0, dwidth, dheight);

                // Generate the required transform.
                mTempSrc.set(0, 0, dwidth, dheight);
                mTempDst.set(0, 0, vwidth, vheight);

                mDrawMatrix = mMatrix;
                // Scales uniformly so the whole drawable fits the content area, centered along the
                // axis with room to spare.
                mDrawMatrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.CENTER);
            }
        }
    }

    /**
     * Handler bound to the looper of the thread that builds the view. It holds the view weakly so
     * queued messages do not keep the view reachable after it is dropped.
     */
    private static final class AutoIncrease extends Handler {
        private float mIncreaseProgress;

        private int mMax;

        private byte mStatus = INCREASE_STOPPED;

        private final WeakReference<ScaleImageView> mView;

        private float mIncreaseUtil;

        AutoIncrease(ScaleImageView view) {
            mView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_START:
                    mStatus = INCREASE_RUNNING;
                    increase();
                    break;
                case MESSAGE_INCREASE:
                    increase();
                    break;
            }
        }

        /**
         * One tick advances the value by mIncreaseUtil, then clamps it to the real percentage. The
         * exception is when real progress has reached 80 and the animated value lags below 80: the
         * value jumps straight to 80. With real progress at 30, ticks give 10, 20, 30, 30 and so
         * on, rescheduling every 50 ms until the value reaches mMax.
         */
        void increase() {
            if (mStatus == INCREASE_RUNNING) {
                // Drops any pending tick so that only one chain of ticks runs.
                removeMessages(MESSAGE_INCREASE);
                ScaleImageView view = mView.get();
                if (view == null) {
                    return;
                }

                mIncreaseProgress += mIncreaseUtil;
                if (view.mProgress >= 80 && mIncreaseProgress < 80) {
                    mIncreaseProgress = 80;
                } else {
                    if (mIncreaseProgress > view.mProgress) {
                        mIncreaseProgress = view.mProgress;
                    }
                }
                if (mIncreaseProgress < mMax) {
                    sendEmptyMessageDelayed(MESSAGE_INCREASE, INCREASE_DELAY);
                } else {
                    stop();
                }
                view.invalidate();
            }
        }

        void stop() {
            mStatus = INCREASE_STOPPED;
            removeMessages(MESSAGE_START);
            removeMessages(MESSAGE_INCREASE);
        }

        /**
         * Resets the animated value to 0 and queues MESSAGE_START after startDelay. Until that
         * message arrives, the status is STARTING and increase() does nothing. Returns early when
         * the view is already gone.
         */
        void start(int startDelay, int max) {
            ScaleImageView view = mView.get();
            if (view == null) {
                return;
            }
            removeMessages(MESSAGE_START);
            removeMessages(MESSAGE_INCREASE);

            mStatus = INCREASE_STARTING;
            mMax = max;
            mIncreaseUtil = mMax * 1.0f / DURATION;
            mIncreaseProgress = 0;
            view.invalidate();

            sendEmptyMessageDelayed(MESSAGE_START, startDelay);
        }

        float getProgress() {
            return mIncreaseProgress;
        }

        boolean isRunning() {
            return mStatus == INCREASE_RUNNING;
        }

        boolean isStopped() {
            return mStatus == INCREASE_STOPPED;
        }
    }

    /**
     * Stores a decode sample size derived from the measured size; values above 1 are rounded up to
     * a power of two.
     */
    private void adjustBitmapOption(int width, int height) {
        options.inSampleSize = BitmapUtils.calculateInSampleSizeFromGoogle(500, 500, width, height);
        if (options.inSampleSize > 1) {
            options.inSampleSize = convertTo2Power(options.inSampleSize);
        }
    }

    /**
     * Rounds up to the next power of two by counting right shifts down to 1. For 6, the shifts
     * give 3 and then 1, n becomes 2 and then 3, and the result is 8. Powers of two are returned
     * unchanged.
     */
    private int convertTo2Power(int sampleSize) {
        if (!is2Power(sampleSize)) {
            int input = sampleSize;
            int n = 0;
            while (input != 1) {
                input = input >> 1;
                n++;
            }
            n++;
            sampleSize = (int) Math.pow(2, n);
        }
        return sampleSize;
    }

    private boolean is2Power(int sampleSize) {
        if (sampleSize > 0) {
            // n & (n - 1) clears the lowest set bit, so the result is zero only when exactly one
            // bit is set; zero and negative values are rejected.
            return (sampleSize & (sampleSize - 1)) == 0;
        }
        return false;
    }

    /**
     * Converts progress out of max to a whole percentage; for example, 512 of 2048 gives 25. A max
     * of 0 yields 0 instead of dividing by zero. Nothing is redrawn here; the next animation tick
     * reads the value.
     */
    @Override
    public void setProgress(int max, int progress) {
        if (max == 0) {
            mProgress = 0;
        } else {
            mProgress = (int) (progress * 100 * 1.0f / max);
        }

    }
}
