/*
 * Shows a mall's home screen: a collapsing header with the mall's details and a horizontal banner
 * of its activities, above a paged vertical list of shops, each with its latest dynamic post.
 * onActivityCreated copies the mall id and filters from the arguments into one reusable
 * shop-dynamic query, then sends the first page request and the mall-detail request. Responses
 * come back through handleResult, which binds the header or fills the list; handleNotOkay and
 * handleError stop the loading state and undo the page advance of a failed load-more. The app
 * bar's offset listener moves the title and records whether the bar is fully expanded, and the
 * refresh layout uses that flag, and whether the list is at its bottom, to decide which pulls it
 * allows. Popup menus for map navigation and dialling are built after the first requests, and a
 * key listener on the root view closes them on back.
 */
package com.fendanex.acorn.page.citywide;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mapapi.model.LatLng;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.shop.ShopDynamicListRequest;
import com.fendanex.acorn.action.shop.MallDetailRequest;
import com.fendanex.acorn.entity.shop.MallActivityEntity;
import com.fendanex.acorn.entity.shop.MallEntity;
import com.fendanex.acorn.entity.shop.ShopDynamicEntity;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.entity.shop.ShopWithDynamicEntity;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.glide.GlideImageLoader;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.browser.BrowserFragment;
import com.fendanex.acorn.page.image.ImageGalleryFragment;
import com.fendanex.acorn.page.shop.shopdynamic.ShopDynamicListFragment;
import com.fendanex.acorn.util.BaiduMapUtil;
import com.fendanex.acorn.util.DividerItemUtil;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.ClickHorizontalScrollView;
import com.fendanex.acorn.widget.PopupMenu;
import com.fendanex.acorn.widget.image.glide.AcronImageUrlCatcher;
import com.fendanex.acorn.widget.image.glide.IImageUrlCatch;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;
import com.gardatra.shopfacade.thrift.WFC_QueryShopDynamic;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * 商场主页
 */
public class ShoppingMallFragment extends FrontController.FrontStub {
    /**
     * Shared by every instance and used from the shop adapter's binding; it formats with the
     * default locale and time zone.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Computed once when the class loads, from the screen width known at that moment; it is the
     * width requested for banner images. If dp2px(40) gives 120 on a 1080-pixel screen, banners
     * are requested 960 pixels wide.
     */
    private static final int imageWidth = MLApplication.screenWidth - SystemUtils.dp2px(40);
    /**
     * Edge length of the square thumbnails requested for dynamic images in loadThumb.
     */
    private static final int thumbSize = SystemUtils.dp2px(90);

