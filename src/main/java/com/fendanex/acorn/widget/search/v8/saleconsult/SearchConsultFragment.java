/*
 * Shows sale consultation search results in a pull-to-refresh list that pages in more rows on
 * load-more, and acts as the view for a controller. onActivityCreated builds the controller, sets
 * the search bar's keyword and asks for page one. The controller calls back handleRefreshConsult
 * with a first page, which replaces the adapter data, or handleAddConsult with a later page, which
 * is appended. search() swaps the keyword and reloads from page one, and tapping a row opens a
 * detail page for that entity.
 */
package com.fendanex.acorn.widget.search.v8.saleconsult;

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
import butterknife.Unbinder;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.favorite.shop.ShopItemSpacingDecoration;
import com.fendanex.acorn.page.service.online.saleconsult.SaleConsultDetailFragment;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;
import com.fendanex.acorn.widget.recycleview.footer.AcornCommonLoadMoreViewFooter;
import com.fendanex.acorn.widget.recycleview.header.AcornCommonHeaderView;
import com.fendanex.acorn.widget.search.SearchResultFragment;
import com.fendanex.acorn.widget.search.v8.saleconsult.controller.SearchConsultController;
import com.fendanex.acorn.widget.search.v8.saleconsult.controller.impl.SearchConsultControllerImpl;
import com.fendanex.acorn.widget.search.v8.saleconsult.view.SearchConsultView;

import java.util.ArrayList;
import java.util.List;

public class SearchConsultFragment extends SearchResultFragment implements SearchConsultView {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the three
     * bound views below.
     */
    Unbinder unbinder;

