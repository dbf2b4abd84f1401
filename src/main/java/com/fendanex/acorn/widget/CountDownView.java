/*
 * Draws a round countdown button: a filled circle, a border arc that sweeps clockwise from the top
 * as time passes, and a centred label wrapped by a StaticLayout. start runs a CountDownTimer that
 * updates the sweep about 100 times and notifies the listener at start and finish; detaching from
 * the window cancels the timer.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.fendanex.acorn.R;

public class CountDownView extends View {

    public interface CountDownTimerListener {
        void onStartCount();

        void onFinishCount();
    }

    private static final String TAG = CountDownView.class.getSimpleName();

    private static final int BACKGROUND_COLOR = 0x50555555;
    private static final float BORDER_WIDTH = 15f;
    private static final int BORDER_COLOR = 0xFF6ADBFE;
    private static final int TEXT_SIZE = 50;
    private static final int TEXT_COLOR = Color.WHITE;
    /**
     * Default label when the cdv_text attribute is missing.
     */
    private static final String TEXT = "跳过";

    private Paint circlePaint;
    private TextPaint textPaint;
    /**
     * Sweep angle in degrees, 0 to 360, drawn from the top of the circle.
     */
    private float progress = 0f;
    private StaticLayout staticLayout;
    private Paint borderPaint;

    private CountDownTimerListener listener;
    private CountDownTimer timer;

    private int backgroundColor;
    private float borderWidth;
    private int borderColor;
    private String text;
    private int textSize;
    private int textColor;

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownView);
        backgroundColor = typedArray.getColor(R.styleable.CountDownView_cdv_backgroundColor, BACKGROUND_COLOR);
        borderWidth = typedArray.getDimension(R.styleable.CountDownView_cdv_borderWidth, BORDER_WIDTH);
        borderColor = typedArray.getColor(R.styleable.CountDownView_cdv_borderColor, BORDER_COLOR);

        text = typedArray.getString(R.styleable.CountDownView_cdv_text);
        if (text == null) {
            text = TEXT;
        }

        // The fallback 50 is used as pixels.
        textSize = typedArray.getDimensionPixelSize(R.styleable.CountDownView_cdv_textSize, TEXT_SIZE);
        textColor = typedArray.getColor(R.styleable.CountDownView_cdv_textColor, TEXT_COLOR);
        typedArray.recycle();

        init();
    }

    public CountDownView(Context context) {
        this(context, null);
    }

    private void init() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setColor(backgroundColor);
        circlePaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);

        // Wrap the text at the width of its first half
        int width = (int) textPaint.measureText(text.substring(0, (text.length() + 1) / 2));
        // With a two-character label, (2 + 1) / 2 is 1, so the wrap width is one character and
        // each character sits on its own line; a three-character label wraps at two.
        staticLayout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = widthSize;
        int height = heightSize;

        // Without an exact size the view takes the text block's size, ignoring any AT_MOST limit
        // and padding.
        if (widthMode != MeasureSpec.EXACTLY) {
            width = staticLayout.getWidth();
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            height = staticLayout.getHeight();
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        // The circle's diameter is the shorter side, so it fits whichever dimension is smaller.
        int length = Math.min(measuredWidth, measuredHeight);

        canvas.drawCircle(measuredWidth / 2, measuredHeight / 2, length / 2, circlePaint);

        RectF rect;
        // The arc's box is the circle's square, centred along the longer side and inset by half
        // the border width so the stroke stays inside the circle's edge.
        if (measuredWidth > measuredHeight) {
            float rectLeft = measuredWidth / 2 - length / 2 + borderWidth / 2;
            float rectTop = 0 + borderWidth / 2;
            float rectRight = measuredWidth / 2 + length / 2 - borderWidth / 2;
            float rectBottom = measuredHeight - borderWidth / 2;
            rect = new RectF(rectLeft, rectTop, rectRight, rectBottom);
        } else {
            float rectLeft = 0 + borderWidth / 2;
            float rectTop = measuredHeight / 2 - length / 2 + borderWidth / 2;
            float rectRight = measuredWidth - borderWidth / 2;
            float rectBottom = measuredHeight / 2 + length / 2 - borderWidth / 2;
            rect = new RectF(rectLeft, rectTop, rectRight, rectBottom);
        }

        // Start angle -90 is the top; a positive sweep runs clockwise.
        canvas.drawArc(rect, -90, progress, false, borderPaint);
        // The paint's CENTER alignment centres each line on the layout's left edge, so moving that
        // edge to the view's centre x centres the text; y is shifted by half the block's height.
        canvas.translate(measuredWidth / 2, measuredHeight / 2 - staticLayout.getHeight() / 2);
        staticLayout.draw(canvas);
    }

    public void start(int second) {
        if (listener != null) {
            // The start callback fires before any previous countdown is cancelled.
            listener.onStartCount();
        }

        // Total duration in milliseconds; the tick interval is one hundredth of it, e.g. 3 seconds
        // gives 3000 ms and a 30 ms interval.
        final int MILLISECOND = second * 1000;
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(MILLISECOND, MILLISECOND / 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Sweep is the elapsed fraction of a full 360 degree turn.
                progress = (MILLISECOND - millisUntilFinished) / Float.valueOf(MILLISECOND) * 360;
                // With 750 ms left of 3000, the sweep is 2250 / 3000 * 360 = 270 degrees before
                // this redraw.
                invalidate();
            }

            @Override
            public void onFinish() {
                // Forces a full ring, since the last tick lands short of 360.
                progress = 360;
                invalidate();

                if (listener != null) {
                    listener.onFinishCount();
                }
            }
        };
        // The timer is kept, so a new start call cancels any earlier countdown.
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here also means onFinishCount is not called for a countdown cut short by
        // detaching.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setCountDownTimerListener(CountDownTimerListener listener) {
        this.listener = listener;
    }
}
