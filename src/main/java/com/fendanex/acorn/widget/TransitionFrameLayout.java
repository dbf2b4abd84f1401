package com.fendanex.acorn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.fendanex.acorn.MLApplication;

/**
 * TransitionFrameLayout
 */
public class TransitionFrameLayout extends FrameLayout {

    public TransitionFrameLayout(Context context) {
        super(context);
        init();
    }

    public TransitionFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TransitionFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Clickable, so touches on this layout are consumed and do not reach views underneath.
        setClickable(true);
    }

    /**
     * Offset is MLApplication.screenWidth times the fraction. For example, 0.5 moves by half of e.
     */
    public void setTranslationXPercent(float translationXPercent) {
        setTranslationX(MLApplication.screenWidth*translationXPercent);
    }

    /**
     * Same as above, but scaled by MLApplication.screenHeight for the Y axis.
     */
    public void setTranslationYPercent(float translationYPercent) {
        setTranslationY(MLApplication.screenHeight*translationYPercent);
    }
}
