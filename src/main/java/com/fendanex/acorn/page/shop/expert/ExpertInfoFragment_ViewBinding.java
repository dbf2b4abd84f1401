/*
 * Binds ExpertInfoFragment's two view fields by id from the inflated root and clears them again on
 * unbind. findRequiredViewAsType fails if a view is missing or has another type. unbind drops the
 * target reference before clearing the fields, so a second call throws IllegalStateException.
 */
package com.fendanex.acorn.page.shop.expert;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendanex.acorn.R;

public class ExpertInfoFragment_ViewBinding implements Unbinder {
    private ExpertInfoFragment target;

    public ExpertInfoFragment_ViewBinding(ExpertInfoFragment target, View sources) {
        this.target = target;
        target.mTextDesc = Utils.findRequiredViewAsType(sources, R.id.text_desc, "field 'mTextDesc'", TextView.class);
        target.mRecyclerImage = Utils.findRequiredViewAsType(sources, R.id.recycler_image, "field 'mRecyclerImage'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ExpertInfoFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTextDesc = null;
        target.mRecyclerImage = null;
    }
}
