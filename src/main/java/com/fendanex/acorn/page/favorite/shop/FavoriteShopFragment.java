/*
 * Shows the user's favorited shops in a RecyclerView inside a pull-to-refresh frame that also
 * offers load-more at the bottom. onActivityCreated builds the presenter for the session user,
 * sets the adapter and starts an automatic refresh after 150 ms. It also routes pull to
 * requestFindCollectedShop and load-more to requestFindNextCollectedShop. handleRefreshShop
 * replaces the list, handleAddShop appends rows and handleError4ShopList only ends the spinners.
 * The views are bound in onCreateView and cleared in onDestroyView, so the three handle methods
 * and the delayed tasks first check that a bound field is not null.
 */
package com.fendanex.acorn.page.favorite.shop;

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
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.page.favorite.shop.presenter.CollectedShopPresenter;
import com.fendanex.acorn.page.favorite.shop.presenter.impl.CollectedShopPresenterImpl;
import com.fendanex.acorn.page.favorite.shop.view.CollectedShopView;
import com.fendanex.acorn.widget.recycleview.footer.AcornCommonLoadMoreViewFooter;
import com.fendanex.acorn.widget.recycleview.header.AcornCommonHeaderView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteShopFragment extends BaseStub implements CollectedShopView {

    @BindView(R.id.recycler_view_frame)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_shop)
    ImageView mEmptyView;
    /**
     * Set by ButterKnife.bind and used in onDestroyView to null the bound views.
     */
    Unbinder unbinder;

    private RecyclerAdapterWithHF headerAdapter;
    private FavoriteShopAdapter shopAdapter;
    private CollectedShopPresenter presenter;

    public static FavoriteShopFragment newInstance() {
        Bundle bundle = new Bundle();
        FavoriteShopFragment fragment = new FavoriteShopFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_collection_shop, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AcornCommonLoadMoreViewFooter footerView = new AcornCommonLoadMoreViewFooter();
        mPtrClassicFrameLayout
                .setFooterView(footerView, R.layout.ui_common_footer_progress_white);

        AcornCommonHeaderView headerView = new AcornCommonHeaderView(MLApplication.getInstance());
        mPtrClassicFrameLayout.setHeaderView(headerView);
        // The header is also registered as a UI handler, so it receives the frame's pull and
        // refresh state changes.
        mPtrClassicFrameLayout.addPtrUIHandler(headerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new ShopItemSpacingDecoration());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The session must already hold a user, since getUser() is used without a check.
        int userId = UserSession.getInstance().getUser().getUserId();
        presenter = new CollectedShopPresenterImpl(getOperationListener(), this, userId);

        // The adapter is set before the delayed autoRefresh fires, so the first results have
        // somewhere to go.
        initAdapter();

        // Runs 150 ms later. The handler set below is in place by then because this method
        // finishes first on the same thread. The null check covers a view destroyed during the
        // delay.
        mPtrClassicFrameLayout
                .postDelayed(() -> {
                    if (mPtrClassicFrameLayout != null) {
                        mPtrClassicFrameLayout.autoRefresh(true);
                    }
                }, 150);

        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.requestFindCollectedShop();
            }
        });

        mPtrClassicFrameLayout
                .setOnLoadMoreListener(
                        () -> presenter.requestFindNextCollectedShop());
    }

    private void initAdapter() {
        shopAdapter = new FavoriteShopAdapter(new ArrayList<>());
        // The wrapper adds the header and footer, so changes are announced through it rather than
        // through shopAdapter.
        headerAdapter = new RecyclerAdapterWithHF(shopAdapter);
        mRecyclerView.setAdapter(headerAdapter);
    }

    @Override
    public String getUmengPageName() {
        return "收藏店铺页";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; later callbacks detect this through mPtrClassicFrameLayout or
        // mEmptyView being null.
        unbinder.unbind();
    }

    @Override
    public void handleAddShop(List<Parcelable> shops, boolean hasMore) {
        if (mPtrClassicFrameLayout == null) {
            return;
        }
        if (!shops.isEmpty()) {
            // Example: with 20 rows shown and 10 new shops, the range starting at 20 with size 10
            // is announced as inserted.
            int start = shopAdapter.getItemCount();
            shopAdapter.add(shops);
            headerAdapter.notifyItemRangeInsertedHF(start, shops.size());
        }
        // hasMore is passed to loadMoreComplete 150 ms later, and only if the view still exists
        // then.
        mPtrClassicFrameLayout
                .postDelayed(() -> {
                    if (mPtrClassicFrameLayout != null) {
                        mPtrClassicFrameLayout.loadMoreComplete(hasMore);
                    }
                }, 150);
    }

    @Override
    public void handleRefreshShop(List<Parcelable> shops, boolean hasMore) {
        if (mPtrClassicFrameLayout == null) {
            return;
        }
        // A full replacement uses notifyDataSetChanged, since the count and the types of the rows
        // may all change.
        shopAdapter.update(shops);
        headerAdapter.notifyDataSetChanged();
        mPtrClassicFrameLayout.setLoadMoreEnable(hasMore);
        mPtrClassicFrameLayout.refreshComplete(hasMore, 1, null);

        // The empty view is toggled 500 ms later and reads the adapter's live list at that moment.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mEmptyView == null) {
                return;
            }
            refreshEmpty(shopAdapter.getData().isEmpty());
        }, 500);
    }

    public void refreshEmpty(boolean isEmpty) {
        if (isEmpty) {
            mEmptyView.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the list's space in the layout.
            mRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            mEmptyView.setVisibility(View.INVISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleError4ShopList() {
        if (mPtrClassicFrameLayout == null) {
            return;
        }
        // An error only ends the refresh and any load-more. The list and the empty view stay as they were.
        mPtrClassicFrameLayout.refreshComplete(true, -1, null);
        if (mPtrClassicFrameLayout.isLoadMoreEnable()) {
            mPtrClassicFrameLayout.loadMoreComplete(true);
        }
    }

    /**
     * Starts the same request a pull does, and only while the fragment is added and not detached.
     */
    public void updateList(boolean hasMore) {
        if (isAdded() && !isDetached()) {
            presenter.requestFindCollectedShop();
        }
    }

}
