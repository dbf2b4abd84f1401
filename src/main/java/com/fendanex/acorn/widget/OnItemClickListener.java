package com.fendanex.acorn.widget;

/**
 * The row-tap listener of {@link ExtendedFlexibleListView}; the same callback as
 * {@link ItemClickListener}, so either container takes it.
 */
public interface OnItemClickListener extends ItemClickListener {
}
