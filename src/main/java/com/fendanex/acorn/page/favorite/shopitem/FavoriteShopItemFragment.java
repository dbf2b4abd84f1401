/*
 * Shows the user's collected shop items in a pull-to-refresh list with load-more paging and an
 * empty-state image. Views are bound in onCreateView and set up in onViewCreated.
 * onActivityCreated then builds the adapter and a CollectedShopItemPresenterImpl before a delayed
 * auto-refresh sends the first request. Results come back through handleRefreshShopItem, which
 * replaces the list, and handleAddShopItem, which appends to it. onJumpToShopItem opens a detail
 * page for a chosen item.
 */
package com.fendanex.acorn.page.favorite.shopitem;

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
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.entity.shop.ShopItemEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.citywide.ShopItemDetailFragment;
import com.fendanex.acorn.page.favorite.shop.ShopItemSpacingDecoration;
import com.fendanex.acorn.page.favorite.shopitem.presenter.CollectedShopItemPresenter;
import com.fendanex.acorn.page.favorite.shopitem.presenter.impl.CollectedShopItemPresenterImpl;
import com.fendanex.acorn.page.favorite.shopitem.view.CollectedShopItemView;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;
import com.fendanex.acorn.widget.recycleview.footer.AcornCommonLoadMoreViewFooter;
import com.fendanex.acorn.widget.recycleview.header.AcornCommonHeaderView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteShopItemFragment extends BaseStub implements CollectedShopItemView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.recycler_view_frame)
    PtrClassicFrameLayout mPtrClassicFrameLayout;

    @BindView(R.id.empty_shop_item)
    ImageView emptyShopItem;

    /**
     * Holds the item data. Inserts and clears go through its getData() list, and notifications go
     * through headerFooterAdapter.
     */
    private CommonAdapter<ShopItemEntity> adapter;

    /**
     * Wraps adapter so the header and footer rows get their own positions. This wrapper is the
     * adapter set on the RecyclerView, so change notifications are sent to it.
     */
    private RecyclerAdapterWithHF headerFooterAdapter;

    private CollectedShopItemPresenter presenter;

    /**
     * Set in onCreateView and released in onDestroyView, which nulls the three bound views.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_collection_shop_item, container, false);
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
        // The header is also registered as a UI handler so it receives the frame's pull and
        // refresh state changes.
        mPtrClassicFrameLayout.addPtrUIHandler(headerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new ShopItemSpacingDecoration());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is built before the presenter exists. Its click listener reads presenter
        // only when a row is tapped, and by then it has been set.
        initAdapter();
        // getUser() must return a user here, or getUserId throws.
        UserEntity user = UserSession.getInstance().getUser();
        presenter = new CollectedShopItemPresenterImpl(getOperationListener(), this,user.getUserId());

        // 自动刷新
        mPtrClassicFrameLayout.postDelayed(() -> { if (mPtrClassicFrameLayout != null) mPtrClassicFrameLayout.autoRefresh(true); }, 150);
        // The auto-refresh was posted 150 ms ahead, so this handler is already set when that
        // refresh starts and sends the first request.
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                presenter.requestFindCollectedShopItem();
            }
        });

        // Each load-more asks the presenter for the next page.
        mPtrClassicFrameLayout.setOnLoadMoreListener(() -> presenter.requestFindNextCollectedShopItem());
    }

    private void initAdapter() {
        // A raw CommonAdapter is used, so convert casts each element back to ShopItemEntity.
        adapter = new CommonAdapter(mParentAct, R.layout.ui_item_shop_sub_item, new ArrayList<>()) {

            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                bindItem(holder, (ShopItemEntity) item, position);
            }

            protected void bindItem(ViewHolder holder, final ShopItemEntity item, int position) {
                ImageView frontImage = holder.getView(R.id.img_item_front);
                ImageView backImage = holder.getView(R.id.img_item_back);
                // Only the first image is loaded, into the back image view, sized to 60 dp on each
                // side.
                if(item.getImages() != null && !item.getImages().isEmpty())
                    ImageDisplayConfigs.initBitmapWorker().
                            loadImage(backImage, item.getImages().get(0).getImage(), ImageDisplayConfigs.getCustomerAlignWidthBitmapConfig(
                                    SystemUtils.dp2px(mParentAct, 60), SystemUtils.dp2px(mParentAct, 60)));

                holder.setText(R.id.text_item_name, item.getName());
                holder.setText(R.id.text_item_desc, item.getShopItemDesc());
                Double price = item.getPrice();
                // Whole prices drop the decimals: 12.0 shows ¥12 and 12.5 shows ¥12.50. getPrice
                // must be non-null, since the comparison unboxes it.
                String priceStr = price.intValue() == item.getPrice() ? "¥" + price.intValue() : String.format("¥%.2f", price);
                // A non-empty unit is appended after a slash, for example ¥12/kg.
                holder.setText(R.id.text_item_price, TextUtils.isEmpty(item.getUnit())?
                        priceStr : (priceStr + "/" + item.getUnit()));

                int padding = SystemUtils.dp2px(20);
                // Each row gets 20 dp on the left, top and right. The bottom gets 17 dp, except
                // the last data row, which gets 0.
                holder.getConvertView().setPadding(padding, padding, padding, position == getData().size() - 1 ? 0 :  SystemUtils.dp2px(17));

                // A tap on the stub area asks the presenter for the item's shop.
                holder.itemView.findViewById(R.id.stub_item).setOnClickListener(v -> {
                        presenter.requestShop(item);
                });
            }
        };
        headerFooterAdapter = new RecyclerAdapterWithHF(adapter);
        recyclerView.setAdapter(headerFooterAdapter);
    }

    /**
     * Whatever reload is, this requests the first page again, but only while the fragment is added
     * and not detached.
     */
    public void updateList(final boolean reload) {
        if (isAdded() && !isDetached()) {
            presenter.requestFindCollectedShopItem();
        }
    }

    @Override
    public void handleRefreshShopItem(List<ShopItemEntity> items, boolean hasMore) {
        // Drops results that arrive once the view or activity is gone, since by then unbind has
        // nulled the bound views.
        if (!isDestroyView() && !isDetached() && getActivity() != null) {
            adapter.getData().clear();
            adapter.getData().addAll(items);
            // The wrapper is the adapter attached to the RecyclerView, so it is the one notified.
            headerFooterAdapter.notifyDataSetChanged();

            mPtrClassicFrameLayout.setLoadMoreEnable(hasMore);
            mPtrClassicFrameLayout.refreshComplete(hasMore, 1, null);
            // The empty check runs 500 ms later and reads the data as it is then. The null check
            // skips it if the views were unbound in the meantime.
            mPtrClassicFrameLayout.postDelayed(() -> { if (emptyShopItem != null) refreshEmpty(adapter.getData().isEmpty()); },500);
        }
    }

    /**
     * INVISIBLE hides a view but keeps its place in the layout.
     */
    public void refreshEmpty(boolean isEmpty) {
        if(isEmpty) {
            emptyShopItem.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        } else {
            emptyShopItem.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleAddShopItem(List<ShopItemEntity> items, boolean hasMore) {
        if (!isDestroyView() && !isDetached() && getActivity() != null) {
            if (!items.isEmpty()) {
                // start is the count before appending. With 20 items loaded and 5 new ones,
                // positions 20 to 24 are reported as inserted.
                final int start = adapter.getItemCount();
                adapter.getData().addAll(items);
                headerFooterAdapter.notifyItemRangeInsertedHF(start, items.size());
            }
            // loadMoreComplete runs even for an empty page, so the footer leaves its loading state
            // and hasMore can turn load-more off.
            mPtrClassicFrameLayout.postDelayed(() -> { if (mPtrClassicFrameLayout != null) mPtrClassicFrameLayout.loadMoreComplete(hasMore); }, 150);

        }
    }

    @Override
    public void onJumpToShopItem(ShopItemEntity item,ShopEntity shop) {
        // A detail page opens only when one is not already on top, so a quick second tap does not
        // stack two.
        final BaseStub currentFragment = FrontController.getInstance().getTopFrontStub();
        if (!(currentFragment instanceof ShopItemDetailFragment)) {
            ShopItemDetailFragment shopItemDetailFragment = ShopItemDetailFragment.newInstance(item,shop,"收藏商品",0,2);
            FrontController.getInstance().startFragmentEnterRight(shopItemDetailFragment);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why the posted runnables check them
        // before use.
        unbinder.unbind();
    }

    @Override
    public String getUmengPageName() {
        return null;
    }
}
