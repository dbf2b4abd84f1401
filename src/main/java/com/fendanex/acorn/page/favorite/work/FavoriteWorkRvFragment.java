/*
 * Shows the logged-in user's favorited works in a pull-to-refresh list with a load-more footer.
 * onActivityCreated wires the loader, adapter and refresh layout, then starts an automatic refresh
 * 150 ms later. Pull-to-refresh calls refreshData and the footer calls loadMoreData; both go
 * through the loader, whose responses come back to handleResult, handleError or handleNotOkay. One
 * items list is shared with the adapter, and results either replace its contents or append to it.
 * Tapping a row opens the case detail page and records tracking events.
 */
package com.fendanex.acorn.page.favorite.work;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.convert.CaseFavoriteDao;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CollectCaseEntity;
import com.fendanex.acorn.event.UserEventCountTask;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventRecordTask;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.detail.CaseDetailPagerFragment;
import com.fendanex.acorn.page.favorite.FavoriteFragment;
import com.fendanex.acorn.page.favorite.FavoriteSubFragment;
import com.fendanex.acorn.widget.recycleview.divider.DividerItemDecoration;
import com.fendanex.acorn.widget.recycleview.footer.AcornCommonLoadMoreViewFooter;
import com.fendanex.acorn.widget.recycleview.header.AcornCommonHeaderView;
import com.fendanex.gardatra.facade.thrift.ClickRefer;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏夹作品子页面
 */
public class FavoriteWorkRvFragment extends FavoriteSubFragment {

    private View rootView;

    /**
     * The same instance is handed to the adapter, so it must be changed in place with clear and
     * addAll; reassigning it would leave the adapter showing the old list.
     */
    private List<CollectCaseEntity> items;
    private FavoriteWorkAdapter adapter;
    /**
     * Wraps the adapter to add header and footer rows; the RecyclerView uses this wrapper, so
     * change notifications and click positions go through it.
     */
    private RecyclerAdapterWithHF wrapperAdapter;

    private FavoriteWorkLoader loader;
    private CaseFavoriteDao store;

    private PtrClassicFrameLayout refreshLayout;
    private AcornCommonLoadMoreViewFooter loadMoreFooter;

    private RecyclerView recyclerView;
    private FavoriteFragment favoriteFragment;
    private View emptyView;

