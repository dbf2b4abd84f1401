/*
 * Shows one shop item: a header with item, price, shop and coupon data sits above a list of the
 * item's images, designer recommendations and user comments, and a slide-up panel lists shop
 * members to chat with. onViewCreated binds the views, reads the item and shop from the arguments
 * or requests them, then starts a chain in which the recommendation response sends the comment
 * request and the comment response rebuilds or extends the list. Every response arrives in
 * handleResult, keyed by task id, which updates the shared fields shopItem, shop and
 * professionalRecommends and re-binds the header. opMode hides the member panel and skips the shop
 * detail request.
 */
package com.fendanex.acorn.page.citywide;

import android.animation.Animator;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.DesignerDetailAction;
import com.fendanex.acorn.action.RetrieveUserAction;
import com.fendanex.acorn.action.shop.CancelShopItemLikeAction;
import com.fendanex.acorn.action.shop.FavoriteShopItemAction;
import com.fendanex.acorn.action.shop.ShopByIdAction;
import com.fendanex.acorn.action.shop.ShopDetailAction;
import com.fendanex.acorn.action.shop.ShopItemAction;
import com.fendanex.acorn.action.shop.ShopItemCommentsAction;
import com.fendanex.acorn.action.shop.ShopItemFavoriteStatusAction;
import com.fendanex.acorn.action.shop.ShopItemProfessionalRecommendAction;
import com.fendanex.acorn.action.shop.ShopItemRecommendCouponAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.entity.service.OrderCommentListEntity;
import com.fendanex.acorn.entity.shop.CommentEntity;
import com.fendanex.acorn.entity.shop.CouponEntity;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.entity.shop.ShopItemEntity;
import com.fendanex.acorn.entity.shop.ShopItemImageEntity;
import com.fendanex.acorn.entity.shop.ShopItemProfessionalRecommendEntity;
import com.fendanex.acorn.entity.shop.ShopMemberEntity;
import com.fendanex.acorn.event.UserEventCountTask;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventRecordTask;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.OppositeUserFragment;
import com.fendanex.acorn.page.designer.ShareShopItemDialogFragment;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.page.order.detail.OnCompleteListener;
import com.fendanex.acorn.util.RecyclerItemUtil;
import com.fendanex.acorn.util.StringUtils;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.StarRatingBar;
import com.fendanex.acorn.widget.dialog.CommDialogFragment;
import com.fendanex.acorn.widget.ptr.smooth.extra.MaterialSmoothRefreshLayout;
import com.fendanex.acorn.widget.recycleview.adapter.CommonAdapter;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;
import com.fendanex.acorn.widget.recycleview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.simple.eventbus.EventBus;

public class ShopItemDetailFragment extends FrontController.FrontStub {
    /**
     * Root view bindings, released in onDestroyView together with headerUnbinder.
     */
    Unbinder rootUnbinder;
    @BindView(R.id.btn_back)
    ImageView           mBtnBack;
    @BindView(R.id.btn_follow)
    ImageView           mBtnFollow;
    @BindView(R.id.btn_share)
    AppCompatImageView  mBtnShare;
    @BindView(R.id.title)
    ConstraintLayout    mTitle;
    /**
     * Bindings for the header view that headerBinder holds; unbinding a second time throws.
     */
    Unbinder headerUnbinder;
    @BindView(R.id.recycler_view)
    RecyclerView        recyclerItem;
    @BindView(R.id.refresh_layout)
    MaterialSmoothRefreshLayout         refreshLayout;
    /**
     * Null until it comes from the arguments or from the item response, so most header and list
     * code checks it first.
     */
    private ShopItemEntity              shopItem;
    /**
     * Set by the recommendation response and inserted before the comments each time the list is
     * rebuilt.
     */
    private List<ShopItemProfessionalRecommendEntity>      professionalRecommends;
    private long                        shopItemId;
    private ShopEntity                  shop;
    private long                        shopId;
    private View                                                    headerView;
    private HeaderBinder                headerBinder;
    private View                        rootView;
    /**
     * Comment page number, reset to 1 on refresh and incremented on load more before the request
     * is sent.
     */
    private int                         page       = 1;
    private ShoppingMallAdapter         itemAdapter;
    private HeaderAndFooterWrapper      wrapperAdapter;
    private OnCompleteListener          onCompleteListener;
    private boolean                     refreshing;
    /**
     * Sent along with the comment request; its key_refresh flag comes back as reqData, so
     * handleResult knows whether to rebuild the list or append to it.
     */
    private Bundle                      refreshBundle;
    /**
     * Read from key_op in initViews; when true the member panel is not set up and refreshData
     * skips the shop detail request.
     */
    private boolean opMode = false;

