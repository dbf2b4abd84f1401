package com.fendanex.acorn.util;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

import com.fendanex.acorn.MLApplication;

/**
 * RecyclerView 的分割线。
 */
public class DividerItemUtil {

    /**
     * orientation 为 LinearLayoutManager.HORIZONTAL / VERTICAL；分割线用 drawableRes 画。
     */
    public static RecyclerView.ItemDecoration getItemDecoration(int orientation, int drawableRes) {
        // Uses the application context, so the decoration holds no activity. Without a drawable
        // set, it falls back to the theme's list divider.
        DividerItemDecoration decoration = new DividerItemDecoration(MLApplication.getInstance(), orientation);
        Drawable drawable = ContextCompat.getDrawable(MLApplication.getInstance(), drawableRes);
        // If the resource yields no drawable, the constructor's default divider is kept.
        if (drawable != null) {
            decoration.setDrawable(drawable);
        }
        return decoration;
    }
}
