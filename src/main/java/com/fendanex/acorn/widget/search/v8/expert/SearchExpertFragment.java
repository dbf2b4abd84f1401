/*
 * Lists industry experts that match a search keyword in a pull-to-refresh recycler view with a
 * load-more footer, and opens an expert's profile page on tap. Views are bound in onCreateView and
 * released in onDestroyView. onActivityCreated builds one KeywordSearchQuery that every later
 * request reuses, starting at page 1 with 20 rows. Refresh, load-more and search all go through
 * requestFindIndustryExpertList, which moves the page number and marks the bundle with
 * key_refresh. handleResult uses that flag to replace or append rows, endFailedRequest undoes the
 * page step, and delayed callbacks check for null views because unbinding clears them.
 */
package com.fendanex.acorn.widget.search.v8.expert;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.SearchIndustryExpertAction;
import com.fendanex.acorn.entity.IndustryExpertResultEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.FrontController.FrontStub;
import com.fendanex.acorn.page.shop.ShopProfessorInfoFragment;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;
import com.fendanex.acorn.widget.recycleview.footer.AcornCommonLoadMoreViewFooter;
import com.fendanex.acorn.widget.recycleview.header.AcornCommonHeaderView;
import com.fendanex.acorn.widget.search.SearchResultFragment;
import com.fendanex.gardatra.facade.thrift.KeywordSearchQuery;

import java.util.ArrayList;
import java.util.List;

