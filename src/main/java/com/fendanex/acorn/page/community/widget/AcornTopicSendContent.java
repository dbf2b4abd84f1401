/*
 * Vertical container around the reply input box. It can focus the box and raise the soft keyboard.
 * It also reports each touch seen in onInterceptTouchEvent to an optional listener without
 * consuming it, which AcornTopicSendUILayout uses to close the footer panel. The box is looked up
 * in onFinishInflate, so the layout must hold edittext_sendtopic and showKeyboardOnEditText works
 * only after inflation.
 */
package com.fendanex.acorn.page.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fendanex.acorn.R;

/**
 * 发表话题评论的输入内容框
 */
public class AcornTopicSendContent extends LinearLayout {
    private EditText inputEditText;
    private InputMethodManager inputMethodManager;
    private OnInterceptTouchListener interceptTouchListener;

    public AcornTopicSendContent(Context context) {
        super(context);
        initView();
    }

    public AcornTopicSendContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AcornTopicSendContent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void setAcornTopicSendUILayout(AcornTopicSendUILayout acornTopicSendUILayout) {
    }

    private void initView() {
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inputEditText = (EditText) findViewById(R.id.edittext_sendtopic);
        inputEditText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    public void setOnInterceptTouchListener(OnInterceptTouchListener onInterceptTouchListener) {
        interceptTouchListener = onInterceptTouchListener;
    }

    /**
     * 显示键盘
     */
    public void showKeyboardOnEditText() {
        // Focus first and move the cursor past the existing text, so typing continues at the end
        // once the keyboard opens.
        inputEditText.requestFocus();
        inputEditText.setSelection(inputEditText.getText().length());
        inputMethodManager.showSoftInput(inputEditText, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The listener's return value is ignored and the intercept decision stays with
        // LinearLayout, so the children still get the touch.
        if (interceptTouchListener != null) {
            interceptTouchListener.onTouch(this, ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface OnInterceptTouchListener {
        boolean onTouch(View v, MotionEvent event);
    }
}
