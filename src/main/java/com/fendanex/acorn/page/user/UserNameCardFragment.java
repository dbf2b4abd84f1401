/*
 * Shows a profile card for another user, built from either a UserEntity or a ServiceCaseEntity,
 * inside a parent page that also holds a chat. The owner calls setUser or setServiceCase before
 * the activity is created, and a setParentFragment overload before the phone or chat buttons are
 * used. onCreateView inflates the layout and finds the views; onActivityCreated then fills the
 * header, attaches the order adapter and sends a user info request. Responses come back to
 * handleResult keyed by flag, where they fill personal fields, switch between the order list and
 * the personal layout, decide whether the phone shows, cancel orders or turn to the chat. A
 * broadcast receiver sends the user info request again when orders change.
 */
package com.fendanex.acorn.page.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.CancelPaymentOrderAction;
import com.fendanex.acorn.action.RemindOrderCommentAction;
import com.fendanex.acorn.action.UserInfoAction;
import com.fendanex.acorn.action.order.FindOrderUserInfoAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.entity.ServiceCaseEntity;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.entity.UserInfoEntity;
import com.fendanex.acorn.entity.order.OrderUserInfoEntity;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.event.UserEventCountTask;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventRecordTask;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.OppositeUserFragment;
import com.fendanex.acorn.page.chat.StoreMainFragment;
import com.fendanex.acorn.page.community.TopicImageGalleryFragment;
import com.fendanex.acorn.page.order.OrderCancelDialogFragment;
import com.fendanex.acorn.page.order.PaymentOrderAdapter;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.LoadingDialogFragment;
import com.fendanex.acorn.widget.ProgressView;
import com.fendanex.gardatra.facade.thrift.DesignerType;

import java.util.ArrayList;
import java.util.List;

public class UserNameCardFragment extends FrontController.FrontStub {
    private View rootView;
    private View businessStub;
    private ImageView businessAvatar;
    private TextView businessName;
    private TextView businessPhone;
    private BottomRequestMoreListView listView;
    private ProgressView footProgress;
    private View notBusinessStub;

    private ImageView avatar;
    private TextView name;
    private TextView city;
    private TextView villageName;
    private TextView houseAddress;
    private TextView area;
    private TextView stylePreference;
    private TextView privateMessageButton;

    /**
     * Copied out by setUser or setServiceCase, whichever ran last; mobile can later be replaced by
     * the 3010 response.
     */
    private String avatarUrl;
    private String nickname;
    private String cityName;
    private String mobile;

    private BitmapWorker bitmapWorker;
    private LoadingDialogFragment loadingDialog;

    private UserEntity user;
    private ServiceCaseEntity serviceCase;

    private List<PaymentOrderEntity> orders;
    private PaymentOrderAdapter orderAdapter;

    private View titleBusinessStub;
    private OrderCancelDialogFragment cancelOrderDialog;
    /**
     * Taken from the 5024 response; until one arrives it is false, so a 3010 response that comes
     * first keeps the phone hidden.
     */
    private boolean canShowPhone = false;
    /**
     * Set only by setUser; it stays 0 for a service case, which is why each request branches on
     * user or serviceCase.
     */
    private long userId;

    // 父页面实例
    private FrontController.FrontStub parentFragment;

    /**
     * The two overloads limit the parent to the two types that slideToChat can turn.
     */
    public void setParentFragment(OppositeUserFragment fragment) {
        parentFragment = fragment;
    }

    /** The card inside a studio page (its pager holds the chat too). */
    public void setParentFragment(StoreMainFragment fragment) {
        parentFragment = fragment;
    }

    /** Turns the parent page to its chat. */
    private void slideToChat() {
        // With any other parent, or none, this does nothing.
        if (parentFragment instanceof OppositeUserFragment) {
            ((OppositeUserFragment) parentFragment).slideToChat();
        } else if (parentFragment instanceof StoreMainFragment) {
            ((StoreMainFragment) parentFragment).slideToChat();
        }
    }

    /**
     * user must be non-null; it is the only setter that also fills userId.
     */
    public void setUser(UserEntity user) {
        this.user = user;
        this.userId = user.getUserId();
        this.nickname = user.getNickname();
        this.avatarUrl = user.getAvatarUrl();
        this.cityName = user.getUserCityName();
        this.mobile = user.getUserMobile();
    }