    /**
     * Outer margin at the two ends of a horizontal row; itemMargin below is the gap between
     * neighbouring items.
     */
    private static final int edgeMargin = SystemUtils.dp2px(20);
    private static final int itemMargin = SystemUtils.dp2px(10);
    @BindView(R.id.stub_back)
    FrameLayout mStubBack;
    @BindView(R.id.recycler_banner)
    RecyclerView mRecyclerBanner;
    @BindView(R.id.text_mall_name)
    TextView mTextMallName;
    @BindView(R.id.text_address)
    TextView mTextAddress;
    @BindView(R.id.text_business_time)
    TextView mTextBusinessTime;
    @BindView(R.id.text_stopping_place_count)
    TextView mTextStoppingPlaceCount;
    @BindView(R.id.text_shop_count)
    TextView mTextShopCount;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.recycler_item)
    RecyclerView mRecyclerItem;
    @BindView(R.id.ptr)
    MaterialSmoothRefreshLayout mPtr;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.btn_phone)
    ImageView mBtnPhone;

    /**
     * Returned by ButterKnife in onCreateView and released in onDestroyView; the bound view fields
     * above are usable only between those two calls.
     */
    Unbinder unbinder;
    /**
     * Read from the arguments in onActivityCreated; it must be set before initQueryParams, which
     * copies it into the query.
     */
    private long mallId;

    /**
     * Set from the mall-detail response and null until then; the map, phone and trace code all
     * check or depend on it.
     */
    private MallEntity mall;
    /**
     * Backing list of bannerAdapter; it is cleared and refilled in place so the adapter keeps
     * seeing the same list.
     */
    private List<MallActivityEntity> activities;
    private CommonAdapter<MallActivityEntity> bannerAdapter;
    /**
     * Holds the list filters and the current page number; the page is advanced before each
     * load-more and stepped back if that load fails.
     */
    private WFC_QueryShopDynamic queryRequest;
    private List<ShopWithDynamicEntity> shopDynamics;
    private CommonAdapter<ShopWithDynamicEntity> shopDynamicAdapter;
    private LayoutInflater inflater;

    /**
     * Reacts to ACTION_UP only, so one press is handled once; returning handleBackKey's result
     * lets an unconsumed back key go on to the default handling.
     */
    private View.OnKeyListener backKeyListener = (v, keyCode, event) -> {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            return handleBackKey();
        }
        return false;
    };
    private PopupMenu mapMenu;
    private PopupMenu phoneMenu;

    /**
     * Ids 100 and 101 are the two buttons added to mapMenu in initPopupMenus. The menu is hidden
     * before anything else, and nothing opens until the mall details have arrived.
     */
    private View.OnClickListener mapMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                mapMenu.hideMenu();
                if (mall != null) {
                    if (v.getId() == 100) {
                        try {
                            // Latitude and longitude are stored as strings; a parse failure, like
                            // a failure to start the activity, lands in the inner catch, so the
                            // not-installed toast also shows for bad coordinates.
                            LatLng bdLatLng = BaiduMapUtil.convertCoordinate(new LatLng(Double.parseDouble(mall.getLat()),
                                    Double.parseDouble(mall.getLng())));
                            Intent intent = new Intent();
                            // The marker URI uses the converted coordinates, while the second
                            // option below passes the raw parsed values.
                            intent.setData(Uri.parse("baidumap://map/marker?location=" + bdLatLng.latitude + ","
                                    + bdLatLng.longitude + "&title=" + mall.getName() + "&content=" + mall.getAddressDetail() + "&traffic=on"));
                            // If no activity resolves the intent, startActivity throws and the
                            // catch below shows the toast.
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastUtils.showToast("手机未安装百度地图");
                        }
                    } else if (v.getId() == 101) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri
                                    .parse("androidamap://viewMap?sourceApplication=appname&poiname="
                                            + mall.getAddressDetail() + "&lat="
                                            + Double.parseDouble(mall.getLat()) + "&lon="
                                            + Double.parseDouble(mall.getLng()) + "&dev=0"));
                            // Pinning the package restricts the intent to that one app, so when it
                            // is absent startActivity throws and the toast below shows.
                            intent.setPackage("com.autonavi.minimap");
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastUtils.showToast("手机未安装高德地图");
                        }
                    }
                }
            } catch (Exception e) {
                // Catches anything thrown outside the two inner blocks, such as from hideMenu.
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener phoneMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 102 is the single button of phoneMenu, whose text onViewClicked sets to the mall's
            // number before showing the menu. That path shows the menu only once mall has a phone,
            // so mall is set here.
            if (v.getId() == 102) {
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mall.getTelphone()));
                startActivity(intent);
            }
            phoneMenu.hideMenu();
        }
    };

    /**
     * Packs the mall id, list filters and referrer under the keys that onActivityCreated,
     * initQueryParams and traceMallView read back. An empty or null refer means no view event is
     * traced.
     */
    public static ShoppingMallFragment newInstance(long mallId, int cityId, long categoryId, long parentCategoryId, long regionId, String refer) {
        Bundle args = new Bundle();
        args.putLong("key_mall_id", mallId);
        args.putInt("key_city_id", cityId);
        args.putLong("key_category_id", categoryId);
        args.putLong("key_parent_category_id", parentCategoryId);
        args.putLong("key_region_id", regionId);
        args.putString("key_refer", refer);
        ShoppingMallFragment fragment = new ShoppingMallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the unbinder so onDestroyView can release the bound views.
        View root = inflater.inflate(R.layout.layout_shopping_mall, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.inflater = LayoutInflater.from(getActivity());
        // The banner scrolls sideways; the shop list is vertical with a 10-pixel-style divider
        // drawable between rows.
        this.mRecyclerBanner.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        this.mRecyclerItem.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.mRecyclerItem.addItemDecoration(DividerItemUtil.getItemDecoration(LinearLayoutManager.VERTICAL, R.drawable.divider_default_10));
        this.mPtr.setIgnoreXLess30(true);
        this.mPtr.materialStyle();
        // Pull-to-refresh is switched off and load-more is left on, so the flag passed to
        // onRefreshBegin decides in requestShopDynamics whether the page resets to 1 or advances.
        this.mPtr.setDisableRefresh(true);
        this.mPtr.setDisableLoadMore(false);
        this.mPtr.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                requestShopDynamics(isRefresh);
            }

            @Override
            public void onRefreshComplete(boolean isRefreshSuccessful) {

            }
        });

        setupScrollListeners();
    }

    /**
     * Last offset reported by the app bar; the title is moved only when the offset actually
     * changes.
     */
    private int verticalOffset;
    /**
     * Title animation bounds; 0 means not yet computed, and initAnimationBounds fills them lazily
     * because minY needs measured view heights.
     */
    private int minX;
    private int minY;
    private int maxX;
    private int maxY;

    /**
     * fraction is 1 when the app bar is fully expanded and 0 when fully collapsed. Both offsets
     * are tripled, so the title reaches its end positions after about a third of the scroll and is
     * then clamped. With minX 60 and maxX 105, fraction 0.9 gives xOffset 4.5 and x 73.5, while
     * fraction 0.5 gives 127.5, which is clamped to 105. Expanded, the title sits at (minX, maxY);
     * collapsing moves it right and up towards (maxX, minY).
     */
    private void moveTitleView(View titleView, float fraction) {
        initAnimationBounds();
        float xOffset = (maxX - minX) * (1 - fraction);
        float yOffset = (maxY - minY) * (1 - fraction);
        float x = minX + xOffset * 3;
        if (x > maxX) {
            x = maxX;
        } else if (x < minX) {
            x = minX;
        }
        titleView.setX(x);
        float y = maxY - yOffset * 3;
        if (y < minY) {
            y = minY;
        }
        if (y > maxY) {
            y = maxY;
        }
        titleView.setY(y);
    }

    /**
     * A bound that works out to exactly 0, for example when it is measured before layout, is
     * recomputed on the next call. minY centres the title vertically inside mStubBack.
     */
    private void initAnimationBounds() {
        if (maxY == 0) {
            maxY = SystemUtils.dp2px(40);
        }
        if (minY == 0) {
            minY = (mStubBack.getMeasuredHeight() - mTextMallName.getMeasuredHeight()) / 2;
        }
        if (minX == 0) {
            minX = SystemUtils.dp2px(20);
        }
        if (maxX == 0) {
            maxX = SystemUtils.dp2px(35);
        }
    }

    private boolean appBarExpanded;

    private void setupScrollListeners() {
        this.mAppBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // height minus bottom equals minus top, so this is true only while the bar's top is at
            // 0, meaning it is fully expanded.
            appBarExpanded = appBarLayout.getHeight() - appBarLayout.getBottom() == 0;
            // verticalOffset runs from 0 when expanded to minus the scroll range when collapsed;
            // with a range of 300 and an offset of -150, fraction is 150 / 300 = 0.5.
            float fraction = Math.abs(appBarLayout.getTotalScrollRange() + verticalOffset) * 1f / (appBarLayout.getTotalScrollRange());
            if (verticalOffset != ShoppingMallFragment.this.verticalOffset) {
                moveTitleView(mTextMallName, fraction);
            }
            ShoppingMallFragment.this.verticalOffset = verticalOffset;
        });

        // Returns true while the app bar is not fully expanded, which the layout treats as content
        // not yet at its top edge, so the header cannot be pulled.
        this.mPtr.setOnChildNotYetInEdgeCannotMoveHeaderCallBack((frame, content, header)
                -> !appBarExpanded);
        // The footer can be pulled to load more only once the shop list has scrolled to its
        // bottom.
        this.mPtr.setOnChildNotYetInEdgeCannotMoveFooterCallBack((frame, content, footer)
                -> {
            boolean slideUp = ShoppingMallFragment.this.isSlideToBottom(mRecyclerItem);
            return !slideUp;
        });
    }

    /**
     * With 1 to 3 items, isSlideToBottom subtracts 1 pixel, which makes its check stricter.
     */
    private int getBottomOffset() {
        return (shopDynamics != null && !shopDynamics.isEmpty() && shopDynamics.size() <= 3) ? 1 : 0;
    }

    public boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // At the bottom, extent plus offset equals the range. Subtracting getBottomOffset's 1
        // makes that exact case fail, so with 1 to 3 items the footer stays locked. A null view
        // also counts as not at the bottom.
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() - getBottomOffset()
                >= recyclerView.computeVerticalScrollRange();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapters are created before any request, so handleResult always finds their lists.
        // The progress bar stays visible until the first shop-list response or failure.
        initBannerList();
        initShopDynamicList();
        mallId = getArguments().getLong("key_mall_id");
        mProgressBar.setVisibility(View.VISIBLE);
        initQueryParams();
        requestShopDynamics(true);
        requestMall(mallId);
        // Built last, after the view exists, because it attaches the key listener to getView().
        initPopupMenus();
    }

    /**
     * Any argument that is missing reads as 0 here. The query starts on page 1 with 20 shops per
     * page.
     */
    private void initQueryParams() {
        queryRequest = new WFC_QueryShopDynamic();
        int cityId = getArguments().getInt("key_city_id");
        long categoryId = getArguments().getLong("key_category_id");
        long parentCategoryId = getArguments().getLong("key_parent_category_id");
        long regionId = getArguments().getLong("key_region_id");
        queryRequest.setRegionId(regionId);
        queryRequest.setMallId(mallId);
        queryRequest.setCityId(cityId);
        queryRequest.setShopCategory(categoryId);
        queryRequest.setParentCategory(parentCategoryId);
        queryRequest.setPageNo(1);
        queryRequest.setPageSize(20);
    }


    /**
     * Each image's index is stored as its tag so a tap opens the gallery at that image. The first
     * image gets the outer left margin, the last gets the outer right margin, and the others are
     * spaced by itemMargin. A single image takes the first branch, so its right margin is
     * itemMargin.
     */
    private void addImageViews(LinearLayout listImage, List<String> images) {
        for (int i = 0; i < images.size(); i++) {
            View view = this.inflater.inflate(R.layout.ui_item_wide_image, null);
            ImageView image = (ImageView) view.findViewById(R.id.image_cover);
            image.setTag(R.id.data, i);

            // The cast assumes image_cover sits in a FrameLayout inside ui_item_wide_image.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) image.getLayoutParams();
            if (i == 0) {
                params.leftMargin = edgeMargin;
                params.rightMargin = itemMargin;
            } else if (i == images.size() - 1) {
                params.rightMargin = edgeMargin;
            } else {
                params.rightMargin = itemMargin;
            }
            image.setLayoutParams(params);

            listImage.addView(view, i);
            image.setOnClickListener(v -> {
                Integer position = (Integer) v.getTag(R.id.data);
                if (position != null) {
                    openImageGallery(position, images);
                }
            });
            loadThumb(image, images.get(i));
        }
    }

    /**
     * 跳转到动态列表
     */
    private void openShopDynamicList(ShopDynamicEntity dynamic, ShopEntity shop) {
        // Skips the launch when the top screen is already a dynamic list, so a double tap does not
        // stack two of them.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof ShopDynamicListFragment)) {
            ShopDynamicListFragment fragment = ShopDynamicListFragment.newInstance(dynamic, shop);
            FrontController.getInstance().startFragmentEnterRight(fragment);
        }
    }

    private void openShopInfo(final ShopEntity shop) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof ShopInfoFragment)) {
            FrontController.getInstance().startFragmentEnterRight(ShopInfoFragment.newInstance(shop, "商场主页"));
        }
    }

    /**
     * The gallery is started first, and then given the image list as an object array together with
     * the tapped position.
     */
    private void openImageGallery(int position, List<String> images) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof ImageGalleryFragment)) {
            ImageGalleryFragment result = (ImageGalleryFragment) FrontController.getInstance()
                    .startFragment(ImageGalleryFragment.class, null, FrontController.LaunchMode.Normal);
            result.setInfo(images.toArray(), position, null);
        }
    }

    private void loadThumb(ImageView image, String url) {
        // Asks the URL catcher for a square thumbnail URL of thumbSize on each side, which Glide
        // then loads into the view.
        String downloadUrl = AcronImageUrlCatcher.getInstance()
                .getDownloadUrl(IImageUrlCatch.AcronImageConfiguration.getThumbConfig(url, thumbSize, thumbSize));
        GlideImageLoader.with(image).load(downloadUrl).into(image);
    }

    private void initShopDynamicList() {
        // The same list instance is later cleared, refilled or appended to by handleResult, so the
        // adapter always reads current data.
        this.shopDynamics = new ArrayList<>();
        this.shopDynamicAdapter = new CommonAdapter<ShopWithDynamicEntity>(getActivity(), R.layout.ui_item_city_wide_shop, shopDynamics) {
            @Override
            protected void convert(ViewHolder holder, ShopWithDynamicEntity item, int position) {
                bindShopItem(holder, item, position);
            }

            protected void bindShopItem(ViewHolder holder, ShopWithDynamicEntity shopWithDynamic, int position) {
                ShopEntity shop = shopWithDynamic.getShopEntity();
                ShopDynamicEntity dynamic = shopWithDynamic.getShopDynamicEntity();
                // Area, address and distance are hidden for every row on this screen.
                holder.setVisible(R.id.text_area, false);
                holder.setText(R.id.text_shop_name, shop.getName());
                holder.setVisible(R.id.text_address, false);
                holder.setText(R.id.text_content, dynamic.getContent());
                holder.setText(R.id.text_time, timeFormat.format(new Date(dynamic.getCreateTime())));
                holder.setVisible(R.id.text_distance, false);
                if (TextUtils.isEmpty(shop.getSimpleCategoryName())) {
                    holder.setVisible(R.id.text_category, false);
                } else {
                    holder.setVisible(R.id.text_category, true);
                    holder.setText(R.id.text_category, shop.getSimpleCategoryName());
                }

                holder.setOnClickListener(R.id.stub_shop, v -> openShopInfo(shop));
                // A dynamic id of 0 or less means the shop has no post, so the whole post section
                // is hidden and only the shop header stays clickable.
                if (dynamic.getId() <= 0) {
                    holder.setVisible(R.id.stub_dynamic, false);
                } else {
                    holder.setVisible(R.id.stub_dynamic, true);
                    holder.setText(R.id.text_content, dynamic.getContent());
                    holder.setText(R.id.text_time, timeFormat.format(new Date(dynamic.getCreateTime())));
                    holder.setOnClickListener(R.id.stub_dynamic, v -> openShopDynamicList(dynamic, shop));
                    ((ClickHorizontalScrollView) holder.getView(R.id.horizontal_list)).setOnClickListener(v -> openShopDynamicList(dynamic, shop));
                    LinearLayout listImage = (LinearLayout) holder.getView(R.id.list_image);
                    // Holders are recycled, so images left from a previous item must be removed
                    // before this item's images are added.
                    listImage.removeAllViewsInLayout();
                    List<String> images = dynamic.getImages();
                    if (images != null && !images.isEmpty()) {
                        addImageViews(listImage, images);
                    }
                }
            }
        };
        this.mRecyclerItem.setAdapter(shopDynamicAdapter);
    }


    private void loadBanner(ImageView image, String url) {
        // Requests a version of the banner scaled to imageWidth.
        String downloadUrl = AcronImageUrlCatcher.getInstance()
                .getDownloadUrl(IImageUrlCatch.AcronImageConfiguration.getWithWConfig(url, imageWidth));
        GlideImageLoader.with(image).load(downloadUrl).into(image);
    }

    private void openBrowser(String url) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof BrowserFragment)) {
            BrowserFragment fragment = new BrowserFragment();
            fragment.setData(url, null, false, false, false);
            FrontController.getInstance().startFragmentEnterRight(fragment);
        }
    }

    /**
     * The margins follow the same rule as addImageViews, but the left margin is reset on every
     * bind because recycled holders keep the values from their earlier position.
     */
    private void initBannerList() {
        this.activities = new ArrayList<>();
        bannerAdapter = new CommonAdapter<MallActivityEntity>(getActivity(), R.layout.ui_item_shopping_mall_banner, activities) {
            @Override
            protected void convert(ViewHolder holder, MallActivityEntity item, int position) {
                bindBanner(holder, item, position);
            }

            protected void bindBanner(ViewHolder holder, final MallActivityEntity banner, int position) {
                ImageView image = (ImageView) holder.getView(R.id.image_banner);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) image.getLayoutParams();
                params.leftMargin = position == 0 ? edgeMargin : 0;
                if (position == 0) {
                    params.rightMargin = itemMargin;
                } else if (position == activities.size() - 1) {
                    params.rightMargin = edgeMargin;
                } else {
                    params.rightMargin = itemMargin;
                }
                image.setOnClickListener(view -> openBrowser(banner.getUrl()));
                loadBanner(image, banner.getBanner());
            }
        };
        this.mRecyclerBanner.setAdapter(bannerAdapter);
    }

    private void requestMall(long mallId) {
        // With no valid id, no request is sent and the header stays empty.
        if (mallId <= 0) {
            showToastMsg("数据丢失，无法获取");
            return;
        }
        doRequest(new MallDetailRequest(mallId));
    }

    private void requestShopDynamics(boolean isRefresh) {
        // A refresh resets the query to page 1, and a load-more advances it before sending. The
        // refresh flag travels in the args bundle to the result handlers, which use it to replace
        // or append rows and to undo a failed advance. For example, after page 2 a load-more sets
        // page 3, and a failure sets it back to 2.
        queryRequest.setPageNo(isRefresh ? 1 : queryRequest.getPageNo() + 1);
        Bundle args = new Bundle();
        args.putBoolean("key_refresh", isRefresh);
        doRequest(new ShopDynamicListRequest(queryRequest), args);
    }

    private void bindMall(MallEntity mall) {
        // An id of 0 or less leaves the header and banners untouched.
        if (mall.getId() <= 0) {
            showToastMsg("商场信息不存在");
            return;
        }
        mTextMallName.setText(mall.getName());
        mTextAddress.setText(mall.getAddressDetail());
        mTextBusinessTime.setText(mall.getOpenTime());
        mTextStoppingPlaceCount.setText(String.format("%d个停车场", mall.getParkingNum()));
        mTextShopCount.setText(String.format("%d家入驻店铺", mall.getShopNum()));
        mBtnPhone.setEnabled(!TextUtils.isEmpty(mall.getTelphone()));

        List<MallActivityEntity> banners = mall.getActivitys();
        this.activities.clear();
        this.activities.addAll(banners);
        bannerAdapter.notifyDataSetChanged();
        // traceMallView reads the field, not this parameter, so handleResult must assign this.mall
        // before calling bindMall.
        traceMallView();
    }

    private void traceMallView() {
        if (mall == null || mall.getId() <= 0) return;
        // A view event is recorded only when the caller supplied a non-empty referrer.
        if (getArguments() != null) {
            String refer = getArguments().getString("key_refer");
            if (!TextUtils.isEmpty(refer)) {
                UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewMall, mall.getId(), mall.getName(), refer);
            }
        }
    }

    @Override
    protected void handleResult(long requestCode, Bundle args, HttpResponse result) {
        super.handleResult(requestCode, args, result);

        // A response can arrive after the view is destroyed, when the bound fields are unbound;
        // the result is then dropped.
        if (this.isDestroyView() || this.isDetached() || this.getActivity() == null) {
            return;
        }

        // 6058: mall detail, 6001: shop dynamic list
        if (requestCode == 6058L) {
            this.mall = (MallEntity) result.data;
            bindMall(mall);
        } else if (requestCode == 6001L) {
            mProgressBar.setVisibility(View.GONE);
            // result.extra is unboxed to a Boolean and tells whether more pages exist; when it is
            // false, load-more is disabled and the footer shows that there is no more data.
            boolean hasMore = (Boolean) result.extra;
            List<ShopWithDynamicEntity> shops = result.list;
            this.mPtr.refreshComplete();
            this.mPtr.setDisablePerformLoadMore(!hasMore);
            this.mPtr.getDefaultFooter().setNoMoreData(!hasMore);
            // A refresh replaces all rows, while a load-more appends and notifies only the
            // inserted range, so existing rows are not rebound.
            if (args.getBoolean("key_refresh")) {
                shopDynamics.clear();
                shopDynamics.addAll(shops);
                shopDynamicAdapter.notifyDataSetChanged();
            } else {
                int pos = shopDynamics.size();
                shopDynamics.addAll(shops);
                shopDynamicAdapter.notifyItemRangeInserted(pos, shops.size());
            }
            // The empty view shows when the whole list, not just the last page, is empty.
            mEmptyView.setVisibility(shopDynamics.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void handleNotOkay(long requestCode, Bundle args, int errorCode, String errMsg) {
        super.handleNotOkay(requestCode, args, errorCode, errMsg);
        if (this.isDestroyView() || this.isDetached() || this.getActivity() == null) {
            return;
        }

        // Only shop-list failures are handled here. A failed load-more steps the page back so the
        // next pull asks for the same page again.
        if (requestCode == 6001L) {
            this.mPtr.refreshComplete();
            mProgressBar.setVisibility(View.GONE);
            if (!args.getBoolean("key_refresh")) queryRequest.setPageNo(queryRequest.getPageNo() - 1);
        }
    }

    @Override
    protected void handleError(long requestCode, Bundle args, Exception error) {
        super.handleError(requestCode, args, error);
        if (this.isDestroyView() || this.isDetached() || this.getActivity() == null) {
            return;
        }

        if (requestCode == 6001L) {
            this.mPtr.refreshComplete();
            mProgressBar.setVisibility(View.GONE);
            // Same rollback as in handleNotOkay, for requests that ended with an exception.
            if (!args.getBoolean("key_refresh")) queryRequest.setPageNo(queryRequest.getPageNo() - 1);
        }
    }

    @Override
    public boolean finish() {
        // Starts animOut on the root view and reports the finish as handled by returning true.
        animOut(getView());
        return true;
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound fields are cleared, which is why the response handlers check
        // isDestroyView first.
        unbinder.unbind();
    }


    @OnClick({R.id.btn_address, R.id.btn_back, R.id.btn_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_address:
                mapMenu.show();
                break;
            case R.id.btn_phone:
                // Does nothing until the mall details have loaded with a non-empty phone number.
                if (mall == null || TextUtils.isEmpty(mall.getTelphone())) {
                    return;
                }
                String telphone = mall.getTelphone();
                // The number is written onto button 102 each time, so the menu always shows the
                // current mall's phone.
                phoneMenu.changeMenuButtonText(102, telphone);
                phoneMenu.show();
                break;
            case R.id.btn_back:
                back();
                break;
            default:
                break;
        }
    }

    private void initPopupMenus() {
        mapMenu = new PopupMenu(getActivity(), mapMenuClickListener, "请选择地图");
        mapMenu.addMenuButton(100, "百度地图导航", getResources().getColor(R.color.text_comment_select_state));
        mapMenu.addMenuButton(101, "高德地图导航", getResources().getColor(R.color.text_comment_select_state));

        phoneMenu = new PopupMenu(getActivity(), phoneMenuClickListener);
        phoneMenu.addMenuButton(102, "", getResources().getColor(R.color.text_comment_select_state));

        // Key events go to the focused view, so the root must be focusable in touch mode and hold
        // focus for backKeyListener to receive the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(backKeyListener);
    }

    /**
     * Closes the map menu first, then the phone menu, one per press. It returns false when neither
     * is showing, so back goes on to normal handling.
     */
    private boolean handleBackKey() {
        if (mapMenu.isMenuShow) {
            mapMenu.hideMenu();
            return true;
        }

        if (phoneMenu.isMenuShow) {
            phoneMenu.hideMenu();
            return true;
        }
        return false;
    }
}
