/*
 * Shows a city feed: a grid of shop categories as a header above a paged list of shop posts, each
 * with like, comment and photo actions. onActivityCreated builds the header, the refresh layout
 * and the adapter, then requestData(true) asks for the categories and the first page. handleResult
 * rebuilds the grid or adds posts, and pull-down or load-more calls requestData again. A like
 * changes its row at once and sends a request whose Bundle lets revertLike undo it if the request
 * fails. Row positions in tags, in the position field and in like Bundles count the header, so the
 * list index is position minus one.
 */
package com.fendanex.acorn.page.citywide;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.shop.ActionGetShopCategory;
import com.fendanex.acorn.action.shop.ShopDynamicGiveLikeAction;
import com.fendanex.acorn.action.shop.ShopDynamicListRequest;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.shop.ShopCategoryEntity;
import com.fendanex.acorn.entity.shop.ShopDynamicEntity;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.entity.shop.ShopWithDynamicEntity;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.image.ImageGalleryFragment;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.page.shop.shopdynamic.ShopDynamicListFragment;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.ClickHorizontalScrollView;
import com.fendanex.acorn.widget.image.RoundImageView;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;
import com.fendanex.acorn.widget.recycleview.wrapper.HeaderAndFooterWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CityWideContentFragment extends BaseStub {

    // view stuff
    private View rootView;
    private RecyclerView recyclerView;
    private View headerView;

    // data
    private int cityId;
    /**
     * The adapter draws from this list. initAdapter creates it, and handleResult, onLikeDynamic
     * and revertLike change it in place, each followed by a notify on wrapperAdapter.
     */
    private List<ShopWithDynamicEntity> dynamics;
    /**
     * Cleared before each category response is added, so a refresh never duplicates tiles.
     */
    private List<ShopCategoryEntity> categories;
    // ui stuff
    private CommonAdapter<ShopWithDynamicEntity> adapter;
    /**
     * Wraps adapter with headerView at position 0, so row i of dynamics sits at wrapper position i
     * + 1. Every notify goes through this wrapper with that offset.
     */
    private HeaderAndFooterWrapper wrapperAdapter;
    private LinearLayoutManager layoutManager;
    private MaterialSmoothRefreshLayout refreshLayout;
    private GridLayout gridLayout;

    private static final int PAGE_SIZE = 10;
    /**
     * Every list request sends this as its page size.
     */
    private int pageSize = PAGE_SIZE;
    /**
     * Counts from 1. requestData resets it to 1 on refresh and advances it before each load-more,
     * and rollbackPage steps it back when that load-more fails.
     */
    private int page = 1;

    /**
     * Created in initRefresh and used only to post the refresh work.
     */
    private Handler handler;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    // adapter position of the last opened shop item
    private int position = -1;

    /**
     * Stores the city id under "key_city_id", which onActivityCreated reads back from the
     * arguments.
     */
    public static CityWideContentFragment newInstance(int cityId) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_city_id", cityId);
        CityWideContentFragment fragment = new CityWideContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setParentPadding(0);
        super.onCreate(savedInstanceState);
        // Needed for the @Subscriber methods below to receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the base sets recreateWhenKilledBySystem, no view is inflated and onActivityCreated
        // skips all setup, so the view fields stay unset.
        if (!recreateWhenKilledBySystem) {
            rootView = inflater.inflate(R.layout.layout_city_wide_content, null);
            initViews();
            return rootView;
        }
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!recreateWhenKilledBySystem) {
            cityId = getArguments().getInt("key_city_id");
            // Order matters: initHeadView must run before initAdapter, which adds headerView to
            // the wrapper. initAdapter must create dynamics before requestData can lead to
            // handleResult adding to it.
            initHeadView();
            initRefresh();
            initAdapter();
            requestData(true);
        }
    }

    private void initViews() {
        refreshLayout = (MaterialSmoothRefreshLayout) rootView.findViewById(R.id.ptr);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
    }

    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    /**
     * Both branches use the signed-in user's city id from UserSession. A refresh asks for
     * categories and for page 1 with "refresh" true. Otherwise page advances first, for example
     * from 2 to 3, and that page is requested with "refresh" false. handleResult and rollbackPage
     * read the flag back from the Bundle.
     */
    public void requestData(boolean refresh) {
        int userCityId = (int) UserSession.getInstance().getUser().getUserCityId();
        Bundle data;
        if (refresh) {
            doRequest(new ActionGetShopCategory(userCityId));
            page = 1;
            data = new Bundle();
            data.putBoolean("refresh", true);
            doRequest(new ShopDynamicListRequest(userCityId, pageSize, page), data);
        } else {
            page++;
            data = new Bundle();
            data.putBoolean("refresh", false);
            doRequest(new ShopDynamicListRequest(userCityId, pageSize, page), data);
        }
    }

    /**
     * pos is the wrapper position taken from the row's tag. A null pos becomes -1, which
     * onLikeDynamic treats as no row to update.
     */
    public void jumpToShop(ShopEntity shopEntity, Integer pos) {
        position = pos == null ? -1 : pos;
        FrontController.getInstance().startFragmentEnterRight(
                ShopInfoFragment.newInstance(shopEntity, "同城-最新动态"));
    }

    private void initHeadView() {
        categories = new ArrayList<>();
        headerView = View.inflate(getActivity(), R.layout.ui_head_city_wide, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gridLayout = (GridLayout) headerView.findViewById(R.id.grid_layout);
    }

    private void fillCategories() {
        // fillCategories runs on each category response that has items, so the old tiles are
        // removed first and don't stack up.
        gridLayout.removeAllViews();
        gridLayout.setNestedScrollingEnabled(false);
        // 计算宽度
        int width = (MLApplication.screenWidth - SystemUtils.dp2px(MLApplication.getInstance(), 95)) / 4;
        int rightMargin;
        // Four tiles per row share the screen width minus 95dp. For example, a 1080px screen at
        // density 3 gives (1080 - 285) / 4 = 198px per tile, and the integer division drops the
        // remainder.
        for (int i = 0; i < categories.size(); i++) {
            View categoryView = View.inflate(getActivity(), R.layout.ui_item_head_city_wide_category, null);
            ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(width, SystemUtils.dp2px(MLApplication.getInstance(), 80));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(marginParams);
            // Every fourth tile ends a row and gets no right margin: for i = 3, (3 + 1) % 4 == 0
            // gives 0, while i = 0 to 2 get 20dp.
            rightMargin = ((i + 1) % 4 == 0) ? 0 : SystemUtils.dp2px(MLApplication.getInstance(), 20);
            params.rightMargin = rightMargin;
            params.bottomMargin = SystemUtils.dp2px(MLApplication.getInstance(), 15);
            categoryView.setLayoutParams(params);
            TextView text = (TextView) categoryView.findViewById(R.id.text_category);
            text.setText(categories.get(i).getName());
            RoundImageView roundImageView = (RoundImageView) categoryView.findViewById(R.id.image_category);
            ImageDisplayConfigs.initBitmapWorker().loadImage(roundImageView, categories.get(i).getLogo(),
                    ImageDisplayConfigs.getWorkListAdBitmapConfig());
            gridLayout.addView(categoryView);
            // The category rides on the tile as a tag, so the stub_category branch of
            // itemClickListener can cast it back and open it.
            categoryView.setTag(R.id.data, categories.get(i));
            categoryView.setOnClickListener(itemClickListener);
        }
    }

    private void initAdapter() {
        dynamics = new ArrayList<>();
        layoutManager = new LinearLayoutManager(mParentAct);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommonAdapter<ShopWithDynamicEntity>(mParentAct, R.layout.ui_item_city_wide, dynamics) {

            // Holders are recycled across rows, so every text, image and listener is set again on
            // each bind. No state from the previous post may be left on the views.
            @Override
            protected void convert(ViewHolder holder, ShopWithDynamicEntity item, int position) {
                ShopEntity shopEntity = item.getShopEntity();
                final ShopDynamicEntity shopDynamicEntity = item.getShopDynamicEntity();
                holder.setText(R.id.text_comment_count, String.valueOf(shopDynamicEntity.getCommentCount()));
                View shopStub = holder.getView(R.id.stub_shop);
                shopStub.setTag(R.id.data, shopEntity);
                // jumpToShop stores this position. onLikeDynamic later treats it as a wrapper
                // position and subtracts 1 for the header.
                shopStub.setTag(R.id.position, holder.getAdapterPosition());
                shopStub.setOnClickListener(itemClickListener);
                final View likeBtn = holder.getView(R.id.btn_like);
                likeBtn.setSelected(shopDynamicEntity.isHasLike());
                final View likeImg = holder.getView(R.id.image_like);
                final View unLikeImg = holder.getView(R.id.image_un_like);
                // Exactly one of the two heart images is visible, chosen by hasLike; both keep
                // their space because INVISIBLE is used.
                if (shopDynamicEntity.isHasLike()) {
                    likeImg.setVisibility(View.VISIBLE);
                    unLikeImg.setVisibility(View.INVISIBLE);
                } else {
                    unLikeImg.setVisibility(View.VISIBLE);
                    likeImg.setVisibility(View.INVISIBLE);
                }
                final TextView likeCountText = (TextView) holder.getView(R.id.text_like_count);
                likeCountText.setText(String.valueOf(shopDynamicEntity.getLikeCount()));
                // If no user is signed in, the login dialog opens and nothing changes. Otherwise
                // the row changes before the server answers: a count of 5, not selected, becomes 6
                // and selected, and requestLike sends isLike true, since selected ? false : true
                // is just !selected.
                likeBtn.setOnClickListener(v -> {
                    if (!UserSession.getInstance().isLoggedOnAccount()) {
                        showLoginDialog();
                    } else {
                        boolean selected = likeBtn.isSelected();
                        shopDynamicEntity.setLikeCount(selected ? shopDynamicEntity.getLikeCount() - 1 :
                                shopDynamicEntity.getLikeCount() + 1);
                        likeCountText.setText(String.valueOf(shopDynamicEntity.getLikeCount()));
                        likeBtn.setSelected(!selected);
                        if (!selected) {
                            likeImg.setVisibility(View.VISIBLE);
                            unLikeImg.setVisibility(View.INVISIBLE);
                        } else {
                            unLikeImg.setVisibility(View.VISIBLE);
                            likeImg.setVisibility(View.INVISIBLE);
                        }
                        shopDynamicEntity.setHasLike(!selected);
                        // The + 1 matches revertLike, which reads dynamics at position - 1 and
                        // notifies the wrapper at position.
                        requestLike(shopDynamicEntity, selected ? false : true, position + 1);
                    }
                });
                holder.setText(R.id.text_shop_name, shopEntity.getName());
                holder.setText(R.id.text_shop_address, shopEntity.getAddress());
                holder.setText(R.id.text_dynamic, shopDynamicEntity.getContent());
                ClickHorizontalScrollView scrollView = (ClickHorizontalScrollView) holder.getView(R.id.grid_photos);
                // The photo strip, the comment stub and the post text all open the same post
                // detail page for this post and shop.
                scrollView.setOnClickListener(v -> FrontController.getInstance().startFragmentEnterRight(
                        ShopDynamicListFragment.newInstance(shopDynamicEntity, shopEntity)));
                holder.setOnClickListener(R.id.stub_dynamic_comment, v -> FrontController.getInstance().startFragmentEnterRight(
                        ShopDynamicListFragment.newInstance(shopDynamicEntity, shopEntity)));
                holder.setOnClickListener(R.id.text_dynamic, v -> FrontController.getInstance().startFragmentEnterRight(
                        ShopDynamicListFragment.newInstance(shopDynamicEntity, shopEntity)));
                // The creation time is shown as "yyyy-MM-dd HH:mm" through the shared dateFormat.
                holder.setText(R.id.text_time, dateFormat.format(shopDynamicEntity.getCreateTime()));
                LinearLayout imgList = (LinearLayout) holder.getView(R.id.list_image);
                // When a photo is tapped, itemClickListener reaches this tag through the photo's
                // parent to find which post it belongs to.
                imgList.setTag(R.id.data, shopDynamicEntity);
                addDynamicImages(shopDynamicEntity.getImages(), imgList);
            }
        };
        // The header must be added before setAdapter, so the first layout already has the offset
        // of one row.
        wrapperAdapter = new HeaderAndFooterWrapper(adapter);
        wrapperAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(wrapperAdapter);
    }

    private void showImageGallery(int clickPosition, List<String> images) {
        // Opens nothing when a gallery is already on top, so a quick double tap doesn't stack two
        // galleries.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof ImageGalleryFragment)) {
            ImageGalleryFragment fragment = (ImageGalleryFragment) FrontController.getInstance()
                    .startFragment(ImageGalleryFragment.class, null, FrontController.LaunchMode.Normal);
            fragment.setInfo(images.toArray(), clickPosition, null);
        }
    }

    private void openCategory(ShopCategoryEntity category) {
        // Same top-of-stack check for the category detail page. The Bundle carries the child
        // categories, the parent id and the title, and each open is traced with the category name.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof CityCategoryDetailFragment)) {
            Bundle arg = new Bundle();
            arg.putParcelableArrayList("key_category", (ArrayList<ShopCategoryEntity>) category.getChild());
            arg.putLong("key_parent_category_id", category.getId());
            arg.putString("key_title", category.getName());
            FrontController.getInstance().startFragmentEnterRight(CityCategoryDetailFragment.newInstance(arg));
            UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewShopCategory,
                    category.getName(), "同城页");
        }
    }

    private void initRefresh() {
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.materialStyle();
        handler = new Handler();
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(final boolean refresh) {
                // Posting with zero delay runs requestData on a later pass of the main loop, after
                // onRefreshBegin returns. When the flag is true, which requestData treats as a
                // reset to page 1, load-more is turned back on and the footer's no-more-data mark
                // from the last page is cleared.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refresh) {
                            refreshLayout.setDisablePerformLoadMore(false);
                            refreshLayout.getDefaultFooter().setNoMoreData(false);
                        }
                        requestData(refresh);
                    }
                }, 0);
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {
            }
        });
    }

    private void addDynamicImages(List<String> images, LinearLayout container) {
        // Holders are recycled, so the previous post's thumbnails are removed before this post's
        // images are added. An empty list leaves the strip empty.
        container.removeAllViews();
        // Each thumbnail is a 90dp square with a 20dp gap after it, set as both rightMargin and
        // marginEnd.
        int width = SystemUtils.dp2px(90);
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = (ImageView) View.inflate(getActivity(), R.layout.ui_city_wide_dynamic_image, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            params.rightMargin = SystemUtils.dp2px(20);
            params.setMarginEnd(SystemUtils.dp2px(20));
            ImageDisplayConfigs.initBitmapWorker().loadImage(imageView, images.get(i),
                    ImageDisplayConfigs.getCustomerAlignWidthBitmapConfig(width, width));
            container.addView(imageView, params);
            imageView.setOnClickListener(itemClickListener);
            // itemClickListener reads this index to open the gallery at the tapped photo.
            imageView.setTag(R.id.data, i);
        }
    }

    /**
     * Routes clicks by view id: photos open the gallery, category tiles open the category, and
     * shop stubs open the shop. Any other id does nothing.
     */
    private View.OnClickListener itemClickListener = v -> {
        if (v.getId() == R.id.img_photo) {
            // A tapped photo opens the gallery only if its parent is the image strip that convert
            // tagged with a post.
            if (v.getParent() instanceof LinearLayout) {
                LinearLayout container = (LinearLayout) v.getParent();
                if (container.getTag(R.id.data) instanceof ShopDynamicEntity) {
                    ShopDynamicEntity shopDynamicEntity = (ShopDynamicEntity) container.getTag(R.id.data);
                    int index = (Integer) v.getTag(R.id.data);
                    showImageGallery(index, shopDynamicEntity.getImages());
                }
            }
        } else if (v.getId() == R.id.stub_category) {
            ShopCategoryEntity category = (ShopCategoryEntity) v.getTag(R.id.data);
            openCategory(category);
        } else if (v.getId() == R.id.stub_shop) {
            ShopEntity shopEntity = (ShopEntity) v.getTag(R.id.data);
            if (shopEntity != null) {
                // The position tag may be missing, and jumpToShop turns null into -1.
                jumpToShop(shopEntity, (Integer) v.getTag(R.id.position));
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * The Bundle comes back to handleNotOkay or handleError with this request, which lets
     * revertLike undo the change. position is the wrapper position.
     */
    private void requestLike(ShopDynamicEntity dynamicEntity, boolean isLike, int position) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_item_dynamic", dynamicEntity);
        bundle.putBoolean("key_item_like", isLike);
        bundle.putInt("key_item_position", position);
        doRequest(new ShopDynamicGiveLikeAction(dynamicEntity.getId(), isLike), bundle);
    }

    /**
     * Shown through the child fragment manager as a dialog, so the feed stays underneath.
     */
    private void showLoginDialog() {
        LoginFragment fragment = new LoginFragment();
        fragment.show(getChildFragmentManager(), "TAG_LOGIN_DIALOG");
    }

    /**
     * Login and logout both reload the categories and restart the list at page 1; the token
     * argument is not used.
     */
    @Subscriber(tag = "tag_action_login")
    @android.support.annotation.Keep
    public void onLogin(String token) {
        requestData(true);
    }

    @Subscriber(tag = "tag_action_logout")
    @android.support.annotation.Keep
    public void onLogout(String token) {
        requestData(true);
    }

    /**
     * Only the row last opened through jumpToShop is updated. position > 0 skips -1 (no row) and 0
     * (the header). With position 3, dynamics[2] is replaced only if its post id equals the
     * event's.
     */
    @Subscriber(tag = "tag_like_dynamic")
    @android.support.annotation.Keep
    public void onLikeDynamic(ShopDynamicEntity shopDynamicEntity) {
        if (position > 0) {
            ShopWithDynamicEntity d = dynamics.get(position - 1);
            if (shopDynamicEntity.getId() == d.getShopDynamicEntity().getId()) {
                d.setShopDynamicEntity(shopDynamicEntity);
                wrapperAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    protected void handleResult(long id, Bundle data, HttpResponse response) {
        // The grid is rebuilt only when the list has items. Whether categories ended up empty is
        // posted on "tag_wide_city_refresh".
        if (id == 6000L) {
            categories.clear();
            if (response.list != null && !response.list.isEmpty()) {
                categories.addAll((List<ShopCategoryEntity>) response.list);
                fillCategories();
            }
            boolean empty = categories.isEmpty();
            EventBus.getDefault().post(empty, "tag_wide_city_refresh");

        } else if (id == 6001L) {
            // response.extra carries the has-next flag as a Boolean.
            boolean hasNext = (Boolean) response.extra;
            boolean refresh = data.getBoolean("refresh");
            List<ShopWithDynamicEntity> list = (List<ShopWithDynamicEntity>) response.list;
            if (refresh) {
                dynamics.clear();
            }
            dynamics.addAll(list);
            wrapperAdapter.notifyDataSetChanged();
            if (!hasNext) {
                refreshLayout.setDisablePerformLoadMore(true);
                refreshLayout.getDefaultFooter().setNoMoreData(true);
            }
            // Stops the indicator for both pull-down and load-more.
            refreshLayout.refreshComplete();
        }
    }

    @Override
    protected void handleNotOkay(long id, Bundle data, int errorCode, String errorMessage) {
        super.handleNotOkay(id, data, errorCode, errorMessage);
        // For 6000 and 6001 the spinner is stopped, and a failed load-more steps page back. For
        // 6023 with a Bundle, the optimistic like is undone from the values requestLike stored.
        if (id == 6000L || id == 6001L) {
            rollbackPage(id, data);
            refreshLayout.refreshComplete();
        } else if (id == 6023L && data != null) {
            revertLike(data);
        }

    }

    /**
     * Works like handleNotOkay, for requests that failed with an exception rather than a bad
     * reply.
     */
    @Override
    protected void handleError(long id, Bundle data, Exception e) {
        super.handleError(id, data, e);
        if (id == 6000L || id == 6001L) {
            rollbackPage(id, data);
            refreshLayout.refreshComplete();
        } else if (id == 6023L && data != null) {
            revertLike(data);
        }
    }

    /**
     * Undoes the early change from the like click: a failed like (isLike true) lowers the count by
     * one and clears hasLike, and a failed unlike adds one back. For example, 6 goes back to 5.
     * position > 0 skips a missing position (-1) and the header.
     */
    private void revertLike(Bundle data) {
        ShopDynamicEntity dynamicEntity = data.getParcelable("key_item_dynamic");
        boolean isLike = data.getBoolean("key_item_like");
        int position = data.getInt("key_item_position", -1);
        if (dynamicEntity != null && position > 0) {
            if (isLike) {
                dynamicEntity.setLikeCount(dynamicEntity.getLikeCount() - 1);
                dynamicEntity.setHasLike(false);
            } else {
                dynamicEntity.setLikeCount(dynamicEntity.getLikeCount() + 1);
                dynamicEntity.setHasLike(true);
            }
            ShopWithDynamicEntity shopWithDynamicEntity = dynamics.get(position - 1);
            shopWithDynamicEntity.setShopDynamicEntity(dynamicEntity);
            dynamics.set(position - 1, shopWithDynamicEntity);
            wrapperAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Only a failed load-more steps back, so the next load-more asks for the same page again: page
     * 3 fails, page becomes 2, and the next requestData(false) asks for 3. The page > 1 check
     * keeps page at 1 or higher, and refresh failures leave it alone.
     */
    private void rollbackPage(long id, Bundle data) {
        if (id == 6001L && data != null && !data.getBoolean("refresh") && page > 1) {
            page--;
        }
    }

    /**
     * Only overwrites the field that onActivityCreated read from the arguments.
     */
    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    @Override
    public String getUmengPageName() {
        return "同城内容";
    }

    /**
     * Undoes the register in onCreate, so the subscribers stop receiving events after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
