package com.fendanex.acorn.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for long texts that shows at most maxLineCount lines (ending in "...") until expanded.
 * After each setText the Callback hears whether the text is now expanded (onExpand), collapsed
 * (onCollapse), or short enough that there is nothing to expand (onLoss).
 */
public class ExpandTextView extends TextView {

    /** The state after setText / setChanged. */
    public interface Callback {
        void onExpand();

        void onCollapse();

        void onLoss();
    }

    private int maxLineCount = 3;
    private boolean expanded;
    private Callback callback;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxLineCount(int maxLineCount) {
        this.maxLineCount = maxLineCount;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Shows the text expanded or collapsed; the callback is told the result once laid out. */
    public void setText(CharSequence text, boolean expanded, Callback callback) {
        this.expanded = expanded;
        this.callback = callback;
        setMaxLines(Integer.MAX_VALUE);
        setEllipsize(null);
        setText(text);
        post(new Runnable() {
            @Override
            public void run() {
                apply();
            }
        });
    }

    /** Expands (true) or collapses (false) the text. */
    public void setChanged(boolean expanded) {
        this.expanded = expanded;
        setMaxLines(Integer.MAX_VALUE);
        setEllipsize(null);
        post(new Runnable() {
            @Override
            public void run() {
                apply();
            }
        });
    }

    private void apply() {
        if (getLineCount() <= maxLineCount) {
            if (callback != null) {
                callback.onLoss();
            }
            return;
        }
        if (expanded) {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
            if (callback != null) {
                callback.onExpand();
            }
        } else {
            setMaxLines(maxLineCount);
            setEllipsize(TextUtils.TruncateAt.END);
            if (callback != null) {
                callback.onCollapse();
            }
        }
    }
}
