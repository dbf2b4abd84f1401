package com.fendanex.acorn.widget;

import android.app.Activity;
import android.view.View;

/**
 * Bottom action menu of a list row (reply, report, delete, ...): the {@link PopupMenu} window
 * menu, with {@link #isShowing} telling whether it is open.
 */
public class ActionMenuPopup extends PopupMenu {

    /** True from show() until the menu is hidden. */
    public boolean isShowing;

    public ActionMenuPopup(Activity activity, View.OnClickListener listener) {
        super(activity, listener);
    }

    @Override
    public void show() {
        super.show();
        isShowing = true;
    }

    @Override
    public void hideMenu() {
        super.hideMenu();
        isShowing = false;
    }

    @Override
    public void hideMenuNotAnim() {
        super.hideMenuNotAnim();
        isShowing = false;
    }
}
