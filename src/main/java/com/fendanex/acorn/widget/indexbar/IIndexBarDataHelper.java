/*
 * Declares sorting and index-list building over index-tagged items, each returning an
 * IIndexBarDataHelper so calls can chain.
 */
package com.fendanex.acorn.widget.indexbar;

import java.util.List;

public interface IIndexBarDataHelper {
    IIndexBarDataHelper sortSourceData(List<? extends SortableIndexTag> tags);
    IIndexBarDataHelper getSortedIndexData(List<? extends SortableIndexTag> datas, List<String> indexList);
}
