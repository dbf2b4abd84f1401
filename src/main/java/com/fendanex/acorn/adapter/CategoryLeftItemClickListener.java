package com.fendanex.acorn.adapter;

/**
 * A tap on a row of the left (first-level) list of a filter popup: the row's item and position.
 */
public interface CategoryLeftItemClickListener {
    void onLeftItemClick(Object object, int position);
}
