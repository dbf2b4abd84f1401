/*
 * Binds sticky section header rows: it claims any StickyHeaderEntity item and writes its header
 * name into the title text.
 */
package com.fendanex.acorn.page.designer.home.adapter;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.home.HomeRequireMarkerEntity;
import com.fendanex.acorn.entity.home.StickyHeaderEntity;
import com.fendanex.acorn.widget.recycleview.base.ItemViewDelegate;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

public class HeaderDelegate implements ItemViewDelegate<HomeRequireMarkerEntity> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.ui_item_drawing_header;
    }

    @Override
    public boolean isForViewType(HomeRequireMarkerEntity item, int position) {
        return item instanceof StickyHeaderEntity;
    }

    @Override
    public void convert(ViewHolder holder, HomeRequireMarkerEntity item, int position) {
        // The cast holds because isForViewType matches only StickyHeaderEntity items for this
        // delegate.
        holder.setText(R.id.text_title, ((StickyHeaderEntity) item).getHeaderName());
    }
}
