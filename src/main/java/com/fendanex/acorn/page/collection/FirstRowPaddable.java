package com.fendanex.acorn.page.collection;

/**
 * A list adapter whose first row can be pushed down by a top padding (to clear a title bar laid
 * over the list).
 */
public interface FirstRowPaddable {
    void setFirstRowTopPadding(int topPadding);
}
