// Stand-in for cube-ptr with load-more (com.chanven.lib.cptr, not served by any registry):
// decides whether a pull may start and runs the refresh.
package com.chanven.lib.cptr;

import android.view.View;

public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
