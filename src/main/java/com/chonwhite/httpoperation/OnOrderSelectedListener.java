package com.chonwhite.httpoperation;

import com.fendanex.gardatra.facade.thrift.CollectionOrderBy;

/** Told which sort order the user picked in the order selector. */
public interface OnOrderSelectedListener {
    void onOrderSelected(CollectionOrderBy order);
}
