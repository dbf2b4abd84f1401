package com.fendanex.acorn.widget.recycleview.footer;

import android.view.View;

import com.chanven.lib.cptr.loadmore.ILoadMoreViewFactory;
import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.ProgressView;

/**
 * The app's load-more footer for PtrClassicFrameLayout lists (footer layout
 * ui_common_footer_progress_white): a spinner while the next page loads, the "no more" line when
 * there is none; after a failure a tap on the footer loads again.
 */
public class AcornCommonLoadMoreViewFooter implements ILoadMoreViewFactory {

    @Override
    public ILoadMoreView madeLoadMoreView() {
        return new FooterView();
    }

    private static class FooterView implements ILoadMoreView {
        private View footer;
        private View progress;
        private View noMore;
        private View.OnClickListener retry;

        @Override
        public void init(FootViewAdder adder, View.OnClickListener onClickLoadMoreListener) {
            footer = adder.addFootView(R.layout.ui_common_footer_progress_white);
            progress = footer.findViewById(R.id.foot_view_more_progress_view);
            noMore = footer.findViewById(R.id.foot_view_no_more);
            retry = onClickLoadMoreListener;
            showNormal();
        }

        private void show(boolean loading, boolean nothingMore) {
            if (progress != null) {
                progress.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
                if (progress instanceof ProgressView) {
                    if (loading) {
                        ((ProgressView) progress).startLoading();
                    } else {
                        ((ProgressView) progress).loadingComplete(true);
                    }
                }
            }
            if (noMore != null) {
                noMore.setVisibility(nothingMore ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void showNormal() {
            footer.setOnClickListener(null);
            show(false, false);
        }

        @Override
        public void showNomore() {
            footer.setOnClickListener(null);
            show(false, true);
        }

        @Override
        public void showLoading() {
            footer.setOnClickListener(null);
            show(true, false);
        }

        @Override
        public void showFail(Exception e) {
            show(false, false);
            footer.setOnClickListener(retry);
        }

        @Override
        public void setFooterVisibility(boolean isVisible) {
            footer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
