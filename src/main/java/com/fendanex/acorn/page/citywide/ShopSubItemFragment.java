/*
 * Lists one shop's items in a RecyclerView that pages by load-more only. The parent sets the shop
 * with setShopId and fills the first page through refreshByParent. loadMoreData requests further
 * pages of 20, handleResult appends them, and the failure callbacks step page back. Each row shows
 * the item's first image, name, description and price with an optional unit, and a tap opens the
 * item detail after pausing the parent's video.
 */
package com.fendanex.acorn.page.citywide;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.shop.ShopFeedRequest;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.entity.shop.ShopItemEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.utils.ScrollCompat;

public class ShopSubItemFragment extends BaseStub {
    private static NumberFormat priceFormat = new DecimalFormat("\uffe5,###.##");
    private View rootView;
    private RecyclerView recyclerView;
    private MaterialSmoothRefreshLayout refreshLayout;
    private Handler handler;
    private ImageView emptyView;

    /**
     * Last page number asked for: refreshByParent resets it to 1, loadMoreData raises it, and
     * every 6016 failure path lowers it again.
     */
    private int page = 1;
    private ShopEntity shop;

    private LinearLayoutManager layoutManager;
    private CommonAdapter<ShopItemEntity> adapter;

    /**
     * The same list instance the adapter renders, created in initRecyclerView.
     */
    private List<ShopItemEntity> items;

    private ShopInfoFragment shopInfoFragment;