    /* ------------------------------  shop member panel       ----------------------------- */
    private List<ShopMemberEntity> members;
    private CommonAdapter<ShopMemberEntity> memberAdapter;
    private RecyclerView memberRecycler;
    private View memberPanel;
    private ImageView triangleImage;
    private FrameLayout outsideTouch;
    /**
     * Measured height of the member panel, updated on every layout pass.
     */
    private int panelHeight;
    /**
     * 60dp in pixels: the part of the panel that stays visible while collapsed.
     */
    private int collapseOffset;

    private View askButton;

    /**
     * Becomes true only when the expand animation ends; while false, each layout pass pushes the
     * panel back to its collapsed offset.
     */
    private boolean memberPanelExpanded;

    /**
     * For an item known only by id, so loadArguments requests the item; key_op sets opMode.
     */
    public static ShopItemDetailFragment newInstance(long shopItemId, ShopEntity shop, String refer, long entityId, int recommendRefer, boolean opMode) {
        Bundle bundle = new Bundle();
        bundle.putLong("KEY_SHOP_ITEM_ID", shopItemId);
        bundle.putParcelable("KEY_SHOP", shop);
        bundle.putString("key_refer", refer);
        bundle.putBoolean("key_op", opMode);
        bundle.putLong("key_entity_id", entityId);
        bundle.putInt("key_shop_item_recommend_refer", recommendRefer);
        ShopItemDetailFragment fragment = new ShopItemDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the id variant without key_op, so opMode reads as false.
     */
    public static ShopItemDetailFragment newInstance(long shopItemId, ShopEntity shop, String refer, long entityId, int recommendRefer) {
        Bundle bundle = new Bundle();
        bundle.putLong("KEY_SHOP_ITEM_ID", shopItemId);
        bundle.putParcelable("KEY_SHOP", shop);
        bundle.putString("key_refer", refer);
        bundle.putLong("key_entity_id", entityId);
        bundle.putInt("key_shop_item_recommend_refer", recommendRefer);
        ShopItemDetailFragment fragment = new ShopItemDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Passes the whole item, so no item request is made; opMode defaults to false.
     */
    public static ShopItemDetailFragment newInstance(ShopItemEntity shopItem, ShopEntity shop, String refer, long entityId, int recommendRefer) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_SHOP_ITEM", shopItem);
        bundle.putParcelable("KEY_SHOP", shop);
        bundle.putString("key_refer", refer);
        bundle.putLong("key_entity_id", entityId);
        bundle.putInt("key_shop_item_recommend_refer", recommendRefer);
        ShopItemDetailFragment fragment = new ShopItemDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Also stores key_shop_member_id, which loadArguments copies into shopMemberId for the chat
     * pages.
     */
    public static ShopItemDetailFragment newInstance(ShopItemEntity shopItem, ShopEntity shop, String refer, long shopMemberId, long entityId, int recommendRefer) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_SHOP_ITEM", shopItem);
        bundle.putParcelable("KEY_SHOP", shop);
        bundle.putString("key_refer", refer);
        bundle.putLong("key_shop_member_id", shopMemberId);
        bundle.putLong("key_entity_id", entityId);
        bundle.putInt("key_shop_item_recommend_refer", recommendRefer);
        ShopItemDetailFragment fragment = new ShopItemDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Whole item with an explicit opMode.
     */
    public static ShopItemDetailFragment newInstance(ShopItemEntity shopItem, ShopEntity shop, String refer, boolean opMode, long entityId, int recommendRefer) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_SHOP_ITEM", shopItem);
        bundle.putParcelable("KEY_SHOP", shop);
        bundle.putString("key_refer", refer);
        bundle.putBoolean("key_op", opMode);
        bundle.putLong("key_entity_id", entityId);
        bundle.putInt("key_shop_item_recommend_refer", recommendRefer);
        ShopItemDetailFragment fragment = new ShopItemDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Item and shop are both given by id, so loadArguments requests both.
     */
    public static ShopItemDetailFragment newInstance(long shopItemId, long shopId, String refer, boolean opMode, long entityId, int recommendRefer) {
        Bundle bundle = new Bundle();
        bundle.putLong("KEY_SHOP_ITEM_ID", shopItemId);
        bundle.putLong("KEY_SHOP_ID", shopId);
        bundle.putString("key_refer", refer);
        bundle.putBoolean("key_op", opMode);
        bundle.putLong("key_entity_id", entityId);
        bundle.putInt("key_shop_item_recommend_refer", recommendRefer);
        ShopItemDetailFragment fragment = new ShopItemDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getUmengPageName() {
        return "店铺商品详情页";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the root layout is bound here; initViews inflates and binds the header separately.
        rootView = inflater.inflate(R.layout.layout_shop_item_detail, container, false);
        rootUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Item and shop each come either from a parcelable argument or, when that key is absent, from
     * an id argument plus a request; a missing id key reads as 0. It runs after initViews, so the
     * header and adapter exist before these requests are sent.
     */
    private void loadArguments() {
        if (getArguments().containsKey("KEY_SHOP_ITEM")) {
            shopItem = getArguments().getParcelable("KEY_SHOP_ITEM");
            // shopItemId is filled in both branches, so later requests always have an id.
            shopItemId = shopItem.getId();
        } else {
            shopItemId = getArguments().getLong("KEY_SHOP_ITEM_ID");
            doRequest(new ShopItemAction(shopItemId));
        }

        if (getArguments().containsKey("KEY_SHOP")) {
            shop = getArguments().getParcelable("KEY_SHOP");
        } else {
            shopId = getArguments().getLong("KEY_SHOP_ID");
            doRequest(new ShopByIdAction(shopId));
        }

        if (getArguments().containsKey("key_shop_member_id")) {
            // Stays 0 unless the fragment was created with a shop member id.
            shopMemberId = getArguments().getLong("key_shop_member_id");
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: views and adapters first, then arguments, which set shopItemId and
        // opMode-dependent data, then header binding and the requests that use shopItemId.
        initViews();
        loadArguments();
        refreshData();
        // Starts the chain that loads recommendations first and then the first page of comments.
        requestComments(true);
        // Absent keys read as 0 and are sent as they are with the coupon request.
        long entityRecommendId = getArguments().getLong("key_entity_id");
        int from = getArguments().getInt("key_shop_item_recommend_refer", 0);
        doRequest(new ShopItemRecommendCouponAction(shopItemId, entityRecommendId, from));
    }

    /**
     * Builds the member list adapter and keeps the panel collapsed. It runs only when opMode is
     * false, so members and memberAdapter stay null in op mode.
     */
    private void setupMemberPanel() {
        members = new ArrayList<>();
        memberRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        collapseOffset = SystemUtils.dp2px(60f);
        memberPanelExpanded = false;
        // Fires on every layout pass, so panelHeight follows size changes. Example: a 400px panel
        // with a collapseOffset of 180px gets translationY 220, which leaves 180px visible at the
        // bottom.
        memberPanel.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            panelHeight = memberPanel.getHeight();
            if (!memberPanelExpanded) {
                memberPanel.setTranslationY(panelHeight - collapseOffset);
            }
        });

        memberAdapter = new CommonAdapter<ShopMemberEntity>(getActivity(), R.layout.ui_item_shop_info_member, members) {
            @Override
            protected void convert(ViewHolder holder, ShopMemberEntity item, int position) {
                bindMember(holder, item, position);
            }

            protected void bindMember(ViewHolder holder, ShopMemberEntity member, int position) {
                ImageView memberImage = holder.getView(R.id.img_member);
                ImageDisplayConfigs.initBitmapWorker().loadImage(memberImage, member.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
                holder.setText(R.id.text_member_name, member.getName());
                // The status view's selected state follows the online flag.
                holder.setText(R.id.text_status, member.getIsOnline() ? "在线" : "离线");
                holder.itemView.findViewById(R.id.text_status).setSelected(member.getIsOnline());

                // The divider is hidden only under the last member; rows are recycled, so both
                // branches set it.
                if (position == members.size() - 1) {
                    holder.setVisible(R.id.divider, false);
                } else {
                    holder.setVisible(R.id.divider, true);
                }

                // Shop professionals go through the designer detail request and other members
                // through the user request; the matching branch in handleResult then opens the
                // chat.
                holder.setOnClickListener(R.id.btn_chat, (v) -> {
                    if (member.getIsShopProfessional()) {
                        requestDesignerInfo(member.getUserId());
                    } else {
                        requestUserInfo(member.getUserId());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return super.getItemCount();
            }
        };
        memberRecycler.setAdapter(memberAdapter);
    }

    /**
     * Needs both shop and shopItem to be non-null; every caller checks them first.
     */
    private void traceShopItemView() {
        if (getArguments() != null) {
            String refer = getArguments().getString("key_refer");
            UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewShopItemInfo, shop.getId(), shopItem.getId(), shopItem.getName(), refer);
        }
    }

    /**
     * Toggles the member panel from the ask button; a positive translationY means the panel is
     * collapsed.
     */
    private View.OnClickListener panelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_ask:
                    if (memberPanel.getTranslationY() > 0) {
                        // Expands by moving the panel up by collapseOffset past its laid-out
                        // position; the flag and the outside touch layer change only when the
                        // animation ends.
                        memberPanel.animate().translationY(-collapseOffset).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                memberPanelExpanded = true;
                                // The touch layer covers the rest of the screen, so a tap outside
                                // the panel collapses it.
                                outsideTouch.setVisibility(View.VISIBLE);
                                outsideTouch.setClickable(true);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                        triangleImage.animate().rotation(180);
                    } else {
                        // Collapses back to panelHeight minus 60dp, the same offset the layout
                        // listener applies.
                        triangleImage.animate().rotation(0);
                        memberPanel.animate().translationY(panelHeight - SystemUtils.dp2px(getActivity(), 60f)).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                memberPanelExpanded = false;
                                outsideTouch.setVisibility(View.GONE);
                                outsideTouch.setClickable(false);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.btn_back, R.id.btn_follow, R.id.btn_share})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_back:
                back();
                break;
            case R.id.btn_follow:
                toggleFollow();
                break;
            case R.id.btn_share:
                shareShopItem();
                break;
        }
    }

    /**
     * Does nothing until the item is loaded. The requested state is the opposite of the button's
     * current selection, and the button changes only when the response arrives.
     */
    private void toggleFollow() {
        if (shopItem == null) {
            return;
        }
        if (UserSession.getInstance().isLoggedOnAccount()) {
            String type = mBtnFollow.isSelected() ? "DISLIKE" : "LIKE";
            UserEventSensorTrace.getInstance().trace(UserEventSensorType.likeShopItem, shopItem.getId(), type);
            requestFavorite(!mBtnFollow.isSelected());
        } else {
            LoginFragment f = new LoginFragment();
            f.show(getChildFragmentManager(), "TAG_LOGIN_DIALOG");
            // After the login dialog closes, the toggle runs only if the user is now logged in.
            f.setOnDismissListener(dialog -> {
                if (UserSession.getInstance().isLoggedOnAccount()) {
                    String type = mBtnFollow.isSelected() ? "DISLIKE" : "LIKE";
                    UserEventSensorTrace.getInstance().trace(UserEventSensorType.likeShopItem, shopItem.getId(), type);
                    requestFavorite(!mBtnFollow.isSelected());
                }
            });
        }
    }

    /**
     * Ignored until the item is loaded.
     */
    public void shareShopItem() {
        if (shopItem != null) {
            ShareShopItemDialogFragment shareDialog = new ShareShopItemDialogFragment(shopItem);
            shareDialog.show(getChildFragmentManager(), ShareShopItemDialogFragment.class.getSimpleName());
        }
    }

    /**
     * The header view takes adapter position 0 in the wrapper, so the first list row is at
     * position 1.
     */
    private void setupHeaderAdapter() {
        itemAdapter = new ShoppingMallAdapter();
        wrapperAdapter = new HeaderAndFooterWrapper<>(itemAdapter);
        wrapperAdapter.addHeaderView(headerView);
        recyclerItem.setAdapter(wrapperAdapter);
    }

    private void initViews() {
        bindHeader();
        setupHeaderAdapter();

        refreshLayout.setEnableKeepRefreshView(true);
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setEnableFooterDrawerStyle(true);
        // Both pull-to-refresh and load more call requestComments, and isRefresh tells them apart.
        refreshLayout.setOnRefreshListener(new SmoothRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefreshBegin(boolean isRefresh) {
                requestComments(isRefresh);
            }

            @Override
            public void onRefreshComplete(boolean isSuccess) {
            }
        });

        recyclerItem.addItemDecoration(RecyclerItemUtil.getDividerItem(R.drawable.divider_white_20));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerItem.setLayoutManager(linearLayoutManager);

        // These views are found in rootView directly rather than through ButterKnife, so
        // onDestroyView does not clear them.
        memberPanel = rootView.findViewById(R.id.stub_member_panel);
        askButton = rootView.findViewById(R.id.btn_ask);
        askButton.setOnClickListener(panelClickListener);

        memberRecycler = rootView.findViewById(R.id.rv_member);
        triangleImage = rootView.findViewById(R.id.img_triangle);
        outsideTouch = rootView.findViewById(R.id.touch_outside);
        // A tap outside collapses the panel. The flag is set true at once and false when the
        // collapse animation ends, while the touch layer is hidden right away.
        outsideTouch.setOnClickListener((v) -> {
            memberPanel.animate().translationY(panelHeight - SystemUtils.dp2px(getActivity(), 60f)).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    memberPanelExpanded = false;
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            memberPanelExpanded = true;
            triangleImage.animate().rotation(0);
            outsideTouch.setVisibility(View.GONE);
            outsideTouch.setClickable(false);
        });
        // The touch layer starts non-clickable, so it blocks no taps until the panel is expanded.
        outsideTouch.setClickable(false);

        // opMode is read here, before loadArguments and refreshData use it.
        opMode = getArguments().getBoolean("key_op", false);
        if (!opMode) {
            setupMemberPanel();
        } else {
            ((FrameLayout.LayoutParams) refreshLayout.getLayoutParams()).bottomMargin = 0;
        }
    }

    private void requestDesignerInfo(long userId) {
        doRequest(new DesignerDetailAction(userId));
    }

    private void requestUserInfo(long userId) {
        // The user id is narrowed to int for this action.
        doRequest(new RetrieveUserAction((int) userId));
    }

    @Override
    protected void handleResult(long taskId, Bundle reqData, HttpResponse response) {
        super.handleResult(taskId, reqData, response);
        // A response can arrive after the view is gone; returning here keeps it from touching
        // unbound views.
        if (isDestroyView() || isDetached() || getActivity() == null) {
            return;
        }

        // The response data is the current favorite state as a boolean.
        if (taskId == 6017L) {
            if (mBtnFollow != null && response.data != null) {
                boolean status = (boolean) response.data;
                mBtnFollow.setSelected(status);
            }
        } else if (taskId == 6018L) {
            if (mBtnFollow != null) {
                mBtnFollow.setSelected(true);
                // Broadcasts the new state on the default EventBus under tag_fav_shop_item.
                EventBus.getDefault().post(mBtnFollow.isSelected(), "tag_fav_shop_item");
            }
        } else if (taskId == 6019L) {
            if (mBtnFollow != null) {
                mBtnFollow.setSelected(false);
                EventBus.getDefault().post(mBtnFollow.isSelected(), "tag_fav_shop_item");
            }
        } else if (taskId == 2619L) {
            // Both chat branches pause any playing video at list position 1 before opening the
            // chat page.
            DesignerEntity designer = (DesignerEntity) response.data;
            pauseHolder();
            jumpToChat(designer, shopMemberId);
        } else if (taskId == 2604L) {

            UserEntity entity = (UserEntity) response.data;
            if (entity != null) {
                pauseHolder();
                jumpToChat(entity, shopMemberId);
            }
        } else if (taskId == 2015L) {
            // An empty list leaves the current members as they are. More than 4 members cap the
            // list at 237dp, so it scrolls; 4 or fewer wrap their content.
            List<ShopMemberEntity> gotMembers = (List<ShopMemberEntity>) response.list;
            if (!gotMembers.isEmpty()) {
                members.clear();
                members.addAll(gotMembers);

                if (members.size() > 4) {
                    memberRecycler.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, SystemUtils.dp2px(237f)));
                } else {
                    memberRecycler.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
                }

                memberAdapter.notifyDataSetChanged();
            }
        } else if (taskId == 6052L) {
            // The item response replaces shopItem, re-runs refreshData, which resets the list to
            // the images, and requests comments with the last refreshBundle.
            if (response.data != null) {
                shopItem = (ShopItemEntity) response.data;
                refreshData();
                doRequest(new ShopItemCommentsAction(shopItem.getId(), page, 20), refreshBundle);
            }
        } else if (taskId == 6021L) {
            if (response.data != null) {
                shop = (ShopEntity) response.data;
                bindHeaderData();
                if (shopItem != null) {
                    traceShopItemView();
                }
            }
        } else if (taskId == 6025L) {
            // Pauses any playing video before the list data changes.
            pauseHolder();
            //获取数据成功
            boolean refresh = reqData.getBoolean("key_refresh");
            OrderCommentListEntity comments = (OrderCommentListEntity) response.data;
            // A refresh rebuilds the list in this order: images; a header row with the
            // recommendation count followed by the recommendations, if any; a header row with the
            // total comment count followed by this page of comments. Example: 3 images, 2
            // recommendations and 5 comments give 3 + 1 + 2 + 1 + 5 = 12 rows below the header
            // view.
            if (refresh) {
                itemAdapter.getData().clear();
                // shopItem is set by this point, because the recommendation branch requests
                // comments only once the item is known.
                List<ShopItemImageEntity> items = shopItem.getImages();

                itemAdapter.getData().addAll(items);
                if (professionalRecommends != null && !professionalRecommends.isEmpty()) {
                    Integer recommendCount = professionalRecommends.size();
                    CommentEntity commentEntity = new CommentEntity("设计师喜欢", recommendCount);
                    itemAdapter.getData().add(commentEntity);
                    itemAdapter.getData().addAll(professionalRecommends);
                }

                // The comment header row is added even when the count is 0.
                Integer commentsCount = comments.getTotalCommentCount();
                CommentEntity commentEntity = new CommentEntity("用户评价", commentsCount);
                itemAdapter.getData().add(commentEntity);

                itemAdapter.getData().addAll(comments.getOrderCommentList());
                wrapperAdapter.notifyDataSetChanged();
            } else {
                // Load more appends the next page of comments without touching the earlier rows.
                itemAdapter.getData().addAll(comments.getOrderCommentList());
                wrapperAdapter.notifyDataSetChanged();
            }
            //如果没有更多评论数据，隐藏加载更多
            refreshLayout.setDisablePerformLoadMore(!comments.isHasMore());
            // When hasMore is false, load more is disabled and the footer shows that no more data
            // exists; the disable is applied again after refreshComplete.
            refreshLayout.getDefaultFooter().setNoMoreData(!comments.isHasMore());
            refreshLayout.refreshComplete();
            refreshLayout.setDisablePerformLoadMore(!comments.isHasMore());
        } else if (taskId == 6059L) {
            CouponEntity entity = (CouponEntity) response.data;
            bindCoupon(entity);
        }else if (taskId == 6060L){
            // Comments are requested only once the item is known; otherwise the item is fetched,
            // and its response sends the comment request.
            professionalRecommends=(List<ShopItemProfessionalRecommendEntity>) response.list;
            if(shopItem!=null){
                doRequest(new ShopItemCommentsAction(shopItem.getId(), page, 20), refreshBundle);
            }else{
                doRequest(new ShopItemAction(shopItemId));
            }
        }
    }