    @Override
    public void setFavoriteFragment(FavoriteFragment fragment) {
        favoriteFragment = fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_collection_work_rv, null);
        emptyView = rootView.findViewById(R.id.empty_collect_work);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        store = new CaseFavoriteDao();
        // The loader reports back through the operation listener, which routes responses into the
        // handle methods below.
        this.loader = new FavoriteWorkLoader(this.store, getOperationListener());

        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.recycler_view_frame);
        loadMoreFooter = new AcornCommonLoadMoreViewFooter();
        refreshLayout.setFooterView(loadMoreFooter, R.layout.ui_common_footer_progress_white);
        AcornCommonHeaderView headerView = new AcornCommonHeaderView(MLApplication.getInstance());
        refreshLayout.setHeaderView(headerView);
        // The header is both the visible header and a UI handler, so it follows the pull progress.
        refreshLayout.addPtrUIHandler(headerView);

        //布局管理器
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        items = new ArrayList<>();
        adapter = new FavoriteWorkAdapter(MLApplication.getInstance(), items);

        wrapperAdapter = new RecyclerAdapterWithHF(adapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(MLApplication.getInstance(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(MLApplication.getInstance(), LinearLayoutManager.VERTICAL,
                new int[]{0, 0, 0, 20}, R.drawable.item_divider));
        recyclerView.setAdapter(wrapperAdapter);

        wrapperAdapter.setOnItemClickListener((clickedAdapter, viewHolder, position) -> {
            // the last position belongs to the load-more footer
            if (position != items.size()) {
                CollectCaseEntity entity = items.get(position);
                System.out.println("position: " + position);
                openCaseDetail(entity.getCaseEntity());
            }
        });

        // The automatic refresh is posted instead of started immediately. By the time it runs, the
        // PtrHandler set just below is in place to receive onRefreshBegin.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh(true);
            }
        }, 150);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {


            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Hides the empty view during a refresh; handleResult shows it again if the new
                // result is empty.
                emptyView.setVisibility(View.GONE);
                refreshData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loadMoreData();
            }
        });

    }

    @Override
    public void refreshData() {
        if (this.loader != null) {
            // Requests data only for a logged-on account; otherwise no request is made.
            if (UserSession.getInstance().isLoggedOnAccount()) {
                this.loader.getDataFromNet();
            }
        }
    }

    public void loadMoreData() {
        if (this.loader != null) {
            // Unlike refreshData, this does not check the login state.
            this.loader.getNextDataFromNet();
        }
    }

    @Override
    protected void handleResult(long operationId, Bundle params, HttpResponse response) {
        super.handleResult(operationId, params, response);

        if (params != null) {
            // Bundle.getBoolean returns false for a missing key, so a response without has_more
            // turns load-more off.
            final boolean hasMore = params.getBoolean("has_more");
            if (operationId == 9000L) {
                final List<CollectCaseEntity> newItems = response.list;
                // A null or empty result still clears the list. For example, an empty response
                // leaves zero rows, and the empty view appears after the delay below.
                final boolean isEmpty = newItems == null || newItems.isEmpty();
                items.clear();
                if (!isEmpty) {
                    items.addAll(newItems);
                }
                wrapperAdapter.notifyDataSetChanged();
                // Returns to the top, because the whole list was replaced.
                recyclerView.scrollToPosition(0);
                refreshLayout.setLoadMoreEnable(hasMore);
                refreshLayout.refreshComplete(hasMore, 1, null);
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Switches visibility 500 ms after the refresh completes, based on whether
                        // this result was empty.
                        refreshEmpty(isEmpty);
                    }
                }, 500);

            } else if (operationId == 9001L) {
                final List<CollectCaseEntity> newItems = response.list;
                // New rows start after the current ones. For example, with 20 items and 20 more
                // arriving, the range from 20 to 39 is reported as inserted through the wrapper's
                // HF notify method.
                int startPosition = items.size();
                items.addAll(newItems);
                wrapperAdapter.notifyItemRangeInsertedHF(startPosition, newItems.size());
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Ends the footer's loading state after 150 ms, passing on whether more
                        // pages remain.
                        refreshLayout.loadMoreComplete(hasMore);
                    }
                }, 150);
            }
        }
    }

    @Override
    protected void handleError(long operationId, Bundle params, Exception e) {
        super.handleError(operationId, params, e);
        // Only failures of operation 2601, the loader's network id, update the refresh UI; every
        // other operation stops after the base handling.
        if (operationId != 2601L) {
            return;
        }
        if (params != null) {
            // The loader's "refresh" flag decides which indicator to stop: true means a full
            // reload, false means a next page. A bundle without the flag leaves both untouched.
            if (params.containsKey("refresh")) {
                if (params.getBoolean("refresh")) {
                    refreshLayout.refreshComplete(true, -1, null);
                } else {
                    // Passes true, as a successful page with more data would, so the footer stays
                    // able to load again.
                    refreshLayout.loadMoreComplete(true);
                }
            }
        }

    }

    @Override
    protected void handleNotOkay(long operationId, Bundle params, int resultCode, String error) {
        super.handleNotOkay(operationId, params, resultCode, error);
        if (operationId != 2601L) {
            return;
        }
        if (params != null) {
            if (params.containsKey("refresh")) {
                if (params.getBoolean("refresh")) {
                    // Same branching as handleError, except that the server's error text is passed
                    // to the refresh indicator.
                    refreshLayout.refreshComplete(true, -1, error);
                } else {
                    refreshLayout.loadMoreComplete(true);
                }
            }
        }
    }

    private void openCaseDetail(CaseEntity entity) {
        // Does nothing if a case detail page is already on top, so repeated taps do not stack
        // duplicate detail pages.
        if (FrontController.getInstance().getTopFrontStub() instanceof CaseDetailPagerFragment) {
            return;
        }

        if (entity != null) {
            Bundle params = new Bundle();
            // Tells the detail page that it was opened from the favorites list.
            params.putInt("KEY_CLICK_REFER", ClickRefer.DC_LIKE.getValue());
            CaseDetailPagerFragment caseDetailFragment = (CaseDetailPagerFragment) FrontController.getInstance().startFragment(CaseDetailPagerFragment.class,
                    params,
                    R.anim.slide_right_side_enter,
                    R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
            // startFragment returns the new page, which then receives the case to show.
            caseDetailFragment.initData(entity);
            // Records the detail view in three trackers: a from-page record, a click count and a
            // sensor event, each keyed by the case id.
            UserEventRecordTask.trace(MLApplication.token, UserEventType.case_detail, UserEventKeyType.from.toString(), getUmengPageName(), entity.getId());
            UserEventCountTask.trace(MLApplication.token, UserEventType.case_detail, UserEventKeyType.click.toString(), entity.getId());
            UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewDC, entity.getId(), "收藏夹");
        }
    }

    public void refreshEmpty(boolean empty) {
        if (empty) {
            emptyView.setVisibility(View.VISIBLE);
            // Uses INVISIBLE rather than GONE, so the hidden list keeps its layout space.
            recyclerView.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getUmengPageName() {
        return "收藏作品页";
    }

    @Override
    public int getDataCount() {
        // Returns 0 until onActivityCreated has created the adapter.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    public void updateList(boolean add) {
        // Reloads the whole list from page 1, but only while the fragment is added and not
        // detached, since refreshData touches its views.
        if (isAdded() && !isDetached()) {
            this.refreshData();
        }
    }
}
