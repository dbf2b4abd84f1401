/*
 * Draws the letters A to Z down a narrow view, each in an equal horizontal band, and maps a
 * touch's height to one of those bands. While a finger is down or moving, each move into a
 * different band sends that letter to the registered listener. Lifting the finger or cancelling
 * the touch clears the remembered band, so the next touch reports again even on the same letter.
 */
package com.fendanex.acorn.page.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical strip of the letters A to Z beside the city list. Touching or sliding over it reports
 * each letter the finger reaches, once per change.
 */
public class LetterNavigationBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface LetterTouchListener {
        void onTouchingLetterChanged(String letter);
    }

    private LetterTouchListener letterTouchListener;
    private int touchedIndex = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LetterNavigationBar(Context context) {
        this(context, null);
    }

    public LetterNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // The size is 12 scaled pixels, so it follows both screen density and the user's font
        // scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnLetterChangedListener(LetterTouchListener listener) {
        this.letterTouchListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets height / 26 pixels; its baseline sits a quarter band above the band's
        // bottom, e.g. height 520 gives bands of 20 and baselines at 15 for A and 35 for B.
        float letterHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, letterHeight * (i + 1) - letterHeight / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The touch height is scaled to a band: with height 520, y = 100 gives 100 / 520 *
                // 26 = 5, so "F"; a y just above the top truncates to 0 and gives "A", while y at
                // or past the bottom gives 26 or more and is ignored below.
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                // Only a new band is reported, so sliding inside one letter's band fires the
                // listener once.
                if (index >= 0 && index < LETTERS.length && index != touchedIndex) {
                    touchedIndex = index;
                    if (letterTouchListener != null) {
                        letterTouchListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                }
                // Consuming the down event is what makes the view receive the following move
                // events.
                return true;
            default:
                // Up, cancel and any other action end the touch, so the next touch is reported
                // from scratch.
                touchedIndex = -1;
                return true;
        }
    }
}
