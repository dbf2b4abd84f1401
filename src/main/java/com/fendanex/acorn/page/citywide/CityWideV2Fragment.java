/*
 * Shows a city-scoped feed of shops, each with its latest dynamic post, filtered by a region or
 * mall and a category that persist in UserSession. onActivityCreated builds shopQuery from the
 * saved condition, then loads the first page directly when coordinates are cached, or asks for a
 * location fix first. loadShopList sets the page number and sends the list request, and
 * handleResult routes each response by request id; failures undo a load-more page advance. The two
 * filter popups and the region selector report changes back through EventBus tags, which update
 * selectCondition and shopQuery, save the session and reload page one. A city change also resets
 * every filter.
 */
package com.fendanex.acorn.page.citywide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.UnreadCountAction;
import com.fendanex.acorn.action.UpdateDeviceCityAction;
import com.fendanex.acorn.action.shop.ActionGetShopCategory;
import com.fendanex.acorn.action.shop.ShopDynamicListRequest;
import com.fendanex.acorn.cache.History;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.SelectConditionEntity;
import com.fendanex.acorn.entity.SelectType;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.entity.shop.ShopDynamicEntity;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.entity.shop.ShopWithDynamicEntity;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.glide.GlideImageLoader;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.city.FrontStubRegionSelectorFragment;
import com.fendanex.acorn.page.collection.home.filter.HomeCitySearchTagFragment;
import com.fendanex.acorn.page.image.ImageGalleryFragment;
import com.fendanex.acorn.page.shop.shopdynamic.ShopDynamicListFragment;
import com.fendanex.acorn.page.user.info.userperferences.UserRegionSelectorFragment;
import com.fendanex.acorn.util.ClickUtil;
import com.fendanex.acorn.util.DividerItemUtil;
import com.fendanex.acorn.util.LocationUtil;
import com.fendanex.acorn.util.MiPushUtils;
import com.fendanex.acorn.util.StringUtils;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.ClickHorizontalScrollView;
import com.fendanex.acorn.widget.image.glide.AcronImageUrlCatcher;
import com.fendanex.acorn.widget.image.glide.IImageUrlCatch;
import com.fendanex.acorn.widget.popup.SelectCategoryPopupWindow;
import com.fendanex.acorn.widget.popup.SelectRegionPopupWindow;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;
import com.gardatra.shopfacade.thrift.WFC_QueryShopDynamic;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements History.HistoryCallback, but the shown members override BaseStub hooks for requests,
 * broadcasts and page tracking.
 */
