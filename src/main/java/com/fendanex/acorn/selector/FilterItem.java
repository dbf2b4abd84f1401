package com.fendanex.acorn.selector;

/**
 * One choice of a case filter (a style, a house type, a room space): its id, sent with the case
 * queries, and the name shown on the chip or in the list.
 */
public interface FilterItem {
    int getId();

    String getName();
}