    @BindView(R.id.recycler_view_frame)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.empty_view)
    ImageView         emptyView;
    @BindView(R.id.recycler_view)
    RecyclerView                    mRecyclerView;
    /**
     * Wraps mAdapter so the pull-to-refresh layout can add its header and footer; change
     * notifications go through this wrapper, while data lives in mAdapter.getData().
     */
    private RecyclerAdapterWithHF mWrapperAdapter;
    private CommonAdapter<SaleConsultEntity> mAdapter;

    private SearchConsultController mController;

    /**
     * The arguments bundle is empty, so nothing is passed in; the keyword comes later from the
     * search bar or search().
     */
    public static SearchConsultFragment newInstance() {
        Bundle bundle = new Bundle();

        SearchConsultFragment fragment = new SearchConsultFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.layout_search_consult, container, false);
        unbinder = ButterKnife.bind(this, parent);
        return parent;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The footer shows during load-more and the header during pull-down; the header is also
        // added as a UI handler so it is told of the layout's refresh state changes.
        AcornCommonLoadMoreViewFooter footer = new AcornCommonLoadMoreViewFooter();
        mPtrClassicFrameLayout.setFooterView(footer, R.layout.ui_common_footer_progress_white);
        AcornCommonHeaderView header = new AcornCommonHeaderView(MLApplication.getInstance());
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new ShopItemSpacingDecoration());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The controller keeps the keyword and page counter, so it must exist before the handlers
        // below or the first request use it.
        mController = new SearchConsultControllerImpl(getOperationListener(), this);

        initAdapter();
        mPtrClassicFrameLayout.autoRefresh(false);
        // A pull-down always restarts at page one; load-more asks the controller for the following
        // page.
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mController.requestSearchConsult();
            }
        });

        mPtrClassicFrameLayout.setOnLoadMoreListener(() -> mController.requestFindNextSearchConsult());

        // The controller sends whatever keyword it holds, so it has to be set before the first
        // request.
        mController.setKeyword(mSearchBar.getSearchContent());
        mController.requestSearchConsult();
    }

    private void initAdapter() {
        mAdapter = new CommonAdapter<SaleConsultEntity>(getActivity(), R.layout.ui_item_consult_public, new
                ArrayList<SaleConsultEntity>()) {
            @Override
            protected void convert(ViewHolder holder, SaleConsultEntity consult, int position) {

                ImageView avatar = (ImageView) holder.itemView.findViewById(R.id.image_avatar);

                ImageDisplayConfigs.initBitmapWorker().loadImage(avatar, consult.getExpertUserAvatar(),
                        ImageDisplayConfigs.getAvatarBitmapConfig());

                holder.setText(R.id.text_title, consult.getConsultTitle());
                holder.setText(R.id.text_name, consult.getExpertUserName());
                holder.setText(R.id.text_content, consult.getContent());
                String category = consult.getCategoryName();
                // A null or empty category clears the text so a recycled row keeps no earlier
                // item's category; otherwise it gets a '#' prefix, so "Tax" shows as "#Tax".
                if (!TextUtils.isEmpty(category))  {

                    holder.setText(R.id.text_category, String.format("#%s", category));
                }
                else {
                    holder.setText(R.id.text_category, "");
                }

                // The listener is set again on each bind so it captures this row's entity, not the
                // one the recycled view held before.
                holder.itemView.setOnClickListener(v -> {
                    jumpToSaleConsultDetailPage(consult);
                });
            }
        };
        mWrapperAdapter = new RecyclerAdapterWithHF(mAdapter);
        mRecyclerView.setAdapter(mWrapperAdapter);
    }

    @Override
    public String getUmengPageName() {
        return "收藏专家页";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void search(String content) {
        // Calls while the fragment is not added or is detached are dropped; otherwise the keyword
        // is replaced and page one is requested again.
        if (isAdded() && !isDetached()) {
            mController.setKeyword(content);
            mController.requestSearchConsult();
        }
    }

    @Override
    public void handleRefreshConsult(List<SaleConsultEntity> consults, boolean mHasMore) {
        // Updates are skipped once the view is destroyed or the fragment detached, since the bound
        // views may already be null.
        if (!isDestroyView() && !isDetached() && getActivity() != null) {
            mAdapter.getData().clear();
            mAdapter.getData().addAll(consults);
            mWrapperAdapter.notifyDataSetChanged();
            mPtrClassicFrameLayout.setLoadMoreEnable(mHasMore);
            // Ends the pull-down animation; with hasMore false, load-more is also turned off on
            // the line above.
            mPtrClassicFrameLayout.refreshComplete(mHasMore, 1, null);
            mPtrClassicFrameLayout.postDelayed(
                    () -> {
                        // The empty check runs 500 ms later, and emptyView is null-checked because
                        // onDestroyView may unbind the views within that delay.
                        if (emptyView != null) {
                            refreshEmpty(mAdapter.getData().isEmpty());
                        }
                    }, 500);
        }
    }

    /**
     * true shows the empty image and hides the list; INVISIBLE keeps both views' layout space
     * rather than collapsing them.
     */
    public void refreshEmpty(boolean isVisible) {
        if (isVisible) {
            emptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);

        } else {
            emptyView.setVisibility(View.INVISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleAddConsult(List<SaleConsultEntity> consultList, boolean mHasMore) {
        if (!isDestroyView() && !isDetached() && getActivity() != null) {
            // An empty page skips the insert notification but still completes load-more below, so
            // the footer does not stay in its loading state.
            if (!consultList.isEmpty()) {
                // The insert starts at the old row count: with 20 rows and 20 new ones, rows 20 to
                // 39 are reported as inserted.
                int position = mAdapter.getItemCount();
                mAdapter.getData().addAll(consultList);
                mWrapperAdapter.notifyItemRangeInsertedHF(position, consultList.size());
            }
            mPtrClassicFrameLayout.postDelayed(
                    () -> {
                        // Null-checked because unbinding may clear the field during the 150 ms
                        // delay.
                        if (mPtrClassicFrameLayout != null) {
                            mPtrClassicFrameLayout.loadMoreComplete(mHasMore);
                        }
                    }, 150);
        }
    }

    private void jumpToSaleConsultDetailPage(SaleConsultEntity consult) {

        // The keyboard is closed first; no new detail page starts when one is already on top, so
        // repeated taps do not stack pages.
        closeKeyBoard();

        if (!(FrontController.getInstance().getTopFrontStub() instanceof SaleConsultDetailFragment)) {
            Bundle arguments = new Bundle();
            arguments.putBoolean("KEY_PUBLIC", false);
            SaleConsultDetailFragment fragment = (SaleConsultDetailFragment) FrontController.getInstance()
                    .startFragment(SaleConsultDetailFragment.class, arguments,
                            R.anim.slide_right_side_enter, R.anim.stay,
                            FrontController.LaunchMode.Normal);
            // The entity is handed over after startFragment returns the new instance.
            fragment.setSaleConsult(consult, false, false, "搜索结果");
        }
    }
}
