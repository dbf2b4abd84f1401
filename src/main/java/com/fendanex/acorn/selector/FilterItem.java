package com.fendanex.acorn.selector;

/**
 * One choice of a case filter (a style, a house type, a room space) as the filter pages and
 * selectors hold it: a TagEntry, whose id goes with the case queries and whose name is shown on
 * the chip or in the list.
 */
public interface FilterItem extends TagEntry {
}
