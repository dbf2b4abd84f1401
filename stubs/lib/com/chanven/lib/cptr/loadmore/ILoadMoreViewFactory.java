// Stand-in for cube-ptr with load-more (com.chanven.lib.cptr, not served by any registry): makes
// the view that shows the load-more state in the list's footer (PtrFrameLayout.setFooterView).
package com.chanven.lib.cptr.loadmore;

import android.view.View;

public interface ILoadMoreViewFactory {
    ILoadMoreView madeLoadMoreView();

    interface ILoadMoreView {
        /** adder adds footer views to the list; listener retries a load-more when clicked. */
        void init(FootViewAdder adder, View.OnClickListener onClickLoadMoreListener);

        void showNormal();

        void showNomore();

        void showLoading();

        void showFail(Exception e);

        void setFooterVisibility(boolean isVisible);
    }

    interface FootViewAdder {
        View addFootView(View view);

        View addFootView(int layoutId);
    }
}
