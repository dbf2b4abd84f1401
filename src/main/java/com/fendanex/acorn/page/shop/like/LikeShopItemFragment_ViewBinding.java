/*
 * Binds LikeShopItemFragment's five view fields by id from the inflated root: the list, the
 * refresh layout, the default image, its scroll view stub and the progress bar.
 * findRequiredViewAsType fails if a view is missing or has another type. unbind first checks and
 * clears the target reference, then nulls every field. Calling it twice therefore throws
 * IllegalStateException instead of touching the fragment again.
 */
package com.fendanex.acorn.page.shop.like;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;

public class LikeShopItemFragment_ViewBinding implements Unbinder {
    private LikeShopItemFragment target;

    public LikeShopItemFragment_ViewBinding(LikeShopItemFragment target, View sources) {
        this.target = target;
        target.listLike = Utils.findRequiredViewAsType(sources, R.id.list_like, "field 'listLike'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(sources, R.id.refresh_layout, "field 'refreshLayout'", MaterialSmoothRefreshLayout.class);
        target.imageDefault = Utils.findRequiredViewAsType(sources, R.id.image_default, "field 'imageDefault'", ImageView.class);
        target.stubDefault = Utils.findRequiredViewAsType(sources, R.id.stub_default, "field 'stubDefault'", ScrollView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(sources, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        LikeShopItemFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.listLike = null;
        target.refreshLayout = null;
        target.imageDefault = null;
        target.stubDefault = null;
        target.mProgressBar = null;
    }
}
