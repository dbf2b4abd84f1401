/*
 * Shows a paged, pull-to-refresh list of shops, each paired with one dynamic, and shows that
 * dynamic's images in a horizontal strip. requestData sends a ShopDynamicListRequest for the
 * session user's city. It either resets to page 1 (refresh) or advances pageIndex (load more), and
 * records which one under key_refresh in the request bundle. handleResult reads that flag to
 * replace or extend dynamics, toggles the empty image, sets the footer's more-data state from
 * hr.extra and ends the refresh animation. The failure handlers step pageIndex back, so a failed
 * load-more page is requested again. One shared click listener sends image taps to
 * ImageGalleryFragment and shop-header taps to ShopInfoFragment, finding its data through view
 * tags.
 */
package com.fendanex.acorn.page.citywide;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Keep;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.shop.ShopDynamicListRequest;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.shop.ShopDynamicEntity;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.entity.shop.ShopWithDynamicEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.image.ImageGalleryFragment;
import com.fendanex.acorn.page.shop.shopdynamic.ShopDynamicListFragment;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.ClickHorizontalScrollView;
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

public class NewDynamicFragment extends BaseStub {
    private View rootView;
    private com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Created in setupRefresh and used only to post the request out of the refresh callback.
     */
    private Handler handler;

    /**
     * Backing list for adapter. handleResult clears or extends it and then notifies wrapper,
     * because wrapper is the adapter actually set on the RecyclerView.
     */
    private List<ShopWithDynamicEntity> dynamics;
    private CommonAdapter<ShopWithDynamicEntity> adapter;
    private HeaderAndFooterWrapper wrapper;
    /**
     * pageIndex is 1-based. It is reset to 1 by each refresh, raised by one per load-more request,
     * and lowered by one again when a load-more request fails.
     */
    private int pageSize = 10;
    private int pageIndex = 1;

    /**
     * Formats each entry's creation time to minute precision for text_time.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private ImageView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.layout_new_dynamic, null);
        findViews();
        return rootView;
    }

    private void findViews() {
        refreshLayout = (com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout) rootView.findViewById(R.id.ptr);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        emptyView = (ImageView) rootView.findViewById(R.id.empty_view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // setupRefresh and setupAdapter use the views found in onCreateView. The first
        // requestData(true) must follow setupAdapter, because its response writes into dynamics
        // and wrapper.
        super.onActivityCreated(savedInstanceState);
        setupRefresh();
        setupAdapter();
        requestData(true);
    }

    private void setupRefresh() {
        // Load-more starts enabled. handleResult blocks it from being performed once the server
        // reports no more data.
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.materialStyle();
        refreshLayout.setEnableNextPtrAtOnce(false);
        refreshLayout.setDisableWhenAnotherDirectionMove(true);
        handler = new Handler();
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // isRefresh is true for a pull-down and false for a load-more, and it goes
                // straight to requestData. A zero delay runs the request on a later pass of the
                // main loop rather than inside the layout's callback.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData(isRefresh);

                    }
                }, 0);
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {

            }
        });
    }

    public void refreshData() {
        requestData(true);

    }

    /**
     * Both branches send the same request type and differ only in how pageIndex moves and in the
     * key_refresh flag, which handleResult and the failure handlers read back. For example, after
     * pages 1 and 2 have loaded, a load-more sets pageIndex to 3 and asks for page 3 with pageSize
     * 10.
     */
    public void requestData(boolean isrefresh) {
        int cityId = (int) UserSession.getInstance().getUser().getUserCityId();
        Bundle bundle = new Bundle();
        if (isrefresh) {
            pageIndex = 1;
            // A refresh also posts -1 on "tag_refresh_head", and NewCityWideContentFragment
            // answers it by reloading its category grid.
            EventBus.getDefault().post(-1, "tag_refresh_head");
            bundle.putBoolean("key_refresh", true);
            doRequest(new ShopDynamicListRequest(cityId, pageSize, pageIndex), bundle);
        } else {
            pageIndex++;
            bundle.putBoolean("key_refresh", false);
            doRequest(new ShopDynamicListRequest(cityId, pageSize, pageIndex), bundle);
        }


    }

