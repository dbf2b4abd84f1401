/*
 * Root vertical layout of the chat screen that links its ChatContent and ChatFooter children after
 * inflation. It passes the footer's panel event on to the content. A touch anywhere in the content
 * hides a shown footer panel and closes the keyboard. The keyboard state that KeyboardLinearLayout
 * works out during measuring is what the footer reads.
 */
package com.fendanex.acorn.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;

public class ChatUILayout extends KeyboardLinearLayout {
    private ChatContent mChatContent;
    private ChatFooter mChatFooter;
    protected InputMethodManager mInputMethodManager;

    public ChatUILayout(Context context) {
        super(context);
        initView();
    }

    public ChatUILayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChatUILayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The input method service is taken from the application instance rather than from this
        // view's context.
        mInputMethodManager = (InputMethodManager) MLApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must hold children with ids chat_content and chat_footer of these types, or
        // the casts fail.
        mChatContent = (ChatContent) findViewById(R.id.chat_content);
        mChatContent.setChatUILayout(this);
        mChatContent.setOnInterceptTouchListener(new ChatContent.OnInterceptTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // mChatFooter is assigned below, but this listener only runs on a later touch, by
                // which time it is set.
                if (mChatFooter.isChatFooterBottomShown()) {
                    mChatFooter.hideBottom();
                }
                mInputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
                return false;
            }
        });
        mChatFooter = (ChatFooter) findViewById(R.id.chat_footer);
        mChatFooter.setChatUILayout(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.i("ChatWidget", "ChatUILayout-Measure:" + "width=" + MeasureSpec.getSize(widthMeasureSpec) + "widthMode=" + MeasureSpec.getMode(widthMeasureSpec) + "height=" + MeasureSpec.getSize(heightMeasureSpec) + "heightMode=" + MeasureSpec.getMode(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Log.i("ChatWidget", "ChatUILayout:" + "L=" + left + "T=" + top + "R=" + right + "B=" + bottom);
    }

    @Override
    public void onKeyboardShow() {
        // KeyboardLinearLayout.onMeasure calls this on every measure pass while the keyboard
        // counts as shown, not only when it changes.
        super.onKeyboardShow();
        Log.i("ChatWidget", "ChatUILayout:" + "onKeyboardShow");
    }

    @Override
    public void onKeyboardHide() {
        super.onKeyboardHide();
        Log.i("ChatWidget", "ChatUILayout:" + "onKeyboardHide");
    }

    public void onBottomShown() {
        mChatContent.onBottomShown();
    }
}
