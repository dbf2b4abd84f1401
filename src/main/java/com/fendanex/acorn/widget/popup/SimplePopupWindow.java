/*
 * Base for popups built on a framework PopupWindow. A subclass supplies the content view and its
 * listeners and may override the parameter hooks, while this class guards showing and hiding. The
 * constructor builds a full-width, wrap-content window around createPopup's view, then calls
 * initDefaultParams, setWidthAndHeight, setAnimationStyle and initListener in that order, so later
 * hooks can override earlier settings. All of these run before the subclass constructor body, so
 * overrides must not rely on fields set there.
 */
package com.fendanex.acorn.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fendanex.acorn.R;

/**
 * 控制弹出框的显示与隐藏;
 */
public abstract class SimplePopupWindow {
    private PopupWindow popupWindow;

    public SimplePopupWindow(Context context) {
        View contentView = createPopup(context);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initDefaultParams(popupWindow);
        setWidthAndHeight(popupWindow);
        setAnimationStyle(popupWindow);
        initListener(contentView);
    }

    protected abstract void initListener(View contentView);

    protected PopupWindow getPopupWindow() {
        return popupWindow;
    }

    protected void setAnimationStyle(PopupWindow popupWindow) {
        popupWindow.setAnimationStyle(R.style.popuwin_style_anim);
    }

    /**
     * Empty hook: without an override, the window keeps the MATCH_PARENT width and WRAP_CONTENT
     * height set in the constructor.
     */
    protected void setWidthAndHeight(PopupWindow popupWindow) {
    }

    protected void initDefaultParams(PopupWindow popupWindow) {
        // Transparent background and focusable by default; a subclass can override this to change
        // either.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
    }

    /**
     * 弹出popwindow
     */
    public void showAsDropDown(View v, int xoff, int yoff) {
        // A call while the window is already showing is ignored, so the offsets of a repeated call
        // do not move the open window.
        if (popupWindow!=null&&!popupWindow.isShowing()){
            popupWindow.showAsDropDown(v, xoff, yoff);
        }

    }

    /**
     * Subclasses choose the gravity and offsets here and can delegate to the four-argument form
     * below.
     */
    public abstract void showAtLocation(View parent);

    protected abstract View createPopup(Context context);

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow!=null&&!popupWindow.isShowing()){
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
    }

    public boolean isShow(){
        return popupWindow!=null&&popupWindow.isShowing();
    }

    /**
     * 隐藏popwindow
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