    private void setupAdapter() {
        dynamics = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mParentAct);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CommonAdapter<ShopWithDynamicEntity>(mParentAct, R.layout.ui_item_city_wide, dynamics) {
            @Override
            protected void convert(ViewHolder holder, ShopWithDynamicEntity shopWithDynamicEntity, final int position) {

                ShopEntity shopEntity = shopWithDynamicEntity.getShopEntity();
                ShopDynamicEntity shopDynamicEntity = shopWithDynamicEntity.getShopDynamicEntity();
                holder.setText(R.id.text_comment_count, String.valueOf(shopDynamicEntity.getCommentCount()));
                holder.getView(R.id.stub_shop).setTag(R.id.data, shopEntity);
                holder.getView(R.id.stub_shop).setTag(R.id.position, holder.getAdapterPosition());
                holder.getView(R.id.stub_shop).setOnClickListener(itemClickListener);
                holder.setText(R.id.text_shop_name, shopEntity.getName());
                holder.setText(R.id.text_shop_address, shopEntity.getAddress());
                holder.setText(R.id.text_dynamic, shopDynamicEntity.getContent());
                ((ClickHorizontalScrollView) holder.getView(R.id.grid_photos)).setOnClickListener(v -> {
                    FrontController.getInstance().startFragmentEnterRight(ShopDynamicListFragment.newInstance(shopDynamicEntity, shopEntity));
                });
                holder.setOnClickListener(R.id.stub_dynamic_comment, v -> FrontController.getInstance().startFragmentEnterRight(ShopDynamicListFragment.newInstance(shopDynamicEntity, shopEntity)));
                holder.setOnClickListener(R.id.text_dynamic, v -> FrontController.getInstance().startFragmentEnterRight(ShopDynamicListFragment.newInstance(shopDynamicEntity, shopEntity)));
                holder.setText(R.id.text_time, dateFormat.format(shopDynamicEntity.getCreateTime()));
                LinearLayout image = (LinearLayout) holder.getView(R.id.list_image);
                image.setTag(R.id.data, shopDynamicEntity);
                bindImages(shopDynamicEntity.getImages(), image);
            }
        };
        wrapper = new HeaderAndFooterWrapper<>(adapter);
        recyclerView.setAdapter(wrapper);


    }

    private void bindImages(List<String> images, LinearLayout linearLayout) {

        // Clears the strip first, because rows are recycled and may still hold another entry's
        // images.
        linearLayout.removeAllViews();

        int size = SystemUtils.dp2px(90);
        // Adds one 90dp square image per URL with a 20dp right and end margin, and tags each image
        // with its index in images for the gallery.
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = (ImageView) View.inflate(getActivity(), R.layout.ui_city_wide_dynamic_image, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.rightMargin = SystemUtils.dp2px(20);
            layoutParams.setMarginEnd(SystemUtils.dp2px(20));
            ImageDisplayConfigs.initBitmapWorker().loadImage(imageView, images.get(i), ImageDisplayConfigs.getCustomerAlignWidthBitmapConfig(size, size));
            linearLayout.addView(imageView, layoutParams);
            imageView.setOnClickListener(itemClickListener);
            imageView.setTag(R.id.data, i);
        }

    }

    /**
     * Shared by shop headers and strip images, which are told apart by view id. An image click
     * takes its index from its own tag and the image list from the ShopDynamicEntity tagged on its
     * parent strip, so it depends on convert having tagged list_image. A shop click does nothing
     * unless a ShopEntity tag is present.
     */
    private View.OnClickListener itemClickListener = v -> {
        if (v.getId() == R.id.img_photo) {
            if (v.getParent() instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) v.getParent();
                if (linearLayout.getTag(R.id.data) instanceof ShopDynamicEntity) {
                    ShopDynamicEntity shopDynamicEntity = (ShopDynamicEntity) linearLayout.getTag(R.id.data);
                    openImageGallery((Integer) v.getTag(R.id.data), shopDynamicEntity.getImages());
                }
            }
        } else if (v.getId() == R.id.stub_shop) {
            ShopEntity shopEntity = (ShopEntity) v.getTag(R.id.data);
            if (shopEntity != null) {
                jumpToShop(shopEntity, (Integer) v.getTag(R.id.position));
            }
        }

    };

    public void jumpToShop(ShopEntity shopEntity, Integer position) {

        FrontController.getInstance().startFragmentEnterRight(ShopInfoFragment.newInstance(shopEntity, "同城-最新动态"));


    }

    private void openImageGallery(int index, List<String> images) {
        // Returns early if a gallery is already on top, so repeated taps open only one. Otherwise
        // it starts the gallery and passes all images plus the tapped index.
        if (FrontController.getInstance().getTopFrontStub() instanceof ImageGalleryFragment) {
            return;
        }
        ImageGalleryFragment fragment = (ImageGalleryFragment) FrontController.getInstance().startFragment(ImageGalleryFragment.class, null,
                FrontController.LaunchMode.Normal);
        fragment.setInfo(images.toArray(), index, null);
    }


    @Override
    protected void handleResult(long cmdId, Bundle data, HttpResponse hr) {
        // For command id 6001, the list is read as ShopWithDynamicEntity items and hr.extra as a
        // Boolean saying whether more pages exist. key_refresh from the request bundle decides
        // between replacing and appending.
        if (cmdId == 6001L) {
            boolean has_more = (boolean) hr.extra;
            boolean isRefresh = data.getBoolean("key_refresh");
            List<ShopWithDynamicEntity> shopDynamicEntities = (List<ShopWithDynamicEntity>) hr.list;
            if (isRefresh) {
                dynamics.clear();
            }
            dynamics.addAll(shopDynamicEntities);
            // The empty image is checked after the merge, so an empty load-more page leaves
            // existing entries visible and the empty image hidden.
            if (dynamics == null || dynamics.size() == 0) {
                emptyView.setImageResource(R.drawable.icon_empty_dynamic);
                emptyView.setVisibility(View.VISIBLE);
            } else
                emptyView.setVisibility(View.GONE);
            wrapper.notifyDataSetChanged();


            // Once the server reports no more data, load-more is disabled and the footer shows its
            // no-more-data state. While more data exists, load-more stays enabled.
            if (!has_more) {
                refreshLayout.setDisablePerformLoadMore(true);
                refreshLayout.getDefaultFooter().setNoMoreData(true);
            } else {
                refreshLayout.setDisablePerformLoadMore(false);
                refreshLayout.getDefaultFooter().setNoMoreData(false);
            }
            // Ends the pull or load-more animation in both branches.
            refreshLayout.refreshComplete();


        }

    }

    @Subscriber(tag = "tag_action_login")
    @Keep
    public void onLogin(String fragmentTag) {
        // Login and logout reload the list from page 1. The fragmentTag argument is unused.
        requestData(true);
    }

    @Subscriber(tag = "tag_action_logout")
    @Keep
    public void onLogout(String fragmentTag) {
        requestData(true);
    }


    @Override
    protected void handleNotOkay(long cmdId, Bundle data, int errorCode, String errorMsg) {
        super.handleNotOkay(cmdId, data, errorCode, errorMsg);

        if (cmdId == 6001L) {
            // Undoes the increment from a failed load-more. For example, a failed request for page
            // 3 returns pageIndex to 2, so the next load-more asks for page 3 again. Refreshes and
            // page 1 are left alone, and the animation is ended either way.
            if (data != null && !data.getBoolean("key_refresh") && pageIndex > 1) {
                pageIndex--;
            }
            refreshLayout.refreshComplete();
        }

    }

    @Override
    protected void handleError(long cmdId, Bundle data, Exception error) {
        super.handleError(cmdId, data, error);
        if (cmdId == 6001L) {
            // Applies the same rollback as handleNotOkay when the request ends in an exception.
            if (data != null && !data.getBoolean("key_refresh") && pageIndex > 1) {
                pageIndex--;
            }
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so this fragment stops receiving login and logout
        // events once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
