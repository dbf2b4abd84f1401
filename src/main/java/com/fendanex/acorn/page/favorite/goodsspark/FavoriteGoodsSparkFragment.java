/*
 * Shows the logged-on user's favorited goods-spark entries in a grid, fetched in pages of twenty.
 * The first load, a pull-down, refreshData and the refresh broadcast all reset pageNo to 1 and
 * request with the refresh flag set. Reaching the bottom of the grid increments pageNo and
 * requests with the flag cleared. The flag travels in the request's extras Bundle, so handleResult
 * can tell whether to replace goodsList or append to it, and the failure handlers can tell whether
 * to step pageNo back. goodsList is the same list the adapter reads, so every change to it is
 * followed by an adapter notification.
 */
package com.fendanex.acorn.page.favorite.goodsspark;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.goods.GoodsSparkCollection;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.goods.GoodsSparkEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.PullDownView;
import com.fendanex.acorn.page.favorite.FavoriteFragment;
import com.fendanex.acorn.page.favorite.FavoriteSubFragment;
import com.fendanex.acorn.widget.BottomRequestMoreGridView;
import com.fendanex.acorn.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteGoodsSparkFragment extends FavoriteSubFragment
        implements PullDownView.OnLoadListener, BottomRequestMoreGridView.OnScrollBottomListener {

    private BottomRequestMoreGridView gridView;

    private ProgressView footProgress;

    private PullDownView pullDownView;

    private FavoriteFragment favoriteFragment;

    private View emptyView;

    private View rootView;

    private GoodsSparkAdapter adapter;

    /**
     * Shared with GoodsSparkAdapter by reference, so it is filled in place and never reassigned
     * after onActivityCreated.
     */
    private List<GoodsSparkEntity> goodsList;

    /**
     * Page number of the most recent request; the page size stays fixed at 20.
     */
    private int pageNo = 1, pageSize = 20;

    /**
     * Type passed in by the pull-down view, held until hideProgress completes that pull; it starts
     * at 0 and is set to -1 after completion, so only a real pull gets completed.
     */
    private int pullType;

    private String pageNoKey = "key_pageNo";

    /**
     * Bundle key that carries the refresh flag from requestData to the result and failure
     * handlers.
     */
    private String refreshKey = "KEY_REFRESH";

    @Override
    public int getDataCount() {
        // Returns 0 until onActivityCreated has created the adapter.
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public void refreshData() {
        pageNo = 1;
        requestData(true);
    }

    @Override
    public void setFavoriteFragment(FavoriteFragment favoriteFragment) {
        this.favoriteFragment = favoriteFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_goods_spark_favorite, null);
        this.initViews();
        return rootView;
    }

    private void initViews() {
        gridView = (BottomRequestMoreGridView) rootView.findViewById(R.id.grid_view);
        gridView.setOnScrollBottomListener(this);

        // The footer spinner's loading state serves as the lock that keeps a second load-more from
        // starting.
        footProgress = gridView.getFootProgress();

        pullDownView = (PullDownView) rootView.findViewById(R.id.pull_down_view);
        pullDownView.setOnLoadListener(this);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter by position, so the constant item id is never
                // needed.
                GoodsSparkEntity entity = (GoodsSparkEntity) parent.getItemAtPosition(position);
                if (entity != null) {
                    openDetail(entity);
                }
            }
        });

        emptyView = rootView.findViewById(R.id.view_empty);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list and adapter are created here, after the views exist, and the first page is
        // requested straight away.
        goodsList = new ArrayList<GoodsSparkEntity>();
        adapter = new GoodsSparkAdapter(getActivity(), goodsList);
        gridView.setAdapter(adapter);
        requestData(true);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Without the reset to -1, a later hideProgress for an unrelated request would complete
        // the same pull again.
        if (pullType > 0) {
            pullDownView.complete(pullType);
            pullType = -1;
        }

        // Stopping the spinner lets onScrollBottom start the next load-more.
        if (footProgress.isLoading())
            footProgress.loadingComplete(true);
    }

    @Override
    protected void handleResult(long jobId, Bundle extras, HttpResponse response) {
        super.handleResult(jobId, extras, response);
        if (jobId == 5019) {
            if (extras != null) {
                boolean refresh = extras.getBoolean(refreshKey);
                List<GoodsSparkEntity> tmpList = (List<GoodsSparkEntity>) response.list;

                // Tells whether more pages exist; it switches the grid's load-more footer on or
                // off.
                Boolean loadMore = (Boolean) response.data;
                if (footProgress != null && footProgress.isLoading()) {
                    footProgress.loadingComplete(true);
                }

                // On a refresh the old entries are dropped, and an empty page swaps the grid for
                // the empty view.
                if (refresh) {
                    goodsList.clear();
                    if (tmpList.size() > 0) {
                        gridView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        goodsList.addAll(tmpList);
                    } else {
                        gridView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetInvalidated();
                } else {
                    // On a load-more the new entries are appended after the ones already shown; an
                    // empty page leaves the list as it is.
                    if (tmpList.size() > 0)
                        goodsList.addAll(tmpList);
                    adapter.notifyDataSetChanged();

                }
                gridView.enableFootProgress(loadMore);
            }

        }
    }

    @Override
    protected void handleNotOkay(long jobId, Bundle extras, int status, String message) {
        super.handleNotOkay(jobId, extras, status, message);
        // A failed load-more steps pageNo back, so the next one asks for the same page again.
        if (jobId == 5019 && extras != null && !extras.getBoolean(refreshKey) && pageNo > 1) pageNo--;
    }

    @Override
    protected void handleError(long jobId, Bundle extras, Exception e) {
        super.handleError(jobId, extras, e);
        // Same rollback as handleNotOkay, applied when the request threw instead of returning a
        // non-OK status.
        if (jobId == 5019 && extras != null && !extras.getBoolean(refreshKey) && pageNo > 1) pageNo--;
    }

    private void openDetail(GoodsSparkEntity entity) {
        // Does nothing if a detail page is already on top, so a quick second tap does not stack
        // another one.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof FavoriteGoodsSparkDetailFragment)) {

            FavoriteGoodsSparkDetailFragment fragment =
                    (FavoriteGoodsSparkDetailFragment) FrontController.getInstance().startFragment(FavoriteGoodsSparkDetailFragment.class, null, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
            // The entity is handed to the fragment instance that startFragment returns, after it
            // has been started.
            fragment.setData(entity);
        }
    }

    /**
     * 请求数据
     */
    private void requestData(boolean refresh) {
        // With no logged-on account nothing is sent, so no handler runs for this call.
        if (UserSession.getInstance().isLoggedOnAccount()) {
            Bundle data = new Bundle();
            data.putBoolean(refreshKey, refresh);
            doRequest(new GoodsSparkCollection(pageNo, pageSize), data);
        }
    }

    @Override
    public void load(PullDownView view, int type) {
        // Records which pull to complete, then reloads from the first page.
        this.pullType = type;
        pageNo = 1;
        requestData(true);
    }

    @Override
    public void onScrollBottom(BottomRequestMoreGridView view, View bottom) {
        // Example: pageNo is 2 and a load is running, so nothing happens; once loading stops, the
        // next bottom scroll asks for page 3.
        if (!footProgress.isLoading()) {
            //执行loadmore
            pageNo++;
            requestData(false);
            footProgress.startLoading();
        }
    }

    //-------------------------[订阅界面通知]---------------------------
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action delivered to this receiver is ignored.
            if ("ACTION_REFRESH_FAVORITE_GOODS_SPARK".equals(intent.getAction())) {
                pageNo = 1;
                requestData(true);
            }
        }
    };


    @Override
    protected void bindBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_REFRESH_FAVORITE_GOODS_SPARK");
        // Registered on the application context, so it stays registered until
        // unbindBroadcastReceiver removes it.
        MLApplication.getInstance().registerReceiver(refreshReceiver, intentFilter);
        super.bindBroadcastReceiver();
    }

    @Override
    protected void unbindBroadcastReceiver() {
        if (refreshReceiver != null) {
            // Clearing the reference makes a second unbind skip the unregister call.
            MLApplication.getInstance().unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        super.unbindBroadcastReceiver();
    }

    @Override
    public String getUmengPageName() {
        return "搜索图片子页";
    }
}
