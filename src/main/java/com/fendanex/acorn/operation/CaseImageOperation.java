package com.fendanex.acorn.operation;

/**
 * The image calls of the old case pages. The product page makes one alongside its product and
 * comment operations and calls nothing on it.
 */
public class CaseImageOperation {
}
