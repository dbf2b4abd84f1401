/*
 * Hides the SearchBar's soft keyboard as soon as a drag happens on the style menu's scroll view.
 */
package com.fendanex.acorn.widget;

import android.view.MotionEvent;
import android.view.View;

final class KeyboardHideTouchListener implements View.OnTouchListener
{
    private SearchBar searchBar;

    KeyboardHideTouchListener(SearchBar searchBar)
    {
        this.searchBar = searchBar;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        // A plain tap (down then up) leaves the keyboard open; only movement hides it.
        if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if (searchBar.keyboardManager.isKeyboardShown())
            {
                searchBar.keyboardManager.hideKeyboard();
            }
        }
        // Returning false leaves the event unconsumed, so the scroll view still scrolls.
        return false;
    }
}
