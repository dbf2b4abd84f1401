/*
 * Chat input footer: a vertical layout with an operator bar holding the text field, above a
 * ChatFooterBottom panel. Subclasses supply the buttons that toggle the panel. Touching the text
 * field marks the panel to close once the keyboard shows. While the keyboard is up, onMeasure
 * trims the footer by the panel's height. setChatUILayout must run before the first measure or
 * click, since both read that layout.
 */
package com.fendanex.acorn.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fendanex.acorn.R;

import java.util.List;

public class ChatFooter extends LinearLayout {
    protected ChatFooterBottom mChatFooterBottom;
    protected ChatUILayout mChatUILayout;
    protected View mOperatorBar;
    protected int mOperatorBarHeight;
    protected EditText mInputContent;
    protected InputMethodManager mInputMethodManager;
    private LayoutInflater mLayoutInflater;
    /**
     * A touch on the text field sets this. The first measure that sees the keyboard shown clears
     * it.
     */
    private boolean mRequestBottomHide;
    private OnClickListener mOperatorButtonListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onClickOperatorButton(v);
        }
    };

    public ChatFooter(Context context) {
        super(context);
        initView();
    }

    public ChatFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChatFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        setOrientation(VERTICAL);
        inflate(R.layout.ui_chat_footer, this, true);
        mOperatorBar = findViewById(R.id.chat_operator_bar);
        // This is read after inflation, because the bar exists only then. It is the height
        // declared in the layout params, not a measured one.
        mOperatorBarHeight = mOperatorBar.getLayoutParams().height;
        initOperatorBar();
        initOperatorButtons();
    }

    protected void initOperatorBar() {
        mInputContent = (EditText) findViewById(R.id.chat_input_content);
        mInputContent.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                resetOperatorButtons();
                mRequestBottomHide = true;
                // Returning false lets the text field still handle the touch as usual.
                return false;
            }
        });
        mChatFooterBottom = (ChatFooterBottom) findViewById(R.id.chat_footer_bottom);
    }

    private void initOperatorButtons() {
        // This runs from the constructor, so a subclass override runs before that subclass's own
        // field initializers. A null or empty list wires no buttons.
        List<View> bottomOperatorButtons = getShowBottomOperatorButtons();
        if (bottomOperatorButtons != null) {
            for (int index = 0; index < bottomOperatorButtons.size(); index++) {
                bottomOperatorButtons.get(index).setOnClickListener(mOperatorButtonListener);
            }
        }
    }

    protected List<View> getShowBottomOperatorButtons() {
        return null;
    }

    protected void resetOperatorButtons() {

    }

    public void setChatUILayout(ChatUILayout chatUILayout) {
        mChatUILayout = chatUILayout;
    }

    public void showBottom(View followedInputOperatorButton) {
        // ChatUILayout is told only on the change from hidden to shown, not on a switch between
        // buttons.
        if (!isChatFooterBottomShown()) {
            mChatUILayout.onBottomShown();
        }
        mChatFooterBottom.show(followedInputOperatorButton);
    }

    public void hideBottom() {
        resetOperatorButtons();
        mChatFooterBottom.hide();
    }

    public boolean isChatFooterBottomShown() {
        // True only if the panel is visible and the footer is taller than the bar alone, meaning
        // the panel takes real height.
        return mChatFooterBottom.isShown() && getMeasuredHeight() > mOperatorBarHeight;
    }

    public void showKeyboardOnEditText() {
        mInputContent.requestFocus();
        mInputContent.setSelection(mInputContent.getText().length());
        mInputMethodManager.showSoftInput(mInputContent, 0);
    }

    public EditText getEditText() {
        return mInputContent;
    }

    protected void onClickOperatorButton(View view) {
        // A second click on the selected button closes the panel. Otherwise every button is reset,
        // so only this one stays selected.
        if (view.isSelected()) {
            hideBottom();
        } else {
            resetOperatorButtons();
            view.setSelected(true);
            if (mChatUILayout.isKeyboardShown()) {
                // Both branches show the panel. Only when the keyboard is up is it also hidden,
                // after the panel is shown.
                showBottom(view);
                mInputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
            } else {
                showBottom(view);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.i("ChatWidget", "ChatFooter-Measure:" + "width=" + MeasureSpec.getSize(widthMeasureSpec) + "widthMode=" + MeasureSpec.getMode(widthMeasureSpec) + "height=" + MeasureSpec.getSize(heightMeasureSpec) + "heightMode=" + MeasureSpec.getMode(heightMeasureSpec));
        Log.i("ChatWidget", "ChatFooter-Measure:" + "isBottomShown=" + mChatFooterBottom.isShown());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mChatUILayout.isKeyboardShown()) {
            Log.i("ChatWidget", "ChatFooter-Measure:" + "measuredHeight=" + getMeasuredHeight() + "height=" + getHeight());
            // Example: if super measures 900 px and the panel is 600 px, the footer reports 300 px
            // while the keyboard is up. The check keeps the result above zero.
            if (getMeasuredHeight() > mChatFooterBottom.getMeasuredHeight()) {
                setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - mChatFooterBottom.getMeasuredHeight());
            }
            if (mRequestBottomHide) {
                // This closes the panel the text field touch asked to hide, once, now that the
                // keyboard counts as shown.
                hideBottom();
                mRequestBottomHide = false;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Log.i("ChatWidget", "ChatFooter:" + "L=" + left + "T=" + top + "R=" + right + "B=" + bottom);
    }

    private View inflate(int resource, ViewGroup parent, boolean attachToParent) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(getContext());
        }
        return mLayoutInflater.inflate(resource, parent, attachToParent);
    }

}
