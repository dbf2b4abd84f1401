/*
 * Shows a paged list of ad info entries, 20 per request, in a RecyclerView inside a
 * MaterialSmoothRefreshLayout, and opens an AdvertisementDetailFragment for a tapped entry. Both
 * pull-to-refresh and load-more call requestColumns, which sets page and sends AdInfoListAction
 * with the refresh flag in a Bundle. handleResult then replaces or appends to the columns list,
 * and handleError and handleNotOkay undo the page step of a failed load-more. Views are bound
 * through ButterKnife in onCreateView and unbound in onDestroyView, so the bound fields hold views
 * only between those two calls.
 */
package com.fendanex.acorn.page.user.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.AdInfoListAction;
import com.fendanex.acorn.entity.AdInfoEntity;
import com.fendanex.acorn.image.ImageLoadHelper;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.ad.AdvertisementDetailFragment;
import com.fendanex.acorn.util.DividerItemUtil;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class ColumnHistoryFragment extends FrontController.FrontStub {
    public interface OnCompleteListener {
        void onComplete(boolean dataChanged);
    }
    @BindView(R.id.empty_browsing)
    ImageView emptyBrowsing;
    @BindView(R.id.refresh_layout)
    MaterialSmoothRefreshLayout refreshLayout;
    @BindView(R.id.recycler_ad)
    RecyclerView recyclerAd;

    private OnCompleteListener completeListener;
    private int page = 1;
    private int coverWidth;
    private List<AdInfoEntity> columns;
    private CommonAdapter<AdInfoEntity> adapter;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is 40% of MLApplication.screenWidth, truncated to int: 1080 gives 432. It is passed to
        // loadImageWH after MLApplication.screenWidth.
        coverWidth = (int) (MLApplication.screenWidth * 0.4);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // system attaches the view.
        View view = inflater.inflate(R.layout.layout_column_history, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the bound views are already set.
        recyclerAd.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerAd.addItemDecoration(DividerItemUtil.getItemDecoration(1,
                R.drawable.divider_default_20));
        refreshLayout.materialStyle();
        // Load-more starts enabled; handleResult blocks it once a reply says there are no more
        // pages.
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // isRefresh is true for a pull-down and false for a load-more, and decides in
                // requestColumns whether page resets or advances.
                requestColumns(isRefresh);
            }

            @Override
            public void onRefreshComplete(boolean isSuccess) {
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created before the first request, so the reply has a list to fill.
        initAdapter();
        requestColumns(true);
    }

    private void initAdapter() {
        this.columns = new ArrayList();
        this.adapter = new CommonAdapter<AdInfoEntity>(getActivity(), R.layout.ui_item_column_history, columns) {
            @Override
            protected void convert(ViewHolder holder, AdInfoEntity adInfoEntity, final int position) {
                convertItem(holder, adInfoEntity, position);
            }

            // Sets the title, hides the description when it is null or empty, loads the cover and
            // sets the click. The listener is set on every bind, so a recycled row opens the
            // entity it currently shows.
            protected void convertItem(ViewHolder holder, final AdInfoEntity entity, int position) {
                holder.setText(R.id.text_title, entity.getTitle());
                if (TextUtils.isEmpty(entity.getDesc())) {
                    holder.setVisible(R.id.text_content, false);
                } else {
                    holder.setText(R.id.text_content, entity.getDesc());
                    holder.setVisible(R.id.text_content, true);
                }
                ImageLoadHelper.loadImageWH((ImageView) holder.getView(R.id.image_cover), entity.getImgUrl(), MLApplication.screenWidth,
                        coverWidth);
                holder.itemView.setOnClickListener(v -> openAdvertisement(entity));
            }
        };
        recyclerAd.setAdapter(adapter);
    }

    private void requestColumns(boolean isRefresh) {
        // For example, a refresh sets page to 1, two load-mores take it to 3, and if that third
        // request fails the error handlers set it back to 2.
        if (isRefresh) {
            page = 1;
        } else {
            ++page;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_refresh", isRefresh);
        doRequest(new AdInfoListAction(page, 20), bundle);
    }

    private void openAdvertisement(AdInfoEntity entity) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof AdvertisementDetailFragment)) {
            AdvertisementDetailFragment fragment = (AdvertisementDetailFragment) FrontController.getInstance()
                    .startFragment(AdvertisementDetailFragment.class, null,
                            R.anim.slide_right_side_enter, R.anim.slide_right_side_exit,
                            FrontController.LaunchMode.Normal);
            fragment.initData(entity);
        }
    }

    @Override
    protected void handleResult(long requestId, Bundle data, HttpResponse operation) {
        super.handleResult(requestId, data, operation);
        // Replies that arrive after the view is destroyed or the fragment is detached are dropped,
        // since unbind has set the bound views to null.
        if (isDestroyView() || isDetached() || getActivity() == null) {
            return;
        }
        // ad info list, result tells whether more pages exist
        if (requestId == 2033L) {
            boolean isRefresh = data.getBoolean("key_refresh");
            boolean hasMore = (boolean) operation.result;
            // With hasMore false, load-more is blocked and the footer shows its no-more-data
            // state. refreshComplete ends whichever of refresh or load-more was running.
            refreshLayout.setDisablePerformLoadMore(!hasMore);
            refreshLayout.getDefaultFooter().setNoMoreData(!hasMore);
            refreshLayout.refreshComplete();
            List<AdInfoEntity> list = (List<AdInfoEntity>) operation.list;
            // A refresh replaces everything and updates the empty image; a load-more appends and
            // notifies only the inserted range. For example, 20 rows plus a 20-row page notifies
            // positions 20 to 39.
            if (isRefresh) {
                columns.clear();
                columns.addAll(list);
                adapter.notifyDataSetChanged();
                emptyBrowsing.setVisibility(columns.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                int size = columns.size();
                columns.addAll(list);
                adapter.notifyItemRangeInserted(size, list.size());
            }

        }
    }

    @Override
    protected void handleError(long requestId, Bundle data, Exception exception) {
        super.handleError(requestId, data, exception);
        if (requestId == 2033L) {
            // Only a failed load-more steps page back, so the next load-more asks for the same
            // page; refreshComplete is still called so the indicator stops.
            if (data != null && !data.getBoolean("key_refresh") && page > 1) {
                page--;
            }
            refreshLayout.refreshComplete();
        }
    }

    @Override
    protected void handleNotOkay(long requestId, Bundle data, int errorId, String errorMsg) {
        super.handleNotOkay(requestId, data, errorId, errorMsg);
        if (requestId == 2033L) {
            // Same rollback as handleError, for a reply with a failing status.
            if (data != null && !data.getBoolean("key_refresh") && page > 1) {
                page--;
            }
            refreshLayout.refreshComplete();
        }
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.completeListener = onCompleteListener;
    }

    @Override
    public boolean finish() {
        this.animOut(this.getView());
        return true;
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings; the binding throws if unbind runs a second time.
        unbinder.unbind();
    }

    /**
     * Wired to the back button by ColumnHistoryFragment_ViewBinding.
     */
    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        this.back();
    }
}
