package com.fendanex.acorn.page.store;

/**
 * Marks a store page adapter whose list grows page by page: reaching the bottom of its list asks
 * the page's loader for the next page.
 */
public interface StoreListLoadListener {
}
