package com.fendanex.acorn.widget.recycleview.base;

/**
 * One row type of a {@link com.fendanex.acorn.widget.recycleview.adapter.MultiItemTypeAdapter}:
 * its layout, which rows it draws, and how it binds one.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
