/*
 * Serializable item giving the tag IndexBar draws and a comparator.
 */
package com.fendanex.acorn.widget.indexbar;

import java.io.Serializable;
import java.util.Comparator;

public interface SortableIndexTag extends Serializable{
     String getIndexTag();

     Comparator getComparator();
}
