/*
 * Builds a vertical RecyclerView divider that draws a given drawable resource.
 */
package com.fendanex.acorn.util;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;

import com.fendanex.acorn.MLApplication;

import java.util.Objects;

public class RecyclerItemUtil {
    private RecyclerItemUtil(){}
    public static DividerItemDecoration getDividerItem(int destId){
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(MLApplication.getInstance(), DividerItemDecoration.VERTICAL);
        // Resolved through the application context so no Activity is needed; requireNonNull throws
        // NullPointerException at once if the resource yields no drawable.
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(MLApplication.getInstance(), destId)));
        return dividerItemDecoration;
    }
}
