package com.fendanex.acorn.selector;

import java.util.List;

/**
 * Told when the user changes the filter choices: the selected styles and house types (null when
 * that selector has none), and a code (the room space id for the space list, -1 or 0 for the
 * condition selector).
 */
public interface StyleSelectedListener {
    void onStyleSelected(List<FilterItem> styleItems, List<FilterItem> houseTypeItems, int requestCode);
}
