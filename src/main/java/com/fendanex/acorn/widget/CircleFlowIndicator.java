/*
 * Draws a row of page dots for a HorizontalListView, with a larger active dot that slides between
 * them in proportion to the list's scroll offset. The list pushes positions through onScroll,
 * which stores a wrapped offset and redraws; onDraw turns that offset into a dot position. When a
 * fade-out time is set, each scroll restarts a background countdown whose end plays a fade-out
 * animation that hides the view.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fendanex.acorn.R;

public class CircleFlowIndicator extends View implements Animation.AnimationListener, HorizontalListView.Indicator {

    private final static int STYLE_STROKE = 0;
    private final static int STYLE_FILL = 1;
    private final static int STYLE_STROKE_FILL = 2;

    /**
     * Default radius and spacing are raw pixels; spacing is centre to centre, here 12, leaving a
     * 4-pixel gap between 8-pixel dots.
     */
    private float radius = 4;
    private float circleSeparation = radius * 2 + radius;
    /**
     * Added to radius for the active dot only, so it is drawn slightly larger than the others.
     */
    private float activeRadius = 0.5f;
    /**
     * Number of one-millisecond sleep steps the fade timer waits before fading; 0 or less turns
     * fading off.
     */
    private int fadeOutTime = 0;

    private final Paint mPaintInactive = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintActive = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Drawn over every dot; transparent unless either style is STYLE_STROKE_FILL, which gives all
     * dots an outline.
     */
    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);

    private HorizontalListView horizontalListView;

    /* Current scroll position. Used for when View is actively scrolling. */
    private int currentScroll = 0;
    private int flowWidth = 0;
    private FadeTimer timer;
    private Animation animation;

    /**
     * Register an AnimationListener at all Animation callback methods, for instance the 'onAnimationEnd'
     * callback method to trigger some action when the Animation is finished.
     */
    public Animation.AnimationListener animationListener = this;
    private boolean mCentered = false;

    public CircleFlowIndicator(Context context) {
        super(context);
        initColors(0xFFFFFFFF, 0xFFFFFFFF, STYLE_FILL, STYLE_STROKE);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);
        int activeColor = 0xFFFFFFFF;
        int inactiveColor = 0xFFFFFFFF;

        int activeType = typedArray.getInt(R.styleable.CircleFlowIndicator_cfi_activeType, STYLE_FILL);
        activeColor = typedArray.getColor(R.styleable.CircleFlowIndicator_cfi_activeColor, activeColor);

        int inactiveType = typedArray.getInt(R.styleable.CircleFlowIndicator_cfi_inactiveType, STYLE_STROKE);
        inactiveColor = typedArray.getColor(R.styleable.CircleFlowIndicator_cfi_inactiveColor, Color.argb(68, 255, 255, 255));

        float activeRadiusDefault = 0.5f;

        radius = typedArray.getDimension(R.styleable.CircleFlowIndicator_cfi_radius, 4);
        circleSeparation = typedArray.getDimension(R.styleable.CircleFlowIndicator_cfi_circleSeparation, radius * 2 + radius);

        activeRadius = typedArray.getDimension(R.styleable.CircleFlowIndicator_cfi_activeRadius, activeRadiusDefault);

        fadeOutTime = typedArray.getInt(R.styleable.CircleFlowIndicator_cfi_fadeOut, 0);

        mCentered = typedArray.getBoolean(R.styleable.CircleFlowIndicator_cfi_centered, false);
        typedArray.recycle();

        initColors(activeColor, inactiveColor, activeType, inactiveType);
    }

    /**
     * Set the color parameters used to draw the view.
     *
     * @param activeColor   - Color to draw the active circle indicator.
     * @param inactiveColor - Color to draw the inactive circle indicators.
     * @param activeType    - Paint.Style used to draw the active circle indicator.
     * @param defaultType   - Paint.Style used to draw the inactive circle indicators.
     */
    private void initColors(int activeColor, int inactiveColor, int activeType, int defaultType) {
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setColor(Color.TRANSPARENT);

        // An unknown inactive style falls back to outline, while STYLE_STROKE_FILL leaves the
        // inactive paint at its default FILL style and only colors the shared stroke paint.
        switch (defaultType) {
            case STYLE_STROKE:
            default:
                mPaintInactive.setStyle(Paint.Style.STROKE);
                break;
            case STYLE_FILL:
                mPaintInactive.setStyle(Paint.Style.FILL);
                break;
            case STYLE_STROKE_FILL:
                mPaintStroke.setColor(0x33000000);
                break;
        }
        mPaintInactive.setColor(inactiveColor);

        // An unknown active style falls back to fill; STYLE_STROKE_FILL behaves as for the
        // inactive dots.
        switch (activeType) {
            case STYLE_STROKE:
                mPaintActive.setStyle(Paint.Style.STROKE);
                break;
            case STYLE_FILL:
            default:
                mPaintActive.setStyle(Paint.Style.FILL);
                break;
            case STYLE_STROKE_FILL:
                mPaintStroke.setColor(0x33000000);
                break;
        }
        mPaintActive.setColor(activeColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Three dots are drawn until a list is attached, matching measureWidth's fallback.
        int count = 3;

        if (horizontalListView != null) {
            count = horizontalListView.getPageSize();
        }

        int paddingLeft = getPaddingLeft();

        for (int iLoop = 0; iLoop < count; iLoop++) {
            canvas.drawCircle(paddingLeft + radius + iLoop * circleSeparation + 0, getPaddingTop() + radius, radius, mPaintInactive);
            canvas.drawCircle(paddingLeft + radius + iLoop * circleSeparation + 0, getPaddingTop() + radius, radius, mPaintStroke);
        }

        float cx = 0;
        if (flowWidth != 0) {
            // flowWidth is one page of scroll per dot step: with flowWidth 1000, scroll 1500 and
            // spacing 12, cx is 18, halfway between the second and third dots.
            cx = (currentScroll * circleSeparation) / flowWidth;
        }

        canvas.drawCircle(paddingLeft + radius + cx + 0, getPaddingTop() + radius, radius + activeRadius, mPaintActive);
        canvas.drawCircle(paddingLeft + radius + cx + 0, getPaddingTop() + radius, radius + activeRadius, mPaintStroke);
    }

    @Override
    public void setHorizontalListView(HorizontalListView horizontalListView) {

        resetTimer();

        this.horizontalListView = horizontalListView;
        // Read now, so it is 0 if the list has not been laid out yet; onScroll reads it again.
        flowWidth = this.horizontalListView.getWidth();

        invalidate();
    }

    @Override
    public void onSwitched(int position) {
    }

    @Override
    public void onScroll(int scrollPosition) {
        // Makes the view visible again after a fade-out set it to GONE; setHorizontalListView must
        // come first, since the list is used without a null check.
        setVisibility(View.VISIBLE);

        resetTimer();

        flowWidth = horizontalListView.getWidth();

        if (flowWidth * horizontalListView.getPageSize() != 0) {
            // Wraps the offset to the width of all pages: with width 1000 and 3 pages, 3500
            // becomes 500, putting the active dot halfway between the first two dots.
            currentScroll = scrollPosition % (flowWidth * horizontalListView.getPageSize());
        } else {
            // With a zero width onDraw then keeps the active dot at the first position.
            currentScroll = scrollPosition;
        }

        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            int count = 3;

            if (horizontalListView != null) {
                count = horizontalListView.getPageSize();
            }
            // Gap between neighbouring dots; with radius 4, spacing 12 and 3 dots the content
            // width is 24 + 8 + 1 = 33 pixels plus horizontal padding.
            float extraSpacing = circleSeparation - radius * 2;
            result = (int) (getPaddingLeft() + getPaddingRight() + (count * 2 * radius) + (count - 1) * extraSpacing + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                // AT_MOST caps the computed width; the active dot's extra radius is not included.
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    private int measureHeight(int measureSpec) {
        int result;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);

        if (specMode == View.MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
            if (specMode == View.MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    public void setFillColor(int color) {
        mPaintActive.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        mPaintInactive.setColor(color);
        invalidate();
    }

    private void resetTimer() {
        // Does nothing when fading is off. A finished timer reports false from resetIfRunning, so
        // a new task is started; a running one just has its count zeroed.
        if (fadeOutTime > 0) {
            if (timer == null || !timer.resetIfRunning()) {
                timer = new FadeTimer();
                timer.execute();
            }
        }
    }

    private class FadeTimer extends AsyncTask<Void, Void, Void> {

        private int timer = 0;
        private boolean _run = true;

        public FadeTimer() {

        }

        public synchronized void resetTimer() {
            timer = 0;
        }

        /**
         * Rewinds the count only while the loop still runs and reports whether it does, so
         * resetTimer knows if a new task is needed.
         */
        private synchronized boolean resetIfRunning() {
            if (_run) {
                resetTimer();
            }
            return _run;
        }

        @Override
        protected Void doInBackground(Void... unused) {
            // Counts about one step per millisecond of sleep until the count equals fadeOutTime;
            // resets set it back to 0, so continuous scrolling keeps the loop alive.
            while (_run) {
                try {
                    Thread.sleep(1);

                    synchronized (this) {
                        timer++;

                        if (timer == fadeOutTime) {
                            _run = false;
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            // Runs on the UI thread after the loop ends and starts the fade-out; onAnimationEnd
            // then sets the view GONE.
            animation = AnimationUtils.loadAnimation(
                    getContext(), android.R.anim.fade_out);
            animation.setAnimationListener(animationListener);
            startAnimation(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Not used
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Not used
    }
}
