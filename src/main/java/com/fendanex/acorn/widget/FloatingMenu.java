package com.fendanex.acorn.widget;

import android.app.Activity;
import android.view.View;

/**
 * The {@link PopupMenu} window menu as the map pages use it (navigation choices), with
 * {@link #isMenuShown} / {@link #isShowing} telling whether it is open.
 */
public class FloatingMenu extends PopupMenu {

    /** True from show() until the menu is hidden. */
    public boolean isMenuShown;
    public boolean isShowing;

    public FloatingMenu(Activity activity, View.OnClickListener listener) {
        super(activity, listener);
    }

    @Override
    public void show() {
        super.show();
        isMenuShown = isShowing = true;
    }

    @Override
    public void hideMenu() {
        super.hideMenu();
        isMenuShown = isShowing = false;
    }

    @Override
    public void hideMenuNotAnim() {
        super.hideMenuNotAnim();
        isMenuShown = isShowing = false;
    }
}
