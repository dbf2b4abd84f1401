package com.fendanex.acorn.styleselector;

/**
 * Hears the filter picked in a CategorySelector: one of the three is set, the others are -1 or
 * empty (all three cleared for 全部分类).
 */
public interface OnStyleSelectedListener {
    void onStyleSelected(int roomAreaTypeId, String style, String roomSpaceType);
}
