/*
 * Shows the user's favorite products in a pull-to-refresh list that loads more pages on bottom
 * scroll and opens a product detail page on tap. ProductDataLoader sends its requests with the
 * fragment's operation listener, and the answers come back through handleResult: key 9000 replaces
 * the adapter's data and key 9001 appends a page. A pull-down stores its type in pendingType, and
 * hideProgress uses that type to finish the pull-down and also stops the footer spinner.
 * onCreateView must run before onActivityCreated, because the latter adds the header to the list
 * found there and sets the adapter on it.
 */
package com.fendanex.acorn.page.favorite.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.product.ProductEntity;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.favorite.FavoriteFragment;
import com.fendanex.acorn.page.favorite.FavoriteSubFragment;
import com.fendanex.acorn.page.product.ProductDetailFragment;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.ProgressView;


/**
 * Sub-page of FavoriteFragment. setFavoriteFragment must be called before the first 9000 result,
 * because handleResult then calls refreshViews on parentFragment.
 */
public class FavoriteProductFragment extends FavoriteSubFragment {

    private BottomRequestMoreListView listView;
    private View contentView;
    private PullDownView pullDownView;
    private View emptyView;

    private ProductAdapter adapter;
    private ProductDataLoader dataLoader;

    private FavoriteFragment parentFragment;

    private PullDownView.OnLoadListener loadListener = new PullDownView.OnLoadListener() {
        @Override
        public final void load(PullDownView view, int type) {
            // Kept so hideProgress can complete the pull-down with the same type that started
            // the load.
            pendingType = type;

            // 刷新数据
            refreshData();
        }
    };

    /**
     * Requests the next page only while the footer spinner is idle, so repeated bottom scrolls
     * during one request send nothing extra. The spinner is stopped again by hideProgress, or by a
     * 9001 result that reaches the total.
     */
    private BottomRequestMoreListView.OnScrollBottomListener scrollBottomListener = new BottomRequestMoreListView.OnScrollBottomListener() {
        @Override
        public final void onScrollBottom(BottomRequestMoreListView listView, View v) {
            if (!footProgressView.isLoading()) {
                dataLoader.getNextDataFromNet();
                footProgressView.startLoading();
            }
        }
    };
    private ProgressView footProgressView;
    /**
     * The list carries a header view, so position counts it. HeaderViewListAdapter.getItem shifts
     * position past the header. For the header row it returns the header's data, which is null
     * because addHeaderView got none, so header taps stop at the null check.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            HeaderViewListAdapter wrapAdapter = (HeaderViewListAdapter) listView.getAdapter();
            if (null != wrapAdapter) {
                ListAdapter adapter = wrapAdapter.getWrappedAdapter();
                if (null != adapter && ProductAdapter.class.isInstance(adapter)) {
                    final ProductEntity item = (ProductEntity) wrapAdapter.getItem(position);
                    if (null != item) {
                        // Opens nothing when a ProductDetailFragment is already on top, such as
                        // after a quick second tap, so only one detail page is pushed.
                        if (!(FrontController.getInstance().getTopFrontStub() instanceof ProductDetailFragment)) {
                            final ProductDetailFragment productDetailFragment = (ProductDetailFragment) FrontController.getInstance().startFragment(ProductDetailFragment.class, null, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
                            productDetailFragment.setData(item);
                            // Records the visit with source "favProduct" and the product id
                            // narrowed to int.
                            UserEventTracker.trace(MLApplication.token, UserEventType.go_product_detail, UserEventKeyType.from.toString(), "favProduct", (int) item.getProductId());
                        }
                    }
                }
            }
        }
    };
    /**
     * Starts at 0 and is set to -1 after use, so hideProgress completes a pull-down only if a
     * positive load type was stored since the last completion.
     */
    private int pendingType;

    @Override
    public void setFavoriteFragment(FavoriteFragment favoriteFragment) {
        this.parentFragment = favoriteFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_favorite_product, null);
        emptyView = contentView.findViewById(R.id.empty_view);
        pullDownView = (PullDownView) contentView.findViewById(R.id.pull_down_view);
        pullDownView.setOnLoadListener(loadListener);
        listView = (BottomRequestMoreListView) contentView.findViewById(R.id.list_view);
        listView.setOnScrollBottomListener(scrollBottomListener);
        listView.setOnItemClickListener(itemClickListener);
        // The footer ProgressView sits inside the list's foot progress view. The bottom-scroll
        // guard, hideProgress and handleResult all use it.
        footProgressView = (ProgressView) (listView.getFootProgress().findViewById(R.id.foot_view_more_progress_view));
        // Only pull-down refresh is enabled; later pages come from the list's bottom-scroll
        // callback instead.
        pullDownView.setEnablePullBottom(false);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loader results go to getOperationListener(), which leads them back into handleResult.
        dataLoader = new ProductDataLoader(getOperationListener());
        adapter = new ProductAdapter(getActivity());
        final View headerView = LayoutInflater.from(mParentAct).inflate(R.layout.header_favorite_product, null);
        // The header is added before setAdapter, so the list wraps ProductAdapter in a
        // HeaderViewListAdapter, which the click listener casts to.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);

        // This first load sets no pendingType, so hideProgress has no pull-down to complete for
        // it.
        refreshData();
    }

    @Override
    public void refreshData() {
        dataLoader.getDataFromNet();
    }

    @Override
    public void hideProgress() {
        if (pendingType > 0) {
            pullDownView.complete(pendingType);
            pendingType = -1;
        }
        // Every answer, a failed one too, ends the footer's loading, so the next bottom scroll can
        // ask for another page.
        footProgressView.loadingComplete(false);
    }

    @Override
    protected final void handleResult(long key, Bundle param, HttpResponse result) {
        super.handleResult(key, param, result);
        // A 9000 result replaces the whole list and turns the footer on or off from has_more.
        if (key == 9000L) {
            param.getInt("total_count");
            boolean hasMore = param.getBoolean("has_more");

            adapter.setData(result.list);
            adapter.setHasMore(hasMore);
            adapter.notifyDataSetChanged();
            listView.enableFootProgress(adapter.hasMore());
            showEmptyTip(adapter);

            // Lets the parent FavoriteFragment update its own views after a full reload.
            parentFragment.refreshViews(false);
        } else if (key == 9001L) {
            int totalCount = param.getInt("total_count");
            boolean hasMore = param.getBoolean("has_more");

            adapter.addData(result.list);
            adapter.setHasMore(hasMore);
            adapter.notifyDataSetChanged();

            // Ends paging once the rows reach the server's total. For example, with total_count 40
            // and 20 rows already shown, a 20-row page gives 40 >= 40, and the footer is completed
            // with true.
            if (adapter.getCount() >= totalCount) {
                footProgressView.loadingComplete(true);
            }

            listView.enableFootProgress(adapter.hasMore());
            showEmptyTip(adapter);
        }
    }

    public void showEmptyTip(BaseAdapter adapter) {
        if (adapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getUmengPageName() {
        return "收藏商品页";
    }

    @Override
    public int getDataCount() {
        // Returns 0 before onActivityCreated has created the adapter.
        return adapter == null ? 0 : adapter.getCount();
    }
}
