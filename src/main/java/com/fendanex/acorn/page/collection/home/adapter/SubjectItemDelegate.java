/*
 * Binds subject rows. It loads the cover at screen width, stores the SubjectEntity as the
 * R.id.data tag of the subject_content view, and attaches the listener given through
 * setOnClickListener. That way one shared listener can read which subject was tapped.
 */
package com.fendanex.acorn.page.collection.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.SubjectEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.widget.recycleview.base.ItemViewDelegate;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

public class SubjectItemDelegate implements ItemViewDelegate<Object> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.ui_item_subject;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return (item instanceof SubjectEntity);
    }

    @Override
    public void convert(ViewHolder holder, Object object, int position) {
        SubjectEntity subject = (SubjectEntity) object;
        ImageView image=holder.getView(R.id.image);
        ImageDisplayConfigs.initBitmapWorker().loadImage(
                image,
                subject.getCoverImgUrl(),
                ImageDisplayConfigs.getCustomerAlignWidthBitmapConfigByWidth(MLApplication.screenWidth));
        // The tag is rewritten on every bind, so a recycled row reports its current subject.
        holder.getView(R.id.subject_content).setTag(R.id.data, subject);
        holder.setOnClickListener(R.id.subject_content, clickListener);

    }

    /**
     * This is read during convert, so it must be set before rows bind; HomeCompositeAdapter sets
     * it right after construction.
     */
    private View.OnClickListener clickListener;

    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
    }
}
