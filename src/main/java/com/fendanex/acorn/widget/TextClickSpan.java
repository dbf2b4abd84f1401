/*
 * A ClickableSpan that passes taps to a View.OnClickListener and draws its text with no underline,
 * in the colour given by setColor.
 */
package com.fendanex.acorn.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A tappable span drawn in one colour without underline; a tap goes to the click listener.
 */
public class TextClickSpan extends ClickableSpan {

    private int color;
    /**
     * Until setColor is called, the paint keeps the colour set by the superclass; a separate flag
     * is used because 0 is itself a valid colour value.
     */
    private boolean hasColor;
    private View.OnClickListener onClickListener;

    public void setColor(int color) {
        this.color = color;
        this.hasColor = true;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View widget) {
        if (onClickListener != null) {
            onClickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        if (hasColor) {
            ds.setColor(color);
        }
        ds.setUnderlineText(false);
    }
}
