/*
 * Shows the user's favorited shop experts in a pull-to-refresh RecyclerView and opens an expert's
 * profile on tap. Once the activity is created, it builds a ShopProPresenterImpl and the adapter,
 * starts a refresh 150 ms later, and sends pull-down and load-more gestures to the presenter. The
 * presenter answers through the ShopProView methods. These replace or append the adapter's list,
 * set whether more can load, and after a delay switch between the list and an empty image.
 * ButterKnife binds the views in onCreateView and clears them in onDestroyView, so delayed
 * callbacks check the frame for null.
 */
package com.fendanex.acorn.page.favorite.shoppro;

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
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.shop.ShopMemberProEntity;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.favorite.shoppro.presenter.ShopProPresenter;
import com.fendanex.acorn.page.favorite.shoppro.presenter.impl.ShopProPresenterImpl;
import com.fendanex.acorn.page.favorite.shoppro.view.ShopProView;
import com.fendanex.acorn.page.shop.ShopProfessorInfoFragment;
import com.fendanex.acorn.util.RecyclerItemUtil;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;
import com.fendanex.acorn.widget.recycleview.footer.AcornCommonLoadMoreViewFooter;
import com.fendanex.acorn.widget.recycleview.header.AcornCommonHeaderView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteShopProFragment extends BaseStub implements ShopProView {

    @BindView(R.id.recycler_view_frame)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.recycler_view)
    RecyclerView          mRecyclerView;
    @BindView(R.id.empty_shop_pro)
    ImageView             emptyShop;
    /**
     * Wraps adapter so the library can add its header and footer; change notifications are sent to
     * this wrapper, not to the inner adapter.
     */
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF headerFooterAdapter;
    private ShopProPresenter                   presenter;
    private CommonAdapter<ShopMemberProEntity> adapter;
    /**
     * Returned by ButterKnife.bind in onCreateView; unbinding it in onDestroyView sets the bound
     * view fields to null.
     */
    Unbinder                                   unbinder;

    public static FavoriteShopProFragment newInstance() {
        Bundle bundle = new Bundle();
        FavoriteShopProFragment fragment = new FavoriteShopProFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_collection_shop_pro, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //--初始化header 和 footer-------------------------------------------------
        //1.footer view
        AcornCommonLoadMoreViewFooter footerViewAdapter = new AcornCommonLoadMoreViewFooter();
        mPtrClassicFrameLayout.setFooterView(footerViewAdapter, R.layout.ui_common_footer_progress_white);
        //2. header view
        AcornCommonHeaderView headerView = new AcornCommonHeaderView(MLApplication.getInstance());
        mPtrClassicFrameLayout.setHeaderView(headerView);
        mPtrClassicFrameLayout.addPtrUIHandler(headerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(RecyclerItemUtil.getDividerItem(R.drawable.divider_white_20));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        int userId = UserSession.getInstance().getUser().getUserId();
        // The presenter must exist before the delayed refresh and the handlers below call it, and
        // initAdapter must run before any result reaches handleRefreshShopPro.
        presenter = new ShopProPresenterImpl(getOperationListener(), this, userId);

        initAdapter();

        //准备数据
        //刚打开时候，先直接显示加载进度，而不是出现下拉刷新
        mPtrClassicFrameLayout.postDelayed(() -> {
            // The view may be destroyed within the 150 ms delay, which nulls this field through
            // the unbinder, so the check avoids a NullPointerException.
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh(true);
            }
        }, 150);

        //处理下拉刷新
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            // Pull-down asks the presenter for the list again, and the answer arrives in
            // handleRefreshShopPro. This handler is set after the delayed auto refresh is
            // scheduled but before it runs.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            // TODO: 有必要在刷新的时候，备份之前的数据吗？
                presenter.requestFindCollectedShopMemberPro();
            }
        });

        //处理上拉刷新
        mPtrClassicFrameLayout.setOnLoadMoreListener(() -> {
            // Load-more asks for the next part of the list, and the answer arrives in
            // handleAddShopPro.
            presenter.requestFindNextCollectedShopMemberPro();
        });

    }

    private void initAdapter() {
        // Starts with an empty list; handleRefreshShopPro and handleAddShopPro clear and extend
        // the list that getData returns.
        adapter = new CommonAdapter<ShopMemberProEntity>(getActivity(), R.layout.ui_item_shop_member_pro, new ArrayList< ShopMemberProEntity>()) {

            @Override
            protected void convert(ViewHolder viewHolder, ShopMemberProEntity shopMemberProEntity, int position) {
                bindItem(viewHolder, shopMemberProEntity, position);
            }

            // Fills one row with the avatar, name, case count and consult count, and sets a click
            // that passes the member's user id to presenter.requestDesigner.
            protected void bindItem(ViewHolder vh, ShopMemberProEntity data, int position) {
                //this是adapter本身，而不是activity

                //1.显示图片
                ImageView avatarView = (ImageView) vh.itemView.findViewById(R.id.image_avatar);
                ImageDisplayConfigs.initBitmapWorker().loadImage(avatarView, data.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());

                //2.显示文字
                vh.setText(R.id.text_title, data.getName());
                vh.setText(R.id.text_case_count, String.format("作品 %d", data.getCaseCount()));
                vh.setText(R.id.text_consult_count, String.format("问答 %d", data.getSaleConsultCount()));

                //3.点击事件处理
                vh.itemView.setOnClickListener(v -> presenter.requestDesigner(data.getUserId()));
            }
        };

        headerFooterAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(headerFooterAdapter);

    }

    @Override
    public String getUmengPageName() {
        return "收藏专家页";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null, which the delayed lambdas guard against.
        unbinder.unbind();
    }

    @Override
    public void handleRefreshShopPro(List<ShopMemberProEntity> data, boolean hasNext) {
        // A result can come back after the view is gone or the fragment is detached, and updating
        // views then would fail, so the call is dropped.
        if (isDestroyView() || getActivity() == null || isDetached()) {
            return;
        }
        //先清空原数据
        adapter.getData().clear();
        adapter.getData().addAll(data);
        headerFooterAdapter.notifyDataSetChanged();

        //再设置footer加载是否能够进行上拉
        mPtrClassicFrameLayout.setLoadMoreEnable(hasNext);

        //参数：是否成功，刷新新数据还是加载更多，刷新或加载哪个页面
        mPtrClassicFrameLayout.refreshComplete(hasNext, 1, null);

        //处理没有数据的时候
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                // Checked 500 ms later, after refreshComplete has run; for example, a refresh that
                // returns no items shows the empty image and hides the list.
                refreshEmpty(adapter.getData().isEmpty());
            }
        }, 500);
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden view keeps its place in the layout.
     */
    public void refreshEmpty(boolean empty) {
        if (empty) {
            emptyShop.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            emptyShop.setVisibility(View.INVISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleAddShopPro(List<ShopMemberProEntity> moreData, boolean hasNext) {
        if (isDestroyView() || getActivity() == null || isDetached()) {
            return;
        }
        // An empty page adds nothing and sends no insert notification, but the footer is still
        // told below whether more can load.
        if (!moreData.isEmpty()) {
            // Index of the first new row, taken before the add: with 20 rows and 20 new ones, the
            // insert covers positions 20 to 39.
            int startIndex = adapter.getItemCount();

            adapter.getData().addAll(moreData);

            //只刷新后边的数据区域--即只刷新新增的内容，
            headerFooterAdapter.notifyItemRangeInsertedHF(startIndex, moreData.size());
        }
        // Delayed by 150 ms and null-checked, because the view may be destroyed in between.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.loadMoreComplete(hasNext);
            }
        }, 150);
    }

    @Override
    public void onJumpToShopProPage(DesignerEntity shopMemberInfoEntity) {
        // Drops the call if a ShopProfessorInfoFragment is already on top, so repeated taps do not
        // stack profile pages.
        if (FrontController.getInstance().getTopFrontStub() instanceof ShopProfessorInfoFragment) {
            //不要频繁的进入同一个fragment页面
            return;
        }
        ShopProfessorInfoFragment infoFragment = ShopProfessorInfoFragment.newInstance(shopMemberInfoEntity, "收藏夹");
        FrontController.getInstance().startFragmentEnterRight(infoFragment);

        UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewShopProInfo, shopMemberInfoEntity.getId(), shopMemberInfoEntity.getTitle(), "收藏夹");
    }

    @Override
    public boolean isDetach() {
        // Reports detached when the fragment is not added, as well as when it is detached.
        return !isAdded() || isDetached();
    }

    public void updateList(boolean move) {
        // Uses the same guard as the view callbacks plus isAdded; when the guard passes, the
        // presenter reloads the list as on pull-down.
        if (isDestroyView() || getActivity() == null || isDetached() || !isAdded()) {
            return;
        }
        presenter.requestFindCollectedShopMemberPro();
    }

}
