/*
 * Shows shop-professional search results in a pull-to-refresh list that supports load-more.
 * onCreateView binds the views, onViewCreated installs the header, footer and layout manager, and
 * onActivityCreated creates the controller and adapter, wires the pull and load-more handlers and
 * schedules the first refresh. The controller reports back through handleRefreshShopPro, which
 * replaces the adapter data, and handleAddShopPro, which appends to it; for request 7008, failures
 * end the refresh state. search runs a new query with another keyword.
 */
package com.fendanex.acorn.widget.search.v8.shoppro;

import android.os.Bundle;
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
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.shop.ShopMemberProEntity;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.shop.ShopProfessorInfoFragment;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;
import com.fendanex.acorn.widget.recycleview.footer.AcornCommonLoadMoreViewFooter;
import com.fendanex.acorn.widget.recycleview.header.AcornCommonHeaderView;
import com.fendanex.acorn.widget.search.SearchResultFragment;
import com.fendanex.acorn.widget.search.v8.shoppro.controller.SearchShopProController;
import com.fendanex.acorn.widget.search.v8.shoppro.controller.impl.SearchShopProControllerImpl;
import com.fendanex.acorn.widget.search.v8.shoppro.view.SearchShopProView;

import java.util.ArrayList;
import java.util.List;

public class SearchShopProFragment extends SearchResultFragment implements SearchShopProView {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_view_frame)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.empty_view)
    ImageView emptyView;

    private SearchShopProController mController;
    private CommonAdapter<ShopMemberProEntity> mAdapter;
    private RecyclerAdapterWithHF mWrapperAdapter;

    Unbinder unbinder;

    public static SearchShopProFragment newInstance() {
        Bundle args = new Bundle();
        SearchShopProFragment fragment = new SearchShopProFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_search_shop_pro, container, false);
        // Fills the @BindView fields; before this call they are null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AcornCommonLoadMoreViewFooter footer = new AcornCommonLoadMoreViewFooter();
        mPtrClassicFrameLayout.setFooterView(footer, R.layout.ui_common_footer_progress_white);

        AcornCommonHeaderView headerView = new AcornCommonHeaderView(MLApplication.getInstance());
        mPtrClassicFrameLayout.setHeaderView(headerView);
        // Registered as a UI handler as well so the header follows pull progress, not just being
        // placed in the layout.
        mPtrClassicFrameLayout.addPtrUIHandler(headerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created only here, after the views exist, using the listener that the base class
        // supplies.
        mController = new SearchShopProControllerImpl(getOperationListener(), this);

        // Must run before the delayed refresh, since result handlers write into mAdapter.
        initAdapter();

        // The posted runnable runs after this method returns on the same thread, so the pull
        // handler and keyword set below are already in place when the refresh fires. The null
        // check covers the view being unbound within the 150 ms.
        mPtrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPtrClassicFrameLayout != null) {
                    mPtrClassicFrameLayout.autoRefresh(false);
                }
            }
        }, 150);
        // A pull asks for the first page and load-more asks for the next, matching the replace and
        // append handlers below.
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mController.requestSearchShopPro();
            }
        });
        mPtrClassicFrameLayout.setOnLoadMoreListener(() -> mController.requestSearchNextShopPro());
        mController.setKeyword(mSearchBar.getSearchContent());
    }

    private void initAdapter() {
        // Starts with an empty list that the view callbacks change in place, so this list must not
        // be swapped out.
        mAdapter = new CommonAdapter<ShopMemberProEntity>(getActivity(), R.layout.ui_item_search_shop_pro, new ArrayList<>()) {
            @Override
            protected void convert(ViewHolder viewHolder, ShopMemberProEntity item, int position) {
                ImageView avatar = (ImageView) viewHolder.itemView.findViewById(R.id.image_avatar);
                ImageDisplayConfigs.initBitmapWorker().loadImage(avatar, item.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
                viewHolder.setText(R.id.text_title, item.getName());
                viewHolder.setText(R.id.text_case_count, String.format("作品 %d", item.getCaseCount()));
                viewHolder.setText(R.id.text_consult_count, String.format("问答 %d", item.getSaleConsultCount()));
                // The click passes the member's user id to the controller, not its own entry id.
                viewHolder.itemView.setOnClickListener(v -> mController.requestDesigner(item.getUserId()));
            }
        };
        // The wrapper adds header and footer support and is the adapter attached to the
        // RecyclerView, so change notifications go through it.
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
        // Nulls the bound fields, which is why the delayed runnables check for null.
        unbinder.unbind();
    }

    @Override
    public void handleRefreshShopPro(List<ShopMemberProEntity> proList, boolean hasNext) {
        // Drops results that arrive after the view has been torn down or the fragment has been
        // detached.
        if (isDestroyView() || isDetached() || getActivity() == null) {
            return;
        }
        // Replaces the contents in place because the adapter holds this very list.
        mAdapter.getData().clear();
        mAdapter.getData().addAll(proList);
        mWrapperAdapter.notifyDataSetChanged();

        // On the last page, load-more is turned off so the footer stops offering more.
        mPtrClassicFrameLayout.setLoadMoreEnable(hasNext);
        mPtrClassicFrameLayout.refreshComplete(hasNext, 1, null);
        // The empty-state check is delayed and guarded because unbind may null emptyView in the
        // meantime.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (emptyView != null) {
                refreshEmpty(mAdapter.getData().isEmpty());
            }
        }, 500);
    }

    /**
     * INVISIBLE rather than GONE keeps each view's layout space while it is hidden.
     */
    public void refreshEmpty(boolean isEmpty) {
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleAddShopPro(List<ShopMemberProEntity> proList, boolean hasNext) {
        if (isDestroyView() || isDetached() || getActivity() == null) {
            return;
        }
        if (!proList.isEmpty()) {
            // The start is read before adding, so with 20 rows and 20 new ones the inserted range
            // begins at 20.
            int start = mAdapter.getItemCount();
            mAdapter.getData().addAll(proList);
            mWrapperAdapter.notifyItemRangeInsertedHF(start, proList.size());
        }
        // Runs even when nothing was added so the footer leaves its loading state; a false hasNext
        // stops further loads.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.loadMoreComplete(hasNext);
            }
        }, 150);
    }

    @Override
    protected void handleError(long handlerId, Bundle param, Exception e) {
        super.handleError(handlerId, param, e);
        // A failed list request ends the pull header and the footer's loading state.
        if (handlerId == 7008L) {
            mPtrClassicFrameLayout.refreshComplete(true, 1, null);
        }
    }

    @Override
    protected void handleNotOkay(long handlerId, Bundle param, int status, String message) {
        super.handleNotOkay(handlerId, param, status, message);
        // Same clean-up as handleError, for a response that came back but was not accepted.
        if (handlerId == 7008L) {
            mPtrClassicFrameLayout.refreshComplete(true, 1, null);
        }
    }

    @Override
    public void onJumpToShopProPage(DesignerEntity entity) {
        // The keyboard is closed before navigating so it does not stay over the next page.
        closeKeyBoard();
        // Skips navigation if a professor info page is already on top, so repeated taps do not
        // stack duplicates.
        if (FrontController.getInstance().getTopFrontStub() instanceof ShopProfessorInfoFragment) {
            return;
        }
        //跳转
        ShopProfessorInfoFragment fragment = ShopProfessorInfoFragment.newInstance(entity, "搜索结果");
        FrontController.getInstance().startFragmentEnterRight(fragment);

        //神策埋点
        UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewShopProInfo, entity.getId(), entity.getTitle(), "搜索结果");
    }

    @Override
    public void search(String content) {
        // Ignores searches while the fragment is not attached.
        if (!isAdded() || isDetached()) {
            return;
        }
        mController.setKeyword(content);
        // Requests page 1 directly, without the pull header animation that autoRefresh shows.
        mController.requestSearchShopPro();
    }
}
