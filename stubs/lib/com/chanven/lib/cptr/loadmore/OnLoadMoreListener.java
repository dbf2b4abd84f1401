// Stand-in for cube-ptr with load-more (com.chanven.lib.cptr, not served by any registry): called
// when the list has been scrolled to its load-more footer.
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {
    void loadMore();
}
