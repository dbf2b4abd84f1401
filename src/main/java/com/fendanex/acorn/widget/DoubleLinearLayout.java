/*
 * LinearLayout that delivers both clicks and double taps to one listener whose interface extends
 * View.OnClickListener. Each touch event goes to a GestureDetector, which reports double taps, and
 * then to the standard View handling, which performs ordinary clicks through the listener set in
 * the constructor.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class DoubleLinearLayout extends LinearLayout {
    public interface OnDoubleClickListener extends View.OnClickListener {
        void onDoubleClick(View v);
    }

    private GestureDetector mGesture;

    private OnDoubleClickListener onDoubleClickListener;

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        this.onDoubleClickListener = onDoubleClickListener;
    }

    public DoubleLinearLayout(Context context) {
        this(context, null);
    }

    public DoubleLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 系统提供的GestureDetector.SimpleOnGestureListener
        // 可将双击事件与单击事件分开
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                boolean consumed;

                if (onDoubleClickListener != null) {
                    onDoubleClickListener.onDoubleClick(DoubleLinearLayout.this);
                    // A registered listener consumes the double tap; without one, the base class
                    // default result is returned.
                    consumed = true;
                } else consumed = super.onDoubleTap(e);

                return consumed;
            }
        });

        // Setting this listener marks the view clickable, which super.onTouchEvent needs before it
        // performs a click.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDoubleClickListener != null) onDoubleClickListener.onClick(v);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector's return value is ignored; the result always comes from the base class.
        mGesture.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }
}
