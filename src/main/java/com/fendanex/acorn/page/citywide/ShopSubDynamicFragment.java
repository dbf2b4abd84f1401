/*
 * Lists one shop's dynamic posts in a RecyclerView that pages by load-more only, because pull-down
 * refresh is disabled. The parent sets the shop with setShop and supplies the first page through
 * refreshByParent. Later pages come from loadMoreData: it raises page, handleResult appends the
 * answer, and the failure callbacks step page back. A like tap changes the entity and the row at
 * once, then sends the request with a bundle that revertLike uses to undo the change on failure.
 * Both paths post the entity under tag_like_dynamic, and onLikeDynamic applies such events to the
 * row last opened into the full list.
 */
package com.fendanex.acorn.page.citywide;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.shop.ShopDynamicGiveLikeAction;
import com.fendanex.acorn.action.shop.ShopFeedRequest;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.shop.ShopDynamicEntity;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.image.ImageGalleryFragment;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.page.shop.shopdynamic.ShopDynamicListFragment;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.ClickHorizontalScrollView;
import com.fendanex.acorn.widget.ExpandTextView;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.utils.ScrollCompat;

public class ShopSubDynamicFragment extends BaseStub {

    private View rootView;
    private RecyclerView recyclerView;
    private MaterialSmoothRefreshLayout refreshLayout;
    private ImageView emptyView;
    private Handler handler;

    /**
     * Copied from shop in setShop and read only by loadMoreData; it stays 0 until setShop runs.
     */
    private long shopId;
    /**
     * Last page number asked for: refreshByParent resets it to 1, loadMoreData raises it before
     * requesting, and failed 6016 answers lower it again so the same page is retried.
     */
    private int page = 1;
    private ShopEntity shop;

    private LinearLayoutManager layoutManager;
    private CommonAdapter<ShopDynamicEntity> adapter;

    /**
     * The same list instance the adapter renders. It is created in initRecyclerView, so
     * refreshByParent and handleResult need onActivityCreated to have run first.
     */
    private List<ShopDynamicEntity> dynamicEntities;

    private ShopInfoFragment shopInfoFragment;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Adapter position of the row last opened into the full list, or -1. requestLike clears it,
     * and onLikeDynamic only replaces the entry at this index.
     */
    private int likePosition = -1;//跳转到全部动态页面的position

