/*
 * Shows one goods SKU in a tabbed pager and a bottom bar whose content depends on the KEY_TYPE
 * argument: cart, chat and order buttons for type 0, a share button for type 1, and no bar for
 * type 2. onActivityCreated reads the arguments. It either uses a passed ItemSkuEntity or, given
 * only a positive id, builds the pager and requests the SKU. Requests go through doRequest, and
 * their results come back in handleResult keyed by a numeric tag. The shared fields sku, skuId and
 * dataLoading link these paths: the order button refuses while dataLoading is true, and a response
 * carrying an ItemSkuEntity list clears it for type 0. Actions that need an account open a login
 * dialog first and continue through an OnCompleteListener once a non-designer account is logged
 * in.
 */
package com.fendanex.acorn.page.goods.without;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.ContactChatAction;
import com.fendanex.acorn.action.LoadDesignerByIdAction;
import com.fendanex.acorn.action.goods.AddItemCart;
import com.fendanex.acorn.action.goods.ItemCartCount;
import com.fendanex.acorn.action.goods.ItemSkuList;
import com.fendanex.acorn.action.message.FindItemKefuAction;
import com.fendanex.acorn.action.saleconsult.CreateSaleConsultMessage;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.MessageSessionEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.entity.goods.ItemCartEntity;
import com.fendanex.acorn.entity.goods.ItemSkuEntity;
import com.fendanex.acorn.entity.goods.WFItemKefuEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.OppositeUserFragment;
import com.fendanex.acorn.page.login.LoginFragment;
import com.fendanex.acorn.page.order.detail.CompletionListener;
import com.fendanex.acorn.page.order.detail.OnCompleteListener;
import com.fendanex.acorn.page.order.item.CreateItemOrderFragment;
import com.fendanex.acorn.page.order.item.ItemShoppingCarFragment;
import com.fendanex.acorn.thrift.TSaleConsultMessage;
import com.fendanex.acorn.thrift.TSaleConsultMessageType;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.SimpleFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs as a FrontController stub, so it is opened and closed through FrontController.startFragment
 * and back(). It is also the click listener for every button it wires up.
 */
public class WithoutGoodsFragment extends FrontController.FrontStub implements View.OnClickListener {

    /**
     * Index 0 is the bar inflated by createOperateView and index 1 the share bar inflated by
     * createShareView.
     */
    private static final int[] layoutIds = new int[]{R.layout.ui_ikea_bottom_4_user,
            R.layout.ui_ikea_bottom_4_designer_share};

