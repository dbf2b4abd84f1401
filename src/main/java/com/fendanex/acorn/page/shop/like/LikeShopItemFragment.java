/*
 * Lists shop items with a professional's recommendation text. The list starts from the one passed
 * through newInstance and grows by pull-to-refresh and load-more. onActivityCreated reads the
 * arguments, creates the ShopLikePresenter with this fragment as its ShopLikeView, wires the
 * refresh listener and builds the adapter. The presenter's results come back through
 * handleShopItemProRecommendList, which edits the adapter's data in place. Each row has a
 * recommendation capped at five lines that can be expanded. Tapping a row passes its shop item to
 * the presenter, and onJumpToShopItemPage opens the detail page.
 */
package com.fendanex.acorn.page.shop.like;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.entity.shop.ShopItemEntity;
import com.fendanex.acorn.entity.shop.ShopItemWithProfessionalRecommendEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.citywide.ShopItemDetailFragment;
import com.fendanex.acorn.page.shop.like.presenter.ShopLikePresenter;
import com.fendanex.acorn.page.shop.like.presenter.impl.ShopLikePresenterImpl;
import com.fendanex.acorn.page.shop.like.view.ShopLikeView;
import com.fendanex.acorn.widget.ExpandTextView;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class LikeShopItemFragment extends BaseStub implements ShopLikeView {

    @BindView(R.id.list_like)
    RecyclerView listLike;
    @BindView(R.id.refresh_layout)
    MaterialSmoothRefreshLayout refreshLayout;
    @BindView(R.id.image_default)
    ImageView imageDefault;
    @BindView(R.id.stub_default)
    ScrollView stubDefault;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    Unbinder unbinder;

    /**
     * Read from the arguments, given to the presenter, and passed on to the detail page.
     */
    private long shopMemberId;
    private CommonAdapter<ShopItemWithProfessionalRecommendEntity> adapter;
    private List<ShopItemWithProfessionalRecommendEntity> recommendList;

    private ShopLikePresenter presenter;

    public static LikeShopItemFragment newInstance(long shopMemberId, ArrayList<ShopItemWithProfessionalRecommendEntity> recommendList) {
        Bundle bundle = new Bundle();
        bundle.putLong("key_shop_member_id", shopMemberId);
        bundle.putParcelableArrayList("key_recommend_list", recommendList);
        LikeShopItemFragment fragment = new LikeShopItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_like_shopitem_public, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Load-more is enabled here, and its trigger reaches the listener set in onActivityCreated
        // with isRefresh false.
        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setEnableFooterDrawerStyle(true);
        listLike.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(MLApplication.getInstance(), DividerItemDecoration.VERTICAL);
        // requireNonNull makes a missing divider drawable fail here rather than later.
        itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(MLApplication.getInstance(), R.drawable.divider_white_30)));
        listLike.addItemDecoration(itemDecoration);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        shopMemberId = getArguments().getLong("key_shop_member_id");
        recommendList = getArguments().getParcelableArrayList("key_recommend_list");
        // The presenter is created before the listener and the adapter, because both call it, and
        // it gets the member id before any request.
        presenter = new ShopLikePresenterImpl(getOperationListener(), this);
        presenter.setShopMemberId(shopMemberId);
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // isRefresh true is a pull-down refresh that reloads from the start, and false is
                // load-more for the next page.
                if (isRefresh) {
                    presenter.requestProRecommend();
                } else {
                    presenter.requestNextProRecommend();
                }
            }

            @Override
            public void onRefreshComplete(boolean isRefresh) {
            }
        });
        bindAdapter();
    }

    private void bindAdapter() {
        // The adapter starts with the argument list, and later pages are added through
        // adapter.getData().
        adapter = new CommonAdapter<ShopItemWithProfessionalRecommendEntity>(getActivity(), R.layout.ui_item_like_shopitem, recommendList) {
            @Override
            protected void convert(com.fendanex.acorn.widget.recycleview.base.ViewHolder viewHolder, ShopItemWithProfessionalRecommendEntity item, int position) {
                bindItem(viewHolder, item, position);
            }

            protected void bindItem(ViewHolder holder, ShopItemWithProfessionalRecommendEntity item, int position) {
                View btnExpand = holder.getView(R.id.btn_expand);
                TextView textExpand = (TextView) holder.getView(R.id.text_expand);
                ImageView arrowExpand = (ImageView) holder.getView(R.id.image_expand_arrow);
                // Rows are recycled, so the arrow and the expanded state are reset before the new
                // text is bound, and each row starts collapsed.
                arrowExpand.animate().rotation(0);
                ExpandTextView textRecommend = (ExpandTextView) holder.getView(R.id.text_recommend);
                textRecommend.setMaxLineCount(5);
                textRecommend.setChanged(false);
                textRecommend.setText(item.getProfessionalRecommend().getContent(), false, new ExpandTextView.Callback() {
                    @Override
                    public void onExpand() {
                        // The expand button stays hidden until the text reports that it expanded
                        // or collapsed.
                        if (btnExpand.getVisibility() == View.GONE) {
                            btnExpand.setVisibility(View.VISIBLE);
                        }
                        textExpand.setText("收起");

                    }

                    @Override
                    public void onCollapse() {
                        if (btnExpand.getVisibility() == View.GONE) {
                            btnExpand.setVisibility(View.VISIBLE);
                        }
                        textExpand.setText("展开");
                    }

                    @Override
                    public void onLoss() {
                        // onLoss hides the button again.
                        if (btnExpand.getVisibility() == View.VISIBLE) {
                            btnExpand.setVisibility(View.GONE);
                        }
                    }
                });
                btnExpand.setOnClickListener(v -> {
                    // Toggles by passing the opposite of the current state, then checks isExpanded
                    // again so the arrow follows the new state: 180 degrees when expanded, 0 when
                    // collapsed.
                    textRecommend.setChanged(!textRecommend.isExpanded());
                    if (textRecommend.isExpanded()) {
                        arrowExpand.animate().rotation(180);
                    } else {
                        arrowExpand.animate().rotation(0);
                    }
                });
                // The cover is the first image of the shop item, loaded with the 60dp bitmap
                // config.
                ImageDisplayConfigs.initBitmapWorker().loadImage((ImageView) holder.getView(R.id.image_cover), item.getShopItem().getImages().get(0).getImage(), ImageDisplayConfigs.get60dpBitmapConfig());
                holder.setText(R.id.text_name, item.getShopItem().getName());
                // The click hands the row's shop item to the presenter rather than opening the
                // page directly.
                holder.itemView.setOnClickListener(v -> presenter.requestShop(item.getShopItem()));
            }
        };
        listLike.setAdapter(adapter);
    }

    @Override
    public void handleShopItemProRecommendList(List<ShopItemWithProfessionalRecommendEntity> shopEntityList, boolean hasMore, boolean refresh) {
        // Results can arrive after the fragment has lost its activity or been detached, and then
        // they are dropped.
        if (getActivity() != null && !isDetached()) {
            // A refresh clears the old rows first, and a load-more appends. An empty page still
            // notifies and updates the footer. For example, a refresh with 0 items and hasMore
            // false leaves an empty list with load-more turned off.
            if (refresh) {
                adapter.getData().clear();
            }
            if (!shopEntityList.isEmpty()) {
                adapter.getData().addAll(shopEntityList);
            }
            adapter.notifyDataSetChanged();
            // Without more pages, load-more is disabled and the footer shows no more data.
            // refreshComplete then ends whichever refresh or load-more was running.
            refreshLayout.setDisablePerformLoadMore(!hasMore);
            refreshLayout.getDefaultFooter().setNoMoreData(!hasMore);
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onJumpToShopItemPage(ShopItemEntity item, ShopEntity shop) {
        // Opening is skipped when a detail page is already on top, so repeated taps don't stack
        // duplicates.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof ShopItemDetailFragment)) {
            FrontController.getInstance().startFragmentEnterRight(ShopItemDetailFragment.newInstance(item, shop, "", shopMemberId, shopMemberId, 1));
        }
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields when the view is destroyed.
        unbinder.unbind();
    }
}
