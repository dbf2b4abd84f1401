/*
 * Popup built on SimplePopupWindow that shows the ui_design_online_hinit layout near the bottom of
 * a parent view, set neither focusable nor outside-touchable.
 */
package com.fendanex.acorn.widget.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.fendanex.acorn.R;

/**
 * 限制设计编辑点评弹出窗，在最底部显示
 */
public class EditOrderCommentPopupWindow extends SimplePopupWindow {

    public EditOrderCommentPopupWindow(Context context) {
        super(context);
    }

    @Override
    protected void setWidthAndHeight(PopupWindow window) {
        super.setWidthAndHeight(window);
        window.setOutsideTouchable(false);
        window.setFocusable(false);
        window.getContentView();
    }

    @Override
    public void showAtLocation(View parent) {
        // measure(0, 0) passes UNSPECIFIED specs, so the content view has a measured size before
        // PopupWindowUtil.calculatePopWindowPos uses it.
        getPopupWindow().getContentView().measure(0, 0);
        int[] location = PopupWindowUtil.calculatePopWindowPos(parent, getPopupWindow().getContentView());
        showAtLocation(parent, Gravity.BOTTOM, location[0], location[1]);
    }

    /**
     * No listeners are wired to the content view.
     */
    @Override
    protected void initListener(View contentView) {
        // do nothing
    }

    @Override
    protected View createPopup(Context context) {
        return View.inflate(context, R.layout.ui_design_online_hinit, null);
    }
}
