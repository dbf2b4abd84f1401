/*
 * Horizontal scroll view that reports single taps as clicks through a GestureDetector fed by its
 * own touch listener.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class ClickHorizontalScrollView extends HorizontalScrollView {

    private View.OnClickListener onClickListener;

    final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (onClickListener != null) {
                onClickListener.onClick(ClickHorizontalScrollView.this);
            }
            return super.onSingleTapConfirmed(e);
        }
    });

    public ClickHorizontalScrollView(Context context) {
        super(context);
        // The listener returns the detector's result; when that is true, the scroll view's own
        // touch handling skips the event.
        setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }

    public ClickHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }

    public ClickHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Stored only; super is not called, so clicks come solely from the detector.
        this.onClickListener = onClickListener;
    }
}