    /**
     * Read from KEY_TYPE. It picks the bottom bar in onActivityCreated and decides whether the
     * pager gets a second page. It also decides whether SKU list responses update the order
     * button, which happens only for 0.
     */
    private int type = 0;
    /**
     * Sale-consult id from KEY_SALE_ID. A share is only sent when it is positive.
     */
    private long saleId = 0;
    /**
     * Set when a SKU fetch is queued. It is cleared when a SKU is passed in, or when a type-0 SKU
     * list response arrives. While it is set, the order button only shows a toast.
     */
    private boolean dataLoading;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Either passed in KEY_DATA or replaced by the first entry of a SKU list response. It is null
     * until one of those happens, which many click paths check before using it.
     */
    private ItemSkuEntity sku;
    private TextView cartCountView;
    private TextView csCountView;
    private FrameLayout operateLayout;
    private CompletionListener completeListener;
    /**
     * Id of the SKU to fetch. It starts from KEY_ID and is overwritten by sku.getSkuId() when a
     * SKU is passed, and by refresh or the detail page's onComplete.
     */
    private long skuId = 0;
    /**
     * Set from a WFItemKefuEntity response. The chat button opens chat only once it is positive.
     */
    private long designerId;
    /**
     * Pages handed to the pager adapter in setupViewPager: detail first, then purchase notes
     * unless type is 1.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private WithoutGoodsDetailFragment detailFragment;
    private WithoutGoodsOderDescFragment descFragment;
    /**
     * Both tab titles are resolved from the application context when the fragment instance is
     * constructed.
     */
    private String[] tabTitles = new String[]{
            MLApplication.getInstance().getString(R.string.tx_tab_product_detail),
            MLApplication.getInstance().getString(R.string.tx_tab_order_desc)};
    private TextView addShoppingButton;
    private TextView orderButton;
    private View cartButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        return inflater.inflate(R.layout.layout_ikea, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views found here are used by onActivityCreated, which the lifecycle runs after this
        // method. The cart count badge also acts as a cart button.
        view.findViewById(R.id.btn_close).setOnClickListener(this);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        operateLayout = (FrameLayout) view.findViewById(R.id.view_operate);
        cartCountView = (TextView) view.findViewById(R.id.text_cart_count);
        cartCountView.setOnClickListener(this);
        cartButton = view.findViewById(R.id.btn_cart);
        cartButton.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments nothing is loaded, no bar is added and the pager stays empty.
        if (getArguments() != null) {
            SystemUtils.quitFullScreen(mParentAct.getWindow());
            saleId = getArguments().getLong("KEY_SALE_ID");
            type = getArguments().getInt("KEY_TYPE");
            sku = (ItemSkuEntity) getArguments().getSerializable("KEY_DATA");
            skuId = getArguments().getLong("KEY_ID");

            // Case 0 shows the full purchase bar, case 1 adds only the share bar, and case 2 hides
            // the bar. Any other value sets up nothing here.
            switch (type) {
                case 0:
                    // Guests get no cart button. Logged-in users see it, and the badge count is
                    // requested at once.
                    if (UserSession.getInstance().isLoggedOnAccount()) {
                        cartButton.setVisibility(View.VISIBLE);
                        requestCart();
                    } else {
                        cartButton.setVisibility(View.GONE);
                    }
                    operateLayout.setVisibility(View.VISIBLE);
                    // createOperateView also fills csCountView, addShoppingButton and orderButton.
                    // For the other types these stay null, so updateOrderButton does nothing
                    // there.
                    operateLayout.addView(createOperateView());
                    loadSkuDetail();
                    break;

                case 1:
                    operateLayout.addView(createShareView());
                    cartButton.setVisibility(View.GONE);
                    // Same two-way split as loadSkuDetail, but updateOrderButton is not called
                    // because the share bar has no order button. With neither a SKU nor a positive
                    // id, nothing is loaded.
                    if (sku != null) {
                        skuId = sku.getSkuId();
                        // The pager is built 300 ms later through a Handler on the current
                        // thread's looper rather than immediately.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setupViewPager();
                            }
                        }, 300);
                    } else if (skuId > 0) {
                        dataLoading = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setupViewPager();
                                reloadSku();
                            }
                        }, 300);
                    }

                    break;

                case 2:
                    operateLayout.setVisibility(View.GONE);
                    cartButton.setVisibility(View.GONE);
                    loadSkuDetail();
                    break;

            }
            if (skuId > 0) {
                logReferrer(skuId);
            }


        }
    }

    /**
     * Shared by types 0 and 2. With a passed SKU, the pager is built after the delay and the order
     * button is set from the SKU right away. With only a positive id, dataLoading is raised and
     * both the pager setup and the SKU request run after 300 ms. If neither holds, nothing is
     * loaded.
     */
    private void loadSkuDetail() {
        if (sku != null) {
            skuId = sku.getSkuId();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupViewPager();
                }
            }, 300);
            updateOrderButton();
            dataLoading = false;
        } else if (skuId > 0) {
            dataLoading = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupViewPager();
                    reloadSku();
                }
            }, 300);
        }
    }

    private View createShareView() {
        // Inflated against operateLayout so it gets that parent's layout params, but it is not
        // attached here; the caller adds it.
        View shareView = LayoutInflater.from(getActivity()).inflate(layoutIds[1], operateLayout, false);

        shareView.findViewById(R.id.btn_share).setOnClickListener(this);

        return shareView;
    }

    private View createOperateView() {
        // Only type 0 calls this, so the view fields assigned below stay null for the other types.
        View view = LayoutInflater.from(getActivity()).inflate(layoutIds[0], operateLayout, false);

        view.findViewById(R.id.btn_cs).setOnClickListener(this);
        csCountView = (TextView) view.findViewById(R.id.text_cs_count);
        csCountView.setOnClickListener(this);

        addShoppingButton = (TextView) view.findViewById(R.id.btn_add_shopping);
        addShoppingButton.setOnClickListener(this);

        orderButton = (TextView) view.findViewById(R.id.btn_order);
        orderButton.setOnClickListener(this);

        return view;
    }

    /**
     * 刷新sku
     *
     * @param skuId
     */
    public void refresh(long skuId) {
        // Stores the id and requests that SKU directly, leaving dataLoading as it is. The response
        // then replaces sku in handleResult.
        this.skuId = skuId;
        doRequest(new ItemSkuList(skuId));
    }

    private void requestDesigner(long designerId) {
        doRequest(new LoadDesignerByIdAction(designerId));
    }

    private void requestChatSession(long designerId) {
        // Needs a logged-in session because getUser() is dereferenced. The designer id is narrowed
        // to int for the action.
        int clintId = UserSession.getInstance().getUser().getUserId();
        doRequest(new ContactChatAction(clintId, (int) designerId));
    }

    private void requestProvider(long providerId) {
        doRequest(new FindItemKefuAction(providerId));
    }

    private void reloadSku() {
        doRequest(new ItemSkuList(skuId));
    }

    private void requestAddToCart() {
        // Guards against a tap before any SKU has arrived. The quantity sent is the SKU's default
        // buy count.
        if (sku == null) {
            showToastMsg("数据加载中...");
            return;
        }
        doRequest(new AddItemCart(skuId, sku.getDefaultBuyCount()));
    }

    private void requestCart() {
        doRequest(new ItemCartCount());
    }

    private void setupViewPager() {
        // Builds a new detail page that receives the current skuId through KEY_ID, so skuId must
        // already be set when this runs.
        detailFragment = new WithoutGoodsDetailFragment();
        detailFragment.setParentStub(this);
        detailFragment.setOnCompleteListener(new WithoutGoodsDetailFragment.DetailListener() {
            @Override
            public void onComplete(long skuId) {
                // When the detail page reports a SKU id, ordering is blocked and that SKU is
                // fetched. The next SKU list response then replaces sku.
                dataLoading = true;
                WithoutGoodsFragment.this.skuId = skuId;

                reloadSku();
            }

            @Override
            public void onJumpToWithOutGoodsList() {

                jumpToGoodsList();

            }

        });

        Bundle bundle = new Bundle();
        bundle.putLong("KEY_ID", skuId);
        detailFragment.setArguments(bundle);

        fragments.add(detailFragment);

        // Type 1 shows only the detail page, so the tab indicator is hidden instead of adding the
        // purchase-notes page.
        if (1 != type) {
            // 购买说明
            descFragment = new WithoutGoodsOderDescFragment();
            descFragment.setParentStub(this);
            fragments.add(descFragment);
        } else {
            tabLayout.setSelectedTabIndicatorHeight(0);
        }

        SimpleFragmentPagerAdapter pagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);

        // Binding after setAdapter lets the TabLayout create its tabs from the adapter that was
        // just set.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * When orderButton exists, sku must be non-null. A buyable SKU enables and selects the button
     * with the tx_order_buy text; otherwise the button is disabled, unselected and given the
     * tx_sold_out text.
     */
    private void updateOrderButton() {
        if (orderButton != null) {
            if (sku.isCanBuy()) {
                orderButton.setEnabled(true);
                orderButton.setSelected(true);
                orderButton.setText(R.string.tx_order_buy);
            } else {
                orderButton.setEnabled(false);
                orderButton.setSelected(false);
                orderButton.setText(R.string.tx_sold_out);
            }

            // Non-designers also request the provider by the SKU's provider id. Designers trigger
            // no request here.
            if (!UserSession.getInstance().isDesigner()) {
                requestProvider(sku.getProviderId());
            }
        }
    }


    @Override
    protected void bindBroadcastReceiver() {

        // Registered on the application context, so every registered instance of this page
        // receives the close broadcast sent after a share.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_CLOSE_WITHOUT_SHARE_PAGE");
        MLApplication.getInstance().registerReceiver(mCloseReceiver, intentFilter);
        super.bindBroadcastReceiver();
    }

    @Override
    protected void unbindBroadcastReceiver() {

        // Must pair with bindBroadcastReceiver, because unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        MLApplication.getInstance().unregisterReceiver(mCloseReceiver);
        super.unbindBroadcastReceiver();
    }

    @Override
    protected void handleResult(long tag, Bundle params, HttpResponse response) {
        // The super call runs first for every tag. Tags not matched below fall through every
        // branch and do nothing more.
        super.handleResult(tag, params, response);

        if (tag == 5028L) {//详情刷新
            List lists = response.dataList;
            // An empty list, or a fragment that is no longer added, leaves sku unchanged. Only
            // type 0 then updates the order button and clears dataLoading.
            if (lists != null && !lists.isEmpty() && isAdded() && !isDetached()) {
                sku = (ItemSkuEntity) lists.get(0);
                switch (type) {
                    case 0:
                        updateOrderButton();
                        dataLoading = false;
                        break;
                    default:
                        break;
                }
            }
        } else if (tag == 3049L) {//分享单品
            // After a share succeeds, the close broadcast shuts each registered instance of this
            // page, and a second broadcast is sent for sale-consult refresh.
            showToastMsg("发送成功");
            MLApplication.getInstance().sendBroadcast(new Intent("ACTION_CLOSE_WITHOUT_SHARE_PAGE"));
            MLApplication.getInstance().sendBroadcast(new Intent("ACTION_REFRESH_SALE_CONSULT"));
        } else if (tag == 5056L) {
            // Both of these tags carry an Integer count that goes to the cart badge.
            updateCartBadge((Integer) response.data);
        } else if (tag == 5070L) {
            updateCartBadge((Integer) response.data);
        } else if (tag == 5000L) {
            // A null payload leaves designerId unchanged. A non-positive designer id is stored but
            // stops here, so no designer request is made.
            if (response.data != null) {
                WFItemKefuEntity withoutFinderKefuTag = (WFItemKefuEntity) response.data;
                designerId = withoutFinderKefuTag.getDesignerId();

                if (designerId > 0) {
                    requestDesigner(designerId);
                }
            }
        } else if (tag == 4005L) {
            // The unread count comes from the current user's side of the session: the creator
            // count if the user created it, the joiner count otherwise. For example, 150 shows as
            // 99+, 7 shows as 7, and 0 hides the badge.
            int totalCount = 0;
            MessageSessionEntity mse = (MessageSessionEntity) response.data;
            if (mse != null) {
                if (UserSession.getInstance().getUser().getUserId() == mse.getCreator().getUserId()) {
                    totalCount = mse.getCreatorUnreadCount();
                } else {
                    totalCount = mse.getJoinerUnreadCount();
                }

                if (totalCount > 0) {
                    csCountView.setVisibility(View.VISIBLE);
                    if (totalCount > 99) {
                        csCountView.setText("99+");
                    } else {
                        csCountView.setText(String.valueOf(totalCount));
                    }
                } else {
                    csCountView.setVisibility(View.GONE);
                }
            } else {
                csCountView.setVisibility(View.GONE);
            }

        } else if (tag == 2608L) {
            // Only a positive contact user id goes on to open the chat session.
            DesignerEntity designerEntity = (DesignerEntity) response.data;
            if (designerEntity != null && designerEntity.getContactUserId() > 0) {
                requestChatSession(designerEntity.getContactUserId());
            }
        }
    }

    private void updateCartBadge(Integer count) {
        // Cart button visibility is recomputed on every count: it is shown only for a logged-in
        // non-designer.
        if (UserSession.getInstance().isLoggedOnAccount() && !UserSession.getInstance().isDesigner()) {
            cartButton.setVisibility(View.VISIBLE);
        } else {
            cartButton.setVisibility(View.GONE);
        }

        // A null count or one of at most 0 hides the badge. Counts from 1 to 99 show the number,
        // and for example 120 shows 99+.
        if (count != null && count > 0) {
            cartCountView.setVisibility(View.VISIBLE);

            if (count > 99) {
                cartCountView.setText("99+");
            } else {
                cartCountView.setText(String.valueOf(count));
            }
        } else {
            cartCountView.setVisibility(View.GONE);
        }
    }

    private void requireLogin(final OnCompleteListener listener) {
        final LoginFragment loginFragment = new LoginFragment();
        // The dialog is not shown at all when abruptlyKill is set.
        if (!abruptlyKill) {
            loginFragment.show(getFragmentManager(), "TAG_LOGIN_DIALOG");
            loginFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // On dismiss nothing happens unless a login succeeded. A designer login hides
                    // the bar and the cart instead of continuing; only other accounts reach
                    // listener.onComplete.
                    if (UserSession.getInstance().isLoggedOnAccount()) {
                        if (UserSession.getInstance().isDesigner()) {
                            operateLayout.setVisibility(View.GONE);
                            cartButton.setVisibility(View.GONE);
                        } else {
                            listener.onComplete();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //购物车
            case R.id.btn_cart:
            case R.id.text_cart_count:
                // Guests log in first. After login the badge count is requested and the cart opens
                // 200 ms later.
                if (UserSession.getInstance().isLoggedOnAccount()) {
                    jumpToCart();
                } else {
                    requireLogin(new OnCompleteListener() {
                        @Override
                        public void onComplete() {
                            requestCart();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    jumpToCart();
                                }
                            }, 200);
                        }
                    });
                }
                break;
            //添加购物车
            case R.id.btn_add_shopping:
                // After a guest logs in, the add request runs 200 ms later, and still shows a
                // toast if no SKU has loaded.
                if (UserSession.getInstance().isLoggedOnAccount()) {
                    requestAddToCart();
                } else {
                    requireLogin(new OnCompleteListener() {
                        @Override
                        public void onComplete() {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    requestAddToCart();
                                }
                            }, 200);
                        }
                    });
                }
                break;
            //分享
            case R.id.btn_share:
                // Sharing needs a positive saleId and a loaded SKU; otherwise the tap is ignored
                // with no message.
                if (saleId > 0 && sku != null) {
                    sendShareMessage(sku.getSubName(), sku.getImages());
                }
                break;
            //关闭
            case R.id.btn_close:
                back();
                break;

            //聊天
            case R.id.btn_cs:
            case R.id.text_cs_count:
                if (UserSession.getInstance().isLoggedOnAccount()) {
                    // Chat opens only once both the SKU and designerId are known. With a SKU but
                    // no designer yet, the provider lookup is requested again. With no SKU, the
                    // tap does nothing.
                    if (sku != null && designerId > 0) {
                        jumpToChat(designerId);
                    } else {
                        if (sku != null) {
                            showToastMsg("稍等,数据加载中...");
                            requestProvider(sku.getProviderId());
                        }
                    }
                } else {
                    requireLogin(new OnCompleteListener() {
                        @Override
                        public void onComplete() {
                            requestCart();
                        }
                    });
                }
                break;
            //下单
            case R.id.btn_order:
                // Ordering is blocked with a toast while a SKU fetch is pending. It is blocked
                // silently when there is no SKU or the SKU cannot be bought.
                if (dataLoading) {
                    showToastMsg("数据加载中...");
                } else {
                    if (sku != null && sku.isCanBuy()) {
                        if (UserSession.getInstance().isLoggedOnAccount()) {
                            jumpToOrderCreate();
                        } else {
                            requireLogin(new OnCompleteListener() {
                                @Override
                                public void onComplete() {
                                    requestCart();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            jumpToOrderCreate();
                                        }
                                    }, 200);
                                }
                            });
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 分享看灯说
     *
     * @param content
     * @param images
     */
    private void sendShareMessage(String content, List<String> images) {
        // Builds an ITEM-type sale-consult message from the logged-in user and the current SKU,
        // stamped with the device's current time in milliseconds. The sale-consult id is saleId
        // and the entity id is the SKU id.
        UserEntity user = UserSession.getInstance().getUser();
        TSaleConsultMessage message = new TSaleConsultMessage();
        message.setSaleConsultId(saleId);
        message.setContent(content);
        message.setUserId(user.getUserId());
        message.setUserName(user.getUserName());
        message.setAvatar(user.getAvatarUrl());
        message.setCreateTime(System.currentTimeMillis());
        message.setImages(images);
        message.setType(TSaleConsultMessageType.ITEM);
        message.setEntityId(sku.getSkuId());
        doRequest(new CreateSaleConsultMessage(message));
    }


    /**
     * 跳转至下单页面
     */
    public void jumpToOrderCreate() {
        // Skipped when an order page is already on top, so repeated taps do not stack a second
        // one.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof CreateItemOrderFragment)) {
            Bundle bundle = new Bundle();

            //跳转到订单页面
            CreateItemOrderFragment fragment = (CreateItemOrderFragment)
                    FrontController.getInstance().startFragment(CreateItemOrderFragment.class, bundle,
                            R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);

            // The order page gets a one-entry list holding this SKU with quantity 1 at index 0,
            // whatever the SKU's default buy count is.
            List<ItemCartEntity> entities = new ArrayList<>();
            ItemCartEntity entity = new ItemCartEntity(sku, 1);
            entity.setIndex(0);
            entities.add(entity);
            fragment.setNeedResize(false);
            fragment.setCartEntities(entities, true);
        }
    }

    /**
     * 跳转聊天界面
     *
     * @param designerId
     */
    public void jumpToChat(long designerId) {
        // Same top-of-stack guard as the other jumps. The chat page gets the SKU under
        // KEY_ITEM_SKU and the designer id before startInChat.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof OppositeUserFragment)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_ITEM_SKU", sku);

            OppositeUserFragment oppositeUserFragment = (OppositeUserFragment) FrontController.getInstance().startFragment(OppositeUserFragment.class, bundle,
                    R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
            oppositeUserFragment.initDesignerId(designerId);
            oppositeUserFragment.startInChat();

            // The local unread badge is hidden once the chat page has been started.
            if (csCountView.getVisibility() == View.VISIBLE) {
                csCountView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 跳转到宜家列表页
     */
    private void jumpToGoodsList() {
        // The list page is started with this page's own arguments Bundle.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof WithoutGoodsFrameFragment)) {
            WithoutGoodsFrameFragment withoutGoodsFrameFragment = (WithoutGoodsFrameFragment)
                    FrontController.getInstance().startFragment(WithoutGoodsFrameFragment.class, getArguments(),
                            R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
        }
    }

    /**
     * 跳转至购物车
     */
    private void jumpToCart() {
        // When the cart page reports completion, the badge count is requested again.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof ItemShoppingCarFragment)) {
            ItemShoppingCarFragment shoppingCarFragment = (ItemShoppingCarFragment)
                    FrontController.getInstance().startFragment(ItemShoppingCarFragment.class, null,
                            R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
            shoppingCarFragment.setNeedResize(false);
            shoppingCarFragment.setOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete() {
                    requestCart();
                }
            });
        }
    }

    public void setOnCompleteListener(CompletionListener listener) {
        this.completeListener = listener;
    }

    private BroadcastReceiver mCloseReceiver = new
            BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The instance on top of the FrontController stack goes back after 200 ms. Any
                    // other instance is removed from the stack directly through
                    // removeFrontStubAndCleanView.
                    if ("ACTION_CLOSE_WITHOUT_SHARE_PAGE".equals(intent.getAction())) {
                        if (FrontController.getInstance().getTopFrontStub().getPosition()
                                == getPosition()) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    back();
                                }
                            }, 200);
                        } else {
                            FrontController.getInstance().removeFrontStubAndCleanView(WithoutGoodsFragment.this);
                        }
                    }
                }
            };

    @Override
    public boolean finish() {
        // Always returns true after starting the exit animation. Full screen is re-entered only
        // when the SENSOR_KEY_REFER argument equals the given page name, reversing the
        // quitFullScreen call made in onActivityCreated.
        animOut(getView());
        if (getArguments() != null && "作品详情页".equals(getArguments().getString("SENSOR_KEY_REFER"))) {
            SystemUtils.enterFullScreen(mParentAct.getWindow());
        }

        return true;
    }

    private void logReferrer(long skuId) {
        if (getArguments() != null) {
            //获取来源页名字,暂时没用到
            String referrerPageName = getArguments().getString("SENSOR_KEY_REFER");
            long referrerPageId = getArguments().getLong("SENSOR_KEY_REFER_ID");
        }

    }

    @Override
    public String getUmengPageName() {
        // Fixed page name returned for page analytics, independent of type.
        return "商品详情页-宜家";
    }
}
