/*
 * Shows a user's public sale consults in a pull-to-refresh list that fetches further pages on
 * load-more, and keeps that user's sale unit summary for opening the order-creation page.
 * newInstance stores the user id and name as arguments; onActivityCreated reads them, builds the
 * adapter and a SaleConsultListPage presenter, then requests the first page and the summary.
 * Results return through handleResult: the first page replaces the list, later pages append to it,
 * and the summary is cached and passed to an optional listener. Item taps open the consult detail
 * page and onJumToCreateSaleConsult opens order creation, each only when that page is not already
 * on top.
 */
package com.fendanex.acorn.page.shop.saleconsult;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.service.online.saleconsult.SaleConsultDetailFragment;
import com.fendanex.acorn.page.shop.ordercreate.ShopOrderCreateFragment;
import com.fendanex.acorn.page.shop.saleconsult.list.SaleConsultListPage;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class SaleConsultPublicFragment extends BaseStub {

    /**
     * Read from the arguments in onActivityCreated; used for the list presenter and every summary
     * request.
     */
    private long userId;
    private String userName;
    private CommonAdapter<SaleConsultEntity> adapter;
    private SaleConsultListPage presenter;
    /**
     * Null until the id 2650 result arrives; onJumToCreateSaleConsult requests it again while it
     * is still null.
     */
    private SaleUnitSummaryEntity saleUnitSummary;
    /**
     * Holds a single optional listener; setOnChangeListener replaces it, and null stops
     * notifications.
     */
    private OnSummaryListener summaryListener;
    private static final int itemSpacing = SystemUtils.dp2px(25.0F);

    @BindView(R.id.recycler_consult)
    RecyclerView recyclerConsult;
    @BindView(R.id.refresh_layout)
    MaterialSmoothRefreshLayout refreshLayout;
    @BindView(R.id.empty_consult)
    View emptyConsult;
    Unbinder unbinder;

    public static SaleConsultPublicFragment newInstance(long userId,String userName) {
        // These keys must match the ones read back in onActivityCreated.
        Bundle args = new Bundle();
        args.putLong("key_user_id",userId);
        args.putString("key_user_name",userName);
        SaleConsultPublicFragment saleConsultPublicFragment = new SaleConsultPublicFragment();
        saleConsultPublicFragment.setArguments(args);
        return saleConsultPublicFragment;
    }

    @Override
    public String getUmengPageName() {
        return "专家服务咨询列表";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On restore, the fragment's current view, if it has one, is returned instead of inflating
        // and binding a new one.
        if (savedInstanceState != null && getView() != null) {
            return getView();
        }

        View view = inflater.inflate(R.layout.layout_sale_consult_public_pro,container,false);
        // The unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout.materialStyle();
        emptyConsult = view.findViewById(R.id.empty_consult);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userId = getArguments().getLong("key_user_id");
        userName = getArguments().getString("key_user_name");
        recyclerConsult.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // A pull refresh reloads the first page; a load-more fetches the next page.
                if (isRefresh) {
                    presenter.getDataFromNet();
                } else {
                    presenter.getNextDataFromNet();
                }
            }

            @Override
            public void onRefreshComplete(boolean isOK) {

            }
        });

        // The adapter is attached before any data is requested, so the first results have a list
        // to fill.
        setupAdapter();

        presenter = new SaleConsultListPage(getOperationListener());
        presenter.setUserId(userId);
        // The first page and the summary are requested together, and their results come back
        // separately through handleResult.
        presenter.getDataFromNet();
        presenter.requestSaleUnitSummary(userId);
    }

    private void setupAdapter() {
        adapter = new CommonAdapter<SaleConsultEntity>(getActivity(), R.layout.ui_item_consult_public, new ArrayList<SaleConsultEntity>()) {

            @Override
            protected void convert(ViewHolder viewHolder, SaleConsultEntity item, int position) {
                bindItem(viewHolder,item,position);
            }

            // Rows are recycled, so every setting below is applied again on each bind.
            protected void bindItem(ViewHolder viewHolder, SaleConsultEntity item, int position) {
                viewHolder.setText(R.id.text_title,item.getConsultTitle());
                viewHolder.setText(R.id.text_content,item.getContent());
                ImageView avatar = viewHolder.getView(R.id.image_avatar);
                // Width 0 on the avatar and a zero start margin on the category collapse the
                // avatar column so the category starts at the row's edge, and the name is hidden.
                avatar.getLayoutParams().width = 0;
                avatar.setLayoutParams(avatar.getLayoutParams());
                TextView textCategory = viewHolder.getView(R.id.text_category);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) textCategory.getLayoutParams();
                lp.setMarginStart(0);
                textCategory.setLayoutParams(lp);
                viewHolder.setVisible(R.id.text_name,false);
                String categoryName = item.getCategoryName();

                // TextUtils.isEmpty covers both null and empty; a category such as "Kitchen" shows
                // as "#Kitchen", otherwise the text is cleared so a recycled row does not keep the
                // previous category.
                if (!TextUtils.isEmpty(categoryName)) {
                    viewHolder.setText(R.id.text_category,String.format("#%s",categoryName));
                } else {
                    viewHolder.setText(R.id.text_category,"");
                }

                viewHolder.itemView.setOnClickListener(v -> {
                    openConsultDetail(item);
                });
            }
        };

        recyclerConsult.setAdapter(adapter);
    }

    private void openConsultDetail(SaleConsultEntity entity) {
        // Skips opening when the top page is already a detail page, so a repeated tap does not
        // stack a second one.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof SaleConsultDetailFragment)) {
            SaleConsultDetailFragment saleConsultDetailFragment = new SaleConsultDetailFragment();
            saleConsultDetailFragment.setSaleConsult(entity, false, false,"专家主页");
            FrontController.getInstance().startFragmentEnterRight(saleConsultDetailFragment);
        }
    }

    @Override
    protected void handleResult(long id, Bundle args, HttpResponse res) {
        super.handleResult(id, args, res);
        // Results can arrive after the fragment lost its activity or view; returning here keeps
        // the code away from view fields that unbind set to null.
        if (getActivity() == null || isDetached() || isDestroyView())
            return;
        if (id == 9000L) {
            // first page of consults
            List<SaleConsultEntity> data = (List<SaleConsultEntity>) res.dataList;
            // A first-page result replaces the whole list, so a pull refresh does not duplicate
            // rows.
            adapter.getData().clear();
            List<SaleConsultEntity> adapterData = adapter.getData();
            adapterData.addAll(data);
            // res.data carries the has-more flag; when it is false, load-more is disabled and the
            // footer shows that there is no more data.
            boolean hasMore = (boolean) res.data;
            refreshLayout.setDisablePerformLoadMore(!hasMore);
            refreshLayout.getDefaultFooter().setNoMoreData(!hasMore);
            adapter.notifyDataSetChanged();
            refreshLayout.refreshComplete();
            // The empty view is updated only on first-page results; an empty next page leaves it
            // unchanged.
            refreshEmpty(adapterData.isEmpty());
        } else if (id == 9001L) {
            // next page of consults
            List<SaleConsultEntity> data = (List<SaleConsultEntity>) res.dataList;
            // An empty next page skips the redraw but still updates the has-more state and ends
            // the load-more indicator.
            if (!data.isEmpty()) {
                adapter.getData().addAll(data);
                adapter.notifyDataSetChanged();
            }

            boolean hasMore = (boolean) res.data;
            refreshLayout.setDisablePerformLoadMore(!hasMore);
            refreshLayout.getDefaultFooter().setNoMoreData(!hasMore);
            refreshLayout.refreshComplete();
        } else if (id == 2650L) {
            // The summary is cached for order creation and forwarded to the listener, but
            // receiving it does not open the order page.
            saleUnitSummary = (SaleUnitSummaryEntity) res.data;
            if (summaryListener != null) {
                summaryListener.onSummary(saleUnitSummary);
            }
        }
    }

    public void refreshEmpty(boolean isEmpty) {
        // INVISIBLE keeps the empty view's layout space, unlike GONE.
        if (isEmpty)
            emptyConsult.setVisibility(View.VISIBLE);
        else
            emptyConsult.setVisibility(View.INVISIBLE);
    }

    //创建订单页
    public void onJumToCreateSaleConsult() {
        // Does nothing while the fragment is not attached to an activity.
        if (!isAdded() || isDetached())return;

        // With no summary yet, only a new request is made; the caller has to try again after it
        // arrives, since the 2650 branch does not open the page.
        if (saleUnitSummary == null) {
            presenter.requestSaleUnitSummary(userId);
        } else {
            openOrderCreate(saleUnitSummary);
        }
    }

    private void openOrderCreate(SaleUnitSummaryEntity summary) {
        // Same guard as for the detail page: no second order page is stacked on top of one already
        // showing.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof ShopOrderCreateFragment)) {
            ShopOrderCreateFragment shopOrderCreateFragment = ShopOrderCreateFragment.newInstance(userName,summary,0);
            FrontController.getInstance().startFragmentEnterRight(shopOrderCreateFragment);
        }
    }

    public void setOnChangeListener(OnSummaryListener listener) {
        this.summaryListener = listener;
    }

    public interface OnSummaryListener {
        void onSummary(SaleUnitSummaryEntity saleUnitSummaryEntity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; unbinding a second time throws IllegalStateException.
        unbinder.unbind();
    }
}
