package com.fendanex.acorn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A multi-line input inside a scrolling page: while the finger is on it and its own text can
 * scroll, it keeps the touch from the page (the parent does not intercept), so the text scrolls
 * instead of the page.
 */
public class CatchParentFocusEditText extends EditText {

    public CatchParentFocusEditText(Context context) {
        super(context);
    }

    public CatchParentFocusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CatchParentFocusEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                getParent().requestDisallowInterceptTouchEvent(false);
            } else if (canScrollVertically(1) || canScrollVertically(-1)) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(event);
    }
}
