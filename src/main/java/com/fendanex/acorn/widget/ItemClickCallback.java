package com.fendanex.acorn.widget;

/**
 * Row-tap callback of the search bar's tag, category and brand lists (ExtendedListView rows).
 */
interface ItemClickCallback extends ItemClickListener {
}
