package com.fendanex.acorn.adapter;

/**
 * A tap on a row of the right (second-level) list of a filter popup: the row's item.
 */
public interface CategoryRightItemClickListener {
    void onRightItemClick(Object object);
}
