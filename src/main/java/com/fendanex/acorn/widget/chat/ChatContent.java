/*
 * Frame layout for the chat message area that reports every touch event it sees to a listener
 * before its children receive it. The normal dispatch is left unchanged. ChatUILayout uses this to
 * close the footer panel and the keyboard.
 */
package com.fendanex.acorn.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class ChatContent extends FrameLayout {
    private ChatUILayout mChatUILayout;
    private OnInterceptTouchListener mOnInterceptTouchListener;

    public ChatContent(Context context) {
        super(context);
    }

    public ChatContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChatUILayout(ChatUILayout chatUILayout) {
        mChatUILayout = chatUILayout;
    }

    public void setOnInterceptTouchListener(OnInterceptTouchListener l) {
        mOnInterceptTouchListener = l;
    }

    /**
     * ChatUILayout calls this hook when the footer panel goes from hidden to shown; it does
     * nothing here.
     */
    public void onBottomShown() {

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The listener's return value is ignored and super's result is returned. The listener only
        // observes and cannot take the gesture from the children.
        if (mOnInterceptTouchListener != null) {
            mOnInterceptTouchListener.onTouch(this, ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.i("ChatWidget", "ChatContent-Measure:" + "width=" + MeasureSpec.getSize(widthMeasureSpec) + "widthMode=" + MeasureSpec.getMode(widthMeasureSpec) + "height=" + MeasureSpec.getSize(heightMeasureSpec) + "heightMode=" + MeasureSpec.getMode(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Log.i("ChatWidget", "ChatContent:" + "L=" + left + "T=" + top + "R=" + right + "B=" + bottom);
    }

    /**
     * ChatUILayout implements this; the boolean it returns is not read here.
     */
    public static interface OnInterceptTouchListener {

        public boolean onTouch(View v, MotionEvent ev);
    }
}
