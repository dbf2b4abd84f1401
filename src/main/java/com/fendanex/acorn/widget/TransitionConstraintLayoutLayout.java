package com.fendanex.acorn.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import com.fendanex.acorn.MLApplication;

/**
 * TransitionConstraintLayoutLayout
 */
public class TransitionConstraintLayoutLayout extends ConstraintLayout {

    public TransitionConstraintLayoutLayout(Context context) {
        this(context, null);
    }

    public TransitionConstraintLayoutLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransitionConstraintLayoutLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Clickable, so touches on this layout are consumed and do not reach views underneath.
        setClickable(true);
    }

    /**
     * Offset is MLApplication.screenWidth times the fraction. For example, 0.5 moves by half of e and -1
     * moves by minus e.
     */
    public void setTranslationXPercent(float translationXPercent) {
        setTranslationX(MLApplication.screenWidth*translationXPercent);
    }

    /**
     * Same as above, but scaled by MLApplication.screenHeight.
     */
    public void setTranslationYPercent(float translationYPercent) {
        setTranslationY(MLApplication.screenHeight*translationYPercent);
    }

}
