/*
 * Search results tab for shops and shop items. It asks for a location fix, builds a controller
 * that runs searches for the current keyword, and shows the results in a pull-to-refresh list with
 * load-more paging. The controller reports back through handleRefreshShop, handleAddShop and
 * handleError, which write into the adapter and the refresh frame. Row taps arrive as EventBus
 * events tagged by the adapter and open the shop or shop-item page.
 */
package com.fendanex.acorn.widget.search.v8.shopitem;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.entity.shop.ShopItemEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.citywide.ShopInfoFragment;
import com.fendanex.acorn.page.citywide.ShopItemDetailFragment;
import com.fendanex.acorn.page.favorite.shop.ShopItemSpacingDecoration;
import com.fendanex.acorn.util.LocationUtil;
import com.fendanex.acorn.widget.recycleview.footer.AcornCommonLoadMoreViewFooter;
import com.fendanex.acorn.widget.recycleview.header.AcornCommonHeaderView;
import com.fendanex.acorn.widget.search.SearchResultFragment;
import com.fendanex.acorn.widget.search.v8.shopitem.controller.SearchShopItemController;
import com.fendanex.acorn.widget.search.v8.shopitem.controller.impl.SearchShopItemControllerImpl;
import com.fendanex.acorn.widget.search.v8.shopitem.view.SearchShopItemView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SearchShopItemFragment extends SearchResultFragment implements SearchShopItemView {

    /**
     * Lets an owner learn when a first-page search finished or failed; handleError calls onFail
     * even after the view is gone.
     */
    public interface OnRefreshListener {
        public void onComplete();
        public void onFail();
    }

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.recycler_view_frame)
    PtrClassicFrameLayout mPtrClassicFrameLayout;

    @BindView(R.id.empty_view)
    ImageView emptyView;

    /**
     * Header/footer wrapper around mAdapter; the RecyclerView actually holds this wrapper, so
     * change notifications go through it.
     */
    private RecyclerAdapterWithHF mWrapperAdapter;

    Unbinder unbinder;

    private static final String KEY_SEARCH_TEXT = "key_search_text";

    private SearchShopItemAdapter mAdapter;

    private SearchShopItemController mController;

    private OnRefreshListener mOnRefreshListener;

    LocationAdapter mLocationListenerAdapter;


    /**
     * Passes the one-off location result to the controller; either way a first-page search is then
     * started, with or without coordinates.
     */
    class LocationAdapter<T> extends LocationUtil.LocationListenerAdapter {

        LocationAdapter(T client) {
            super(client);
        }

        @Override
        public void onReceiveCoordinate(double lon, double lat) {
            // requestLocation runs before the controller is built in onActivityCreated, so a fix
            // can arrive while mController is still null, and it is then dropped.
            if (mController != null) {
                // Arguments are passed in the reverse order of this callback's parameters.
                mController.setLocation(lat, lon);
                mController.requestSearchShopItem();
            }
        }

        @Override
        public void onLocationFailed(String errorType) {
            mController.requestSearchShopItem();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so row-tap events are received for the
        // fragment's whole lifetime, not just its view's.
        EventBus.getDefault().register(this);
    }

    public static SearchShopItemFragment newInstance(String stallName) {
        Bundle args = new Bundle();
        args.putString(KEY_SEARCH_TEXT, stallName);
        SearchShopItemFragment fragment = new SearchShopItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_search_shop_item, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adds the load-more footer, then a header that is also registered as a UI handler so it
        // receives the frame's refresh UI callbacks.
        AcornCommonLoadMoreViewFooter footer = new AcornCommonLoadMoreViewFooter();
        mPtrClassicFrameLayout.setFooterView(footer, R.layout.ui_common_footer_progress_white);
        AcornCommonHeaderView headerView = new AcornCommonHeaderView(MLApplication.getInstance());
        mPtrClassicFrameLayout.setHeaderView(headerView);
        mPtrClassicFrameLayout.addPtrUIHandler(headerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new ShopItemSpacingDecoration());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requestLocation();
        mController = new SearchShopItemControllerImpl(getOperationListener(), this);
        initAdapter();

        mPtrClassicFrameLayout.autoRefresh(false);
        // Pulling down runs the first-page search again; reaching the footer asks for the next
        // page.
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mController.requestSearchShopItem();
            }
        });
        mPtrClassicFrameLayout.setOnLoadMoreListener(() -> mController.requestFindNextSearchShopItem());
        mController.setKeyword(mSearchBar.getSearchContent());
    }

    private void initAdapter() {
        // The adapter owns this fresh list and changes it on refresh and paging.
        mAdapter = new SearchShopItemAdapter(new ArrayList<>());
        mWrapperAdapter = new RecyclerAdapterWithHF(mAdapter);
        mRecyclerView.setAdapter(mWrapperAdapter);
    }

    @Override
    public void handleAddShop(List<Parcelable> data, boolean hasMore) {
        // Results arrive asynchronously, so they are discarded once the view is destroyed or the
        // fragment has left its activity.
        if (isDestroyView() || isDetached() || getActivity() == null) {
            return;
        }
        if (!data.isEmpty()) {
            // With 20 rows shown and 10 arriving, the insert is reported at position 20 for 10
            // rows.
            int oldSize = mAdapter.getItemCount();
            mAdapter.add(data);
            mWrapperAdapter.notifyItemRangeInsertedHF(oldSize, data.size());
        }
        // Load-more completion is signalled after 150 ms; the null check covers the view having
        // been unbound by then, since unbind nulls the field.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.loadMoreComplete(hasMore);
            }
        }, 150);
    }

    @Override
    public void handleRefreshShop(List<Parcelable> data, boolean hasMore) {
        if (isDestroyView() || isDetached() || getActivity() == null) {
            return;
        }
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onComplete();
        }
        // The whole list is replaced, so a full data-set change is reported instead of a range.
        mAdapter.update(data);
        mWrapperAdapter.notifyDataSetChanged();
        mPtrClassicFrameLayout.setLoadMoreEnable(hasMore);
        mPtrClassicFrameLayout.refreshComplete(hasMore, 1, null);
        // The empty-state check runs 500 ms later against the adapter's list; emptyView is null if
        // the view was unbound in the meantime.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (emptyView != null) {
                refreshEmpty(mAdapter.getData().isEmpty());
            }
        }, 500);
    }

    @Override
    public void handleError() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onFail();
        }
        if (!isDestroyView() && !isDetached() && getActivity() != null) {
            // The frame is completed with true in the place where a successful refresh passes
            // hasMore.
            mPtrClassicFrameLayout.refreshComplete(true, 1, null);
        }
    }

    public void refreshEmpty(boolean isEmpty) {
        // INVISIBLE rather than GONE keeps both views' layout space.
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void search(String content) {
        // Ignored while the fragment is not attached; otherwise the keyword is replaced and the
        // first page is requested.
        if (!isAdded() || isDetached()) {
            return;
        }
        mController.setKeyword(content);
        mController.requestSearchShopItem();
    }

    /**
     * 跳转到shopItem详情
     */
    @Subscriber(tag = "tag_shop_item")
    @android.support.annotation.Keep
    public void onReceiveJumpToShopItem(ShopItemEntity shopItemEntity) {
        closeKeyBoard();
        // Skips opening when a shop-item detail page is already on top, so a repeated tap does not
        // stack a second copy. The matching shop is looked up through the controller by the item's
        // shop id.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof ShopItemDetailFragment)) {
            FrontController.getInstance().startFragmentEnterRight(
                    ShopItemDetailFragment.newInstance(shopItemEntity, mController.getShopById(shopItemEntity.getShopId()), "搜索结果", 0L, 2));
        }
    }

    /**
     * 跳转到shop详情
     */
    @Subscriber(tag = "tag_shop")
    @android.support.annotation.Keep
    public void onReceiveJumpToShop(ShopEntity shopEntity) {
        closeKeyBoard();
        // Same guard as for shop items: no second shop page is pushed over an open one.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof ShopInfoFragment)) {
            FrontController.getInstance().startFragmentEnterRight(ShopInfoFragment.newInstance(shopEntity, "搜索结果"));
        }
    }

    private void requestLocation() {
        mLocationListenerAdapter = new LocationAdapter<>(this);
        LocationUtil.getInstance().location(mLocationListenerAdapter, LocationUtil.LocationListenerType.TYPE_SEARCH_COORDINATE, "gcj02");
    }

    @Override
    public String getUmengPageName() {
        return "收藏店铺页";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; delayed callbacks that run later then see null
        // fields.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }
}
