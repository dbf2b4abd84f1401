/*
 * Shows a paged, pull-to-refresh list of consult experts for the one consult type passed in the
 * fragment arguments. onActivityCreated builds a query (the user's city, page size 20, page 1, the
 * type), wires the adapter and refresh layout, requests page 1, and asks for the device
 * coordinate; when the coordinate arrives or the lookup fails, page 1 is requested again.
 * loadData, the failure handlers and handleResult share queryParam's page counter and the
 * "key_refresh" flag carried in each request's Bundle, which decides whether results replace or
 * extend dataList. Tapping a row opens the expert's profile or an order screen through
 * FrontController.
 */
package com.fendanex.acorn.page.service.online.saleconsult;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.saleconsult.ConsultServiceSearch;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.ConsultServiceEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.shop.ShopProfessorInfoFragment;
import com.fendanex.acorn.page.shop.ordercreate.ShopOrderCreateFragment;
import com.fendanex.acorn.util.LocationUtil;
import com.fendanex.acorn.widget.StarRatingBar;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;
import com.fendanex.gardatra.facade.thrift.TExpertType;
import com.fendanex.gardatra.facade.thrift.TQueryConsultServiceParam;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class SaleConsultExpertListFragment extends BaseStub {
    /**
     * Argument key for the consult type id, written by newInstance and read in onActivityCreated.
     */
    private static final String KEY_CONSULT_TYPE_ID = "key_consult_type_id";

    private View rootView;
    private RecyclerView recyclerView;
    private MaterialSmoothRefreshLayout refreshLayout;
    private List<ConsultServiceEntity> dataList;
    private CommonAdapter<ConsultServiceEntity> adapter;
    /**
     * Shared by all instances; formats prices with thousands grouping and at most two decimals
     * after a fixed leading symbol, e.g. 1234.5 becomes the symbol followed by "1,234.5".
     */
    private static NumberFormat priceFormat = new DecimalFormat("\uffe5,###.##");
    private Handler handler = new Handler();
    /**
     * Built once in onActivityCreated and mutated afterwards: its start page is the pagination
     * cursor, and lat/lng are filled in when a coordinate arrives.
     */
    private TQueryConsultServiceParam queryParam;

    /**
     * Stores the id as a long argument; onActivityCreated casts it to int for the query, which
     * keeps only its low 32 bits.
     */
    public static SaleConsultExpertListFragment newInstance(long consultTypeId) {
        Bundle args = new Bundle();
        args.putLong(KEY_CONSULT_TYPE_ID, consultTypeId);
        SaleConsultExpertListFragment fragment = new SaleConsultExpertListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the base class reports a recreation after the system killed the process, no view is
        // returned, and onActivityCreated also returns early, so no setup or loading runs.
        if (!recreateWhenKilledBySystem) {
            // Inflated without a parent, so no layout params from the container are applied to the
            // root.
            rootView = inflater.inflate(R.layout.layout_sale_consult_public_expert, null);
            return rootView;
        }
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up through rootView set in onCreateView; dataList is created here,
        // before initAdapter hands this same list to the adapter.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        refreshLayout = (MaterialSmoothRefreshLayout) rootView.findViewById(R.id.ptr);

        dataList = new ArrayList<>();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (recreateWhenKilledBySystem) {
            return;
        }
        long consultTypeId = getArguments().getLong(KEY_CONSULT_TYPE_ID);

        queryParam = new TQueryConsultServiceParam();
        queryParam.setCityId(UserSession.getInstance().getUser().getUserCityId());
        queryParam.setPageSize(20);
        queryParam.setStartPage(1);
        queryParam.setConsultType((int) consultTypeId);

        // The adapter and refresh listener must exist before the first load, because handleResult
        // and the refresh callbacks use adapter and refreshLayout.
        initAdapter();
        initRefresh();

        // Page 1 is requested at once without coordinates; the location callback requests page 1
        // again, with lat/lng set if a coordinate arrived.
        loadData(true);
        LocationUtil.getInstance().location(locationReceiver,
                LocationUtil.LocationListenerType.TYPE_SEARCH_COORDINATE, "bd09ll");
    }

    private void initAdapter() {
        // The adapter renders straight from dataList, which handleResult edits in place before
        // notifying it.
        adapter = new CommonAdapter<ConsultServiceEntity>(mParentAct, R.layout.ui_item_consult_expert_service, dataList) {
            @Override
            protected void convert(ViewHolder holder, ConsultServiceEntity entity, int position) {
                bindItem(holder, entity, position);
            }

            protected void bindItem(ViewHolder holder, final ConsultServiceEntity item, int position) {
                ImageView avatar = holder.getView(R.id.image_avatar);
                // Tapping the description opens the expert's profile, passing whether a coupon
                // applies; the button opens order creation for the same user.
                holder.setOnClickListener(R.id.stub_desc, v -> openExpertInfo(item.getUserId(), item.isCanUseCoupon()));
                holder.setOnClickListener(R.id.btn_create_consult, v -> openCreateOrder(item.getUserId()));

                holder.setVisible(R.id.text_coupon, item.isCanUseCoupon());
                // The button's selected state mirrors coupon eligibility, in step with the coupon
                // label's visibility.
                holder.getView(R.id.btn_create_consult).setSelected(item.isCanUseCoupon());
                ImageDisplayConfigs.initBitmapWorker().loadImage(avatar, item.getAvatar(),
                        ImageDisplayConfigs.getAvatarBitmapConfig());
                holder.setText(R.id.text_price, priceFormat.format(item.getPrice()));
                // Only designers show follower count, deal count and rating. For others the counts
                // become INVISIBLE, which keeps their space, while the rating bar is GONE; both
                // branches set visibility because rows are recycled.
                if (TExpertType.DESIGNER == item.getExpertType()) {
                    String fansDesc = String.format(MLApplication.getInstance().getString(R.string.text_designer_fans),
                            item.getFollowerCount());
                    holder.setVisible(R.id.text_fans, true);
                    holder.setText(R.id.text_fans, fansDesc);
                    String orderDesc = String.format(MLApplication.getInstance().getString(R.string.text_designer_order),
                            item.getDealCount());
                    holder.setVisible(R.id.text_order, true);
                    holder.setText(R.id.text_order, orderDesc);
                    StarRatingBar starBar = holder.getView(R.id.star_rating_bar);
                    starBar.setVisibility(View.VISIBLE);
                    starBar.setRating((float) item.getTotalRating());
                } else {
                    holder.getView(R.id.text_fans).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.text_order).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.star_rating_bar).setVisibility(View.GONE);
                }
                TextView textName = holder.getView(R.id.text_name);
                // Line breaks are stripped so the name stays on one line.
                textName.setText(item.getName().replace("\n", ""));

                TextView textDesc = holder.getView(R.id.text_desc);
                // Joins the work-from text plus a trailing space with the formatted skill tag,
                // skipping either part when empty; with only a skill tag, the result is just the
                // formatted tag.
                StringBuilder descBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(item.getWorkFromDesc())) {
                    descBuilder.append(item.getWorkFromDesc()).append(" ");
                }
                if (!TextUtils.isEmpty(item.getSkillTag())) {
                    descBuilder.append(String.format(MLApplication.getInstance().getString(R.string.text_designer_goodness),
                            item.getSkillTag()));
                }

                // Both branches set the text, so a recycled row never keeps an earlier item's
                // description.
                if (!TextUtils.isEmpty(descBuilder.toString())) {
                    textDesc.setText(descBuilder.toString());
                } else {
                    textDesc.setText("");
                }
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(MLApplication.getInstance(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setEnableFooterDrawerStyle(true);
        refreshLayout.setIgnoreXLess30(true);

        handler = new Handler();
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // The load is posted to the handler with zero delay rather than run inside the
                // callback. A refresh first re-enables load-more and clears the footer's
                // no-more-data state, which handleResult may have set on the last page.
                handler.postDelayed(() -> {
                            if (isRefresh) {
                                refreshLayout.setDisablePerformLoadMore(false);
                                refreshLayout.getDefaultFooter().setNoMoreData(false);
                            }
                            loadData(isRefresh);
                        },
                        0);
            }

            @Override
            public void onRefreshComplete(boolean isRetryRefresh) {
            }
        });
    }

    /**
     * A refresh restarts at page 1. A load-more advances the page before the request is sent, and
     * the failure handlers step the counter back so the same page is requested again.
     */
    private void loadData(boolean refresh) {
        if (refresh) {
            queryParam.setStartPage(1);
        } else {
            queryParam.setStartPage(queryParam.getStartPage() + 1);
        }
        Bundle params = new Bundle();
        // The flag travels with the request, so the result and failure handlers know whether to
        // replace the list or roll back the page counter.
        params.putBoolean("key_refresh", refresh);
        doRequest(new ConsultServiceSearch(queryParam), params);
    }

    @Override
    protected void handleNotOkay(long requestId, Bundle requestArgs, int errCode, String errDesc) {
        super.handleNotOkay(requestId, requestArgs, errCode, errDesc);
        // Example: a load-more had moved the page from 1 to 2; a failure sets it back to 1, so the
        // next load-more asks for page 2 again. A failed refresh leaves the counter at 1.
        if (requestId == 3045L && !requestArgs.getBoolean("key_refresh")) {
            queryParam.setStartPage(queryParam.getStartPage() - 1);
        }
        // Ends the refresh or load-more indicator whatever the request.
        refreshLayout.refreshComplete();
    }

    @Override
    protected void handleError(long requestId, Bundle requestArgs, Exception x) {
        super.handleError(requestId, requestArgs, x);
        if (requestId == 3045L && !requestArgs.getBoolean("key_refresh")) {
            queryParam.setStartPage(queryParam.getStartPage() - 1);
        }
        refreshLayout.refreshComplete();
    }

    @Override
    protected void handleResult(long requestId, Bundle requestArgs, HttpResponse ret) {
        super.handleResult(requestId, requestArgs, ret);
        // Results that arrive after the fragment has left its activity are ignored.
        if (isDetached() || getActivity() == null) {
            return;
        }

        if (requestId == 3045L) {
            // the extra value tells whether further pages exist
            boolean hasMore = (boolean) ret.extra;
            refreshLayout.refreshComplete();
            // With no further pages, load-more stays disabled and the footer shows its end state
            // until a refresh resets both in onRefreshBegin.
            refreshLayout.setDisablePerformLoadMore(!hasMore);
            refreshLayout.getDefaultFooter().setNoMoreData(!hasMore);
            List<ConsultServiceEntity> list = ret.list;
            // A refresh replaces the whole list and redraws every row.
            if (requestArgs.getBoolean("key_refresh")) {
                dataList.clear();
                dataList.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                // New rows go after the existing ones. With 20 rows already shown and 20 new ones,
                // positions 20 to 39 are inserted.
                int prePos = dataList.size();
                dataList.addAll(list);
                adapter.notifyItemRangeInserted(prePos, list.size());
            }
        }
    }

    /**
     * Receives the coordinate lookup. Success and failure both reload page 1; success first copies
     * lat and lng into the query as strings.
     */
    class LocationReceiver<T> extends LocationUtil.LocationListenerAdapter {

        LocationReceiver(T owner) {
            super(owner);
        }

        @Override
        public void onLocationFailed(String errInfo) {
            loadData(true);
        }

        @Override
        public void onReceiveCoordinate(double lat, double lng) {
            queryParam.setLat(String.valueOf(lat));
            queryParam.setLng(String.valueOf(lng));
            loadData(true);
        }
    }

    /**
     * Created when the fragment is constructed, so it already exists when onActivityCreated passes
     * it to LocationUtil.
     */
    private LocationReceiver<SaleConsultExpertListFragment> locationReceiver = new LocationReceiver<>(this);

    private void openExpertInfo(long userId, boolean canUseCoupon) {
        // Does nothing when that screen is already on top of the FrontController stack, so
        // repeated taps do not stack copies.
        if (FrontController.getInstance().getTopFrontStub() instanceof ShopProfessorInfoFragment) {
            return;
        }
        FrontController.getInstance().startFragmentEnterRight(ShopProfessorInfoFragment.newInstance4User(userId,
                canUseCoupon, "\u95ee\u7b54\u5217\u8868"));
    }

    private void openCreateOrder(long userId) {
        // Same guard as openExpertInfo, here for the order creation screen.
        if (FrontController.getInstance().getTopFrontStub() instanceof ShopOrderCreateFragment) {
            return;
        }
        FrontController.getInstance().startFragmentEnterRight(ShopOrderCreateFragment.newInstance4Consult(userId));
    }

    @Override
    public String getUmengPageName() {
        return "\u54a8\u8be2\u5206\u7c7b\u67e5\u8be2";
    }
}