    /**
     * Returns early once the header has been unbound and its fields cleared.
     */
    private void bindCoupon(CouponEntity entity) {
        if (headerBinder.layoutCoupon == null) {
            return;
        }

        // The coupon area shows only when the coupon has a non-empty number; a rebate percent of
        // 15 gives the discount text 15% OFF.
        if (entity != null && !TextUtils.isEmpty(entity.getCouponNo())) {
            headerBinder.layoutCoupon.setVisibility(View.VISIBLE);
            headerBinder.mTextDiscount.setText(String.format("%s%% OFF", entity.getShopItemRecommendCoupon().getUserRebatePercent()));
            headerBinder.mTextInfo.setText(entity.getTitle());
            headerBinder.mTextDetail.setText(entity.getDescript());
            // Tapping the detail text opens a dialog with fixed explanatory text.
            headerBinder.mTextDetail.setOnClickListener(v -> {
                CommDialogFragment fragment = CommDialogFragment.newInstance(
                        "关于在线支付优惠",
                        "凡是带有\"在线支付享优惠\"标识的商品，若最后在云舍成交，即通过\"云舍app\"下单，并进行支付时，就可以享受此优惠。", "最终解释权归云舍公司所有。");
                fragment.show(getChildFragmentManager(), fragment.getClass().getSimpleName());
            });
        } else {
            headerBinder.layoutCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * Member id passed to the chat page; 0 unless key_shop_member_id was given.
     */
    private long shopMemberId = 0l;

    /**
     * Called again whenever the item arrives. The list is reset to the item images
     * only.
     */
    private void refreshData() {
        // The header is bound first, so shop data shows even while the item is not loaded.
        bindHeaderData();
        if (shopItem != null) {
            List<Object> items = new ArrayList<>();
            items.addAll(shopItem.getImages());
            // The images are copied into a new list, so later adds and clears on the adapter data
            // leave the item's own list alone.
            itemAdapter.setData(items);

            // Favorite status is requested only for logged-in users; otherwise the button stays
            // unselected.
            if (UserSession.getInstance().isLoggedOnAccount()) {
                doRequest(new ShopItemFavoriteStatusAction(shopItem.getId()));
            }

            if (!opMode) {
                doRequest(new ShopDetailAction(shopItem.getShopId()));
            }
        }
        // The view trace fires here and from the shop response, wherever shop and item are both
        // known.
        if (shop != null && shopItem != null) {
            traceShopItemView();
        }
    }

    /**
     * The header is inflated without a parent, so it gets explicit full-width, wrap-content layout
     * params before it goes into the wrapper adapter.
     */
    private void bindHeader() {
        headerBinder = new HeaderBinder();
        headerView = View.inflate(getActivity(), R.layout.ui_head_shop_item_detail, null);
        headerUnbinder = ButterKnife.bind(headerBinder, headerView);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void bindHeaderData() {
        if (shopItem != null) {
            headerBinder.mTextName.setText(shopItem.getName());
            headerBinder.mTextDesc.setText(shopItem.getShopItemDesc());
            Double price = shopItem.getPrice();
            String priceString;
            // Whole prices drop the decimals: 128.0 shows as ¥128 and 128.5 as ¥128.50. With the
            // unit kg the text becomes ¥128/kg, and the span from the index of /kg to the end gets
            // the smaller style.
            if (price.intValue() == shopItem.getPrice()) {
                priceString = "¥" + price.intValue();
            } else {
                priceString = String.format("¥%.2f", price);
            }
            if (!TextUtils.isEmpty(shopItem.getUnit())) {
                priceString += "/" + shopItem.getUnit();
            }
            headerBinder.mTextPrice.setText(priceString);

            if (!TextUtils.isEmpty(shopItem.getUnit())) {
                int startIndex = priceString.indexOf("/" + shopItem.getUnit());
                StringUtils.highLightAndSize(headerBinder.mTextPrice, startIndex, priceString.length(), R.style.text_font_no_13sp);
            }

        }

        if (shop != null) {
            headerBinder.mTextShopName.setText(shop.getName());
            headerBinder.mTextShopAddress.setText(shop.getAddress());
            headerBinder.mTextCount.setText(String.format("%d条", shop.getCommentCount()));
            headerBinder.starRatingBar.setRating((float) shop.getTotalRating());
        }
    }

    /**
     * Opens chat with a member who is not a designer. When arguments exist, the bundle is this
     * fragment's own arguments Bundle, so the chat page also receives the refer and entity keys,
     * and the added keys stay in these arguments.
     */
    public void jumpToChat(UserEntity designer, long memberId) {
        Bundle bundle = new Bundle();
        if (getArguments() != null) {
            bundle = getArguments();
        }
        bundle.putParcelable("key_shop_item", shopItem);
        bundle.putLong("key_member_id", memberId);
        // The started fragment is cast to OppositeUserFragment and given the user before the chat
        // starts.
        OppositeUserFragment chat = (OppositeUserFragment) FrontController.getInstance().startFragment(OppositeUserFragment.class, bundle, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
        chat.initUser(designer);
        chat.startInChat();

    }

    /**
     * Designer variant: it also sets a consult refer and records two user events, with the
     * designer id narrowed to int.
     */
    public void jumpToChat(DesignerEntity designer, long memberId) {
        Bundle bundle = new Bundle();
        if (getArguments() != null) {
            bundle = getArguments();
        }
        bundle.putString("KEY_CONSULT_REFER", "商家主页");
        bundle.putLong("key_member_id", memberId);
        bundle.putParcelable("key_shop_item", shopItem);
        OppositeUserFragment chat = (OppositeUserFragment) FrontController.getInstance().startFragment(OppositeUserFragment.class, bundle, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
        chat.initDesigner(designer);
        chat.startInChat();
        UserEventRecordTask.trace(MLApplication.token, UserEventType.provider_dialog, UserEventKeyType.from.toString(), "服务详情页", (int) designer.getId());
        UserEventCountTask.trace(MLApplication.token, UserEventType.designer_store, UserEventKeyType.click.toString(), (int) designer.getId());
    }


    /**
     * true sends the favorite request and false the cancel request; shopItem must be non-null,
     * which toggleFollow checks.
     */
    private void requestFavorite(boolean fav) {
        if (fav) {
            doRequest(new FavoriteShopItemAction(shopItem.getId()));
        } else {
            doRequest(new CancelShopItemLikeAction(shopItem.getId()));
        }
    }

    /**
     * Sets the page and refreshBundle, then asks for recommendations first, and their response
     * sends the comment request. Example: two load-more pulls after the first page move page from
     * 1 to 3.
     */
    private void requestComments(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        refreshing = refresh;
        refreshBundle = new Bundle();
        refreshBundle.putBoolean("key_refresh", refreshing);
        doRequest(new ShopItemProfessionalRecommendAction(shopItemId));
    }


    /*------------------------------ OnCompleteListener ------------------------- */
    public void setOnCompleteListener(OnCompleteListener listener) {
        this.onCompleteListener = listener;
    }

    /**
     * Plays the exit animation on the root view and reports the back action as handled.
     */
    @Override
    public boolean finish() {
        animOut(rootView);
        return true;
    }

    /**
     * Pauses the row at position 1, the first row below the header, if it is a video holder. Any
     * exception is swallowed, so callers never fail here.
     */
    private void pauseHolder() {
        try {
            int count = wrapperAdapter.getItemCount();
            if (count > 1) {
                RecyclerView.ViewHolder holder = recyclerItem.findViewHolderForAdapterPosition(1);
                if (holder instanceof ShoppingMallAdapter.VideoItemHolder) {
                    ((ShoppingMallAdapter.VideoItemHolder) holder).bePause();
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops playback when the fragment leaves the screen.
        pauseHolder();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header binding throws if it is unbound twice, so each onDestroyView must follow
        // exactly one bind from initViews.
        headerUnbinder.unbind();
        rootUnbinder.unbind();
    }

    /**
     * An inner class, so its click handlers can use the fragment's shop and pauseHolder;
     * ShopItemDetailFragment$HeaderBinder_ViewBinding fills and clears these fields.
     */
    public class HeaderBinder {
        @BindView(R.id.text_name)
        TextView            mTextName;
        @BindView(R.id.text_shop_name)
        TextView            mTextShopName;
        @BindView(R.id.text_shop_address)
        TextView            mTextShopAddress;
        @BindView(R.id.text_desc)
        TextView            mTextDesc;
        @BindView(R.id.text_price)
        TextView            mTextPrice;
        @BindView(R.id.text_count)
        TextView            mTextCount;
        @BindView(R.id.rating_bar)
        StarRatingBar       starRatingBar;
        @BindView(R.id.text_discount)
        TextView            mTextDiscount;
        @BindView(R.id.text_info)
        TextView            mTextInfo;
        @BindView(R.id.text_detail)
        TextView            mTextDetail;
        /**
         * Null after unbind, which is why bindCoupon checks it.
         */
        @BindView(R.id.layout_coupon)
        ConstraintLayout layoutCoupon;

        /**
         * Pauses the video and opens the page of the current shop, which may still be null if it
         * has not loaded.
         */
        @OnClick(R.id.btn_to_shop)
        public void onViewClicked() {
            pauseHolder();
            jumpToShop(shop);
        }

        /**
         * Pauses again, so a direct call also stops playback before the shop page opens with its
         * refer text.
         */
        public void jumpToShop(ShopEntity shop) {
            pauseHolder();
            FrontController.getInstance().startFragmentEnterRight(ShopInfoFragment.newInstance(shop, "商品详情页"));
        }

    }


}
