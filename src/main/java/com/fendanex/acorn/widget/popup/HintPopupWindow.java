package com.fendanex.acorn.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Holds one hint PopupWindow: initView builds it around the content view, the caller places it
 * through getPopup, and hideView closes it. A tap outside closes it too.
 */
public class HintPopupWindow {

    private PopupWindow mPopup;

    public HintPopupWindow(Context context) {
    }

    public void initView(Context context, View contentView, int width, int height) {
        mPopup = new PopupWindow(contentView, width, height);
        mPopup.setOutsideTouchable(true);
        mPopup.setTouchable(true);
        mPopup.setFocusable(true);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopup.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    public PopupWindow getPopup() {
        return mPopup;
    }

    public void hideView() {
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
    }
}