public class SearchExpertFragment extends SearchResultFragment {
    /**
     * Returned by ButterKnife.bind. onDestroyView calls unbind on it, which sets the three bound
     * view fields below to null.
     */
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_view_frame)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.empty_shop_pro)
    ImageView emptyShop;
    private CommonAdapter<IndustryExpertResultEntity> mAdapter;
    private RecyclerAdapterWithHF mWrapperAdapter;
    //数据列表请求搜索参数
    private KeywordSearchQuery mSearchQuery;
    /**
     * Last keyword passed to search. It is kept even when search cannot request yet, so
     * onActivityCreated puts it into the new query.
     */
    private String mKeyword = "";

    /**
     * Sets an empty argument bundle; the keyword arrives later through search.
     */
    public static SearchExpertFragment newInstance() {

        Bundle args = new Bundle();

        SearchExpertFragment fragment = new SearchExpertFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        View inflate = inflater.inflate(R.layout.layout_search_expert, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //config header and footer
        AcornCommonLoadMoreViewFooter loadMoreViewFooter = new AcornCommonLoadMoreViewFooter();
        mPtrClassicFrameLayout.setFooterView(loadMoreViewFooter, R.layout.ui_common_footer_progress_white);
        AcornCommonHeaderView header = new AcornCommonHeaderView(MLApplication.getInstance());
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);

        // The recycler needs a layout manager before it can lay out any rows; this one stacks them
        // vertically.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The query is created here from mKeyword, so a keyword given to search before this point
        // still applies to the first refresh.
        mSearchQuery = new KeywordSearchQuery();
        mSearchQuery.setPageNo(1);
        mSearchQuery.setPageSize(20);
        mSearchQuery.setKeyword(mKeyword);
        initAdapter();

        // The first refresh is posted 150 ms later, by which time the refresh handler below is
        // set. The null check covers a view that was unbound in the meantime.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh(true);
            }
        }, 150);
        mPtrClassicFrameLayout.setPtrHandler(new com.chanven.lib.cptr.PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestFindIndustryExpertList(true);
            }
        });

        mPtrClassicFrameLayout.setOnLoadMoreListener(() -> requestFindIndustryExpertList(false));
    }

    private void initAdapter() {
        // Starts with an empty list, which handleRefreshShopPro and handleAddShopPro edit in place
        // through getData. Each bound row loads the avatar, sets the name and opens the expert's
        // page by user id on tap.
        mAdapter = new CommonAdapter<IndustryExpertResultEntity>(getActivity(), R.layout.ui_item_expert_search, new ArrayList<>()) {
            @Override
            protected void convert(ViewHolder holder, IndustryExpertResultEntity expertEntity, int position) {
                ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.image_avatar);
                ImageDisplayConfigs.initBitmapWorker().loadImage(imageView, expertEntity.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
                holder.setText(R.id.text_title, expertEntity.getName());
                holder.itemView.setOnClickListener(v -> {
                    onJumpToShopProPage(expertEntity.getUserId());
                });
            }
        };
        // The recycler shows the wrapper, so the change notifications below go to mWrapperAdapter
        // rather than mAdapter.
        mWrapperAdapter = new RecyclerAdapterWithHF(mAdapter);
        mRecyclerView.setAdapter(mWrapperAdapter);
    }

    /**
     * 获取专家列表
     */
    private void requestFindIndustryExpertList(boolean isRefresh) {
        // Refresh resets to page 1 and load-more moves one page on; endFailedRequest moves back.
        // Example: a refresh asks page 1, then two load-mores ask 2 and 3. If 3 fails, the next
        // load-more asks 3 again.
        if (isRefresh) {
            mSearchQuery.setPageNo(1);
        } else {
            mSearchQuery.setPageNo(mSearchQuery.getPageNo() + 1);
        }

        Bundle extra = new Bundle();
        // The flag travels in the extras, so the result and failure handlers know which kind of
        // request ended.
        extra.putBoolean("key_refresh", isRefresh);
        doRequest(new SearchIndustryExpertAction(mSearchQuery), extra);
    }

    @Override
    protected void handleResult(long action, Bundle extras, HttpResponse response) {
        super.handleResult(action, extras, response);
        // Results that arrive after the fragment lost its activity are dropped. Only action 2649
        // is handled. hasMore is unboxed, so it must be a non-null Boolean, and key_refresh
        // decides whether the list replaces the rows or is appended.
        if (!isDetached() && getActivity() != null) {
            if (action == 2649L) {
                boolean hasMore = (Boolean) response.hasMore;
                List<IndustryExpertResultEntity> list = (List<IndustryExpertResultEntity>) response.list;
                if (extras.getBoolean("key_refresh")) {
                    handleRefreshShopPro(list, hasMore);
                } else {
                    handleAddShopPro(list, hasMore);
                }
            }
        }
    }

    @Override
    protected void handleError(long action, Bundle extras, Exception exception) {
        super.handleError(action, extras, exception);
        endFailedRequest(extras);
    }

    @Override
    protected void handleNotOkay(long action, Bundle extras, int code, String message) {
        super.handleNotOkay(action, extras, code, message);
        endFailedRequest(extras);
    }

    /**
     * Shared by the error and not-okay paths, and it touches views only while the fragment still
     * has an activity.
     */
    private void endFailedRequest(Bundle extras) {
        if (!isDetached() && getActivity() != null) {
            // The refresh state is ended so the header stops showing progress after a failed
            // request; a failed next page is asked again by the next pull.
            mPtrClassicFrameLayout.refreshComplete(true, 1, null);
            if (!extras.getBoolean("key_refresh")) {
                mSearchQuery.setPageNo(mSearchQuery.getPageNo() - 1);
            }
        }
    }

    //刷新专家列表
    public void handleRefreshShopPro(List<IndustryExpertResultEntity> experts, boolean hasMore) {
        // Clears and refills the adapter's own list, so experts must be non-null. An empty result
        // leaves the list empty, and load-more follows hasMore.
        mAdapter.getData().clear();
        mAdapter.getData().addAll(experts);
        mWrapperAdapter.notifyDataSetChanged();
        mPtrClassicFrameLayout.setLoadMoreEnable(hasMore);
        mPtrClassicFrameLayout.refreshComplete(hasMore, 1, null);
        // The empty state is checked 500 ms later. The emptyShop null check skips it if the view
        // was unbound by then.
        mPtrClassicFrameLayout.postDelayed(() -> {
                    if (emptyShop != null) {
                        refreshEmpty(mAdapter.getData().isEmpty());
                    }
                }
                , 500);
    }

    public void refreshEmpty(boolean isEmpty) {
        // Uses INVISIBLE rather than GONE, so the hidden view keeps its layout space.
        if (isEmpty) {
            emptyShop.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            emptyShop.setVisibility(View.INVISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    //add ext pro
    public void handleAddShopPro(List<IndustryExpertResultEntity> list, boolean hasMore) {
        // Rows are appended after the current last one. Example: with 20 shown and 20 received,
        // the insertion is reported at position 20 for 20 items. An empty page changes no rows but
        // still ends the load-more below. The list must be non-null.
        if (!list.isEmpty()) {
            int positionStart = mAdapter.getItemCount();
            mAdapter.getData().addAll(list);
            mWrapperAdapter.notifyItemRangeInsertedHF(positionStart, list.size());
        }

        // Load-more is ended 150 ms later, with hasMore saying whether more pages can be asked.
        // This is skipped if the view was unbound.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.loadMoreComplete(hasMore);
            }
        }, 150);

    }

    /**
     * Does nothing while an expert profile page is already on top, so repeated taps cannot stack
     * it.
     */
    public void onJumpToShopProPage(long shopProId) {
        FrontController frontController = FrontController.getInstance();
        FrontStub topFrontStub = frontController.getTopFrontStub();
        if (!(topFrontStub instanceof ShopProfessorInfoFragment)) {
            ShopProfessorInfoFragment shopProfessorInfoFragment = ShopProfessorInfoFragment.newInstance4User(shopProId, false, "搜索结果");
            frontController.startFragmentEnterRight(shopProfessorInfoFragment);
        }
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
    public void search(String keyword) {
        this.mKeyword = keyword;
        if (isAdded() && !isDetached()) {
            //请求专家列表
            mSearchQuery.setKeyword(mKeyword);
            requestFindIndustryExpertList(true);
        }
    }
}
