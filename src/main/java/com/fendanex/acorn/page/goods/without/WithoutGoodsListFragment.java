/*
 * Shows a paged list of goods for a search keyword, with pull-to-refresh and load-more. The page
 * and keyword fields drive each request: reloadFirstPage resets page to 1, loadNextPage increments
 * it, and both send a SearchItemSkuPage of 20 rows. handleResult for task 5051 replaces the items
 * on page 1 and appends them otherwise, switches between the list and an empty message, and stops
 * load-more on the last page. Failed loads step the page back, and item taps go to
 * GoodsJumpListener along with targetId.
 */
package com.fendanex.acorn.page.goods.without;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.goods.SearchItemSkuPage;
import com.fendanex.acorn.entity.goods.ItemSkuEntity;
import com.fendanex.acorn.entity.goods.ItemSkuPageEntity;
import com.fendanex.acorn.page.order.detail.CompletionListener;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

public class WithoutGoodsListFragment extends BaseStub implements View.OnClickListener {

    @Override
    public String getUmengPageName() {
        return null;
    }

    /**
     * Extends CompletionListener, so implementers must also supply onComplete.
     */
    public interface GoodsJumpListener extends CompletionListener {
        void onJumpGoodsDetail(ItemSkuEntity item, long targetId);
    }

    private MaterialSmoothRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private TextView countText;
    private View emptyStub;
    private TextView emptyText;

    private SkuAdapter adapter;
    /**
     * Created in onCreate and held by the adapter, so handleResult changes it in place and then
     * notifies the adapter.
     */
    private List<ItemSkuEntity> items;

    /**
     * One-based page of the last request; it can run one ahead of the shown data until the
     * response or failure arrives.
     */
    private int page = 1;
    /**
     * The first search term, used until refresh passes a different one.
     */
    private String keyword = "*";

    private GoodsJumpListener listener;

    private long targetId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_without_goods_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (MaterialSmoothRefreshLayout) view.findViewById(R.id.ptr);
        recyclerView = (RecyclerView) view.findViewById(R.id.list_goods);
        countText = (TextView) view.findViewById(R.id.text_count);
        emptyStub = view.findViewById(R.id.stub_empty);
        emptyText = (TextView) view.findViewById(R.id.text_empty);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            targetId = getArguments().getLong("KEY_ID");
        }

        setupRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Passing this as the click listener routes item taps to onClick, which reads the item
        // from the view's R.id.data tag.
        adapter = new SkuAdapter(items, this);
        recyclerView.setAdapter(adapter);
    }

    private void setupRefresh() {
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.materialStyle();
        refreshLayout.setEnableNextPtrAtOnce(false);
        refreshLayout.setDisableWhenAnotherDirectionMove(true);
        refreshLayout.setDisableRefresh(false);
        refreshLayout.setDisablePerformLoadMore(false);
        refreshLayout.getDefaultFooter().setNoMoreData(false);
        // The footer stays hidden until a non-empty page is shown.
        refreshLayout.getDefaultFooter().setVisibility(View.INVISIBLE);
        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                if (isRefresh) {
                    reloadFirstPage();
                } else {
                    loadNextPage();
                }
            }
        });
        // Starts the first load through the refresh listener above, so no separate initial request
        // is made.
        refreshLayout.autoRefresh();
        refreshLayout.setLoadMoreScrollTargetView(recyclerView);
    }

    private void requestPage() {
        SearchItemSkuPage request = new SearchItemSkuPage(page, 20, keyword);
        doRequest(request);
    }

    private void loadNextPage() {
        // For example, with page 2 shown, a pull-up sets page 3 and requests it; if that fails,
        // handleNotOkay or handleError sets page back to 2.
        page++;
        requestPage();
    }

    private void reloadFirstPage() {
        page = 1;
        requestPage();
    }

    public void refresh(String keyword) {
        // Ignored while detached, for an empty keyword, or for the current keyword; choosing the
        // same category twice sends one request.
        if (isAdded() && !isDetached() && !TextUtils.isEmpty(keyword) && !keyword.equals(this.keyword)) {
            this.keyword = keyword;
            reloadFirstPage();
        }
    }

    @Override
    protected void handleResult(long taskId, Bundle param, HttpResponse response) {
        super.handleResult(taskId, param, response);
        if (taskId == 5051L) {
            // The spinner is stopped before the data is checked, so it also stops when the entity
            // is null.
            refreshLayout.refreshComplete();
            ItemSkuPageEntity pageEntity = (ItemSkuPageEntity) response.entity;
            if (pageEntity == null) {
                // A missing page on load-more steps back like a failure; on page 1 there is
                // nothing to undo.
                if (page > 1) {
                    page--;
                }
                return;
            }
            countText.setText(String.format("%d 产品", pageEntity.getTotal()));
            if (pageEntity.getRecords() == null || pageEntity.getRecords().isEmpty()) {
                emptyStub.setVisibility(View.VISIBLE);
                countText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                emptyText.setText(String.format("无法找到与“%s”相匹配的产品。\n请尝试其他搜索词。", keyword));
                return;
            }
            // Clearing follows the page number in the response, not the page field.
            if (pageEntity.getCurrent() == 1) {
                items.clear();
            }
            items.addAll(pageEntity.getRecords());
            adapter.notifyDataSetChanged();
            // For example, current 3 of 3 pages disables load-more and shows no-more-data in the
            // footer; current 2 of 3 keeps it enabled.
            refreshLayout.setDisablePerformLoadMore(pageEntity.getCurrent() == pageEntity.getPages());
            refreshLayout.getDefaultFooter().setNoMoreData(pageEntity.getCurrent() == pageEntity.getPages());
            emptyStub.setVisibility(View.GONE);
            countText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            refreshLayout.getDefaultFooter().setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void handleNotOkay(long taskId, Bundle param, int status, String message) {
        super.handleNotOkay(taskId, param, status, message);
        // A failed load-more steps the page back, so the next one asks for the same page again. A
        // refresh has already set page to 1.
        if (taskId == 5051L && page > 1) page--;
    }

    @Override
    protected void handleError(long taskId, Bundle param, Exception e) {
        super.handleError(taskId, param, e);
        // A thrown error steps the page back the same way as a not-okay status.
        if (taskId == 5051L && page > 1) page--;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_goods:
                ItemSkuEntity item = (ItemSkuEntity) v.getTag(R.id.data);
                // A view with no item tag, or no listener set, ignores the tap.
                if (item != null && listener != null) {
                    listener.onJumpGoodsDetail(item, targetId);
                }
                break;
        }
    }

    public void setOnCompleteListener(GoodsJumpListener listener) {
        this.listener = listener;
    }
}