public class CityWideV2Fragment extends BaseStub implements History.HistoryCallback {
    Unbinder unbinder;
    @BindView(R.id.recycler_item)
    RecyclerView mRecyclerItem;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.refresh_layout)
    MaterialSmoothRefreshLayout mRefreshLayout;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.view_empty)
    FrameLayout mViewEmpty;
    @BindView(R.id.btn_area)
    LinearLayout btnArea;
    @BindView(R.id.text_area)
    TextView mTextArea;
    @BindView(R.id.image_arrow_area)
    ImageView mImageArrowArea;
    @BindView(R.id.btn_category)
    LinearLayout btnCategory;
    @BindView(R.id.text_category)
    TextView mTextCategory;
    @BindView(R.id.image_arrow_category)
    ImageView mImageArrowCategory;
    @BindView(R.id.search_bar)
    CityWideSearchBar mSearchBar;
    @BindView(R.id.city_search_panel)
    FrameLayout citySearchPanel;

    private LayoutInflater inflater;
    private TextView cityText;

    // 同城列表
    private List<ShopWithDynamicEntity> shopList;
    /**
     * Request parameters for the shop list, changed in place by every filter change, city change,
     * location fix and page step, so the next request always carries the latest state.
     */
    private WFC_QueryShopDynamic shopQuery;

    private CommonAdapter<ShopWithDynamicEntity> shopAdapter;

    private CityEntity currentCity;
    /**
     * Shared by all instances and used only from adapter binding on the UI thread, so its single
     * SimpleDateFormat is never formatted from two threads at once.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static NumberFormat distanceFormat = new DecimalFormat(",###.##km");

    // 全局效果图尺寸
    private static final int thumbSize = SystemUtils.dp2px(90);
    /**
     * Outer margin for the first image's left side and the last image's right side, so the image
     * strip lines up with the screen edges.
     */
    private static final int edgeMargin = SystemUtils.dp2px(20);
    private static final int innerMargin = SystemUtils.dp2px(10);

    // 全局地理位置，由于权限原先获取过就不再获取
    private static double latitude = 0, longitude = 0;

    private SelectCategoryPopupWindow categoryPopup;
    private SelectRegionPopupWindow regionPopup;

    /**
     * The filter state that is shown and persisted. It is mirrored into shopQuery by
     * onActivityCreated, onSelectCondition and resetSelectCondition.
     */
    private SelectConditionEntity selectCondition;

    /**
     * Set after a city change so that the next toggle builds new popups for the new city instead
     * of reusing ones built for the old city.
     */
    private boolean categoryPopupStale = false;
    private boolean regionPopupStale = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_city_wide_v2, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is paired with unregister in onDestroyView, and both @Subscriber methods
        // depend on it.
        EventBus.getDefault().register(this);
        mRecyclerItem.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerItem.addItemDecoration(DividerItemUtil.getItemDecoration(1, R.drawable.divider_default_10));
        inflater = LayoutInflater.from(getActivity());

        // Looks the search bar up again even though ButterKnife has already bound it, then gets
        // the city label inside it.
        mSearchBar = (CityWideSearchBar) view.findViewById(R.id.search_bar);
        mSearchBar.setParentStub(this);
        cityText = (TextView) mSearchBar.findViewById(R.id.text_city);
        mSearchBar.setPopupContainer((ViewGroup) view.findViewById(R.id.city_search_panel), getChildFragmentManager());

        UserEntity userEntity = UserSession.getInstance().getUser();
        // The starting city comes from the logged-in user's session. An id of 0 or less makes
        // onActivityCreated open the city selector.
        currentCity = new CityEntity(userEntity.getUserCityId(), userEntity.getUserCityName());

        mSearchBar.setCity(currentCity);
        mSearchBar.setOnOpListener(new CityWideSearchBar.OpListener() {
            @Override
            public void onOping() {
                dismissPopups();
            }

            @Override
            public void onCity() {
                // The fast-click guard keeps a double tap from opening two selector pages. Open
                // popups are closed first so they don't float over the new page.
                if (!ClickUtil.isFastClick()) {
                    dismissPopups();
                    jumpToRegionSelected();
                }
            }

            @Override
            public void onDouble(View v) {
                mRecyclerItem.smoothScrollToPosition(0);
            }
        });

        // Turns on load-more. onRefreshBegin then receives true for a pull-down refresh and false
        // for load-more, and loadShopList uses that flag to reset the page or step it.
        mRefreshLayout.setDisableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                loadShopList(isRefresh);
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        shopQuery = new WFC_QueryShopDynamic();
        // A null saved condition leaves shopQuery's filter fields at their defaults and keeps the
        // labels as the layout defines them.
        selectCondition = UserSession.getInstance().getSelectCondition();
        if (selectCondition != null) {
            shopQuery.setRegionId(selectCondition.getRegionId());
            shopQuery.setParentCategory(selectCondition.getParentCategory());
            shopQuery.setShopCategory(selectCondition.getShopCategory());
            shopQuery.setMallId(selectCondition.getMallId());

            mTextCategory.setText(selectCondition.getCategoryName());
            mTextArea.setText(selectCondition.getRegionName());
        }

        // The adapter must exist before any list response arrives, because handleResult writes
        // into shopList and notifies shopAdapter.
        initShopAdapter();
        refreshUnreadCount();

        // With no valid city id, the selector is opened. Setup below still continues with that id.
        if (currentCity.getId() <= 0) {
            jumpToRegionSelected();
        }

        // Page size 20 with page 1 starts the paging that loadShopList later steps forward or
        // resets.
        shopQuery.setPageNo(1);
        shopQuery.setPageSize(20);
        shopQuery.setCityId(currentCity.getId());
        requestRegions();

        // Cached coordinates from an earlier instance allow an immediate load. Otherwise
        // requestLocation loads the list on both success and failure.
        if (longitude != 0 && latitude != 0) {
            shopQuery.setLng(longitude);
            shopQuery.setLat(latitude);
            loadShopList(true);
        } else {
            requestLocation();
        }
    }

    private void requestRegions() {
        // Skipped when no city is chosen, since the category request is keyed by city id.
        if (currentCity.getId() > 0) {
            doRequest(new ActionGetShopCategory(currentCity.getId()));
        }
    }

    private void requestLocation() {
        CoordinateLocationListener locationListener = new CoordinateLocationListener(getActivity());
        // Asks LocationUtil for a coordinate search in the gcj02 system. The result arrives in
        // CoordinateLocationListener.
        LocationUtil.getInstance().location(locationListener, LocationUtil.LocationListenerType.TYPE_SEARCH_COORDINATE, "gcj02");
    }

    /**
     * Does nothing once the view is destroyed or the fragment is detached. Otherwise it jumps to
     * the top and starts the refresh layout's auto refresh, which goes through the refresh
     * listener to reload.
     */
    public void refreshScrollTop() {
        if (!isDestroyView() && !isDetached() && getActivity() != null) {
            mRecyclerItem.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
    }

    private void loadThumb(ImageView view, String url) {
        // Rewrites the source URL into a thumbnail download URL of thumbSize by thumbSize before
        // Glide loads it into the view.
        url = AcronImageUrlCatcher.getInstance().getDownloadUrl(IImageUrlCatch.AcronImageConfiguration.getThumbConfig(url, thumbSize, thumbSize));
        GlideImageLoader.with(view).load(url).into(view);
    }

    /**
     * Adds one inflated item per image URL to the strip. Each image's position is stored as a view
     * tag, so a tap opens the gallery at that image.
     */
    private void addImageViews(LinearLayout imageList, final List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            View view = inflater.inflate(R.layout.ui_item_wide_image, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.image_cover);
            imageView.setTag(R.id.data, i);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            // Margins by position: the first image gets 20dp left and 10dp right, the last gets
            // 20dp right, and middle ones get 10dp right. A single image takes only the first
            // branch, so it ends with 10dp right. With two images, the second gets 20dp right.
            if (i == 0) {
                params.leftMargin = edgeMargin;
                params.rightMargin = innerMargin;
            } else if (i == list.size() - 1) {
                params.rightMargin = edgeMargin;
            } else {
                params.rightMargin = innerMargin;
            }
            imageView.setLayoutParams(params);

            imageList.addView(view, i);

            imageView.setOnClickListener(v -> {
                // Reads the index from the tag and not from the loop variable i, so the listener
                // has no captured counter to depend on.
                Integer index = (Integer) v.getTag(R.id.data);
                if (index != null) {
                    openImageGallery(index, list);
                }
            });

            loadThumb(imageView, list.get(i));
        }
    }

    private void initShopAdapter() {
        shopList = new ArrayList<>();
        // Backed by shopList, which handleResult fills. The adapter binds each row through
        // convertShop.
        shopAdapter = new CommonAdapter<ShopWithDynamicEntity>(getActivity(), R.layout.ui_item_city_wide_shop, shopList) {
            @Override
            protected void convert(ViewHolder holder, ShopWithDynamicEntity item, final int position) {
                convertShop(holder, item, position);
            }

            // Counts code points 0–255 as 1 and all others as 2. For example, "ab" followed by one
            // CJK character gives 1 + 1 + 2 = 4.
            public int getWordCount(String s) {
                int length = 0;
                for (int i = 0; i < s.length(); i++) {
                    int ascii = Character.codePointAt(s, i);
                    if (ascii >= 0 && ascii <= 255)
                        length++;
                    else
                        length += 2;

                }
                return length;
            }

            protected void convertShop(ViewHolder holder, ShopWithDynamicEntity item, final int position) {
                ShopEntity shopEntity = item.getShopEntity();
                ShopDynamicEntity shopDynamicEntity = item.getShopDynamicEntity();


                if (TextUtils.isEmpty(shopEntity.getMallName())) {
                    holder.setVisible(R.id.text_area, false);
                } else {
                    holder.setVisible(R.id.text_area, true);
                    try {
                        String mallName = shopEntity.getMallName();
                        // When StringUtils.length reports more than 16, the name is shortened to
                        // its first 3 chars, "..." and its last 4 chars. A 20-char name becomes 10
                        // chars.
                        holder.setText(R.id.text_area, StringUtils.length(mallName) > 16 ? mallName.substring(0, 3) + "..." + mallName.substring(mallName.length() - 4, mallName.length()) : mallName);
                    } catch (Exception ex) {
                        holder.setText(R.id.text_area, shopEntity.getMallName());
                    }
                }

                if (TextUtils.isEmpty(shopEntity.getSimpleCategoryName())) {
                    holder.setVisible(R.id.text_category, false);
                } else {
                    holder.setVisible(R.id.text_category, true);
                    holder.setText(R.id.text_category, shopEntity.getSimpleCategoryName());
                }

                holder.setText(R.id.text_shop_name, shopEntity.getName());
                if (TextUtils.isEmpty(shopEntity.getRegionName())) {
                    holder.setText(R.id.text_address, shopEntity.getAddress());
                } else {
                    holder.setText(R.id.text_address, String.format("%s %s",
                            shopEntity.getRegionName(), shopEntity.getAddress()));
                }

                // A distance of exactly 0 is treated as unknown and the distance label is hidden.
                // This matches the query being sent without coordinates when there is no location
                // fix.
                if (shopEntity.getDistance() != 0) {
                    holder.setVisible(R.id.text_distance, true);
                    holder.setText(R.id.text_distance, shopEntity.getFormatDistance());
                } else {
                    holder.setVisible(R.id.text_distance, false);
                }

                holder.setOnClickListener(R.id.stub_shop, v -> {
                    openShopInfo(shopEntity);
                });

                holder.setOnClickListener(R.id.text_area, v -> {
                    openShoppingMall(shopEntity.getMallId());
                });

                // Rows with no dynamic post (id 0 or less) hide the whole dynamic section, so its
                // content, time and images are not bound.
                if (shopDynamicEntity.getId() <= 0) {
                    holder.setVisible(R.id.stub_dynamic, false);
                } else {
                    holder.setVisible(R.id.stub_dynamic, true);
                    holder.setText(R.id.text_content, shopDynamicEntity.getContent());
                    holder.setText(R.id.text_time, dateFormat.format(new Date(shopDynamicEntity.getCreateTime())));

                    holder.setOnClickListener(R.id.stub_dynamic, v -> {
                        openShopDynamic(shopDynamicEntity, shopEntity);
                    });

                    ClickHorizontalScrollView listImages = (ClickHorizontalScrollView) holder.getView(R.id.horizontal_list);
                    listImages.setOnClickListener(v -> openShopDynamic(shopDynamicEntity, shopEntity));
                    LinearLayout layout = (LinearLayout) holder.getView(R.id.list_image);
                    // Rows are recycled, so the strip is cleared before new images are added.
                    // Otherwise a reused row would keep the previous shop's images.
                    layout.removeAllViewsInLayout();

                    List<String> images = shopDynamicEntity.getImages();
                    // Returns only after the strip is cleared, so a post without images shows an
                    // empty strip and not stale images.
                    if (images == null || images.isEmpty()) return;
                    addImageViews(layout, images);
                }
            }
        };

        mRecyclerItem.setAdapter(shopAdapter);
    }

    private void openShopDynamic(ShopDynamicEntity shopDynamicEntity, ShopEntity shopEntity) {
        // Does nothing if the same page type is already on top, which stops a double tap from
        // pushing it twice.
        if (FrontController.getInstance().getTopFrontStub() instanceof ShopDynamicListFragment)
            return;
        FrontController.getInstance().startFragmentEnterRight(ShopDynamicListFragment.newInstance(shopDynamicEntity, shopEntity));
    }

    private void openShopInfo(ShopEntity shopEntity) {
        if (FrontController.getInstance().getTopFrontStub() instanceof ShopInfoFragment)
            return;
        FrontController.getInstance().startFragmentEnterRight(ShopInfoFragment.newInstance(shopEntity, "同城首页"));
    }

    private void openShoppingMall(long mallId) {
        if (FrontController.getInstance().getTopFrontStub() instanceof ShoppingMallFragment)
            return;
        // Passes the current city and the filter ids from selectCondition, so the mall page opens
        // with the same filters.
        FrontController.getInstance().startFragmentEnterRight(ShoppingMallFragment.newInstance(mallId, currentCity.getId(),
                selectCondition.getShopCategory(), selectCondition.getParentCategory(), selectCondition.getRegionId(), "同城首页"));
    }

    private void openImageGallery(int index, List<String> images) {
        if (FrontController.getInstance().getTopFrontStub() instanceof ImageGalleryFragment)
            return;
        // Starts the gallery, then gives it the URL array and the index of the tapped image to
        // start from.
        ImageGalleryFragment fragment = (ImageGalleryFragment) FrontController.getInstance().startFragment(ImageGalleryFragment.class, null, FrontController.LaunchMode.Normal);
        fragment.setInfo(images.toArray(), index, null);
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public String getPageTrack() {
        // For example, this gives "CityWideV2Fragment/".
        return getClass().getSimpleName() + "/";
    }

    @Override
    public void setPageTrack(String pTrack) {

    }

    public void showMessageUnreadIcon(int count) {
        if (mSearchBar != null) {
            mSearchBar.showOrHideUnRead(true, count);
        }
    }

    public void hideMessageUnreadIcon() {
        if (mSearchBar != null) {
            mSearchBar.showOrHideUnRead(false, 0);
        }
    }

    /**
     * Returns true when the back press was used: it first closes search, then the category popup,
     * then the region popup. Only one of these is closed per press.
     */
    public boolean onBackPressed() {
        if (mSearchBar != null && mSearchBar.isSearching()) {
            mSearchBar.hideSearching();
            return true;
        } else if (categoryPopup != null && categoryPopup.isShowing()) {
            categoryPopup.dismiss();
            return true;
        } else if (regionPopup != null && regionPopup.isShowing()) {
            regionPopup.dismiss();
            return true;
        }
        return false;
    }

    public void refreshUnreadCount() {
        // Only logged-in users request a count. Anyone else has the badge hidden right away.
        if (UserSession.getInstance().isLoggedOnAccount()) {
            doRequest(new UnreadCountAction());
        } else {
            if (mSearchBar != null) {
                mSearchBar.showOrHideUnRead(false, 0);
            }
        }
    }

    /**
     * When the close action is received, the search bar is put back into searching mode if it
     * isn't in it already.
     */
    private BroadcastReceiver closeSearchReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_HOME_CITY_SEARCH_CLOSE".equals(intent.getAction())) {
                if (mSearchBar != null && !mSearchBar.isSearching()) {
                    mSearchBar.showSearching();
                }
            }
        }
    };

    @Override
    protected void bindBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_HOME_CITY_SEARCH_CLOSE");
        // Registered on the application context, so it must be unregistered through that same
        // context, as unbindBroadcastReceiver does.
        MLApplication.getInstance().registerReceiver(closeSearchReceiver, filter);
        super.bindBroadcastReceiver();
    }

    @Override
    protected void unbindBroadcastReceiver() {
        MLApplication.getInstance().unregisterReceiver(closeSearchReceiver);
        super.unbindBroadcastReceiver();
    }

    private void requestCityChange(long cityId) {
        doRequest(new UpdateDeviceCityAction(SystemUtils.getUUID(), cityId));
    }

    /**
     * Page numbers: a refresh sets page 1, and a load-more moves from page n to n+1. The
     * key_refresh flag goes into the bundle so that handleResult and rollbackPageOnFailure know
     * which kind of request the response belongs to.
     */
    private void loadShopList(boolean refresh) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_refresh", refresh);

        if (refresh) {
            // 统计上报－数据打点
            {
                // Reads selectCondition's names for tracking, so selectCondition must be set
                // before any refresh runs.
                UserEventSensorTrace.getInstance().trace(UserEventSensorType.VIEWSHOPLISTBYFILTER,
                        UserSession.getInstance().getUser().getUserCityName(), selectCondition.getCategoryName(), selectCondition.getRegionName());
            }

            mRecyclerItem.scrollToPosition(0);
            shopQuery.setPageNo(1);
        } else {
            shopQuery.setPageNo(shopQuery.getPageNo() + 1);
        }

        doRequest(new ShopDynamicListRequest(shopQuery), bundle);
    }

    @Override
    protected void handleResult(long requestId, Bundle bundle, HttpResponse response) {
        // Calls super first, then stops if the view is gone, so that no bound view is touched
        // after unbind.
        super.handleResult(requestId, bundle, response);
        if (isDestroyView() || isDetached() || getActivity() == null) return;
        if (requestId == 4011L) { // UnreadCountAction: the message badge of the search bar
            int count = (Integer) response.data;
            if (count > 0) showMessageUnreadIcon(count); else hideMessageUnreadIcon();
        } else if (requestId == 2606L) {
            // This branch saves currentCity into the user session, resubscribes the push topic to
            // the city id, and posts the city to onRefreshData4City to reset the filters and
            // reload.
            UserSession.getInstance().getUser().setUserCityId(currentCity.getId());
            UserSession.getInstance().getUser().setUserCityName(currentCity.getName());
            UserSession.getInstance().saveToSharedPreference();
            MiPushUtils.replaceTopic(MLApplication.getInstance(), currentCity.getId() + "");
            EventBus.getDefault().post(currentCity, "tag_update_case_list_by_city");
        } else if (requestId == 6001L) {
            // The extra flag says whether there are more pages. Without it, load-more is disabled
            // and the footer shows no more data.
            boolean hasNext = (Boolean) response.extra;

            mRefreshLayout.refreshComplete();
            mRefreshLayout.setDisablePerformLoadMore(!hasNext);
            mRefreshLayout.getDefaultFooter().setNoMoreData(!hasNext);

            List<ShopWithDynamicEntity> list = (List<ShopWithDynamicEntity>) response.list;
            // A refresh replaces the whole list. A load-more appends; for example, with 20 rows
            // shown and 20 new rows, it notifies the range from 20 to 39.
            if (bundle.getBoolean("key_refresh")) {
                shopList.clear();
                shopList.addAll(list);
                shopAdapter.notifyDataSetChanged();
            } else {
                int insertPos = shopList.size();
                shopList.addAll(list);
                shopAdapter.notifyItemRangeInserted(insertPos, list.size());
            }

            // The empty view reflects the merged list, so an empty load-more page leaves earlier
            // rows visible.
            mEmptyView.setVisibility(shopList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void handleNotOkay(long requestId, Bundle bundle, int errorCode, String errorDisplay) {
        super.handleNotOkay(requestId, bundle, errorCode, errorDisplay);
        // Runs before the lifecycle check, so the page counter is corrected even when the view has
        // already gone.
        rollbackPageOnFailure(requestId, bundle);
        if (isDestroyView() || isDetached() || getActivity() == null) return;
        mRefreshLayout.refreshComplete();
    }

    @Override
    protected void handleError(long requestId, Bundle bundle, Exception e) {
        super.handleError(requestId, bundle, e);
        rollbackPageOnFailure(requestId, bundle);
        if (isDestroyView() || isDetached() || getActivity() == null) return;
        mRefreshLayout.refreshComplete();
    }

    private void rollbackPageOnFailure(long requestId, Bundle bundle) {
        // Only a failed load-more is undone: page 3 goes back to 2, so the next load-more asks for
        // 3 again. A failed refresh leaves page 1 in place.
        if (requestId == 6001L && bundle != null && !bundle.getBoolean("key_refresh")) {
            shopQuery.setPageNo(shopQuery.getPageNo() - 1);
        }
    }

    /**
     * Forwards the result of one location lookup into shopQuery and always ends by loading page
     * one.
     */
    class CoordinateLocationListener<T> extends LocationUtil.LocationListenerAdapter {
        CoordinateLocationListener(T t) {
            super(t);
        }

        @Override
        public void onLocationFailed(String address) {
            if (isDestroyView() || isDetached() || getActivity() == null) return;
            // With no fix, the list loads without coordinates.
            loadShopList(true);
        }

        @Override
        public void onReceiveCoordinate(double lat, double lng) {
            // The coordinates are cached in the statics before the lifecycle check, so a later
            // instance can use them even if this view is already gone.
            latitude = lat;
            longitude = lng;
            if (isDestroyView() || isDetached() || getActivity() == null) return;
            shopQuery.setLat(latitude);
            shopQuery.setLng(longitude);

            loadShopList(true);
        }
    }

    public CityEntity getCurrentCity() {
        return currentCity;
    }

    public void jumpToRegionSelected() {
        // Guards against stacking the selector when HomeCitySearchTagFragment is on top.
        if (FrontController.getInstance().getTopFrontStub() instanceof HomeCitySearchTagFragment)
            return;

        UserRegionSelectorFragment fragment = (UserRegionSelectorFragment) FrontController.getInstance().startFragment(UserRegionSelectorFragment.class, null, FrontController.LaunchMode.Normal);
        // The selector shows no nationwide option and lets the user leave without choosing.
        fragment.setIsNeedNationwide(false);
        fragment.setIsForceChoice(false);
        fragment.setSelectCityCallBack(new FrontStubRegionSelectorFragment.OnRegionSelectCallback() {
            @Override
            public void onSelectCity(CityEntity cityEntity, String data) {
                CityEntity city = getCurrentCity();
                // Only a different city id, or no current city, counts as a change. Choosing the
                // same city again sends no update request and no tracking event.
                if (city == null || cityEntity.getId() != city.getId()) {
                    // currentCity changes here, before the update request completes, so code that
                    // reads currentCity later, such as handleResult, sees the new city.
                    currentCity = cityEntity;
                    requestCityChange(currentCity.getId());

                    // 统计上报－数据打点，切换城市
                    {
                        UserEventSensorTrace.getInstance().trace(UserEventSensorType.SwitchCity, currentCity.getName(), "同城");
                    }

                }
            }

            @Override
            public Object setLastChoice() {
                // Gives the selector the current city as the previous choice.
                return currentCity;
            }
        }, R.animator.right_side_exit);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views, then stops EventBus delivery, so no subscriber can reach views after
        // they are released.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    private void rotateArrow(View arrowView, boolean isUp) {
        // Rotates to 180 degrees for open and to 0 for closed. The selected flag flips only when
        // the animation ends, so isSelected is the arrow's settled state, and the toggle methods
        // read it as "popup is open".
        arrowView.animate().rotation(isUp ? 180 : 0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        arrowView.setSelected(!arrowView.isSelected());
                    }
                })
                .start();
    }

    @Subscriber(tag = "tag_update_case_list_by_city")
    @android.support.annotation.Keep
    public void onRefreshData4City(CityEntity cityEntity) {
        // Skips the update when the fragment is no longer attached, since it touches views and
        // shopQuery.
        if (isAdded() && !isDetached()) {
            currentCity = cityEntity;
            mSearchBar.setCity(currentCity);
            // Both popups were built for the old city, so they are marked to be rebuilt on their
            // next toggle.
            categoryPopupStale = true;
            regionPopupStale = true;

            //切换城市刷新数据需要将筛选条件全部重置掉
            resetSelectCondition();
        }
    }

    /**
     * The area button toggles the region popup and the category button toggles the category popup.
     */
    @OnClick({R.id.btn_area, R.id.btn_category})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_area:
                toggleRegionPopup();
                break;
            case R.id.btn_category:
                toggleCategoryPopup();
                break;
        }
    }

    // 销毁popup
    private void dismissPopups() {
        if (categoryPopup != null && categoryPopup.isShowing()) {
            categoryPopup.dismiss();
        }

        if (regionPopup != null && regionPopup.isShowing()) {
            regionPopup.dismiss();
        }
    }

    private void toggleCategoryPopup() {
        // Builds a new popup the first time or after a city change. Its dismiss listener turns the
        // arrow back, so every dismissal, wherever it comes from, keeps the arrow in sync.
        if (categoryPopup == null || categoryPopupStale) {
            categoryPopupStale = false;
            rotateArrow(mImageArrowCategory, !mImageArrowCategory.isSelected());
            categoryPopup = new SelectCategoryPopupWindow(this, selectCondition);
            categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    rotateArrow(mImageArrowCategory, !mImageArrowCategory.isSelected());

                    if (regionPopup != null && !regionPopup.isShowing()) {
                    }
                }
            });
            categoryPopup.showAsDropDown(btnCategory);
        } else {
            // A selected arrow means the popup is open, so the tap closes it and the dismiss
            // listener rotates the arrow. Otherwise the popup is reopened with the current
            // condition.
            if (mImageArrowCategory.isSelected()) {
                categoryPopup.dismiss();
            } else {
                rotateArrow(mImageArrowCategory, !mImageArrowCategory.isSelected());

                categoryPopup.setSelectConditionEntity(selectCondition);
                categoryPopup.showAsDropDown(btnCategory);
            }
        }

        // Closes the other popup 100ms later, so only one dropdown stays open after a toggle.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (regionPopup != null && regionPopup.isShowing()) {
                    regionPopup.dismiss();
                }
            }
        }, 100);
    }

    private void toggleRegionPopup() {
        // Mirrors toggleCategoryPopup: it builds the popup lazily or when stale, uses the arrow
        // state to choose between closing and showing, and closes the other popup after a delay.
        if (regionPopup == null || regionPopupStale) {
            regionPopupStale = false;
            rotateArrow(mImageArrowArea, !mImageArrowArea.isSelected());
            regionPopup = new SelectRegionPopupWindow(this, selectCondition);
            regionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    rotateArrow(mImageArrowArea, !mImageArrowArea.isSelected());

                    if (categoryPopup != null && !categoryPopup.isShowing()) {
                    }
                }
            });
            regionPopup.showAsDropDown(btnArea);
        } else {
            if (mImageArrowArea.isSelected()) {
                regionPopup.dismiss();
            } else {
                rotateArrow(mImageArrowArea, !mImageArrowArea.isSelected());

                regionPopup.setSelectConditionEntity(selectCondition);
                regionPopup.showAsDropDown(btnArea);
            }
        }

        // Closes the category popup 100ms after the region toggle, so the two never stay open
        // together.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (categoryPopup != null && categoryPopup.isShowing()) {
                    categoryPopup.dismiss();
                }
            }
        }, 100);
    }

    @Subscriber(tag = "tag_select_condition")
    @android.support.annotation.Keep
    public void onSelectCondition(SelectConditionEntity entity) {

        // Both popups are closed after a delay. This runs even for a null entity, since it is
        // scheduled before the null check.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (categoryPopup != null && categoryPopup.isShowing()) {
                    categoryPopup.dismiss();
                }

                if (regionPopup != null && regionPopup.isShowing()) {
                    regionPopup.dismiss();
                }
            }
        }, 100);

        if (entity == null) return;

        // A category choice changes only the category fields, and any other type changes only the
        // region and mall fields, so the other filter is kept.
        if (entity.getType() == SelectType.CATEGORY) {
            mTextCategory.setText(entity.getCategoryName());
            shopQuery.setShopCategory(entity.getShopCategory());
            shopQuery.setParentCategory(entity.getParentCategory());
            selectCondition.setShopCategory(entity.getShopCategory());
            selectCondition.setParentCategory(entity.getParentCategory());
            selectCondition.setCategoryName(entity.getCategoryName());
        } else {
            mTextArea.setText(entity.getRegionName());
            shopQuery.setRegionId(entity.getRegionId());
            shopQuery.setMallId(entity.getMallId());
            selectCondition.setMallId(entity.getMallId());
            selectCondition.setRegionId(entity.getRegionId());
            selectCondition.setRegionName(entity.getRegionName());
        }

        // The merged condition is saved so that the next onActivityCreated starts with these
        // filters.
        UserSession.getInstance().setSelectConditionEntity(selectCondition);
        UserSession.getInstance().saveToSharedPreference();

        // Starts again from page one with the new filters.
        loadShopList(true);
    }

    private void resetSelectCondition() {

        // Every id is set to 0 and the labels read "all business districts" and "all categories",
        // clearing both filters for the new city.
        SelectConditionEntity conditionEntity = new SelectConditionEntity();
        conditionEntity.setRegionName("所有商圈");
        conditionEntity.setCategoryName("所有品类");
        conditionEntity.setParentCategory(0L);
        conditionEntity.setShopCategory(0L);
        conditionEntity.setRegionId(0L);
        conditionEntity.setMallId(0L);
        selectCondition = conditionEntity;

        //save to user
        UserSession.getInstance().setSelectConditionEntity(conditionEntity);
        UserSession.getInstance().saveToSharedPreference();

        // reset 列表请求参数
        shopQuery.setCityId(currentCity.getId());
        shopQuery.setShopCategory(selectCondition.getShopCategory());
        shopQuery.setParentCategory(selectCondition.getParentCategory());
        shopQuery.setRegionId(selectCondition.getRegionId());
        shopQuery.setMallId(selectCondition.getMallId());

        //update ui
        mTextCategory.setText(selectCondition.getCategoryName());
        mTextArea.setText(selectCondition.getRegionName());

        //request again
        loadShopList(true);
    }

}
