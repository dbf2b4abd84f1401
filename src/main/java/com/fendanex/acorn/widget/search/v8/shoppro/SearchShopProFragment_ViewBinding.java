/*
 * Binds and releases the three views of SearchShopProFragment. The constructor looks up each one
 * by id in the given root view and requires it to exist with the expected type. unbind nulls the
 * same fields on the fragment and clears its own target, so a second call throws
 * IllegalStateException.
 */
package com.fendanex.acorn.widget.search.v8.shoppro;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.fendanex.acorn.R;

public class SearchShopProFragment_ViewBinding implements Unbinder {
    private SearchShopProFragment target;

    public SearchShopProFragment_ViewBinding(SearchShopProFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.recycler_view_frame, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ImageView.class);
    }

    @Override
    public void unbind() {
        SearchShopProFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any repeated call fails the check above.
        this.target = null;

        target.mRecyclerView = null;
        target.mPtrClassicFrameLayout = null;
        target.emptyView = null;
    }
}
