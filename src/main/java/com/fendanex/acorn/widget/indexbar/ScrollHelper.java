/*
 * Finds a tag's position, then scrolls there; IndexBar skips -1 results.
 */
package com.fendanex.acorn.widget.indexbar;

public interface ScrollHelper <T>{
    int findPositionWithTag(T tag);
    void scrollToPosition(int position);
}
