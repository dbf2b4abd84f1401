/*
 * Drives the order creation and payment screen for a designer or construction sale unit. setData
 * must run before the view is shown, because onActivityCreated reads the request entity and
 * sale-unit summary that it stores. Tapping pay either validates the form and sends a create
 * request or, once an order is loaded, asks to pay that order's current fulfilling order. A
 * PaymentResp result stores payOrderNo and runs the Alipay PayTask on a worker thread, which posts
 * its outcome to PayResultHandler. Confirming the handler's dialog calls refreshOrder, and the
 * result carrying an OrderEntity (id 3011) fills the detail layout and the cancel controls.
 */
package com.fendanex.acorn.page.order.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.convert.DesignerDao;
import com.fendanex.acorn.action.CancelPaymentOrderAction;
import com.fendanex.acorn.action.CreateOrderRequest;
import com.fendanex.acorn.action.FulfillingOrderRequest;
import com.fendanex.acorn.action.OrderInfoRequest;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.OrderRequestEntity;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.image.ImageHelper;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.MainActivity;
import com.fendanex.acorn.page.order.OrderFlowPathView;
import com.fendanex.acorn.page.order.PayResult;
import com.fendanex.acorn.page.order.cancel.OrderCancelActivity;
import com.fendanex.acorn.page.sale.SaleUnitFragment;
import com.fendanex.acorn.thrift.CreateOrderReq;
import com.fendanex.acorn.thrift.OrderOp;
import com.fendanex.acorn.thrift.PaymentResp;
import com.fendanex.acorn.thrift.SaleUnitType;
import com.fendanex.acorn.thrift.TFulfillingOrderStatusDto;
import com.fendanex.acorn.util.OrderUtils;
import com.fendanex.acorn.util.PhoneUtils;
import com.fendanex.acorn.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderDetailCreateFragment extends FrontController.FrontStub {
    /**
     * One image loader per fragment, used here only for the seller avatar.
     */
    private BitmapWorker bitmapWorker = ImageHelper.initBitmapWorker();
    private View contentView;

    private View loadingView;

    private View detailLayout;

    private ScrollView scrollView;

    private View unpaidHintView;

    private TextView statusTitle;

    private OrderFlowPathView flowPathView;

    private View sellerLayout;

    private ImageView avatarView;

    private TextView saleUnitTitle;

    private TextView depositText;

    private TextView priceText;

    private ViewGroup designFeeLayout;

    private TextView payAmountText;

    private EditText houseAddressEdit;

    private EditText nameEdit;

    private EditText phoneEdit;

    private ViewGroup descContainer;

    private TextView depositAmountText;

    private TextView serviceAddressText;

    private TextView contactNameText;

    private TextView contactMobileText;

    private TextView createTimeText;

    private TextView orderNoText;

    private ViewGroup orderDetailContainer;

    private TextView cancelButton;

    private TextView bottomButton;

    /**
     * Formats order creation times as month and day followed by 24-hour time, in the device's
     * default time zone.
     */
    private DateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm");

    /**
     * Set by setData; these supply the price, deposit, seller and description for both the form
     * and the order request.
     */
    private OrderRequestEntity requestEntity;
    private SaleUnitSummaryEntity saleUnitSummary;

    /**
     * Null until an order result arrives; the pay button uses it to choose between creating an
     * order and paying an existing one.
     */
    private OrderEntity order;
    /**
     * Order number from the last payment response; refreshOrder does nothing while it is empty.
     */
    private String payOrderNo;

    /**
     * Case id taken from browse history for this store and forwarded in the create request.
     */
    private long browseCaseId;

    private DesignerDao browseHistory = new DesignerDao();

    public void setData(OrderRequestEntity requestEntity, SaleUnitSummaryEntity entity) {
        this.requestEntity = requestEntity;
        this.saleUnitSummary = entity;
        // Looks up the last browsed case for the store, so entity and its store must not be null
        // here.
        browseCaseId = browseHistory.getLastBrowseCaseIdById(entity.getStore().getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = null;
        // When the fragment is being recreated after the system killed it, no view is inflated and
        // null is returned. onActivityCreated skips its setup under the same flag, so the view
        // fields stay unset in that case.
        if (!recreateWhenKilledBySystem) {
            contentView = inflater.inflate(R.layout.order_detail_content, null);
            contentView.findViewById(R.id.button_close).setOnClickListener(clickListener);
            loadingView = contentView.findViewById(R.id.layout_loading);
            detailLayout = contentView.findViewById(R.id.detail_layout);
            scrollView = (ScrollView) contentView.findViewById(R.id.scroll_view);
            unpaidHintView = contentView.findViewById(R.id.view_unpaidhint);
            statusTitle = (TextView) contentView.findViewById(R.id.text_order_status);
            flowPathView = (OrderFlowPathView) contentView.findViewById(R.id.view_path);
            sellerLayout = contentView.findViewById(R.id.seller_layout);
            sellerLayout.setOnClickListener(clickListener);
            avatarView = (ImageView) contentView.findViewById(R.id.image_avatar);
            saleUnitTitle = (TextView) contentView.findViewById(R.id.text_title);
            depositText = (TextView) contentView.findViewById(R.id.text_design_deposit);
            priceText = (TextView) contentView.findViewById(R.id.text_design_fee);
            payAmountText = (TextView) contentView.findViewById(R.id.text_needpay);

            houseAddressEdit = (EditText) contentView.findViewById(R.id.edit_houseaddress);
            // Focus starts on the first form field, the house address.
            houseAddressEdit.requestFocus();

            nameEdit = (EditText) contentView.findViewById(R.id.edit_name);
            phoneEdit = (EditText) contentView.findViewById(R.id.edit_contact);
            descContainer = (LinearLayout) contentView.findViewById(R.id.desc_container);
            designFeeLayout = (ViewGroup) contentView.findViewById(R.id.layout_design_fee);

            contentView.findViewById(R.id.button_pay).setOnClickListener(clickListener);
            depositAmountText = (TextView) contentView.findViewById(R.id.text_need_paydeposit);

            serviceAddressText = (TextView) contentView.findViewById(R.id.text_service_address);
            contactNameText = (TextView) contentView.findViewById(R.id.text_contact_name);
            contactMobileText = (TextView) contentView.findViewById(R.id.text_contact_mobile);

            createTimeText = (TextView) contentView.findViewById(R.id.text_createdate);
            orderNoText = (TextView) contentView.findViewById(R.id.text_order_no);
            orderDetailContainer = (LinearLayout) contentView.findViewById(R.id.order_detail_container);

            contentView.findViewById(R.id.image_call_phone).setOnClickListener(clickListener);
            contentView.findViewById(R.id.text_cancel_message).setOnClickListener(clickListener);

            cancelButton = (TextView) contentView.findViewById(R.id.button_cancel);
            bottomButton = (TextView) contentView.findViewById(R.id.button_bottom);

            cancelButton.setOnClickListener(clickListener);
            bottomButton.setOnClickListener(clickListener);

            ret = contentView;
        }
        return ret;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!recreateWhenKilledBySystem) {
            // The loading view shows and the detail layout stays hidden until an order result
            // arrives and swaps them.
            loadingView.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.GONE);

            bitmapWorker.loadImage(avatarView, requestEntity.getAvatarUrl(), ImageHelper.getAvatarMiddleBitmapConfig());

            // Only the designer type shows the per-square-metre design fee and the construction
            // type hides it. Any other type leaves the title and the fee row as they were
            // inflated.
            if (this.saleUnitSummary.getType() == SaleUnitType.DESIGNSERVISE) {
                saleUnitTitle.setText("设计师 · " + requestEntity.getSaleUnitName());
                designFeeLayout.setVisibility(View.VISIBLE);
                // %d needs an integer price; for example, 120 gives ￥120／㎡.
                priceText.setText(String.format("￥%d／㎡", requestEntity.getPrice()));
            } else if (this.saleUnitSummary.getType() == SaleUnitType.CONSTRUCTSERVISE) {
                saleUnitTitle.setText("施工队长 · " + requestEntity.getSaleUnitName());
                designFeeLayout.setVisibility(View.GONE);
            }

            // The deposit is held in hundredths and shown as whole units, rounded half up. For
            // example, 50000 gives ￥500, and 12350 gives 123.5, which prints as ￥124. The same
            // text fills the amount to pay below.
            depositText.setText(String.format("￥%.0f", requestEntity.getDeposit() / 100.0F));
            payAmountText.setText(String.format("￥%.0f", requestEntity.getDeposit() / 100.0F));
            OrderUtils.FillOrderDescriptionStub(mParentAct, descContainer, requestEntity.getDesc());
        }
    }

    @Override
    public String getUmengPageName() {
        return "创建订单页";
    }

    @Override
    protected final void handleResult(final long requestId, final Bundle ex, final com.chonwhite.httpoperation.HttpResponse result) {
        super.handleResult(requestId, ex, result);
        // Both ids carry a PaymentResp in result.data. The payment order number is saved first so
        // that later refreshes can look the order up.
        if (requestId == 3001L || requestId == 3002L) {
            PaymentResp resp = (PaymentResp) result.data;
            payOrderNo = resp.getOrderNo();
            // PayTask.pay blocks until the payment flow ends, so it runs off the main thread and
            // hands only its result string back through payHandler.
            new Thread() {
                public void run() {
                    PayTask paytask = new PayTask(mParentAct);
                    // This local result shadows the HttpResponse parameter and holds the raw
                    // payment result string.
                    String result = paytask.pay(resp.getSign());

                    Message msg = new Message();
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                }
            }.start();
        } else if (requestId == 3011L) {
            // The detail layout replaces the loading view, and the scroll position is reset to the
            // top.
            order = (OrderEntity) result.data;
            detailLayout.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            scrollView.scrollTo(0, 0);

            //状态显示
            statusTitle.setText(OrderUtils.GetStatusTitleByOrder(order));
            OrderUtils.SetOrderProcessByOrder(flowPathView, order);

            //显示金额
            depositAmountText.setText(String.format("￥%.0f", requestEntity.getDeposit() / 100.0F));

            //订单说明
            OrderUtils.FillOrderDescriptionStub(this.mParentAct, orderDetailContainer, OrderUtils.OrderDetail2JsonString(order.getOrderDetail()));

            //服务信息
            serviceAddressText.setText(order.getServiceAddress());
            contactNameText.setText(order.getContactName());
            contactMobileText.setText(order.getContactMobile());

            //订单
            createTimeText.setText(dateFormat.format(new Date(order.getCreateTime())));
            orderNoText.setText(order.getOrderNo());

            // containsKey is checked first because get on a missing key returns null, and unboxing
            // that null in the && would throw.
            boolean showCancel = order.getOrderOpControl().containsKey(OrderOp.CANCEL) && order.getOrderOpControl().get(OrderOp.CANCEL);
            if (showCancel) {
                cancelButton.setVisibility(View.VISIBLE);
                // The label follows the fulfilling order status: UNDO gives "cancel order", DONE
                // gives "apply for refund", and any other status gives "cancel order and refund".
                if (order.getCurrentFulfillingOrder().getStatus() == TFulfillingOrderStatusDto.UNDO) {
                    cancelButton.setText("取消订单");
                } else if (order.getCurrentFulfillingOrder().getStatus() == TFulfillingOrderStatusDto.DONE) {
                    cancelButton.setText("申请退款");
                } else {
                    cancelButton.setText("取消订单并退款");
                }
            } else {
                cancelButton.setVisibility(View.GONE);
            }

            // The unpaid hint is tied to the same UNDO status.
            if (order.getCurrentFulfillingOrder().getStatus() == TFulfillingOrderStatusDto.UNDO) {
                unpaidHintView.setVisibility(View.VISIBLE);
            } else {
                unpaidHintView.setVisibility(View.GONE);
            }
        } else if (requestId == 3003L) {
            refreshOrder();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK triggers a reload; here only OrderCancelActivity is
        // started for a result.
        if (resultCode == Activity.RESULT_OK) {
            refreshOrder();
        }
    }

    @Override
    public boolean finish() {
        // Hands contentView to animOut and reports the finish as handled by returning true.
        animOut(contentView);
        return true;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.button_close) {
                back();
            } else if (v.getId() == R.id.seller_layout) {
                // Skips opening the seller page when a SaleUnitFragment is already on top, so
                // repeated taps do not stack copies.
                if (!(FrontController.getInstance().getTopFrontStub() instanceof SaleUnitFragment)) {
                    SaleUnitFragment page = (SaleUnitFragment) FrontController.getInstance().startFragment(SaleUnitFragment.class, null, R.anim.slide_up_in, R.anim.zoom_out,
                                                                                                           FrontController.LaunchMode.Normal);
                    page.setData(requestEntity.getSellerId(), saleUnitSummary);
                }
            } else if (v.getId() == R.id.button_pay) {
                // With an order loaded, the tap pays again for its current fulfilling order;
                // without one, the form is validated and a new order is created.
                if (order != null) {
                    FulfillingOrderRequest req = new FulfillingOrderRequest(order.getCurrentFulfillingOrder().getId());
                    doRequest(req);
                } else {
                    String address = houseAddressEdit.getText().toString();
                    String name = nameEdit.getText().toString();
                    String tel = phoneEdit.getText().toString();
                    long sellerId = requestEntity.getSellerId();
                    long userId = UserSession.getInstance().getUser().getUserId();
                    // Checks run in form order and stop at the first failure with a centered
                    // toast. The address is checked first, then the name, then the phone number,
                    // which must pass PhoneUtils validation rather than just be non-empty.
                    if (TextUtils.isEmpty(address)) {
                        ToastUtils.getCenterLargeToast(mParentAct, "请填写量房地址", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.getCenterLargeToast(mParentAct, "请填写姓名", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!PhoneUtils.ValidatePhoneNum(tel)) {
                        ToastUtils.getCenterLargeToast(mParentAct, "请填写手机号码", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Arguments follow the constructor order: sale unit id, property key, a fixed
                    // 0L, the three form fields, then the seller, user and browsed case ids.
                    CreateOrderReq createOrderRequestEntity = new CreateOrderReq(requestEntity.getSaleUnitId(), requestEntity.getPropertyKey(), 0L, address, name,
                                                                                 tel, sellerId, userId, browseCaseId);
                    CreateOrderRequest req = new CreateOrderRequest(createOrderRequestEntity);
                    doRequest(req);
                }
            } else if (v.getId() == R.id.image_call_phone) {
                PhoneUtils.DialPhone(mParentAct, order.getSellerMobile());
            } else if (v.getId() == R.id.text_cancel_message) {
                Intent intent = new Intent(mParentAct, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity, closes the
                // activities above it and delivers this intent to it instead of creating a new
                // instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("from_push", true);
                startActivity(intent);
            } else if (v.getId() == R.id.button_cancel) {
                // While the fulfilling order is UNDO (unpaid), tapping cancel cancels it at once,
                // and the 3003 result reloads the order.
                if (order.getCurrentFulfillingOrder().getStatus() == TFulfillingOrderStatusDto.UNDO) {
                    doRequest(new CancelPaymentOrderAction(order.getOrderNo()));
                    return;
                }

                Intent intent = new Intent(mParentAct, OrderCancelActivity.class);
                intent.putExtra("KEY_ORDER", order.getOrderNo());
                // Request code 100 routes the outcome to onActivityResult, which reloads the order
                // on RESULT_OK.
                startActivityForResult(intent, 100);
            } else if (v.getId() == R.id.button_bottom) {
            }
        }
    };

    private void refreshOrder() {
        // Before any payment response payOrderNo is null, so no request is sent; TextUtils.isEmpty
        // treats null and empty alike.
        if (!TextUtils.isEmpty(payOrderNo)) {
            OrderInfoRequest orderInfoRequest = new OrderInfoRequest(payOrderNo);
            doRequest(orderInfoRequest);
        }
    }

    /**
     * Created along with the fragment, so the handler is bound to the looper of the thread that
     * constructs the fragment.
     */
    private PayResultHandler payHandler = new PayResultHandler(this);

    /**
     * Static, holding only a weak reference, so a pending payment message does not keep a closed
     * fragment in memory.
     */
    static final class PayResultHandler extends Handler {
        private WeakReference<OrderDetailCreateFragment> fragmentRef;

        PayResultHandler(OrderDetailCreateFragment fragment) {
            this.fragmentRef = new WeakReference<OrderDetailCreateFragment>(fragment);
        }

        @Override
        public final void handleMessage(Message msg) {
            String result = (String) msg.obj;
            // Parsed before the fragment check; the status string selects which dialog text is
            // shown.
            PayResult payResult = new PayResult(result);
            String resultInfo = payResult.getResultStatus();
            final OrderDetailCreateFragment fragment = fragmentRef.get();
            // Dialogs appear only while the fragment is still reachable and attached, and only
            // when the payment returned a non-empty result.
            if (fragment != null && !fragment.isDetached() && !TextUtils.isEmpty(result)) {
                // Two status codes show the confirming message and every other status shows the
                // failure message. All three dialogs refresh the order when confirmed, so the
                // screen reloads whatever the outcome.
                if (TextUtils.equals(resultInfo, "9000")) {

                    new AlertDialog.Builder(fragment.getActivity()).setMessage("支付结果确认中").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            fragment.refreshOrder();
                        }
                    }).show();
                } else if (TextUtils.equals(resultInfo, "8000")) {
                    new AlertDialog.Builder(fragment.getActivity()).setMessage("支付结果确认中").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            fragment.refreshOrder();
                        }
                    }).show();
                } else {
                    new AlertDialog.Builder(fragment.getActivity()).setMessage("支付失败").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            fragment.refreshOrder();
                        }
                    }).show();
                }
            }
        }
    }
}
