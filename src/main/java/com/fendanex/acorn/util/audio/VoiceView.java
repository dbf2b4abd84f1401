package com.fendanex.acorn.util.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the recording level: a filled circle in the middle of the view whose radius follows the
 * current amplitude (0 = smallest circle, 1 = as large as the view allows).
 */
public class VoiceView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mAmplitude;

    public VoiceView(Context context) {
        super(context);
        mPaint.setColor(Color.WHITE);
    }

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
    }

    /** Amplitude as current over maximum volume; NaN and values outside 0..1 are clamped. */
    public void setCurrentAmplitude(float amplitude) {
        if (Float.isNaN(amplitude) || amplitude < 0) {
            amplitude = 0;
        } else if (amplitude > 1) {
            amplitude = 1;
        }
        mAmplitude = amplitude;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float max = Math.min(getWidth(), getHeight()) / 2f;
        float min = max / 4f;
        mPaint.setAlpha(160);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, min + (max - min) * mAmplitude, mPaint);
    }
}