    /**
     * The arguments bundle is empty; the shop, the owning ShopInfoFragment and the first page are
     * passed in afterwards through setShop, setShopInfoFragment and refreshByParent.
     */
    public static ShopSubDynamicFragment newInstance() {
        Bundle args = new Bundle();
        ShopSubDynamicFragment instance = new ShopSubDynamicFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        setParentPadding(0);
        super.onCreate(savedInstanceState);
        // Registers for the tag_like_dynamic events that onLikeDynamic handles; onDestroy
        // unregisters, so the two calls stay paired.
        org.simple.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the inflater does not apply the root's own layout_
        // attributes.
        rootView = inflater.inflate(R.layout.layout_shop_sub, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        refreshLayout = (MaterialSmoothRefreshLayout) rootView.findViewById(R.id.ptr);
        emptyView = (ImageView) rootView.findViewById(R.id.empty_view);
        emptyView.setImageResource(R.drawable.icon_empty_dynamic);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initRecyclerView creates dynamicEntities and adapter here, so the data methods below
        // work only from this point on.
        initRefreshLayout();
        initRecyclerView();

    }

    /**
     * Configures load-more only, with pull-down refresh disabled, and routes each load-more
     * trigger to loadMoreData.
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
                // Posted to the handler created on the thread that ran onActivityCreated, so
                // loadMoreData runs after this callback returns; the isRefresh case does nothing.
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
        // Passes each load-more scroll offset on to the RecyclerView through ScrollCompat.
        refreshLayout.setOnLoadMoreScrollCallback((targetView, scrollOffsetY) -> {
            ScrollCompat.scrollCompat(recyclerView, scrollOffsetY);
        });
    }

    public void setShopInfoFragment(ShopInfoFragment shopInfoFragment) {
        this.shopInfoFragment = shopInfoFragment;
    }

    /**
     * Asks for the next 20 entries. The answer is handled in the 6016 branches of handleResult,
     * handleNotOkay and handleError, and the last two undo this increment.
     */
    public void loadMoreData() {
        page++;
        // feed type 1: shop dynamics
        ShopFeedRequest request = new ShopFeedRequest((byte) 1, shopId, 20, page);
        doRequest(request);
    }

    /**
     * The bundle records the entity, the new like state and the position, and the 6023 failure
     * branches pass it to revertLike. likePosition is cleared first, so onLikeDynamic ignores the
     * event posted here until another row is opened.
     */
    private void requestLike(ShopDynamicEntity dynamicEntity, boolean isLike, int position) {
        likePosition = -1;
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_item_dynamic", dynamicEntity);
        bundle.putBoolean("key_item_like", isLike);
        bundle.putInt("key_item_position", position);
        doRequest(new ShopDynamicGiveLikeAction(dynamicEntity.getId(), isLike), bundle);

        //改变喜欢状态通知列表页面
        org.simple.eventbus.EventBus.getDefault().post(dynamicEntity, "tag_like_dynamic");
    }

    private void initRecyclerView() {
        dynamicEntities = new ArrayList<>();
        layoutManager = new LinearLayoutManager(mParentAct);
        recyclerView.setLayoutManager(layoutManager);
        // A raw CommonAdapter, so convert receives Object and casts each row; it renders the same
        // dynamicEntities list that the data methods change.
        adapter = new CommonAdapter(mParentAct, R.layout.ui_item_shop_dynamic, dynamicEntities
        ) {

            @Override
            protected void convert(ViewHolder holder, final Object item, final int position) {
                final ShopDynamicEntity entity = (ShopDynamicEntity) item;
                bindDynamic(holder, entity, position);
            }

            protected void bindDynamic(ViewHolder holder, final ShopDynamicEntity entity, final int position) {

                //评论数
                holder.setText(R.id.text_comment_count, String.valueOf(entity.getCommentCount()));

                final TextView expand = (TextView) holder.itemView.findViewById(R.id.btn_expand);
                final ExpandTextView textDynamic = (ExpandTextView) holder.itemView.findViewById(R.id.text_dynamic);
                // A tap flips the ExpandTextView; the callback below then sets the toggle's label
                // or hides it.
                expand.setOnClickListener(v -> textDynamic.setChanged(!textDynamic.isExpanded()));
                textDynamic.setMaxLineCount(5);
                // onExpand and onCollapse show the toggle with the matching label, and onLoss
                // hides it.
                textDynamic.setText(entity.getContent(), false, new ExpandTextView.Callback() {
                    @Override
                    public void onExpand() {
                        Log.e("setText", "onExpand");
                        expand.setText("收起");
                        expand.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCollapse() {
                        Log.e("setText", "onCollapse");
                        expand.setText("全文");
                        expand.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoss() {
                        Log.e("setText", "onLoss");
                        expand.setVisibility(View.GONE);
                    }
                });
                // createTime is shown to minute precision using the shared dateFormat.
                holder.setText(R.id.text_time, dateFormat.format(entity.getCreateTime()));
                final View btnLike = holder.itemView.findViewById(R.id.btn_like);
                //设置是否被like
                btnLike.setSelected(entity.isHasLike());
                final View imageLike = holder.getView(R.id.image_like);
                final View imageUnLike = holder.getView(R.id.image_un_like);
                // Exactly one of the two like images is visible and follows hasLike. Both branches
                // set both views because rows are recycled.
                if (entity.isHasLike()) {
                    imageLike.setVisibility(View.VISIBLE);
                    imageUnLike.setVisibility(View.INVISIBLE);
                } else {
                    imageUnLike.setVisibility(View.VISIBLE);
                    imageLike.setVisibility(View.INVISIBLE);
                }
                final TextView textLikeCount = (TextView) holder.itemView.findViewById(R.id.text_like_count);
                textLikeCount.setText(String.valueOf(entity.getLikeCount()));
                //like
                btnLike.setOnClickListener(v -> {
                    // A logged-out user only gets the login dialog; nothing else changes.
                    if (!UserSession.getInstance().isLoggedOnAccount()) {
                        showLoginDialog();
                    } else {
                        // The current state comes from the button's selected flag, which bind set
                        // from hasLike. Example: count 5 and not liked; a tap gives count 6,
                        // selected, liked image shown and requestLike(entity, true). If that
                        // request fails, revertLike brings the count back to 5.
                        boolean like = btnLike.isSelected();
                        entity.setLikeCount(like ? entity.getLikeCount() - 1 : entity.getLikeCount() + 1);
                        textLikeCount.setText(String.valueOf(entity.getLikeCount()));
                        btnLike.setSelected(!like);
                        if (!like) {
                            imageLike.setVisibility(View.VISIBLE);
                            imageUnLike.setVisibility(View.INVISIBLE);
                        } else {
                            imageUnLike.setVisibility(View.VISIBLE);
                            imageLike.setVisibility(View.INVISIBLE);
                        }
                        entity.setHasLike(!like);
                        // The bind-time position goes into the bundle, but revertLike finds the
                        // row by id instead.
                        requestLike(entity, !like, position);
                    }
                });


                final LinearLayout listImage = (LinearLayout) holder.getView(R.id.list_image);
                // With the entity tagged on the container, the shared photoClickListener can reach
                // this row's images from a cover's parent.
                listImage.setTag(R.id.data, entity);

                //全部动态页面
                ClickHorizontalScrollView scrollView = (ClickHorizontalScrollView) holder.getView(R.id.grid_photos);
                scrollView.setOnClickListener(v -> {
                    if (shopInfoFragment != null) {
                        shopInfoFragment.videoPause();
                    }

                    // Read at tap time rather than at bind, so the index fits the current list; if
                    // it is -1 (no position), onLikeDynamic returns early.
                    likePosition = holder.getAdapterPosition();

                    FrontController.getInstance().startFragmentEnterRight(
                            ShopDynamicListFragment.newInstance(entity, shop));
                });

                // Covers are rebuilt on every bind because the container is recycled.
                bindImages(entity.getImages(), listImage);

                // A tap on the whole row does the same as a tap on the photo strip: pause the
                // parent's video, remember the row, and open the full list for this entity and
                // shop.
                holder.itemView.setOnClickListener(v -> {
                    if (shopInfoFragment != null) {
                        shopInfoFragment.videoPause();
                    }

                    likePosition = holder.getAdapterPosition();

                    FrontController.getInstance().startFragmentEnterRight(
                            ShopDynamicListFragment.newInstance(entity, shop));
                });
            }
        };

        recyclerView.setAdapter(adapter);

    }

    private void showLoginDialog() {
        LoginFragment loginFragment = new LoginFragment();
        loginFragment.show(getChildFragmentManager(), "TAG_LOGIN_DIALOG");
    }

    /**
     * Empties the recycled container and adds one 90dp square cover per URL, each with 20dp right
     * and end margin; images must be non-null. Each cover's tag holds its index, which becomes the
     * gallery's start position.
     */
    private void bindImages(List<String> images, LinearLayout list_image) {
        list_image.removeAllViews();
        int len = SystemUtils.dp2px(90);
        for (int i = 0; i < images.size(); i++) {
            String imageUrl = images.get(i);
            ImageView cover = (ImageView) View.inflate(getActivity(), R.layout.ui_city_wide_dynamic_image,
                    null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(len, len);
            layoutParams.rightMargin = SystemUtils.dp2px(20);
            layoutParams.setMarginEnd(SystemUtils.dp2px(20));
            ImageDisplayConfigs.initBitmapWorker().loadImage(cover, imageUrl,
                    ImageDisplayConfigs
                            .getCustomerAlignWidthBitmapConfig(len, len));
            list_image.addView(cover, layoutParams);

            cover.setOnClickListener(photoClickListener);
            cover.setTag(R.id.data, i);
        }
    }

    /**
     * One listener for all covers. It acts only on a view with id img_photo whose parent
     * LinearLayout carries a ShopDynamicEntity tag, and opens the gallery at the index tagged on
     * the view.
     */
    private View.OnClickListener photoClickListener = v -> {
        if (v.getId() == R.id.img_photo && v.getParent() instanceof LinearLayout) {
            LinearLayout listLayout = (LinearLayout) v.getParent();
            if (listLayout.getTag(R.id.data) instanceof ShopDynamicEntity) {
                ShopDynamicEntity dynamicEntity = (ShopDynamicEntity) listLayout.getTag(R.id.data);
                int postion = (int) v.getTag(R.id.data);
                openImageGallery(postion, dynamicEntity.getImages());
            }
        }
    };


    /**
     * Pauses the parent's video, then returns if a gallery is already on top, so repeated taps do
     * not stack galleries. Otherwise it starts a gallery with the URL array and the start index.
     */
    private void openImageGallery(int position, List<String> images) {
        if (shopInfoFragment != null) {
            shopInfoFragment.videoPause();
        }
        if (FrontController.getInstance().getTopFrontStub() instanceof ImageGalleryFragment) {
            return;
        }

        ImageGalleryFragment f = (ImageGalleryFragment) FrontController.getInstance()
                .startFragment(ImageGalleryFragment.class, null, FrontController.LaunchMode.Normal);
        f.setInfo(images.toArray(), position, null);


    }


    @Override
    protected void handleResult(long requestCode, Bundle params, HttpResponse response) {
        super.handleResult(requestCode, params, response);
        // shop feed request
        if (requestCode == 6016L) {
            if (response.data != null && response.data instanceof ShopFeedRequest.FeedResult) {
                ShopFeedRequest.FeedResult result = (ShopFeedRequest.FeedResult) response.data;

                List<ShopDynamicEntity> dynamicList = result.getShopDynamicEntities();
                // A null or empty page counts as nothing to append; only errorCode 0 adds entries.
                int errorCode = (dynamicList == null || dynamicList.isEmpty()) ? -1 : 0;

                //关闭refresh动画
                refreshLayout.refreshComplete();

                if (errorCode == 0) {
                    dynamicEntities.addAll(dynamicList);
                }

                // Load-more is switched off only when the result's has-more flag is false; an
                // empty page with the flag true leaves it on.
                if (!result.isDynamicHasMore()) {
                    refreshLayout.setDisablePerformLoadMore(true);
                    refreshLayout.getDefaultFooter().setNoMoreData(true);
                }

                adapter.notifyDataSetChanged();
            }

            // The empty image follows the whole list, so an empty later page leaves earlier rows
            // showing.
            refreshEmpty(dynamicEntities.isEmpty());
        }
    }


    /**
     * For 6016, page steps back: page 2 asked for from 1 fails, page returns to 1, and the next
     * load-more asks for 2 again. For 6023, the like is undone from the bundle built by
     * requestLike.
     */
    @Override
    protected void handleNotOkay(long requestCode, Bundle requestParams, int errorCode, String errorMsg) {
        super.handleNotOkay(requestCode, requestParams, errorCode, errorMsg);

        // shop feed request failed: stop the footer and keep the page for the next load-more
        if (requestCode == 6016L) {
            refreshLayout.refreshComplete();
            page--;
        }

        // like request failed: roll the like state back
        if (requestCode == 6023L) {
            if (requestParams != null) {
                revertLike(requestParams);
            }
        }

    }

    /**
     * The same recovery as handleNotOkay, for requests that ended in an exception instead of an
     * error code.
     */
    @Override
    protected void handleError(long requestCode, Bundle params, Exception ex) {
        super.handleError(requestCode, params, ex);

        // shop feed request failed: stop the footer and keep the page for the next load-more
        if (requestCode == 6016L) {
            refreshLayout.refreshComplete();
            page--;
        }

        // like request failed: roll the like state back
        if (requestCode == 6023L) {

            if (params != null) {
                revertLike(params);
            }
        }

    }

    /**
     * Undoes the change made on tap. isLike true means the failed request was a like, so the count
     * drops by one and hasLike is cleared; false does the reverse. If the id is no longer in the
     * list, nothing changes and no event is posted.
     */
    private void revertLike(Bundle params) {
        ShopDynamicEntity dynamicEntity = params.getParcelable("key_item_dynamic");
        boolean isLike = params.getBoolean("key_item_like");
        int position = indexOfDynamic(dynamicEntity);

        if (dynamicEntity != null && position > -1) {
            if (isLike) {
                dynamicEntity.setLikeCount(dynamicEntity.getLikeCount() - 1);
                dynamicEntity.setHasLike(false);
            } else {
                dynamicEntity.setLikeCount(dynamicEntity.getLikeCount() + 1);
                dynamicEntity.setHasLike(true);
            }
            // The bundle's entity replaces the matched entry, and only that row is rebound.
            dynamicEntities.set(position, dynamicEntity);
            adapter.notifyItemChanged(position);

            //改变喜欢状态通知列表页面
            org.simple.eventbus.EventBus.getDefault().post(dynamicEntity, "tag_like_dynamic");
        }
    }

    /**
     * Linear search that compares the string forms of the ids and returns the first match. It
     * returns -1 for a null entity, a null list or no match.
     */
    private int indexOfDynamic(ShopDynamicEntity dynamicEntity) {
        if (dynamicEntity == null || dynamicEntities == null) {
            return -1;
        }
        for (int i = 0; i < dynamicEntities.size(); i++) {
            ShopDynamicEntity item = dynamicEntities.get(i);
            if (item != null && String.valueOf(item.getId()).equals(String.valueOf(dynamicEntity.getId()))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * INVISIBLE rather than GONE, so the empty image keeps its space in the layout.
     */
    public void refreshEmpty(boolean empty) {
        if (empty) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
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
     * entity must be non-null. shopId, taken from it, feeds later load-more requests, and shop is
     * passed to each full list that gets opened.
     */
    public void setShop(ShopEntity entity) {
        shop = entity;
        shopId = shop.getId();
    }

    /**
     * Replaces the list with the parent's first page and resets page to 1, so the next load-more
     * asks for page 2; isHasMore sets the footer. Call it only after onActivityCreated, where the
     * list and adapter are created.
     */
    public void refreshByParent(List<ShopDynamicEntity> dynamicEntityList, boolean isHasMore) {
        dynamicEntities.clear();
        dynamicEntities.addAll(dynamicEntityList);
        adapter.notifyDataSetChanged();
        refreshLayout.setDisablePerformLoadMore(!isHasMore);
        refreshLayout.getDefaultFooter().setNoMoreData(!isHasMore);
        page = 1;
        refreshEmpty(dynamicEntities.isEmpty());
    }

    /**
     * Receives entities posted under tag_like_dynamic. It acts only when the entity's id sits at
     * likePosition, the row last opened into the full list, and swaps that entry for the posted
     * object.
     */
    @org.simple.eventbus.Subscriber(tag = "tag_like_dynamic")
    @android.support.annotation.Keep
    public void onLikeDynamic(ShopDynamicEntity dynamicEntity) {

        if (dynamicEntities == null || dynamicEntities.isEmpty() || dynamicEntity == null || likePosition <= -1) {
            return;
        }
        if (indexOfDynamic(dynamicEntity) != likePosition) {
            return;
        }

        dynamicEntities.set(likePosition, dynamicEntity);

        adapter.notifyItemChanged(likePosition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        org.simple.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public String getUmengPageName() {
        return "店铺动态子页";
    }
}
