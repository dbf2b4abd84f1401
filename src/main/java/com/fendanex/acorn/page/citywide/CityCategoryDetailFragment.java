/*
 * Shows the shops of one parent category as a paged, pull-to-refresh list, under a header of
 * sub-category tags that filter the list and can be followed. The arguments supply the tags, the
 * parent id and the title. onActivityCreated builds the header, the refresh handling and the list,
 * then asks for the location; the location result or failure starts the first refresh. Each
 * refresh or load-more sends a request, and handleResult picks up the response by request code,
 * with a Bundle telling whether it was a refresh or which tag was followed. A login announced on
 * the event bus reloads the category tree, which may rebuild the header.
 */
package com.fendanex.acorn.page.citywide;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.shop.ActionGetShopCategory;
import com.fendanex.acorn.action.shop.FollowShopCategoryAction;
import com.fendanex.acorn.action.shop.ShopWithMoreItemByCategoryAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.shop.ShopCategoryEntity;
import com.fendanex.acorn.entity.shop.ShopCategoryFollowEntity;
import com.fendanex.acorn.entity.shop.ShopDynamicEntity;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.entity.shop.ShopItemEntity;
import com.fendanex.acorn.entity.shop.ShopWithMoreItemEntity;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.image.ImageGalleryFragment;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.util.LocationUtil;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.ExtendedListView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;
import com.fendanex.acorn.widget.recycleview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CityCategoryDetailFragment extends FrontController.FrontStub {

    private View contentView;

    private MaterialSmoothRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private CommonAdapter<ShopWithMoreItemEntity> shopAdapter;

    private HeaderAndFooterWrapper headerWrapper;

    private TextView titleView;

    private View backButton;

    private LinearLayoutManager layoutManager;

    private View headerView;

    TagFlowLayout categoryFlowLayout;

    private TagAdapter tagAdapter;

    private CityLocationListener locationListener;

    private String title;

    /**
     * Id of the parent category; it is sent with every shop request and used to find this
     * category's children in the category response.
     */
    private long parentCategoryId;

    private List<ShopWithMoreItemEntity> shopList = new ArrayList<>();

    /**
     * Tag entries shown in the header; after setupCategoryHeader, index 0 is the 'all' entry, so
     * tag positions index this list directly.
     */
    List<ShopCategoryEntity> categories;

    private int cityId = 81;

    private int pageSize = 10;

    /**
     * Page number of the shop request in flight: 1 on refresh, incremented before each load-more
     * and stepped back if that request fails.
     */
    private int pageIndex = 1;

    /**
     * The selected tag's text view; its tag holds the selected ShopCategoryEntity, which is where
     * onRefreshBegin reads the category id from.
     */
    View selectedCategoryView;

    /**
     * Coordinates sent with shop requests; they stay 0.0 unless a location is received.
     */
    private double longitude, latitude;

    ImageView followArrowView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the inherited recreateWhenKilledBySystem flag is set, no view is built and nothing
        // is registered on the bus; onActivityCreated checks the same flag and skips setup.
        if (recreateWhenKilledBySystem) {
            return null;
        }
        // Registers for the login event handled by onLogin; onDestroy unregisters.
        EventBus.getDefault().register(this);
        readArguments();
        initViews(inflater);
        return contentView;
    }

    public static CityCategoryDetailFragment newInstance(Bundle bundle) {
        final CityCategoryDetailFragment fragment = new CityCategoryDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        categories = new ArrayList<>();
        ArrayList<ShopCategoryEntity> shopCategoryEntities = bundle.getParcelableArrayList("key_category");
        if (shopCategoryEntities != null) {
            categories.addAll(shopCategoryEntities);
        }
        // Bundle.getLong yields 0 when the key is absent.
        parentCategoryId = bundle.getLong("key_parent_category_id");
        title = bundle.getString("key_title");
    }

    private void initViews(LayoutInflater inflater) {
        contentView = inflater.inflate(R.layout.layout_city_category_detail, null);
        backButton = contentView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(clickListener);
        refreshLayout = (MaterialSmoothRefreshLayout) contentView.findViewById(R.id.ptr);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        titleView = (TextView) contentView.findViewById(R.id.text_title);
        titleView.setText(title);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (recreateWhenKilledBySystem) {
            return;
        }
        // Order matters: the header view must exist before setupShopList adds it to the list
        // wrapper, and the refresh listener must be set before a location result can call
        // autoRefresh.
        setupCategoryHeader();
        setupRefresh();
        // No shop request is made here; the first one starts when the location listener reports a
        // coordinate or a failure.
        requestLocation();
        setupShopList();
    }

    @SuppressWarnings("unchecked")
    private void requestLocation() {
        locationListener = new CityLocationListener(mParentAct);
        LocationUtil.getInstance().location(locationListener, LocationUtil.LocationListenerType.TYPE_SEARCH_COORDINATE, "gcj02");
    }

    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    public void requestData(boolean isRefresh, long categoryId) {
        // The city comes from the session user, not from the cityId field.
        int cityId = (int) UserSession.getInstance().getUser().getUserCityId();
        Bundle bundle = new Bundle();
        if (isRefresh) {
            // A refresh restarts at page 1, and a load-more moves to the next page before sending,
            // so pageIndex names the page being requested. The 'refresh' flag in the bundle comes
            // back to the result and error handlers.
            pageIndex = 1;
            bundle.putBoolean("refresh", true);
            doRequest(new ShopWithMoreItemByCategoryAction(cityId, pageSize, pageIndex, categoryId, parentCategoryId, longitude, latitude), bundle);
        } else {
            pageIndex++;
            bundle.putBoolean("refresh", false);
            doRequest(new ShopWithMoreItemByCategoryAction(cityId, pageSize, pageIndex, categoryId, parentCategoryId, longitude, latitude), bundle);
        }
    }

    private void setupRefresh() {
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.materialStyle();
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // A refresh turns load-more back on, since an earlier response may have turned it
                // off after reporting no next page.
                if (isRefresh) {
                    refreshLayout.setDisablePerformLoadMore(false);
                    refreshLayout.getDefaultFooter().setNoMoreData(false);
                }
                // With no tag view selected the id falls back to 0, the same id the 'all' tag
                // carries.
                long categoryId = selectedCategoryView != null?((ShopCategoryEntity) selectedCategoryView.getTag()).getId():0l;
                requestData(isRefresh, categoryId);
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {

            }
        });
    }

    /**
     * 设置店铺分类标签
     */
    private void setupCategoryHeader() {
        // 分类列表首位为全部
        categories.add(0, new ShopCategoryEntity(0L, "全部"));
        // The 'all' entry with id 0 is prepended on each call, so a caller rebuilding the header
        // must first replace the list, as the category response handler does.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        headerView = inflater.inflate(R.layout.ui_head_goods_category, null);
        categoryFlowLayout = (TagFlowLayout) headerView.findViewById(R.id.flowLayout);
        tagAdapter = new TagAdapter<ShopCategoryEntity>(categories) {
            // Index of the selected tag inside this adapter; each new adapter starts at 0, so the
            // 'all' tag is selected after every header rebuild.
            int selectedIndex = 0;

            @Override
            public View getView(FlowLayout parent, int position, final ShopCategoryEntity entity) {

                View tagView = inflater.inflate(R.layout.ui_goods_category_item, categoryFlowLayout, false);
                TextView categoryText = (TextView) tagView
                        .findViewById(R.id.tv_category_name);
                followArrowView = (ImageView) tagView.findViewById(R.id.iv_arrow);
                View line = tagView.findViewById(R.id.line);
                categoryText.setText(entity.getName());
                if (entity.isFollow()) {
                    followArrowView.setImageResource(R.drawable.icon_add_success);
                } else {
                    followArrowView.setImageResource(R.drawable.icon_no_add);
                }
                // The tag at selectedIndex becomes the selected view and gets its entity as tag,
                // so a redraw such as notifyDataChanged keeps the selection that onRefreshBegin
                // reads.
                if (selectedIndex == position) {
                    selectedCategoryView = categoryText;
                    selectedCategoryView.setTag(categories.get(position));
                }
                categoryText.setSelected(selectedIndex == position);
                categoryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the already selected tag skips the swap but still traces the
                        // event and refreshes the list.
                        if (v != selectedCategoryView) {
                            selectedCategoryView.setSelected(false);
                            v.setSelected(true);
                            selectedCategoryView = v;
                            selectedCategoryView.setTag(categories.get(position));
                            selectedIndex = position;
                        }
                        ShopCategoryEntity shopCategoryEntity = categories.get(position);
                        if (shopCategoryEntity != null) {
                            UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewShopSubCategory, shopCategoryEntity.getName());
                        }
                        // The refresh started here reaches onRefreshBegin, which reads the newly
                        // selected category and requests its shops.
                        autoRefresh();
                    }
                });
                followArrowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Following needs an account; without one the login dialog opens, and a
                        // later login reloads the categories through onLogin.
                        if (!UserSession.getInstance().isLoggedOnAccount()) {
                            showLoginDialog();
                        } else {
                            followCategory(entity, position);
                        }
                    }
                });
                // The 'all' entry is matched by its name and gets no follow arrow or separator
                // line.
                if ("全部".equals(entity.getName())) {
                    followArrowView.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
                return tagView;
            }
        };
        categoryFlowLayout.setAdapter(tagAdapter);
    }

    final void showLoginDialog() {
        new LoginFragment().show(getChildFragmentManager(), "TAG_LOGIN_DIALOG");
    }

    /**
     * Bus subscriber for the login tag; the string payload is not read.
     */
    @Subscriber(tag = "tag_action_login")
    @android.support.annotation.Keep
    public void onLogin(String s) {
        loadFollowedCategory();
    }


    /**
     * 登录成功后,向Server请求关注的分类数据
     */
    private void loadFollowedCategory() {
        int cityId = (int) UserSession.getInstance().getUser().getUserCityId();
        doRequest(new ActionGetShopCategory(cityId));
    }

    private void followCategory(ShopCategoryEntity entity, int position) {
        long user_id = UserSession.getInstance().getUser().getUserCityId();
        Bundle bundle = new Bundle();
        // The tag position travels in the bundle so the 6200 response can update that entry of
        // categories, where index 0 is the 'all' entry.
        bundle.putInt("position", position);
        doRequest(new FollowShopCategoryAction(entity.getId(), user_id), bundle);

    }

    /**
     * 设置店铺列表
     */
    private void setupShopList() {
        layoutManager = new LinearLayoutManager(mParentAct);
        recyclerView.setLayoutManager(layoutManager);
        shopAdapter = new CommonAdapter<ShopWithMoreItemEntity>(mParentAct, R.layout.ui_item_shop_more_item, shopList) {
            @Override
            protected void convert(ViewHolder holder, ShopWithMoreItemEntity shopWithMoreItemEntity, int position) {
                bindShop(holder, shopWithMoreItemEntity, position);
            }

            protected void bindShop(ViewHolder holder, ShopWithMoreItemEntity shopWithMoreItemEntity, int position) {
                final ShopEntity shopEntity = shopWithMoreItemEntity.getShop();
                final List<ShopItemEntity> itemList = shopWithMoreItemEntity.getItemList();
                View shopStub = holder.getView(R.id.stub_shop);
                shopStub.setTag(R.id.data, shopEntity);
                shopStub.setOnClickListener(clickListener);
                holder.setText(R.id.text_shop_name, shopEntity.getName());
                // A distance of 0 hides the label; otherwise the distance is divided by 1000 and
                // shown to two places, so 1534 gives "1.53km".
                if (shopEntity.getDistance() != 0) {
                    holder.setVisible(R.id.text_distance, true);
                    holder.setText(R.id.text_distance, String.format("%.2f", shopEntity.getDistance() / (float) 1000) + "km");
                } else {
                    holder.setVisible(R.id.text_distance, false);
                }

                holder.setText(R.id.text_shop_address, shopEntity.getAddress());
                ExtendedListView goodListView = (ExtendedListView) holder.getView(R.id.list_item);
                // The click position indexes the item list captured for this shop at bind time, so
                // a tap opens an item of the row it was made in.
                goodListView.setOnItemClickListener((parent, v, pos) -> {
                    ShopItemEntity shopItemEntity = itemList.get(pos);
                    jumpToShopItemDetail(shopEntity, shopItemEntity);
                });
                ShopItemAdapter shopItemAdapter = new ShopItemAdapter(mParentAct, itemList);
                shopItemAdapter.setOnClickListener(clickListener);
                goodListView.setAdapter(shopItemAdapter);
            }
        };

        // The wrapper puts the category tag header above the shops; list changes are announced on
        // the wrapper, not on shopAdapter.
        headerWrapper = new HeaderAndFooterWrapper(shopAdapter);
        headerWrapper.addHeaderView(headerView);
        recyclerView.setAdapter(headerWrapper);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves images, the back button and shop rows, told apart by view id;
            // each branch reads its data from R.id.data tags.
            if (v.getId() == R.id.img_photo) {
                // A photo's index is its own R.id.data tag, and the dynamic whose images are shown
                // is tagged on the enclosing GridLayout.
                if (v.getParent() instanceof GridLayout) {
                    GridLayout glImages = (GridLayout) v.getParent();
                    if (glImages.getTag(R.id.data) instanceof ShopDynamicEntity) {
                        ShopDynamicEntity dynamic = (ShopDynamicEntity) glImages.getTag(R.id.data);
                        openImageGallery((int) v.getTag(R.id.data), dynamic.getImages());
                    }
                }
            } else if (v.getId() == R.id.btn_back) {
                back();
            } else if (v.getId() == R.id.stub_shop) {
                ShopEntity shopEntity = (ShopEntity) v.getTag(R.id.data);
                jumpToShop(shopEntity);
            }
        }
    };

    private void openImageGallery(int position, List<String> images) {
        // Skips the launch when a gallery is already the top screen, so repeated taps do not stack
        // galleries.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof ImageGalleryFragment)) {
            ImageGalleryFragment fragment = (ImageGalleryFragment) FrontController.getInstance().startFragment(
                    ImageGalleryFragment.class, null, FrontController.LaunchMode.Normal);
            fragment.setInfo(images.toArray(), position, null);
        }
    }

    /**
     * 定位成功后，用户的经纬度为中心，从服务器获取离最近的店铺
     */
    class CityLocationListener<T> extends LocationUtil.LocationListenerAdapter {

        CityLocationListener(T owner) {
            super(owner);
        }

        @Override
        public void onLocationFailed(String s) {
            // On failure the coordinates are left as they are, 0.0 if none was received, and the
            // list still loads.
            Log.d("CCDetailFragment", "onLocationFailed: msg");
            autoRefresh();
        }

        @Override
        public void onReceiveCoordinate(double longitude, double latitude) {
            // The coordinates are stored before refreshing so the refresh request carries them.
            CityCategoryDetailFragment.this.longitude = longitude;
            CityCategoryDetailFragment.this.latitude = latitude;
            autoRefresh();
        }
    }

    public void jumpToShop(ShopEntity shopEntity) {
        ShopInfoFragment shopInfoFragment = ShopInfoFragment.newInstance(shopEntity, "二级品类店铺列表");
        FrontController.getInstance().startFragmentEnterRight(shopInfoFragment);
    }

    public void jumpToShopItemDetail(ShopEntity shopEntity, ShopItemEntity shopItemEntity) {
        ShopItemDetailFragment fragment = ShopItemDetailFragment.newInstance(shopItemEntity,
                shopEntity, "二级品类店铺列表",
                0L, 2);
        FrontController.getInstance()
                .startFragmentEnterRight(fragment);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void handleResult(long requestCode, Bundle extra, HttpResponse resData) {
        // Request code 6002 carries a shop page: data holds the has-next flag and list holds the
        // shops.
        if (requestCode == 6002L) {
            refreshLayout.refreshComplete();
            boolean hasNext = (Boolean) resData.data;
            boolean isRefresh = extra.getBoolean("refresh");
            List<ShopWithMoreItemEntity> list = (List<ShopWithMoreItemEntity>) resData.list;
            boolean noData = list == null || list.isEmpty();
            refreshLayout.refreshComplete();
            // A refresh replaces shopList, even with an empty result.
            if (isRefresh) {
                shopList.clear();
            }
            if (!noData) {
                shopList.addAll(list);
            }
            headerWrapper.notifyDataSetChanged();
            // With no next page, load-more is turned off and the footer shows no more data, until
            // a later refresh turns both back on in onRefreshBegin.
            if (!hasNext) {
                refreshLayout.setDisablePerformLoadMore(true);
                refreshLayout.getDefaultFooter().setNoMoreData(true);
            }
        } else if (requestCode == 6200L) {
            // Request code 6200 answers a follow tap: the server's flag is copied into the tag at
            // the stored position, the tags are redrawn, and -1 is posted under the follow tag on
            // the event bus.
            int position = extra.getInt("position");
            ShopCategoryFollowEntity shopCategoryFollowEntity = (ShopCategoryFollowEntity) resData.data;
            if (shopCategoryFollowEntity != null) {
                if (shopCategoryFollowEntity.isFollow()) {
                    categories.get(position).setFollow(true);
                } else {
                    categories.get(position).setFollow(false);
                }
                tagAdapter.notifyDataChanged();
                EventBus.getDefault().post(-1, "tag_follow_shop_category");
            }
        } else if (requestCode == 6000L) {
            // Request code 6000 carries the category tree; only the entry whose id equals
            // parentCategoryId is used.
            List<ShopCategoryEntity> shopCategoryEntities = (List<ShopCategoryEntity>) resData.list;
            ShopCategoryEntity parentShopCategory = null;
            if (shopCategoryEntities != null && !shopCategoryEntities.isEmpty()) {
                for (ShopCategoryEntity shopCategoryEntity : shopCategoryEntities) {
                    if (parentCategoryId == shopCategoryEntity.getId()) {
                        parentShopCategory = shopCategoryEntity;
                        break;
                    }

                }
            }
            if (parentShopCategory != null) {
                List<ShopCategoryEntity> childCategories = parentShopCategory.getChild();
                // The list is cleared, and the header and shop list rebuilt, only when children
                // exist.
                if (childCategories != null && !childCategories.isEmpty()) {
                    categories.clear();
                    categories.addAll(childCategories);
                    // setupCategoryHeader prepends a fresh 'all' entry to the children and builds
                    // a new tag adapter, so the selection returns to 'all'. setupShopList makes a
                    // new adapter over the same shopList, so the shops already loaded are kept.
                    setupCategoryHeader();
                    setupShopList();
                }

            }


        }
    }

    @Override
    protected void handleNotOkay(long requestCode, Bundle extra, int code, String message) {
        super.handleNotOkay(requestCode, extra, code, message);
        // A failed shop request ends the refresh animation; for a load-more the page number is
        // stepped back. For example, 3 becomes 4 when the request is sent and 3 again here, so the
        // next load-more asks for the same page.
        if (requestCode == 6002L) {
            refreshLayout.refreshComplete();
            if (!extra.getBoolean("refresh")) {
                pageIndex--;
            }
        }

    }

    @Override
    protected void handleError(long requestCode, Bundle extra, Exception ex) {
        super.handleError(requestCode, extra, ex);
        if (requestCode == 6002L) {
            refreshLayout.refreshComplete();
            // Same rollback as handleNotOkay, for requests that end in an exception.
            if (!extra.getBoolean("refresh")) {
                pageIndex--;
            }
        }
    }

    /**
     * Only stores the value; shop and category requests use the session user's city instead.
     */
    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    @Override
    public String getUmengPageName() {
        return "分类详情";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean finish() {
        // Hands the content view to animOut and returns true.
        animOut(contentView);
        return true;
    }

    /**
     * Binds one shop's items inside its row; views are built from mParentAct, and the context
     * argument is not stored.
     */
    class ShopItemAdapter extends BaseAdapter {
        private List<ShopItemEntity> items;
        private View.OnClickListener clickListener;

        public void setOnClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public ShopItemAdapter(Context context, List<ShopItemEntity> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder itemViewHolder;
            if (convertView == null) {
                itemViewHolder = new ItemViewHolder();
                convertView = itemViewHolder.build();
            } else {
                itemViewHolder = (ItemViewHolder) convertView.getTag();
            }
            // Whether this is the last item decides its bottom padding in refresh.
            boolean last = position == items.size() - 1;
            itemViewHolder.refresh(items.get(position), last);
            // Item rows forward clicks to the fragment's shared listener, which acts only on the
            // view ids it checks.
            convertView.setOnClickListener(clickListener);
            return convertView;
        }

        private class ItemViewHolder {
            View itemLayout;
            ImageView imageView;
            TextView nameText;
            TextView priceText;
            TextView descText;

            public View build() {
                View view = View.inflate(mParentAct, R.layout.ui_item_city_category_detail_shop, null);
                itemLayout = view.findViewById(R.id.stub_item);
                imageView = (ImageView) view.findViewById(R.id.img_item);
                nameText = (TextView) view.findViewById(R.id.text_item_name);
                priceText = (TextView) view.findViewById(R.id.text_item_price);
                descText = (TextView) view.findViewById(R.id.text_item_desc);
                // The holder is stored as the row's tag, which getView reads back when the row is
                // reused.
                view.setTag(this);
                return view;
            }

            public void refresh(ShopItemEntity itemEntity, boolean last) {
                if (itemEntity.getImages() != null && !itemEntity.getImages().isEmpty()) {
                    // Only the first image is shown, loaded with a config of 60dp by 60dp.
                    ImageDisplayConfigs.initBitmapWorker().loadImage(imageView,
                            itemEntity.getImages().get(0).getImage(), ImageDisplayConfigs.getCustomerAlignWidthBitmapConfig(SystemUtils.dp2px(mParentAct, 60.0F), SystemUtils.dp2px(mParentAct, 60.0F)));
                } else {
                    // Clearing the image matters because a reused row would otherwise keep the
                    // previous item's picture.
                    imageView.setImageResource(0);
                }
                nameText.setText(itemEntity.getName());
                descText.setText(itemEntity.getShopItemDesc());
                Double price = itemEntity.getPrice();
                String priceTextStr;
                // Whole prices drop the decimals: 12.0 shows as "¥12" and 12.5 as "¥12.50", and
                // with unit "kg" the text becomes "¥12.50/kg".
                if (price.intValue() == itemEntity.getPrice()) {
                    priceTextStr = "¥" + price.intValue();
                } else {
                    priceTextStr = String.format("¥%.2f", price);
                }
                String unit = itemEntity.getUnit();
                if (!TextUtils.isEmpty(unit)) {
                    priceTextStr += "/" + unit;
                }
                priceText.setText(priceTextStr);

                // The last item gets no bottom padding; every other item gets 20dp below it.
                itemLayout.setPadding(0, 0, 0, last ? 0 : SystemUtils.dp2px(mParentAct, 20.0F));
            }
        }
    }

}
