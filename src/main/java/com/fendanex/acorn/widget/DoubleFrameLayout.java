/*
 * LinearLayout that routes both plain clicks and double taps to a single listener object whose
 * interface extends View.OnClickListener. Each touch event goes first to a GestureDetector, which
 * calls onDoubleClick on a double tap. It then goes to the standard View handling, which fires the
 * click listener set in the constructor.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class DoubleFrameLayout extends LinearLayout {

    public interface OnDoubleClickListener extends View.OnClickListener {
        void onDoubleClick(View v);
    }

    private GestureDetector mGesture;

    private OnDoubleClickListener onDoubleClickListener;

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        this.onDoubleClickListener = onDoubleClickListener;
    }

    public DoubleFrameLayout(Context context) {
        this(context, null);
    }

    public DoubleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 系统提供的GestureDetector.SimpleOnGestureListener
        // 可将双击事件与单击事件分开
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                boolean consumed;

                if (onDoubleClickListener != null) {
                    onDoubleClickListener.onDoubleClick(DoubleFrameLayout.this);
                    // Returns true when a listener handled the double tap; otherwise it returns
                    // the base listener's default result.
                    consumed = true;
                } else consumed = super.onDoubleTap(e);

                return consumed;
            }
        });

        // Installing a click listener makes the view clickable, which super.onTouchEvent needs
        // before it performs clicks; with no listener registered, a click does nothing.
        setOnClickListener((view) -> {
            if (onDoubleClickListener != null) onDoubleClickListener.onClick(view);
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mGesture.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }
}