    public static ShopSubItemFragment newInstance() {
        Bundle args = new Bundle();
        ShopSubItemFragment instance = new ShopSubItemFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setParentPadding(0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_shop_sub, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        refreshLayout = (MaterialSmoothRefreshLayout) rootView.findViewById(R.id.ptr);
        emptyView = (ImageView) rootView.findViewById(R.id.empty_view);
        emptyView.setImageResource(R.drawable.icon_empty_shop_item);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initRecyclerView creates items and adapter here, so refreshByParent and handleResult
        // work only from this point on.
        initRefreshLayout();
        initRecyclerView();
    }

    /**
     * Load-more only, with pull-down refresh disabled; each load-more trigger is posted through
     * the handler to loadMoreData.
     */
    private void initRefreshLayout() {
        handler = new Handler();

        refreshLayout.setDisableLoadMore(false);
        refreshLayout.materialStyle();
        refreshLayout.setEnableNextPtrAtOnce(false);
        refreshLayout.setDisableWhenAnotherDirectionMove(true);
        refreshLayout.setDisableRefresh(true);
        refreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(final boolean isRefresh) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isRefresh) {
                            //loadmore
                            loadMoreData();
                        }
                    }
                });
            }
        });
        refreshLayout.setLoadMoreScrollTargetView(recyclerView);
        // Passes each load-more scroll offset on to the RecyclerView.
        refreshLayout.setOnLoadMoreScrollCallback(new SmoothRefreshLayout.OnLoadMoreScrollCallback() {
            @Override
            public void onScroll(View targetView, float scrollOffsetY) {
                ScrollCompat.scrollCompat(recyclerView, scrollOffsetY);
            }
        });
    }


    private void initRecyclerView() {
        items = new ArrayList<>();
        layoutManager = new LinearLayoutManager(mParentAct);
        recyclerView.setLayoutManager(layoutManager);

        // A raw CommonAdapter, so each row arrives as Object and is cast to ShopItemEntity.
        adapter = new CommonAdapter(mParentAct, R.layout.ui_item_shop_sub_item, items) {
            @Override
            protected void convert(ViewHolder holder, Object itemEntity, final int position) {
                bindItem(holder, (ShopItemEntity) itemEntity, position);
            }

            protected void bindItem(ViewHolder holder, final ShopItemEntity item, final int position) {
                final ImageView imgFront = (ImageView) holder.getView(R.id.img_item_front);
                final ImageView imgBack = (ImageView) holder.getView(R.id.img_item_back);

                // Only the first image is loaded, into imgBack at 60dp square. Items with no
                // images have imgBack cleared.
                if (item.getImages() != null && !item.getImages().isEmpty()) {
                    ImageDisplayConfigs
                            .initBitmapWorker()
                            .loadImage(imgBack, item.getImages().get(0).getImage(), ImageDisplayConfigs.getCustomerAlignWidthBitmapConfig(
                                    SystemUtils.dp2px(mParentAct, 60), SystemUtils.dp2px(mParentAct, 60)));
                } else {
                    imgBack.setImageDrawable(null);
                }

                holder.setText(R.id.text_item_name, item.getName());
                holder.setText(R.id.text_item_desc, item.getShopItemDesc());
                Double price = item.getPrice();
                String priceStr;

                // Whole-number prices show no decimals and others show two: 12.0 gives ¥12 and
                // 12.5 gives ¥12.50. The price must not be null, since intValue unboxes it.
                if (price.intValue() == item.getPrice()) {
                    priceStr = "\u00a5" + price.intValue();
                } else {
                    priceStr = String.format("\u00a5%.2f", price);
                }

                // A non-empty unit follows a slash, so ¥12 with unit box shows ¥12/box.
                holder.setText(R.id.text_item_price, TextUtils.isEmpty(item.getUnit()) ?
                        priceStr : priceStr + '/' + item.getUnit());
                int padding20 = SystemUtils.dp2px(20);
                // Every row gets 20dp on the left, top and right. The bottom is 17dp, except on
                // the last row where it is 0, and the check uses the list size at bind time.
                holder.getConvertView().setPadding(padding20, padding20, padding20,
                        position == items.size() - 1 ? 0 : SystemUtils.dp2px(17));

                //open item detail
                holder.itemView.setOnClickListener(v -> openItemDetail(item));

            }

        };

        recyclerView.setAdapter(adapter);

    }

    /**
     * shop must already be set by setShopId; the 6016 failure paths undo this increment.
     */
    public void loadMoreData() {
        page++;
        // feed type 2: shop items
        doRequest(new ShopFeedRequest((byte) 2, shop.getId(), 20, page));
    }

    @Override
    protected void handleResult(long requestCode, Bundle params, HttpResponse response) {
        super.handleResult(requestCode, params, response);
        // shop feed request
        if (requestCode == 6016L) {
            if (response.data != null && response.data instanceof ShopFeedRequest.FeedResult) {
                ShopFeedRequest.FeedResult result = (ShopFeedRequest.FeedResult) response.data;

                List<ShopItemEntity> itemList = result.getShopItemEntities();
                // A null or empty page counts as nothing to append; only errorCode 0 adds entries.
                int errorCode = (itemList == null || itemList.isEmpty()) ? -1 : 0;

                //关闭refresh动画
                refreshLayout.refreshComplete();

                if (errorCode == 0) {
                    items.addAll(itemList);
                }

                // Load-more is switched off only when the item has-more flag is false.
                if (!result.isItemHasMore()) {
                    refreshLayout.setDisablePerformLoadMore(true);
                    refreshLayout.getDefaultFooter().setNoMoreData(true);
                }

                adapter.notifyDataSetChanged();
            } else {
                // Data that is not a FeedResult counts as a failure: page steps back and the
                // footer stops.
                page--;
                refreshLayout.refreshComplete();
            }

            // The empty image follows the whole list, not just this page.
            refreshEmpty(items.isEmpty());
        }
    }

    @Override
    protected void handleNotOkay(long requestCode, Bundle params, int errorCode, String errorMsg) {
        super.handleNotOkay(requestCode, params, errorCode, errorMsg);
        // shop feed request failed: stop the footer and keep the page for the next load-more
        if (requestCode == 6016L) {
            page--;
            refreshLayout.refreshComplete();
        }
    }

    @Override
    protected void handleError(long requestCode, Bundle params, Exception ex) {
        super.handleError(requestCode, params, ex);
        // The same recovery for requests that ended in an exception.
        if (requestCode == 6016L) {
            page--;
            refreshLayout.refreshComplete();
        }
    }

    /**
     * 判断recyclerview是否还能向下滑动
     */
    public boolean canRvScrollUp() {
        // Returns false until onViewCreated has set recyclerView.
        return recyclerView == null ? false : ScrollCompat.canChildScrollUp(recyclerView);
    }

    /**
     * Stores the whole entity; loadMoreData reads its id and openItemDetail passes it on.
     */
    public void setShopId(ShopEntity entity) {
        shop = entity;
    }

    public void setShopInfoFragment(ShopInfoFragment shopInfoFragment) {
        this.shopInfoFragment = shopInfoFragment;
    }

    /**
     * Replaces the list with the parent's first page and resets page to 1, so the next load-more
     * asks for page 2; isHasMore sets the footer. Call it only after onActivityCreated.
     */
    public void refreshByParent(List<ShopItemEntity> dynamicEntityList, boolean isHasMore) {
        items.clear();
        items.addAll(dynamicEntityList);
        adapter.notifyDataSetChanged();
        page = 1;
        refreshLayout.setDisablePerformLoadMore(!isHasMore);
        refreshLayout.getDefaultFooter().setNoMoreData(!isHasMore);
        refreshEmpty(items.isEmpty());
    }

    /**
     * INVISIBLE keeps the empty image's space in the layout.
     */
    public void refreshEmpty(boolean empty) {
        if (empty) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Pauses the parent's video, then opens the detail only when no detail page is already on top,
     * so repeated taps open just one.
     */
    private void openItemDetail(ShopItemEntity shopItemEntity) {

        if (shopInfoFragment != null) {
            shopInfoFragment.videoPause();
        }

        boolean isCurrentFragment = FrontController.getInstance().getTopFrontStub()
                instanceof ShopItemDetailFragment;
        if (!isCurrentFragment) {
            FrontController.getInstance().startFragmentEnterRight(ShopItemDetailFragment.newInstance(
                    shopItemEntity, shop, "店铺", 0L, 2));
        }
    }

    @Override
    public String getUmengPageName() {
        return "店铺商品子页";
    }

}
