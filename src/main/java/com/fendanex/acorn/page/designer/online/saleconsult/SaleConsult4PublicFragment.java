/*
 * Lists public sale consults 20 at a time, with pull-to-refresh and load-more, and opens a detail
 * page when a row is tapped. pageIndex is state shared by the refresh callback, the request and
 * the three result handlers. A refresh resets it to 1, a load-more raises it before the request,
 * and a failed request lowers it again. handleResult replaces the list for page 1 and appends for
 * later pages. When response.extra is false, it switches off further loading.
 */
package com.fendanex.acorn.page.designer.online.saleconsult;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.saleconsult.PublicSaleConsultListV4;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.service.online.saleconsult.SaleConsultDetailFragment;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

public class SaleConsult4PublicFragment extends FrontController.FrontStub {

    private View rootView;
    private RecyclerView recyclerView;
    private CommonAdapter<SaleConsultEntity> adapter;
    private MaterialSmoothRefreshLayout refreshLayout;

    /**
     * 1-based number of the page most recently requested.
     */
    private int pageIndex = 1;
    private View emptyView;
    private Handler handler = new Handler();

    private List<SaleConsultEntity> saleConsults = new ArrayList<>();
    private View backButton;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.btn_back) {
                back();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (recreateWhenKilledBySystem) {
            return null;
        }

        rootView = inflater.inflate(R.layout.layout_sale_consult_4_public_list, null);
        refreshLayout = (MaterialSmoothRefreshLayout) rootView.findViewById(R.id.ptr);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_sale_consults);
        emptyView = rootView.findViewById(R.id.stub_empty);
        backButton = rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(clickListener);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (recreateWhenKilledBySystem) {
            return;
        }

        setupRefresh();
        setupAdapter();
    }


    private void setupAdapter() {
        // The adapter renders saleConsults directly, one layout per row, binding the avatar, title
        // and content of each entity.
        adapter = new CommonAdapter<SaleConsultEntity>(mParentAct, R.layout.layout_item_sale_consult_public_list, saleConsults) {
            @Override
            protected void convert(ViewHolder holder, final SaleConsultEntity entity, int position) {
                // 头像
                ImageView avatar = (ImageView) holder.getView(R.id.img_avatar);
                ImageDisplayConfigs.initBitmapWorker().loadImage(avatar, entity.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());

                holder.setText(R.id.text_title, entity.getTitle());

                holder.setText(R.id.text_content,entity.getContent());

                // A new listener is set on every bind, so a recycled row always opens the entity
                // it currently shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openConsultDetail(entity);
                    }
                });
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(mParentAct);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    private void setupRefresh() {
        // Load-more is enabled from the start. Whether more pages exist is decided later, by
        // response.extra in handleResult.
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setEnableFooterDrawerStyle(true);

        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(final boolean isRefresh) {
                emptyView.setVisibility(View.GONE);

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // isRefresh is true for a pull-down refresh. That path turns load-more
                        // back on, because a past last page may have switched it off, and restarts
                        // at page 1. Otherwise this is a load-more, so the page number goes up by
                        // one.
                        if (isRefresh) {
                            refreshLayout.setDisablePerformLoadMore(false);
                            refreshLayout.getDefaultFooter().setNoMoreData(false);
                            pageIndex = 1;
                        } else {
                            pageIndex += 1;
                        }
                        loadConsults();
                        // The indicator is stopped as soon as the request is dispatched, without
                        // waiting for the response. handleResult never calls it, and the failure
                        // handlers call it again.
                        refreshLayout.refreshComplete();
                    }
                });
            }
        });

        refreshLayout.setLoadMoreScrollTargetView(recyclerView);
        refreshLayout.autoRefresh();
    }

    private void loadConsults() {
        // Asks for page pageIndex with a page size of 20.
        doRequest(new PublicSaleConsultListV4(pageIndex, 20));
    }

    @Override
    protected void handleResult(long requestId, Bundle bundle, HttpResponse response) {
        super.handleResult(requestId, bundle, response);

        // Only this request id changes the list. Other ids reach the base class alone.
        if (requestId == 3055L) {

            if (response.list != null && !response.list.isEmpty()) {
                // Page 1 replaces the list, and later pages append. For example, after pages 1 and
                // 2 of 20 items each, saleConsults holds 40 entries.
                if (pageIndex == 1) {
                    this.saleConsults.clear();
                }
                // The response list is untyped, so it is cast to a collection of SaleConsultEntity
                // before appending.
                saleConsults.addAll((Collection<? extends SaleConsultEntity>) response.list);
                adapter.notifyDataSetChanged();

                // response.extra is unboxed as a Boolean. When it is false, this page was the last
                // one, so load-more is switched off and the footer shows no more data.
                if (!(Boolean) response.extra) {
                    refreshLayout.setDisablePerformLoadMore(true);
                    refreshLayout.getDefaultFooter().setNoMoreData(true);
                }
                recyclerView.setVisibility(View.VISIBLE);
                refreshLayout.getDefaultFooter().setVisibility(View.VISIBLE);

            } else {
                // An empty first page shows the empty view. An empty later page keeps the rows
                // already loaded visible.
                if (pageIndex == 1) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    if (!(Boolean) response.extra) {
                        refreshLayout.setDisablePerformLoadMore(true);
                        refreshLayout.getDefaultFooter().setNoMoreData(true);
                    }

                    recyclerView.setVisibility(View.VISIBLE);
                    refreshLayout.getDefaultFooter().setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Override
    protected void handleNotOkay(long requestId, Bundle bundle, int errorCode, String msg) {
        super.handleNotOkay(requestId, bundle, errorCode, msg);

        if (requestId == 3055L) {
            // Undoes the increment made for load-more, keeping pageIndex at 1 or above. For
            // example, a failed request for page 4 sets pageIndex back to 3, so the next load-more
            // asks for page 4 again.
            if (pageIndex > 1) {
                pageIndex -= 1;
            }
            refreshLayout.refreshComplete();
        }
    }

    @Override
    protected void handleError(long requestId, Bundle bundle, Exception error) {
        super.handleError(requestId, bundle, error);

        // Same rollback as handleNotOkay, for a request that threw instead of returning a failure
        // code.
        if (requestId == 3055L) {
            if (pageIndex > 1) {
                pageIndex -= 1;
            }
            refreshLayout.refreshComplete();
        }
    }

    private void openConsultDetail(SaleConsultEntity entity){
        // Does nothing if a detail page is already on top, so repeated taps do not stack detail
        // pages.
        if (FrontController.getInstance().getTopFrontStub() instanceof SaleConsultDetailFragment) {
            return;
        }

        Bundle bundle = new Bundle();
        // The detail page is started with KEY_PUBLIC set to false and both flags of setSaleConsult
        // set to false.
        bundle.putBoolean("KEY_PUBLIC", false);
        SaleConsultDetailFragment fragment = (SaleConsultDetailFragment) FrontController.getInstance()
                .startFragment(SaleConsultDetailFragment.class, bundle, R.anim.slide_right_side_enter, R.anim.stay, FrontController.LaunchMode.Normal);
        fragment.setSaleConsult(entity, false,false);
    }
    @Override
    public String getUmengPageName() {
        return "公开单个咨询列表";
    }

    @Override
    public boolean finish() {
        // Closes the page by playing the exit animation on the root view.
        animOut(rootView);
        return true;
    }
}