    /**
     * Name, avatar and city come from the case's user, which must be non-null here, but the phone
     * number comes from the case itself.
     */
    public void setServiceCase(ServiceCaseEntity serviceCase) {
        this.serviceCase = serviceCase;
        this.nickname = serviceCase.getUser().getNickname();
        this.avatarUrl = serviceCase.getUser().getAvatarUrl();
        this.cityName = serviceCase.getUser().getUserCityName();
        this.mobile = serviceCase.getMobile();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once and shared with the adapter; later updates change it in place so the
        // adapter keeps seeing the same list.
        orders = new ArrayList<PaymentOrderEntity>();
    }




    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When this flag is set, onCreateView returned no view and the view fields are null, so
        // all setup is skipped as well.
        if (!recreateWhenKilledBySystem) {
            cancelOrderDialog = new OrderCancelDialogFragment();
            loadingDialog = new LoadingDialogFragment(mParentAct, "发送中...", "发送成功");
            bitmapWorker = ImageDisplayConfigs.initBitmapWorker();

            // 头像
            bitmapWorker.loadImage(businessAvatar, avatarUrl, ImageDisplayConfigs.getAvatarBitmapConfig());
            // 名字
            businessName.setText(nickname);
            // List
            orderAdapter = new PaymentOrderAdapter(orders, isCooperationBusiness(), orderItemListener);
            listView.setAdapter(orderAdapter);

            // The footer spinner keeps running until a 5024 response stops it.
            footProgress.startLoading();
            // With neither a positive user id nor a service case user, no request is sent.
            if (userId > 0 && user != null) {
                doRequest(new UserInfoAction((int) userId));
            } else {
                if(serviceCase != null && serviceCase.getUser() != null){
                    doRequest(new UserInfoAction(serviceCase.getUser().getUserId()));
                }
            }

            // Fills the personal layout at once from the copied fields, before any response
            // arrives.
            bindUserInfo();
        }
    }

    /**
     * Any exception while reading the session, for instance a null session user or designer,
     * yields false.
     */
    private boolean isCooperationBusiness() {
        boolean isCooperationBusiness = false;
        try {
            if (UserSession.getInstance().isDesigner() && UserSession.getInstance().getUser()
                    .getDesigner().getDesignerType() == DesignerType.COOPERATION_BUSINESS.getValue()) {
                isCooperationBusiness = true;
            }
        } catch (Exception e) {
            isCooperationBusiness = false;
        }
        return isCooperationBusiness;
    }

    private void bindUserInfo() {
        bitmapWorker.loadImage(avatar, avatarUrl, ImageDisplayConfigs.getAvatarBitmapConfig());
        name.setText(nickname);
        city.setText(cityName);

        // Area and address come from the user's embedded info, which only exists on the setUser
        // path.
        if (user != null && user.getUserInfo() != null) {
            UserInfoEntity userInfo = user.getUserInfo();

            area.setText(userInfo.getArea());
            houseAddress.setText(userInfo.getAddress());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!recreateWhenKilledBySystem) {
            rootView = inflater.inflate(R.layout.layout_user_name_card, null);

            initViews();

            return rootView;
        }

        return null;
    }

    private void initViews() {
        businessStub = rootView.findViewById(R.id.stub_business);
        // Initial state: business section shown, personal and title sections hidden, until a 5024
        // response picks the layout.
        businessStub.setVisibility(View.VISIBLE);

        businessAvatar = (ImageView) rootView.findViewById(R.id.image_avatar_business);
        businessName = (TextView) rootView.findViewById(R.id.text_name_business);

        businessPhone = (TextView) rootView.findViewById(R.id.text_phone_business);
        businessPhone.setOnClickListener(phoneClickListener);

        listView = (BottomRequestMoreListView) rootView.findViewById(R.id.list_view);
        // The footer spinner belongs to the list view itself.
        footProgress = listView.getFootProgress();

        notBusinessStub = rootView.findViewById(R.id.stub_not_business);
        notBusinessStub.setVisibility(View.GONE);

        titleBusinessStub = rootView.findViewById(R.id.stub_title_business);
        titleBusinessStub.setVisibility(View.GONE);

        avatar = (ImageView) rootView.findViewById(R.id.image_avatar_not_business);
        name = (TextView) rootView.findViewById(R.id.text_name_not_business);
        city = (TextView) rootView.findViewById(R.id.text_city_not_business);
        villageName = (TextView) rootView.findViewById(R.id.text_village_name_not_business);
        houseAddress = (TextView) rootView.findViewById(R.id.text_house_address_not_business);
        area = (TextView) rootView.findViewById(R.id.text_area_not_business);
        stylePreference = (TextView) rootView.findViewById(R.id.text_style_preference_not_business);
        privateMessageButton = (TextView) rootView.findViewById(R.id.btn_private_message_not_business);
        privateMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideToChat();
            }
        });
    }

    @Override
    protected void handleResult(long actionflag, Bundle data, HttpResponse response) {
        // The base class handles the response first, then the flag selects the screen update.
        super.handleResult(actionflag, data, response);

        if (actionflag == 3018L) {
            // result must be a UserInfoEntity for this flag, or the cast throws.
            showUserInfo((UserInfoEntity) response.result);
        } else if (actionflag == 5024L) {
            List<PaymentOrderEntity> result = response.list;

            // A null or empty order list switches to the personal layout and sends another user
            // info request.
            if (result == null || result.isEmpty()) {
                titleBusinessStub.setVisibility(View.GONE);
                businessStub.setVisibility(View.GONE);
                notBusinessStub.setVisibility(View.VISIBLE);
                if (user != null) {
                    doRequest(new UserInfoAction(user.getUserId()));
                } else if (serviceCase != null && serviceCase.getUser() != null) {
                    doRequest(new UserInfoAction(serviceCase.getUser().getUserId()));
                }
            } else {
                businessStub.setVisibility(View.VISIBLE);
                titleBusinessStub.setVisibility(View.VISIBLE);
                notBusinessStub.setVisibility(View.GONE);

                // orders is the adapter's own list, so it is emptied and refilled in place.
                orders.clear();
                orders.addAll(result);
                orderAdapter.notifyDataSetChanged();
            }
            // The cast unboxes result, so this response must carry a non-null Boolean there or it
            // throws.
            canShowPhone = (Boolean) response.result;

            // If mobile is still empty, ensureMobileLoaded starts a lookup and returns false;
            // visibility is then set later, in the 3010 branch.
            if (ensureMobileLoaded()) {
                if (!canShowPhone) {
                    businessPhone.setVisibility(View.GONE);
                } else {
                    businessPhone.setVisibility(View.VISIBLE);
                    businessPhone.setText(mobile);
                }
            }

            // The list loads in one go: the spinner is stopped and the footer disabled, so no
            // further page is asked for.
            if (footProgress.isLoading()) {
                footProgress.loadingComplete(true);
            }
            listView.enableFootProgress(false);
        } else if (actionflag == 4031L) {
            // A null result leaves the page as it is.
            if (response.result != null) {
                MLApplication.getInstance().sendBroadcast(new Intent("ACTION_REFRESH_DIALOG"));
                slideToChat();
            }
        } else if (actionflag == 3003L) {
            // A bundle here is the one holding the row index from onCancelOrderClick and is shown
            // as success; without it the failure text is shown.
            if (data != null) {
                loadingDialog.setCompleteText("订单取消成功");
                loadingDialog.complete();

                int index = data.getInt("index");
                // Rows are removed by position: cancelling the order at position 2 removes
                // orders[2]; an index of -1 removes nothing.
                if (index > -1) {
                    if (orders != null && !orders.isEmpty()) {
                        orders.remove(index);
                    }
                }
                orderAdapter.notifyDataSetChanged();
            } else {
                loadingDialog.setCompleteText("订单取消失败");
                loadingDialog.complete();
            }
        } else if (actionflag == 3010L) {
            // businessPhone is null until initViews has run, so a late response is ignored.
            if (businessPhone != null) {
                OrderUserInfoEntity entity = (OrderUserInfoEntity) response.result;
                if (entity != null) {
                    mobile = entity.getRequireMobile();

                    // Uses canShowPhone from the last 5024 response.
                    if (!canShowPhone) {
                        businessPhone.setVisibility(View.GONE);
                    } else {
                        businessPhone.setText(mobile);
                        businessPhone.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Fields missing from the response keep their earlier text; the area is always written, so an
     * area of 90 shows as 90m².
     */
    private void showUserInfo(UserInfoEntity result) {
        if (result.getCityEntity() != null) {
            city.setText(result.getCityEntity().getName());
            villageName.setText(result.getCityEntity().getName());
        }
        if (result.getHouseType() != null) {
            houseAddress.setText(result.getHouseType().getName());
        }
        // 面积
        area.setText(String.format("%sm²", result.getArea()));

        if (result.getStylePreferences() != null && !result.getStylePreferences().isEmpty()) {
            stylePreference.setText(formatStyleNames(result.getStylePreferences()));
        }
    }

    /**
     * Joins the names with "、" and cuts the trailing one: ["A","B"] builds "A、B、" and returns
     * "A、B"; its only caller passes non-empty lists.
     */
    private String formatStyleNames(List<CategoryStyleEntity> styles) {
        StringBuilder builder = new StringBuilder();
        for (CategoryStyleEntity style : styles) {
            builder.append(style.getName()).append("、");
        }
        return builder.toString().substring(0, builder.length() - 1);
    }

    /**
     * Returns true only when a phone number is already known. Otherwise it asks for it by the
     * user's id, else by the case user's id, skipping the request when the id is 0, and returns
     * false.
     */
    private boolean ensureMobileLoaded() {
        if (TextUtils.isEmpty(mobile)) {
            long _userId = 0;
            if (user != null) {
                _userId = user.getUserId();
            } else if (serviceCase != null) {
                _userId = serviceCase.getUser().getUserId();
            }
            if (_userId > 0) {
                doRequest(new FindOrderUserInfoAction(_userId));
            }
            return false;
        }
        return true;
    }

    @Override
    public String getUmengPageName() {
        return "用户资料页";
    }

    @Override
    public boolean finish() {
        // Runs the exit animation and reports the back action as handled.
        animOut(rootView);
        return true;
    }


    /**
     * Given to the adapter; position is the row index that the 3003 branch later uses to remove
     * the cancelled order.
     */
    PaymentOrderAdapter.OrderActionListener orderItemListener = new PaymentOrderAdapter.OrderActionListener() {
        @Override
        public void onCancelOrderClick(View view, final int position, final PaymentOrderEntity entity) {
            // The confirm listener captures this row's position and order, so confirming cancels
            // exactly the tapped order.
            cancelOrderDialog.show(getChildFragmentManager(), OrderCancelDialogFragment.class.getName());
            cancelOrderDialog.setOnDefineClickListener(new OrderCancelDialogFragment.OnCancelConfirmListener() {
                @Override
                public void onClick(View view) {
                    cancelOrderDialog.dismiss();

                    loadingDialog.setLoadingText("取消订单...");
                    loadingDialog.show(getChildFragmentManager(), LoadingDialogFragment.class.getName());

                    // The index travels with the cancel request and is read back in the 3003
                    // branch.
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", position);
                    doRequest(new CancelPaymentOrderAction(entity.getOrderNo(), null), bundle);
                }
            });
        }

        @Override
        public void onItemImageClick(View view, List<String> urls, int currPosition) {
            openImageGallery(currPosition, urls.toArray(new String[0]));
        }

        @Override
        public void onInviteOrderCommentClick(View view, int position, PaymentOrderEntity entity) {
            inviteOrderComment(entity);
        }
    };


    private void openImageGallery(int currPosition, String[] photoUrls) {
        // Does not stack a second gallery when one is already on top, as after a double tap.
        if (FrontController.getInstance().getTopFrontStub() instanceof TopicImageGalleryFragment) {
            return;
        }

        TopicImageGalleryFragment fragment = (TopicImageGalleryFragment) FrontController.getInstance().
                startFragment(TopicImageGalleryFragment.class, null, 0, 0, FrontController.LaunchMode.Normal);
        fragment.setInfo(photoUrls, currPosition, null);
    }

    /**
     * 邀请评价
     */
    private void inviteOrderComment(PaymentOrderEntity entity) {
        int sellerId = entity.getSeller().getUserId();
        int buyerId = entity.getBuyer().getUserId();
        String orderNo = entity.getOrderNo();
        String feeTitle = entity.getFeeTitle();
        doRequest(new RemindOrderCommentAction(sellerId, buyerId, orderNo, feeTitle));

        // Both traces read the session user, so a logged-in user is needed here.
        UserEventRecordTask.trace(MLApplication.token, UserEventType.invite_order_comment, UserEventKeyType.from.toString(), "邀请评价", UserSession.getInstance().getUser().getUserId());
        UserEventCountTask.trace(MLApplication.token, UserEventType.invite_order_comment, UserEventKeyType.click.toString(), UserSession.getInstance().getUser().getUserId());
    }

    private View.OnClickListener phoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the business phone view uses this listener.
            if (v == businessPhone) {
                String phone = businessPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    // ACTION_DIAL opens the dialer with the number filled in but places no call;
                    // it is started through parentFragment, which must have been set.
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + phone));
                    parentFragment.startActivity(intent);

                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void bindBroadcastReceiver() {
        // Registered on the application context, so it outlives this page until
        // unbindBroadcastReceiver removes it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_UPDATE_ORDER_LIST");
        MLApplication.getInstance().registerReceiver(orderUpdateReceiver, filter);

        super.bindBroadcastReceiver();
    }

    @Override
    public void unbindBroadcastReceiver() {
        // Nulling the field makes a repeated unbind do nothing.
        if (orderUpdateReceiver != null) {
            MLApplication.getInstance().unregisterReceiver(orderUpdateReceiver);
            orderUpdateReceiver = null;
        }

        super.unbindBroadcastReceiver();
    }

    private BroadcastReceiver orderUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Unlike onActivityCreated, the service case's user is tried before userId here.
            if ("ACTION_UPDATE_ORDER_LIST".equals(action)) {
                // 重新请求刷新订单列表
                if (serviceCase != null && serviceCase.getUser() != null) {
                    doRequest(new UserInfoAction(serviceCase.getUser().getUserId()));
                } else if (userId > 0) {
                    doRequest(new UserInfoAction(userId));
                }
            }
        }
    };

}
