package com.fendanex.acorn.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView set in a Song (serif) face; the system serif family carries the Song glyphs for
 * Chinese text.
 */
public class SonTiTextView extends AppCompatTextView {

    public SonTiTextView(Context context) {
        this(context, null);
    }

    public SonTiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.SERIF);
    }
}
