/*
 * Text view that tells single taps and double taps apart through a GestureDetector and reports
 * each to one listener. A single tap reaches onClick only after the detector confirms that no
 * second tap followed. A double tap goes to onDoubleClick.
 */
package com.fendanex.acorn.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class DoubleTextView extends AppCompatTextView {

    public interface OnDoubleClickListener extends View.OnClickListener {
        void onDoubleClick(View v);
    }

    private boolean doubleTapped;

    private GestureDetector mGesture;

    private OnDoubleClickListener onDoubleClickListener;

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        this.onDoubleClickListener = onDoubleClickListener;
    }

    public DoubleTextView(Context context) {
        this(context, null);
    }

    public DoubleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 系统提供的GestureDetector.SimpleOnGestureListener
        // 可将双击事件与单击事件分开
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Log.i("GestureDetector", "单击");
                if (onDoubleClickListener != null) onDoubleClickListener.onClick(DoubleTextView.this);
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Log.i("GestureDetector", "双击");
                doubleTapped = true;
                if (onDoubleClickListener != null) onDoubleClickListener.onDoubleClick(DoubleTextView.this);
                return super.onDoubleTap(e);
            }
        });

    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mGesture.onTouchEvent(ev);
        super.onTouchEvent(ev);
        // Returning true for every event, including ACTION_DOWN, keeps the rest of each gesture
        // coming to this view, which the detector needs in order to see complete taps.
        return true;
    }
}
