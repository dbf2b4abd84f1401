/*
 * Shows the detail screen for one shop order, built from an OrderEntity carried in the fragment
 * arguments. newInstance stores the order and a flag in those arguments. onCreateView inflates the
 * layout and binds the annotated view fields, and onActivityCreated then reads the order and fills
 * in prices, the time and status line, the payment method, the comment block, fee notes, customer
 * fields and seller info. Clicks go through onViewClicked to item detail, seller chat, phone dial
 * or the comment activity. A successful comment result closes the screen and notifies the
 * completion listener.
 */
package com.fendanex.acorn.page.order.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.entity.order.ShopOrderDetailEntity;
import com.fendanex.acorn.entity.order.ShopOrderEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.OppositeUserFragment;
import com.fendanex.acorn.page.citywide.ShopItemDetailFragment;
import com.fendanex.acorn.page.order.comment.CommentActivity;
import com.fendanex.acorn.thrift.FPaymentMethod;
import com.fendanex.acorn.thrift.TPaymentStatus;
import com.fendanex.acorn.util.NumberUtils;
import com.fendanex.acorn.util.OrderUtils;
import com.fendanex.acorn.util.PhoneUtils;
import com.fendanex.acorn.widget.StarRatingBar;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ShopOrderDetailFragment extends FrontController.FrontStub {

    /**
     * 人民币金额格式
     */
    private static final NumberFormat currencyFormat = new DecimalFormat("￥,###.##");
    /**
     * Read from the arguments in onActivityCreated; when true, openSellerChat only goes back
     * instead of starting a chat fragment.
     */
    private boolean startFromMessage = false;
    @BindView(R.id.btn_back)
    TextView mBtnBack;
    @BindView(R.id.img_item)
    ImageView mImgItem;
    @BindView(R.id.text_item_name)
    TextView mTextItemName;
    @BindView(R.id.btn_item_desc)
    TextView mBtnItemDesc;
    @BindView(R.id.stub_shop_item)
    ConstraintLayout mStubShopItem;
    @BindView(R.id.text_unit)
    TextView mTextUnit;
    @BindView(R.id.text_time)
    TextView mTextTime;
    @BindView(R.id.text_regular_price)
    TextView mTextRegularPrice;
    @BindView(R.id.text_status)
    TextView mTextStatus;
    @BindView(R.id.text_fee)
    TextView mTextFee;
    @BindView(R.id.text_seller_remark)
    TextView mTextSellerRemark;
    @BindView(R.id.stub_fee)
    LinearLayout mStubFee;
    @BindView(R.id.text_name)
    TextView mTextName;
    @BindView(R.id.text_phone)
    TextView mTextPhone;
    @BindView(R.id.text_address)
    TextView mTextAddress;
    @BindView(R.id.text_remark)
    TextView mTextRemark;
    @BindView(R.id.img_seller)
    ImageView mImgSeller;
    @BindView(R.id.text_seller_name)
    TextView mTextSellerName;
    @BindView(R.id.btn_seller_message)
    TextView mBtnSellerMessage;
    @BindView(R.id.btn_seller_phone)
    TextView mBtnSellerPhone;
    @BindView(R.id.text_order_num)
    TextView mTextOrderNum;
    @BindView(R.id.stub_inflated)
    LinearLayout mStubInflated;
    @BindView(R.id.stub_info)
    LinearLayout mStubInfo;
    @BindView(R.id.text_alipay_way)
    TextView mTextAlipayWay;
    @BindView(R.id.text_wx_pay)
    TextView mTextWxPay;
    @BindView(R.id.star_rating_bar)
    StarRatingBar mStarRatingBar;
    @BindView(R.id.text_comment_time)
    TextView mTextCommentTime;
    @BindView(R.id.text_content)
    TextView mTextContent;
    @BindView(R.id.line7)
    View mLine7;
    @BindView(R.id.btn_evaluate)
    TextView mBtnEvaluate;
    @BindView(R.id.stub_pay_way)
    FrameLayout mStubPayWay;
    @BindView(R.id.stub_evaluate)
    ConstraintLayout mStubEvaluate;
    @BindView(R.id.text_reply)
    TextView mTextReply;
    @BindView(R.id.text_sale_price)
    TextView mTextSalePrice;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    /**
     * Set by onCreateView; onDestroyView calls unbind on it, which nulls every bound field and
     * detaches the five click listeners.
     */
    Unbinder unbinder;
    /**
     * Both order fields stay null until onActivityCreated, so click handlers and openSellerChat
     * depend on that method having run.
     */
    private OrderEntity order;
    private ShopOrderEntity shopOrder;
    /**
     * Optional and possibly null; called only after the comment activity returns RESULT_OK for
     * request code 1.
     */
    private OnCompleteListener completeListener;

    public ShopOrderDetailFragment() {
    }

    /**
     * Stores the order under "key_order" and the flag under "key_start_from_message", the keys
     * onActivityCreated reads back; the order must be Serializable for putSerializable.
     * openSellerChat also reuses this same bundle as the chat fragment's arguments.
     */
    public static ShopOrderDetailFragment newInstance(OrderEntity entity, boolean startFromMessage) {

        Bundle args = new Bundle();
        args.putSerializable("key_order", entity);
        args.putBoolean("key_start_from_message", startFromMessage);
        ShopOrderDetailFragment fragment = new ShopOrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is passed with attachToRoot false because the fragment manager attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.layout_order_shop_detail, container, false);
        // After this call every @BindView field refers to a view in the layout and the @OnClick
        // buttons forward to onViewClicked; before it they are null.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Assumes the fragment came from newInstance: with no order, or an order without a shop
        // order, this line or the next throws a NullPointerException.
        order = (OrderEntity) getArguments().getSerializable("key_order");
        shopOrder = order.getShopOrder();
        // The containsKey check keeps the false default when the flag was never stored.
        if (getArguments().containsKey("key_start_from_message")) {
            startFromMessage = getArguments().getBoolean("key_start_from_message");
        }
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<ShopOrderDetailEntity> details = shopOrder.getDetails();
        // Amounts here are in cents and are divided by 100. With details, the regular price is the
        // pay amount, so 1990 shows as ¥19.90.
        if (details != null && !details.isEmpty()) {
            mTextRegularPrice.setText(String.format("¥%.2f", NumberUtils.divide(shopOrder.getPayAmount(), 100.0).doubleValue()));
            // Only the first detail entry is used; any later entries are not shown.
            ShopOrderDetailEntity entity = details.get(0);
            String formatFee = currencyFormat.format(NumberUtils.divide(entity.getAmount(), 100.0).doubleValue());
            // Builds two lines: "总价" followed by the shop order amount through currencyFormat,
            // then the first detail's fee title, a dash and its amount. A title T with amount 500
            // gives "T-￥5".
            mTextSalePrice.setText(String.format("总价%s\n%s-%s", currencyFormat.format(shopOrder.getAmount()), entity.getFeeTitle(), formatFee));
            mTextSalePrice.setVisibility(View.VISIBLE);
        } else {
            // Without details, the shop order amount is printed with two decimals and the
            // sale-price line is hidden.
            mTextRegularPrice.setText(String.format("¥%.2f", Double.valueOf(shopOrder.getAmount())));
            mTextSalePrice.setVisibility(View.GONE);
        }

        // These defaults stay in effect for any status the switch does not list.
        String time = dateFormat.format(new Date(shopOrder.getCreateTime()));
        String status = "创建";
        // Picks the timestamp and status word shown in mTextTime. For PAYED and REFUNDING, an
        // existing comment wins over the pay time. CANCELLED also hides the evaluate and
        // payment-method blocks, although the check below decides the payment block again.
        switch (shopOrder.getStatus()) {
            case WAITTINGBUYERPAY:
            case CREATED:
                time = dateFormat.format(new Date(shopOrder.getCreateTime()));
                status = "创建";
                break;
            case CANCELLED:
                time = dateFormat.format(new Date(shopOrder.getCreateTime()));
                status = "取消";
                mStubEvaluate.setVisibility(View.GONE);
                mStubPayWay.setVisibility(View.GONE);
                break;
            case PAYED:
            case REFUNDING:
                if (shopOrder.getComment() != null) {
                    time = dateFormat.format(new Date(shopOrder.getComment().getCreateTime()));
                    status = "评价";
                } else {
                    time = dateFormat.format(new Date(shopOrder.getPayTime()));
                    status = "支付";
                }
                break;
            case REFUNDED:
                time = dateFormat.format(new Date(shopOrder.getRefundTime()));
                status = "退款";
                break;
        }
        // Compares the thrift numeric values, so which statuses show a payment method depends on
        // TPaymentStatus numbering. CANCELLED is excluded explicitly.
        if (shopOrder.getStatus().getValue() >= TPaymentStatus.PAYED.getValue() && shopOrder.getStatus().getValue() != TPaymentStatus.CANCELLED.getValue()) {
            mStubPayWay.setVisibility(View.VISIBLE);
            // Only ALIPAY_WALLET selects the first label; any other method, including null, shows
            // the other label.
            if (shopOrder.getfPaymentMethod() == FPaymentMethod.ALIPAY_WALLET) {
                mTextAlipayWay.setVisibility(View.VISIBLE);
                mTextWxPay.setVisibility(View.GONE);
            } else {
                mTextWxPay.setVisibility(View.VISIBLE);
                mTextAlipayWay.setVisibility(View.GONE);
            }
        } else {
            mStubPayWay.setVisibility(View.GONE);
        }

        // With a comment, the rating, comment time and content are shown, and the reply line
        // appears only when the reply is non-empty.
        if (shopOrder.getComment() != null) {
            mStubEvaluate.setVisibility(View.VISIBLE);
            mStarRatingBar.setRating(shopOrder.getComment().getRating());
            mTextCommentTime.setText(dateFormat.format(new Date(shopOrder.getComment().getCreateTime())));
            mTextContent.setText(shopOrder.getComment().getContent());
            if (!TextUtils.isEmpty(shopOrder.getComment().getReply())) {
                mTextReply.setText(shopOrder.getComment().getReply());
                mTextReply.setVisibility(View.VISIBLE);
            } else
                mTextReply.setVisibility(View.GONE);
            // The evaluate button is hidden because the order already has a comment.
            mBtnEvaluate.setVisibility(View.GONE);
        } else {
            mStubEvaluate.setVisibility(View.GONE);
            // Without a comment, the button is shown only for PAYED; for other statuses its
            // visibility is left as the layout set it.
            if (shopOrder.getStatus() == TPaymentStatus.PAYED) {
                mBtnEvaluate.setVisibility(View.VISIBLE);
            }
        }

        // The item image uses the default display config; the seller avatar below uses the avatar
        // config.
        ImageDisplayConfigs.initBitmapWorker().loadImage(mImgItem, shopOrder.getShopItemImage(), ImageDisplayConfigs.getDefaultBitmapDisplayConfig());
        mTextItemName.setText(shopOrder.getTitle());
        // Joins the time and status word chosen above with a single space.
        mTextTime.setText(String.format("%s %s", time, status));
        mTextStatus.setText(OrderUtils.GetOrderStatus(shopOrder.getStatus()));
        mTextStatus.setBackgroundResource(OrderUtils.GetOrderStatusBackground(shopOrder.getStatus()));
        // The whole fee block is hidden only when both the fee title and the order description are
        // empty; otherwise each empty one is hidden on its own.
        if (TextUtils.isEmpty(shopOrder.getFeeTitle()) && TextUtils.isEmpty(shopOrder.getOrderDesc())) {
            mStubFee.setVisibility(View.GONE);
        } else {
            mStubFee.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(shopOrder.getFeeTitle()))
                mTextFee.setText(shopOrder.getFeeTitle());
            else
                mTextFee.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(shopOrder.getOrderDesc()))
                mTextSellerRemark.setText(shopOrder.getOrderDesc());
            else
                mTextSellerRemark.setVisibility(View.GONE);
        }

        // Each customer field is shown with its label prefix only when its value is non-empty, and
        // hidden otherwise.
        if (!TextUtils.isEmpty(shopOrder.getCustomerName())) {
            mTextName.setText("客户名称: " + shopOrder.getCustomerName());
        } else {
            mTextName.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(shopOrder.getCustomerName())) {
            mTextName.setText("客户名称: " + shopOrder.getCustomerName());
        } else {
            mTextName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(shopOrder.getCustomerMobile())) {
            mTextPhone.setText("客户电话: " + shopOrder.getCustomerMobile());
        } else {
            mTextPhone.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(shopOrder.getCustomerAddress())) {
            mTextAddress.setText("客户地址: " + shopOrder.getCustomerAddress());
        } else {
            mTextAddress.setVisibility(View.GONE);
        }

        // The remark is made visible explicitly before its text is set, unlike the other customer
        // fields.
        if (!TextUtils.isEmpty(shopOrder.getCustomerMemo())) {
            mTextRemark.setVisibility(View.VISIBLE);
            mTextRemark.setText("备注: " + shopOrder.getCustomerMemo());
        } else {
            mTextRemark.setVisibility(View.GONE);
        }

        ImageDisplayConfigs.initBitmapWorker().loadImage(mImgSeller, shopOrder.getSellerAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
        mTextSellerName.setText(shopOrder.getSellerName());
        mTextOrderNum.setText("订单号: " + shopOrder.getOrderNo());
    }

    /**
     * Does nothing while shopOrder is null, that is before onActivityCreated has run; otherwise it
     * slides the item detail fragment in from the right.
     */
    private void openShopItemDetail(long shopItemId, long shopId) {
        if (shopOrder != null) {
            ShopItemDetailFragment fragment = ShopItemDetailFragment.newInstance(shopItemId, shopId, "订单详情", true, 0L, 2);
            FrontController.getInstance().startFragmentEnterRight(fragment);
        }
    }

    /**
     * When opened from a message, going back returns to the chat instead of stacking a new one.
     * Otherwise this fragment's own arguments, including key_order and the flag, are reused for
     * the chat fragment. The cast assumes startFragment returns the new OppositeUserFragment,
     * which then gets the seller id and switches to chat.
     */
    private void openSellerChat() {
        if (startFromMessage) {
            back();
        } else {
            Bundle args = new Bundle();
            if (getArguments() != null) {
                args = getArguments();
            }
            OppositeUserFragment fragment = (OppositeUserFragment) FrontController.getInstance().startFragment(OppositeUserFragment.class, args, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
            fragment.initUserId(shopOrder.sellerId);
            fragment.startInChat();
        }
    }

    /**
     * 开评价页面
     *
     * @param entity
     */
    private void openCommentPage(OrderEntity entity) {
        // Request code 1 is the value onActivityResult checks.
        Intent commentIntent = CommentActivity.newIntent(getActivity(), entity, 0, 0);
        startActivityForResult(commentIntent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with RESULT_OK acts: it closes this screen first and then notifies the
        // listener. A cancelled comment leaves the screen open.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                back();
                if (completeListener != null)
                    completeListener.onComplete();
            }
        }
    }


    /**
     * Plays the exit animation on the root view and reports true to the caller.
     */
    @Override
    public boolean finish() {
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
        // Called after super; a second unbind on the same binding would throw an
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * One handler serves all five buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.btn_back, R.id.btn_item_desc, R.id.btn_seller_message, R.id.btn_seller_phone, R.id.btn_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back://返回
                back();
                break;
            case R.id.btn_item_desc://详情

                // Uses shopOrder, so this click relies on onActivityCreated having run.
                openShopItemDetail(shopOrder.getShopItemId(), shopOrder.getShopId());
                break;
            case R.id.btn_seller_message://商家消息
                openSellerChat();
                break;
            case R.id.btn_seller_phone://商家电话
                // Dials the shop's mobile number through PhoneUtils, using the hosting activity.
                PhoneUtils.DialPhone(getActivity(), shopOrder.getShopMobile());
                break;

            case R.id.btn_evaluate://评价
                // Passes the whole OrderEntity, not just the shop order, to the comment page.
                openCommentPage(order);
                break;

        }
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public void setOnCompleteListener(OnCompleteListener listener) {
        this.completeListener = listener;
    }
}
