package com.fendanex.acorn.page.order.detail;

/**
 * Told when a page flow it was handed to ends. Returning true means the caller's page is done as
 * well and closes itself; false leaves it open.
 */
public interface CompletionListener {
    boolean onComplete();
}
