/*
 * Root of the reply area, linking the input content and the footer. onFinishInflate finds both
 * children by id, hands itself to each, and registers a touch hook on the content. That hook
 * closes the footer panel whenever the input area is touched while the panel shows. showKeyBoard
 * delegates to the content's edit box, and hideKeyBoard hides the soft input for this view's
 * window.
 */
package com.fendanex.acorn.page.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.chat.KeyboardLinearLayout;

public class AcornTopicSendUILayout extends KeyboardLinearLayout {
    private AcornTopicSendContent contentLayout;
    private AcornTopicSendFooter footerLayout;
    private InputMethodManager inputMethodManager;

    public AcornTopicSendUILayout(Context context) {
        super(context);
        initView();
    }

    public AcornTopicSendUILayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AcornTopicSendUILayout(Context context, AttributeSet attrs, int defStype) {
        super(context, attrs, defStype);
        initView();
    }

    private void initView() {
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void showKeyBoard() {
        contentLayout.showKeyboardOnEditText();
    }

    public void hideKeyBoard() {
        // Flag 0 hides the keyboard whether it was opened explicitly or implicitly.
        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentLayout = (AcornTopicSendContent) findViewById(R.id.topic_sendcontent);
        contentLayout.setAcornTopicSendUILayout(this);
        // The hook reads footerLayout only when a touch arrives, so assigning it a few lines below
        // still works; returning false leaves the touch unconsumed.
        contentLayout.setOnInterceptTouchListener(new AcornTopicSendContent.OnInterceptTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (footerLayout.isTopicFooterBottomShown()) {
                    footerLayout.hideBottom();
                }
                return false;
            }
        });
        footerLayout = (AcornTopicSendFooter) findViewById(R.id.topic_sendfooter);
        footerLayout.setAcornTopicSendUILayout(this);
    }

    public AcornTopicSendContent getAcornTopicSendContent() {
        return contentLayout;
    }

    public AcornTopicSendFooter getAcornTopicSendFooter() {
        return footerLayout;
    }
}
