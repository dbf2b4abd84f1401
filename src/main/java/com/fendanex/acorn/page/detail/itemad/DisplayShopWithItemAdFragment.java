/*
 * A slide-up panel over a dimmed backdrop lists shops, each with its advertised items, for one dc
 * id and location. newInstance stores the dc id, lat and lnt as arguments; onActivityCreated
 * builds the adapter, passes those values to the presenter and requests the first page. The
 * presenter then calls back through the ShopItemAdView methods. Pulling to refresh reloads from
 * the start, and loading more asks for the next page. Row views carry their entities in view tags,
 * and one onClick dispatches by view id to a follow toggle, item detail or shop info. Closing runs
 * hidePanel, which removes the stub from FrontController once the exit animation ends.
 */
package com.fendanex.acorn.page.detail.itemad;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.entity.shop.ShopItemAdEntity;
import com.fendanex.acorn.entity.shop.ShopWithItemAdEntity;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.glide.GlideImageLoader;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.citywide.ShopInfoFragment;
import com.fendanex.acorn.page.citywide.ShopItemDetailFragment;
import com.fendanex.acorn.page.detail.itemad.presenter.ShopItemAdPresenter;
import com.fendanex.acorn.page.detail.itemad.presenter.impl.ShopItemAdPresenterImpl;
import com.fendanex.acorn.page.detail.itemad.view.ShopItemAdView;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.ExtendedListView;
import com.fendanex.acorn.widget.image.glide.AcronImageUrlCatcher;
import com.fendanex.acorn.widget.image.glide.IImageUrlCatch;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class DisplayShopWithItemAdFragment extends FrontController.FrontStub implements ShopItemAdView {
    @BindView(R.id.bg_black)
    View mBgBlack;
    @BindView(R.id.recycler_ad)
    RecyclerView mRecyclerAd;
    @BindView(R.id.stub_panel)
    ConstraintLayout mStubPanel;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.refresh_layout)
    MaterialSmoothRefreshLayout mRefreshLayout;
    Unbinder unbinder;

    /**
     * The follow button tapped last; handleFollow writes the presenter's result back onto it. Only
     * one is tracked, so a second tap before the reply replaces it.
     */
    private View pendingFollowView;

    private ShopItemAdPresenter presenter;
    private CommonAdapter<ShopWithItemAdEntity> adapter;
    /**
     * The list backing the adapter, created in onCreate and changed only in handleResult before
     * notifyDataSetChanged.
     */
    private List<ShopWithItemAdEntity> shopList;

    private static final String KEY_DC_ID = "key_dc_id";
    private static final String KEY_LAT = "key_lat";
    private static final String KEY_LNT = "key_lnt";

    /**
     * Use this factory rather than the empty constructor: onActivityCreated reads all three values
     * from getArguments() and does not check for missing arguments.
     */
    public static DisplayShopWithItemAdFragment newInstance(long dcId, double lat, double lnt) {
        Bundle args = new Bundle();
        args.putLong(KEY_DC_ID, dcId);
        args.putDouble(KEY_LAT, lat);
        args.putDouble(KEY_LNT, lnt);

        DisplayShopWithItemAdFragment fragment = new DisplayShopWithItemAdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public DisplayShopWithItemAdFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setParentPadding(0);

        shopList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_display_shop_with_item_ad, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerAd.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefreshLayout.setEnableKeepRefreshView(true);
        mRefreshLayout.setDisableLoadMore(false);
        mRefreshLayout.setEnableFooterDrawerStyle(true);
        // isRefresh is true for a pull-down, which reloads the first page, and false for a footer
        // load-more, which asks for the next page. The presenter is assigned only in
        // onActivityCreated, so this listener depends on that running first.
        mRefreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                if (isRefresh) {
                    presenter.findShopItemWithAd();
                } else {
                    presenter.findNextShopItemWithAd();
                }
            }

            @Override
            public void onRefreshComplete(boolean isSuccessful) {

            }
        });
        // Clicks on the backdrop share onClick with the row buttons, which is why onClick is
        // public.
        mBgBlack.setOnClickListener(this::onClick);
        showPanel();
    }

    /**
     * All three animations run together for 400 ms. The panel's own alpha runs from 1 to 0 when
     * fromAlpha is above zero and from 0 to 1 otherwise, so the same method fades the panel in or
     * out.
     */
    private void animatePanel(float fromAlpha, float toAlpha, float fromY, float toY, Animator.AnimatorListener l) {
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(mBgBlack, "alpha", fromAlpha, toAlpha);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(mStubPanel, "translationY", fromY, toY);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(mStubPanel, "alpha", fromAlpha > 0 ? 1 : 0, !(fromAlpha > 0) ? 1 : 0);
        AnimatorSet set = new AnimatorSet();
        set.play(anim1).with(anim2).with(anim3);
        set.setDuration(400);
        if (l != null) {
            set.addListener(l);
        }
        set.start();
    }

    /**
     * The panel's current translationY is taken as its resting position. It starts from screen
     * height minus 120dp and slides up to rest while the backdrop fades from 0 to 0.5.
     */
    private void showPanel() {
        float toY = mStubPanel.getTranslationY();
        float fromY = MLApplication.screenHeight - SystemUtils.dp2px(120.0F);
        animatePanel(0F, 0.5F, fromY, toY, null);
    }

    /**
     * This reverses showPanel. The fragment is removed only in onAnimationEnd, so it stays
     * attached while it slides out.
     */
    private void hidePanel() {
        float fromY = mStubPanel.getTranslationY();
        float toY = MLApplication.screenHeight - SystemUtils.dp2px(120.0F);
        animatePanel(0.5F, 0F, fromY, toY, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                FrontController.getInstance().removeFrontStub(DisplayShopWithItemAdFragment.this);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bg_black:
                back();
                // The backdrop is disabled after the first tap so that further taps cannot start
                // the close again while the panel animates out.
                view.setEnabled(false);
                break;
            case R.id.btn_follow_item: {
                // A signed-out user gets the login dialog, and the return skips the follow request
                // entirely.
                if (!UserSession.getInstance().isLoggedOnAccount()) {
                    showLoginDialog();
                    return;
                }
                pendingFollowView = view;
                ShopItemAdEntity followData = (ShopItemAdEntity) view.getTag(R.id.data);
                // A selected button means the item is already followed. Tapping it is traced as
                // "DISLIKE" and requests false, the opposite of the current state; an unselected
                // button is traced as "LIKE" and requests true.
                String tag = view.isSelected() ? "DISLIKE" : "LIKE";
                UserEventSensorTrace.getInstance().trace(UserEventSensorType.LikeShopItemAtDC, followData.getId(), presenter.getDcId(), tag);
                followShopItem(!view.isSelected(), followData.getId());
            }
            break;
            case R.id.stub_item:
                // The tags were set in ItemHolder.refresh: the shop under data and the item ad
                // under data_1.
                openShopItemDetail((ShopEntity) view.getTag(R.id.data), ((ShopItemAdEntity) view.getTag(R.id.data_1)).getId());
                break;
            case R.id.stub_shop:
                // An empty string is passed as the from value.
                openShopInfo((ShopEntity) view.getTag(R.id.data), "");
                break;
        }
    }

    private void showLoginDialog() {
        LoginFragment fragment = new LoginFragment();
        // If the user is signed in once the dialog closes, the list reloads from the first page,
        // so follow states reflect that account.
        fragment.setOnDismissListener(dialog -> {
            if (UserSession.getInstance().isLoggedOnAccount()) {
                presenter.findShopItemWithAd();
            }
        });
        fragment.show(getChildFragmentManager(), "TAG_LOGIN_DIALOG");
    }

    private void followShopItem(boolean action, long itemId) {
        presenter.opFollowShopItem(action, itemId);
    }

    private void openShopItemDetail(ShopEntity shop, long shopItemId) {
        if (shop != null) {
            // The label text and the number 4 are passed through to ShopItemDetailFragment
            // unchanged.
            ShopItemDetailFragment fragment = ShopItemDetailFragment.newInstance(shopItemId, shop, "作品广告位", presenter.getDcId(), 4);
            FrontController.getInstance().startFragmentEnterRight(fragment);
            UserEventSensorTrace.getInstance().trace(UserEventSensorType.ClickShopItemAtDC, presenter.getDcId(), shopItemId);
        }
    }

    private void openShopInfo(ShopEntity shop, String from) {
        if (shop != null) {
            ShopInfoFragment fragment = ShopInfoFragment.newInstance(shop, from);
            FrontController.getInstance().startFragmentEnterRight(fragment);
        }
    }

    @Override
    public void showLoading() {
        // Each view callback returns early once the view is destroyed or detached, because
        // onDestroyView's unbind sets the bound view fields to null.
        if (isDestroyView() || isDetached() || getActivity() == null) {
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (isDestroyView() || isDetached() || getActivity() == null) {
            return;
        }
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void handleResult(List<ShopWithItemAdEntity> results, boolean hasMore, boolean putOff) {
        if (isDestroyView() || isDetached() || getActivity() == null) {
            return;
        }
        // When hasMore is true, the current list is cleared before adding, so a first-page load
        // replaces the list. When it is false, results are appended. Empty or null results add
        // nothing, but the adapter is still notified.
        if (hasMore) {
            shopList.clear();
        }
        if (results != null && !results.isEmpty()) {
            shopList.addAll(results);
        }
        adapter.notifyDataSetChanged();
        // When putOff is false, load-more is turned off and the footer shows no more data. When it
        // is true, both are turned back on.
        if (!putOff) {
            mRefreshLayout.setDisablePerformLoadMore(true);
            mRefreshLayout.getDefaultFooter().setNoMoreData(true);
        } else {
            mRefreshLayout.setDisablePerformLoadMore(false);
            mRefreshLayout.getDefaultFooter().setNoMoreData(false);
        }
        mRefreshLayout.refreshComplete();
    }

    @Override
    public void handleError() {
        if (isDestroyView() || isDetached() || getActivity() == null) {
            return;
        }
        // On error, only the refresh indicator is stopped; the list keeps its current contents.
        mRefreshLayout.refreshComplete();
    }

    @Override
    public void handleFollow(boolean success) {
        if (isDestroyView() || isDetached() || getActivity() == null) {
            return;
        }
        if (pendingFollowView != null) {
            // Button and entity both take the flag: the presenter passes true after a follow
            // succeeds and false after an unfollow succeeds.
            pendingFollowView.setSelected(success);
            // The entity is also updated because refresh reads item.ifCollected whenever a row is
            // bound again. Without it, scrolling would bring back the old state.
            ShopItemAdEntity entity = (ShopItemAdEntity) pendingFollowView.getTag(R.id.data);
            if (entity != null) {
                entity.setIfCollected(success);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is the view event for opening the full ad list; it is traced once per activity
        // creation.
        long dcId = getArguments().getLong(KEY_DC_ID);

        UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewAllADItemAtDC, dcId);

        // The adapter must exist before the first request, because handleResult calls
        // adapter.notifyDataSetChanged.
        setupAdapter();

        presenter = new ShopItemAdPresenterImpl(getOperationListener(), this);
        presenter.setDcId(dcId);
        presenter.setLat(getArguments().getDouble(KEY_LAT));
        presenter.setLnt(getArguments().getDouble(KEY_LNT));
        presenter.findShopItemWithAd();
    }

    private void setupAdapter() {
        // Each shop row binds its header and puts a nested list of that shop's advertised items
        // below it.
        adapter = new CommonAdapter<ShopWithItemAdEntity>(getActivity(), R.layout.ui_item_shop_ad_items, shopList) {
            @Override
            protected void convert(ViewHolder holder, ShopWithItemAdEntity shopWithItemAdEntity, int position) {
                ShopEntity shopEntity = shopWithItemAdEntity.getShopEntity();
                View layoutShopView = holder.getView(R.id.stub_shop);
                // The shop is stored on the header view so that onClick can open shop info from
                // the tag.
                layoutShopView.setTag(R.id.data, shopEntity);
                layoutShopView.setOnClickListener(DisplayShopWithItemAdFragment.this::onClick);
                holder.setText(R.id.text_shop_name, shopEntity.getName());
                // A distance of 0 hides the label. Otherwise metres become kilometres with two
                // decimals; for example, 1234 becomes 1.234 and shows as "1.23km".
                if (shopEntity.getDistance() != 0) {
                    holder.setVisible(R.id.text_distance, true);
                    holder.setText(R.id.text_distance, String.format("%.2f", (float) (shopEntity.getDistance() / 1000f)) + "km");
                } else {
                    holder.setVisible(R.id.text_distance, false);
                }
                holder.setText(R.id.text_shop_address, shopEntity.getAddress());

                ExtendedListView shopItemList = (ExtendedListView) holder.getView(R.id.list_item);
                // A new item adapter is created on every bind, so the nested list always shows the
                // entity bound to this row.
                ShopItemAdapter shopItemAdapter = new ShopItemAdapter(layoutShopView.getContext(), shopWithItemAdEntity);
                shopItemList.setAdapter(shopItemAdapter);
            }
        };
        mRecyclerAd.setAdapter(adapter);
    }

    @Override
    public boolean finish() {
        // This returns true after only starting the exit animation; the stub is removed later, in
        // hidePanel.
        hidePanel();
        return true;
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound view fields to null; calling it a second time throws.
        unbinder.unbind();
    }

    /**
     * Adapts one shop's item ad list for the nested ExtendedListView. Each row's item id is its
     * position.
     */
    class ShopItemAdapter extends BaseAdapter {
        private ShopWithItemAdEntity shopWithItemAd;

        public ShopItemAdapter(Context context, ShopWithItemAdEntity shopWithItemAd) {
            this.shopWithItemAd = shopWithItemAd;
        }

        @Override
        public int getCount() {
            return shopWithItemAd.getItemAdEntities().size();
        }

        @Override
        public Object getItem(int position) {
            return shopWithItemAd.getItemAdEntities().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            // A new row builds an ItemHolder. A recycled row gets its holder back from the tag
            // that build set.
            if (convertView == null) {
                holder = new ItemHolder();
                convertView = holder.build();
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            holder.refresh(this.shopWithItemAd.getItemAdEntities().get(position), shopWithItemAd.getShopEntity());

            return convertView;
        }

        private class ItemHolder {
            View itemView;
            TextView titleText;
            TextView priceText;
            View itemClickView;
            private ImageView coverImage;
            /**
             * The cover thumbnail size, 50dp in pixels, used for both width and height.
             */
            private int imageSize = MLApplication.getInstance().dp2px(50);

            public View build() {
                View view = View.inflate(mParentAct, R.layout.ui_item_case_shop_items, null);
                itemView = view.findViewById(R.id.btn_follow_item);
                titleText = (TextView) view.findViewById(R.id.text_item_name);
                priceText = (TextView) view.findViewById(R.id.text_item_price);
                itemClickView = view.findViewById(R.id.stub_item);
                coverImage = (ImageView) view.findViewById(R.id.image_cover);

                // The holder is stored on the row so that getView can reuse it when the row is
                // recycled.
                view.setTag(this);

                return view;
            }

            public void refresh(ShopItemAdEntity item, ShopEntity shop) {
                titleText.setText(item.getTitle());
                String priceTxt;
                // The price is unboxed below, so a null price would throw. For example, 12.5 shows
                // as "¥12.50" and 12.0 as "¥12".
                Double price = item.getPrice();
                // whole-number prices are shown without decimals
                if (price.intValue() != item.getPrice()) {
                    priceTxt = String.format("¥%.2f", price);
                } else {
                    priceTxt = "¥" + price.intValue();
                }

                // A non-empty unit is appended; for example, 12.0 with unit "kg" becomes "¥12/kg".
                if (!TextUtils.isEmpty(item.getUnit())) {
                    priceTxt += "/" + item.getUnit();
                }

                priceText.setText(priceTxt);

                itemView.setSelected(item.ifCollected);
                // The item is stored under data so that onClick and handleFollow can read it from
                // the follow button.
                itemView.setTag(R.id.data, item);
                itemView.setOnClickListener(DisplayShopWithItemAdFragment.this::onClick);

                itemClickView.setTag(R.id.data, shop);
                itemClickView.setTag(R.id.data_1, item);
                itemClickView.setOnClickListener(DisplayShopWithItemAdFragment.this::onClick);

                loadCover(coverImage, item.getImage());
            }

            private void loadCover(ImageView coverImage, String url) {
                // A thumbnail URL is requested at imageSize by imageSize. The placeholder shows
                // while it loads and the error drawable shows if loading fails.
                String finalUrl = AcronImageUrlCatcher.getInstance().getDownloadUrl(IImageUrlCatch.AcronImageConfiguration.getThumbConfig(url, imageSize, imageSize));
                GlideImageLoader.with(coverImage)
                        .load(finalUrl)
                        .placeholder(R.drawable.pic_default)
                        .error(R.drawable.pic_error)
                        .into(coverImage);
            }
        }
    }
}
