// Stand-in for SmoothRefreshLayout's ScrollCompat (me.dkzwm.widget.srl, not served by any
// registry): scrolls a list or scroll view by a distance and tells whether it can scroll.
package me.dkzwm.widget.srl.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;

public final class ScrollCompat {
    private ScrollCompat() {
    }

    /** Scrolls the view's content by deltaY px (positive shows what lies below). */
    public static void scrollCompat(View view, float deltaY) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).scrollBy(0, (int) deltaY);
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).scrollListBy((int) deltaY);
        } else if (view != null) {
            view.scrollBy(0, (int) deltaY);
        }
    }

    public static boolean canChildScrollUp(View view) {
        return view != null && view.canScrollVertically(-1);
    }

    public static boolean canChildScrollDown(View view) {
        return view != null && view.canScrollVertically(1);
    }
}
