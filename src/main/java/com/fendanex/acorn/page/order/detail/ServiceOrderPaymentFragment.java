/*
 * Shows one service payment order and lets the user pay it or, in one style, cancel it. The host
 * calls setData and setUIStyle first. onActivityCreated then requests buyer info, seller info and
 * refund-agreement text, and the refund-text reply runs updateViewsForStyle and showOrderInfo to
 * fill and lock the fields for the chosen style. Operation-button taps go through a chain of
 * requests whose replies arrive in handleResult by numeric method code. The chain ends in Alipay's
 * PayTask on a worker thread, with the result returned through PaymentHandler, or in a WeChat
 * call, while an "action_pay_return" broadcast to resultReceiver also reports results. The fields
 * orderNo, paymentSign, memo and agreementAccepted carry state between these steps.
 */
package com.fendanex.acorn.page.order.detail;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.CancelPaymentOrderAction;
import com.fendanex.acorn.action.SaveUserMobileAction;
import com.fendanex.acorn.action.order.FindPaymentOrderAction;
import com.fendanex.acorn.action.order.FindOrderUserInfoAction;
import com.fendanex.acorn.action.order.FindPayPageRefundTextAction;
import com.fendanex.acorn.action.order.PayCollectionWithParamAction;
import com.fendanex.acorn.action.DesignerByUserAction;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.order.OrderUserInfoEntity;
import com.fendanex.acorn.entity.order.PayPageRefundTextEntity;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.dialog.UserRefundAgreementDialogFragment;
import com.fendanex.acorn.page.order.PayResultParser;
import com.fendanex.acorn.thrift.FPaymentMethod;
import com.fendanex.acorn.thrift.SaleUnitType;
import com.fendanex.acorn.thrift.TOrderNumWithPaymentSign;
import com.fendanex.acorn.thrift.TPaymentStatus;
import com.fendanex.acorn.util.OrderUtils;
import com.fendanex.acorn.util.PhoneUtils;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.util.pay.Wechat;
import com.fendanex.acorn.widget.LoadingDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

public class ServiceOrderPaymentFragment extends FrontController.FrontStub {

    /**
     * Picks which fields are locked, which labels show and what the operation button does.
     * B_CREATE_PAY_AFTER and HISTORY have no branch in any switch here, so they leave the layout
     * as inflated and make the operation button do nothing.
     */
    public enum UIStyle {
        C_CREATE_PAY_APPOINTMENT,   //用户创建用户付, 创建时加入备注和阅读退款协议
        B_CREATE_PAY_AFTER,
        C_PAY_AFTER,
        B_PAY_AFTER,
        HISTORY,
    }
    private String title;
    /**
     * Used when setUIStyle is never called.
     */
    private UIStyle uiStyle = ServiceOrderPaymentFragment.UIStyle.C_CREATE_PAY_APPOINTMENT;
    private OnCompleteListener completeListener;
    private ScrollView scrollView;
    private View rootView;
    private TextView titleText;
    private TextView timeText;
    private TextView statusText;
    private ImageView backOrCloseButton;
    private View operationButton;
    private TextView operationText;
    private View dividerOperation;
    private EditText regularPriceEdit;//服务商报价
    private EditText phoneEdit;//手机号
    private EditText remarkEdit;//备注
    private EditText saleUnitNameEdit;
    private ImageView alipaySelect;
    private ImageView weixinPaySelect;
    private TextView agreementButton;
    private TextView okButton;
    private View agreementStub;
    private View modifyStub;
    private View selectPayWayStub;
    /**
     * Filled from the 3002 reply. submitPayment and cancelOrder prefer it over paymentOrder's
     * number, while traceOrderPay uses it only when paymentOrder has none.
     */
    private String orderNo;
    /**
     * Gates the operation button in C_CREATE_PAY_APPOINTMENT. showOrderInfo sets it true and sets
     * it false again only when the refund text must be read; the check box or the dialog's confirm
     * sets it true again.
     */
    private boolean agreementAccepted;
    /**
     * Filled from the DesignerEntity reply and used by traceOrderPay when the arguments carry no
     * provider id.
     */
    private long providerId;
    private TextView warnText;
    private boolean pendingPayment = false;
    /**
     * Set from the 3012 reply; null is treated as "no agreement to read".
     */
    private PayPageRefundTextEntity refundText;
    /**
     * Remark text captured by validateAndPay; submitPayment sends whatever it last held, which is
     * null if validateAndPay has not run.
     */
    private String memo;
    /**
     * Signed Alipay order string from the 3002 reply, kept so a later validateAndPay can pay again
     * without creating a new order.
     */
    private String paymentSign;
    private long createTime;

    private PaymentOrderEntity paymentOrder;
    private LoadingDialogFragment loadingDialog;
    private SoftKeyboardManager keyboardManager;
    private UserRefundAgreementDialogFragment refundAgreementDialog;


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with no parent, so the root's layout_* attributes from XML are not applied
        // against a container.
        return inflater.inflate(R.layout.layout_service_order_payment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view;
        scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);

        backOrCloseButton = (ImageView) rootView.findViewById(R.id.btn_back_or_close);
        backOrCloseButton.setOnClickListener(clickListener);
        operationButton = rootView.findViewById(R.id.btn_operation);
        operationButton.setOnClickListener(clickListener);
        agreementStub = rootView.findViewById(R.id.stub_agreement);
        agreementButton = (TextView) rootView.findViewById(R.id.btn_agreement);
        okButton = (TextView) rootView.findViewById(R.id.btn_ok);
        titleText = (TextView) rootView.findViewById(R.id.text_title);
        timeText = (TextView) rootView.findViewById(R.id.text_time);
        regularPriceEdit = (EditText) rootView.findViewById(R.id.edit_regular_price);
        saleUnitNameEdit = (EditText) rootView.findViewById(R.id.edit_sale_unit_name);
        phoneEdit = (EditText) rootView.findViewById(R.id.edit_phone);
        remarkEdit = (EditText) rootView.findViewById(R.id.edit_remark);
        modifyStub = rootView.findViewById(R.id.stub_modify);
        operationText = (TextView) rootView.findViewById(R.id.text_operation);
        dividerOperation = rootView.findViewById(R.id.divider_operation);
        statusText = (TextView) rootView.findViewById(R.id.text_status);
        selectPayWayStub = rootView.findViewById(R.id.stub_select_pay_way);
        alipaySelect = (ImageView) rootView.findViewById(R.id.select_alipay);
        // Alipay starts selected and WeChat does not, so selectedPayMethod yields Alipay until the
        // user switches.
        alipaySelect.setSelected(true);
        alipaySelect.setOnClickListener(clickListener);
        weixinPaySelect = (ImageView) rootView.findViewById(R.id.select_weixinpay);
        weixinPaySelect.setSelected(false);
        weixinPaySelect.setOnClickListener(clickListener);
        warnText = (TextView) rootView.findViewById(R.id.text_warn);
    }

    /**
     * In the shown code this runs only after the refund-text reply arrives. The C_CREATE and both
     * PAY_AFTER branches read paymentOrder directly, so setData must have supplied an order.
     */
    void updateViewsForStyle() {
        titleText.setText(title);
        switch (uiStyle) {
            case C_CREATE_PAY_APPOINTMENT:
                selectPayWayStub.setVisibility(View.VISIBLE);
                SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // This device-clock stamp is temporary: showOrderInfo, called a few lines below,
                // overwrites timeText with the order's own create time.
                createTime = System.currentTimeMillis();
                timeText.setText(String.format("%s 创建", timeFormat.format(createTime)));
                regularPriceEdit.setHint(null);
                regularPriceEdit.setFocusableInTouchMode(false);
                saleUnitNameEdit.setFocusableInTouchMode(false);
                saleUnitNameEdit.setText(paymentOrder.getFeeTitle());
                saleUnitNameEdit.setFocusable(false);
                showOrderInfo();
                break;
            case B_PAY_AFTER:
                saleUnitNameEdit.setText(paymentOrder.getFeeTitle());
                saleUnitNameEdit.setFocusable(false);
                saleUnitNameEdit.setFocusableInTouchMode(false);
                regularPriceEdit.setFocusableInTouchMode(false);
                phoneEdit.setFocusableInTouchMode(false);
                remarkEdit.setFocusableInTouchMode(false);
                remarkEdit.setText(paymentOrder.getMemo());
                remarkEdit.setFocusable(false);
                operationButton.setVisibility(View.GONE);
                // With an order number from a 3002 reply, the order is fetched again; otherwise
                // the order given to setData is shown at once.
                if (!TextUtils.isEmpty(orderNo)) doRequest(new FindPaymentOrderAction(orderNo));
                else if (paymentOrder != null) showOrderInfo();
                break;
            case C_PAY_AFTER:
                modifyStub.setVisibility(View.VISIBLE);
                operationButton.setVisibility(View.GONE);
                remarkEdit.setFocusableInTouchMode(false);
                remarkEdit.setText(paymentOrder.getMemo());
                remarkEdit.setFocusable(false);
                if (!TextUtils.isEmpty(orderNo)) doRequest(new FindPaymentOrderAction(orderNo));
                else if (paymentOrder != null) showOrderInfo();
                break;
            case B_CREATE_PAY_AFTER:
            case HISTORY:
            default:
                break;
        }
    }

    /**
     * Must be called before onActivityCreated, which starts the fetches only when the order is
     * non-null.
     */
    public void setData(PaymentOrderEntity order, String title) {
        this.paymentOrder = order;
        this.title = title;
    }

    @Override
    public String getUmengPageName() {
        return "小设计服务付款(C发起)fragment";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dialog is built once here so that showOrderInfo can set its title and description
        // before the user opens it.
        keyboardManager = new SoftKeyboardManager(rootView);
        refundAgreementDialog = new UserRefundAgreementDialogFragment();
        refundAgreementDialog.setOnDefineClickListener(new UserRefundAgreementDialogFragment.AgreementListener() {
            @Override
            public void onClick(View v) {
                // Acts only while the dialog is showing. Confirming mirrors a tick of the check
                // box: accepted, flashing stopped, check box ticked and pay button red.
                if (refundAgreementDialog != null && refundAgreementDialog.getDialog().isShowing()) {
                    agreementAccepted = true;
                    refundAgreementDialog.dismiss();
                    stopSpark(okButton);
                    okButton.setSelected(true);
                    operationButton.setBackgroundColor(getResources().getColor(R.color.red));
                    okButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_pay_checked, 0, 0, 0);
                }
            }
        });
        // Without an order nothing is requested, so the refund text never arrives,
        // updateViewsForStyle never runs and the views stay as inflated.
        if (paymentOrder != null) {
            fetchBuyerInfo();
            fetchSellerInfo();
            fetchOrderDetail();
        }
    }

    /**
     * Both inner branches give ALIPAY_WALLET, so any state where WeChat is not selected pays with
     * Alipay.
     */
    private FPaymentMethod selectedPayMethod() {
        return weixinPaySelect.isSelected() ? FPaymentMethod.WECHAT_PAY
                : alipaySelect.isSelected() ? FPaymentMethod.ALIPAY_WALLET : FPaymentMethod.ALIPAY_WALLET;
    }
    /**
     * The method's value travels in the request bundle under KEY_PAY_METHOD, and handleResult
     * reads it back on code 3011 to pick the SDK. For example, WECHAT_PAY is stored as its int,
     * restored by findByValue and sent to payWithWechat.
     */
    private void submitPayment(FPaymentMethod payMethod) {
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_PAY_METHOD", payMethod.getValue());
        doRequest(new PayCollectionWithParamAction(orderNo != null ? orderNo : paymentOrder.getOrderNo(), memo, payMethod)
                , bundle);
    }
    /**
     * The local orderNo shadows the field and prefers it. When both are empty, nothing is
     * requested and no dialog appears. The loading dialog is completed by the 3003 reply.
     */
    private void cancelOrder() {
        String orderNo = this.orderNo != null ? this.orderNo : paymentOrder.getOrderNo();
        if (!TextUtils.isEmpty(orderNo)) {
            doRequest(new CancelPaymentOrderAction(orderNo));
            loadingDialog = new LoadingDialogFragment(mParentAct, "取消订单中", "取消成功");
            loadingDialog.show(getChildFragmentManager(), LoadingDialogFragment.class.getName());
        }
    }

    /**
     * Fills the read-only order details and picks the actions by status. It first assumes the
     * agreement is accepted, and only the C_CREATE branch can undo that.
     */
    private void showOrderInfo() {
        agreementStub.setVisibility(View.GONE);
        agreementAccepted = true;
        // The warning is hidden for ONLINE_DESIGN sale units and shown for every other type.
        if (paymentOrder.getSaleUnitType() == SaleUnitType.ONLINE_DESIGN) {
            if (warnText.getVisibility() == View.VISIBLE) warnText.setVisibility(View.GONE);
        } else if (warnText.getVisibility() == View.GONE) warnText.setVisibility(View.VISIBLE);
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        timeText.setText(String.format("%s 创建", timeFormat.format(paymentOrder.getCreateTime())));
        regularPriceEdit.setHint("");
        // %.0f rounds half-up to a whole number, so an amount of 199.5 shows "200" and 199.4 shows
        // "199".
        regularPriceEdit.setText(String.format("%.0f", paymentOrder.getAmount()));
        regularPriceEdit.setFocusable(false);
        statusText.setText(OrderUtils.GetOrderStatus(paymentOrder.getStatus()));
        statusText.setBackgroundResource(OrderUtils.GetOrderStatusBackground(paymentOrder.getStatus()));
        // Cancelled orders show no pay way, no modify area and no operation button.
        if (paymentOrder.getStatus() == TPaymentStatus.CANCELLED) {
            modifyStub.setVisibility(View.GONE);
            operationButton.setVisibility(View.GONE);
            selectPayWayStub.setVisibility(View.GONE);
        } else if (paymentOrder.getStatus() == TPaymentStatus.PAYED) {
            timeText.setText(String.format("%s 支付", timeFormat.format(paymentOrder.getCreateTime())));
            operationButton.setVisibility(View.VISIBLE);
            modifyStub.setVisibility(View.GONE);
            operationButton.setVisibility(View.GONE);
            selectPayWayStub.setVisibility(View.GONE);
        } else {
            // Still-open orders get the operation button, with its label and extras set by style.
            operationButton.setVisibility(View.VISIBLE);
            switch (uiStyle) {
                case C_CREATE_PAY_APPOINTMENT:
                    operationText.setText("立即支付");
                    // A null refundText takes the same path as one that needs no reading.
                    if (refundText != null) {
                        if (refundText.isIfShow()) { //需要阅读退款协议
                            // Paying is blocked until the agreement is accepted. The button is
                            // greyed, and the check box and agreement link get their listener only
                            // here, so they react only when the agreement block is shown.
                            agreementAccepted = false;
                            agreementButton.setText(refundText.getTitle());

                            refundAgreementDialog.setTextTitle(refundText.getTitle());
                            refundAgreementDialog.setTextDesc(refundText.getDesc());
                            operationButton.setBackgroundResource(R.color.text_decoration_info_condition);
                            agreementStub.setVisibility(View.VISIBLE);
                            okButton.setOnClickListener(clickListener);
                            agreementButton.setOnClickListener(clickListener);
                            warnText.setVisibility(View.GONE);
                        } else { //不需要阅读退款协议
                            warnText.setVisibility(View.VISIBLE);
                            agreementStub.setVisibility(View.GONE);
                        }
                    } else { //不需要阅读退款协议
                        warnText.setVisibility(View.VISIBLE);
                        agreementStub.setVisibility(View.GONE);
                    }
                    break;
                case B_PAY_AFTER:
                    // The provider's variant turns the button into a white "取消收款" (cancel
                    // collection) action with a divider, and hides the pay-way choice.
                    operationButton.setBackgroundColor(getResources().getColor(R.color.bg_white));
                    operationText.setTextColor(getResources().getColor(R.color.font_black));
                    operationText.setText("取消收款");
                    dividerOperation.setVisibility(View.VISIBLE);
                    selectPayWayStub.setVisibility(View.GONE);
                    break;
                case C_PAY_AFTER:
                    operationText.setText("立即支付");
                    selectPayWayStub.setVisibility(View.VISIBLE);
                    saleUnitNameEdit.setFocusableInTouchMode(false);
                    saleUnitNameEdit.setText(paymentOrder.getFeeTitle());
                    break;
                case B_CREATE_PAY_AFTER:
                case HISTORY:
                default:
                    break;
            }
        }
    }

    /**
     * Checks price, sale-unit name and mobile, which share one generic message. A remark over 100
     * characters gets its own message instead: 101 characters fails, while an empty remark passes.
     * The keyboard is hidden first so the toast is not covered.
     */
    private void validateAndPay() {
        keyboardManager.hideKeyboard();
        boolean available = true;
        String errorMessage = "请检查填写信息";

        if (TextUtils.isEmpty(regularPriceEdit.getText().toString())) {
            available = false;
        }
        if (TextUtils.isEmpty(saleUnitNameEdit.getText().toString())) {
            available = false;
        }
        String mobile = phoneEdit.getText().toString();

        if (TextUtils.isEmpty(mobile) || !PhoneUtils.ValidatePhoneNum(mobile)) {
            available = false;
        }

        memo = remarkEdit.getText().toString();
        if (!TextUtils.isEmpty(memo) && memo.length() > 100) {
            errorMessage = "备注不可超过100字符";
            available = false;
            showToastMsg(errorMessage);
        } else if (available) {
            // If an earlier 3002 reply left both an order number and a sign, no new order is made.
            // Alipay pays again with the stored sign, and WeChat requests fresh pay info.
            // Otherwise the mobile number is saved first.
            if (!TextUtils.isEmpty(orderNo) && !TextUtils.isEmpty(paymentSign)) {
                if (selectedPayMethod() == FPaymentMethod.ALIPAY_WALLET) {
                    payWithAlipay(null, paymentSign);
                } else if (selectedPayMethod() == FPaymentMethod.WECHAT_PAY) {
                    submitPayment(FPaymentMethod.WECHAT_PAY);
                }
            } else {
                doRequest(new SaveUserMobileAction(mobile));
            }
        } else {
            showToastMsg(errorMessage);
        }

    }


    @Override
    public boolean finish() {
        animOut(rootView);
        return true;
    }

    /**
     * Created with the fragment, so it is bound to the Looper of the constructing thread;
     * payWithAlipay's worker thread posts its result here.
     */
    private PaymentHandler paymentHandler = new PaymentHandler();

    class PaymentHandler extends Handler {


        @Override
        public void handleMessage(Message msg) {
            // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿下列出的信息进行签名验证，确定交易的真实性。
            String resultInfo = (String) msg.obj;

            PayResultParser resultParser = new PayResultParser(resultInfo);
            String resultStatus = resultParser.getResultStatus();
            // The result is dropped once the activity is gone or finishing, so no dialog is built
            // on it.
            if (mParentAct == null || mParentAct.isFinishing()) return;
            // An empty result string shows nothing and broadcasts nothing.
            if (!TextUtils.isEmpty(resultInfo)) {
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    if (paymentOrder != null) onPaySuccess();
                    else back();
                } else {// 判断resultStatus 为非"9000"则代表可能支付失败
                    // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    if (TextUtils.equals(resultStatus, "8000")) {
                        // The pending status only informs the user; no broadcast is sent and no
                        // state changes.
                        new AlertDialog.Builder(mParentAct).setMessage("支付结果确认中")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();
                    } else {
                        // Any other status sends the failure broadcasts whether the user confirms
                        // or dismisses the dialog.
                        new AlertDialog.Builder(mParentAct).setMessage("支付失败")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        System.out.println("paySubsequentOrder: 支付宝支付失败 ");
                                        broadcastPayFailed();
                                    }
                                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                System.out.println("paySubsequentOrder: 支付宝支付失败 ");
                                broadcastPayFailed();
                            }
                        }).show();
                    }
                }
            }
        }
    }

    /**
     * One listener serves every clickable view and dispatches by view identity.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == operationButton) {
                switch (uiStyle) {
                    case C_CREATE_PAY_APPOINTMENT:
                        // Without acceptance the check box flashes instead of paying.
                        if (!agreementAccepted) startSpark(okButton);//检查checkbox状态
                        else validateAndPay();
                        break;
                    case B_PAY_AFTER://服务商取消收款
                        cancelOrder();
                        break;
                    case C_PAY_AFTER:
                        // This style skips validation and goes straight to the pay-info request.
                        submitPayment(selectedPayMethod());
                        break;
                    case HISTORY:
                    case B_CREATE_PAY_AFTER:
                    default:
                        break;
                }
            } else if (v == backOrCloseButton) {
                keyboardManager.hideKeyboard();
                back();
            } else if (v == alipaySelect) {
                // Selection is exclusive, and tapping the selected one does nothing, so one method
                // always stays selected.
                if (!alipaySelect.isSelected()) {
                    alipaySelect.setSelected(true);
                    weixinPaySelect.setSelected(false);
                }
            } else if (v == weixinPaySelect) {
                if (!weixinPaySelect.isSelected()) {
                    weixinPaySelect.setSelected(true);
                    alipaySelect.setSelected(false);
                }
            } else if (v == okButton) {
                // Toggles the check box. Ticked makes the pay button red and stops any flashing;
                // unticked greys it again.
                okButton.setSelected(!okButton.isSelected());
                if (okButton.isSelected()) {
                    agreementAccepted = true;
                    operationButton.setBackgroundResource(R.color.red);
                    stopSpark(okButton);
                    okButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_pay_checked, 0, 0, 0);
                } else {
                    agreementAccepted = false;
                    okButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_pay_unchecked, 0, 0, 0);
                    operationButton.setBackgroundResource(R.color.text_decoration_info_condition);
                }
            } else if (v == agreementButton) {
                refundAgreementDialog.show(getChildFragmentManager(), UserRefundAgreementDialogFragment.class.getName());
            }
        }
    };

    /**
     * Registered on the application in bindBroadcastReceiver and removed in
     * unbindBroadcastReceiver.
     */
    protected BroadcastReceiver resultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ACTION_CLOSE_MINI_SERVICE_PAGE".equals(action)) {
                FrontController.getInstance().removeFrontStubAndCleanView(ServiceOrderPaymentFragment.this);
            } else if ("action_pay_return".equals(action) && intent.getExtras() != null) {
                // The "result" extra is a string resource id. Its text is compared with the
                // success string, and the toast shows it whatever the outcome.
                String tip = getResources().getString(intent.getExtras().getInt("result"));
                if (getResources().getString(R.string.error_code_pay_success).equals(tip)) {
                    if (paymentOrder != null) {
                        onPaySuccess();
                    } else {
                        back();
                    }
                }
                ToastUtils.showToast(tip);
            }
        }
    };

    /**
     * Calls super first, then dispatches on the numeric method code. Each branch treats res.data
     * as the type it casts to, and unlisted codes are ignored.
     */
    @Override
    protected void handleResult(long method, Bundle args, HttpResponse res) {
        super.handleResult(method, args, res);
        // Storing the order number and sign lets validateAndPay skip creation on a later attempt;
        // Alipay starts at once when the sign is non-empty.
        if (method == 3002L) {
            if (res.data != null) {
                TOrderNumWithPaymentSign entity = (TOrderNumWithPaymentSign) res.data;
                orderNo = entity.orderNo;
                paymentSign = entity.paymentSign;
                if (!TextUtils.isEmpty(paymentSign)) payWithAlipay(null, paymentSign);
            }
        } else if (method == 3003L) {
            // Completes the loading dialog that cancelOrder showed, then leaves the page.
            if (loadingDialog != null) loadingDialog.complete();
            back();
        } else if (method == 3011L) {//拼装支付信息
            // Both the data and the args bundle from submitPayment are needed, because the bundle
            // says which SDK to use. Other payment methods do nothing.
            if (res.data != null) {
                if (args != null) {
                    String paymentInfo = (String) res.data;
                    FPaymentMethod payMethod = FPaymentMethod.findByValue(args.getInt("KEY_PAY_METHOD"));
                    switch (payMethod) {
                        case ALIPAY_WALLET:
                            payWithAlipay(args, paymentInfo);
                            break;
                        case WECHAT_PAY:
                            payWithWechat(paymentInfo);
                            break;
                        default:
                            break;
                    }
                }
            }
        } else if (method == 3001L) {
            // Goes on to the pay-info request with whichever method is selected at that moment.
            submitPayment(selectedPayMethod());
        } else if (method == 2617L) {
            // Keeps the provider id for traceOrderPay's fallback.
            DesignerEntity entity = (DesignerEntity) res.data;
            if (entity != null) providerId = entity.getId();
        } else if (method == 3010L) {
            OrderUserInfoEntity entity = (OrderUserInfoEntity) res.data;
            if (entity != null) {
                // Prefills the phone field only when the reply has a non-empty mobile.
                if (!TextUtils.isEmpty(entity.getRequireMobile())) phoneEdit.setText(entity.getRequireMobile());
            }
        } else if (method == 3012L) {
            // This reply builds the style-specific UI, and it does so even when data is null,
            // which means no agreement step.
            refundText = (PayPageRefundTextEntity) res.data;
            updateViewsForStyle();
        }
    }

    /**
     * PayTask.pay blocks until the Alipay flow returns, so it runs on a new thread. Its result
     * string and the args bundle go to paymentHandler in a Message. The true flag asks the SDK to
     * show its own loading UI. Tracing happens before launch.
     */
    private void payWithAlipay(Bundle args, final String alipayParams) {
        traceOrderPay();
        Thread payThread = new Thread() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(mParentAct);
                String result = payTask.pay(alipayParams, true);
                Message msg = new Message();
                msg.setData(args);
                msg.obj = result;
                paymentHandler.sendMessage(msg);
            }
        };
        payThread.start();
    }
    /**
     * The pay info is JSON whose "parameterMap" entry is read as text and parsed again into the
     * object handed to Wechat.pay, so {"parameterMap":"{\"a\":1}"} yields {"a":1}.
     */
    private void payWithWechat(String params) {
        traceOrderPay();
        Wechat.pay(com.alibaba.fastjson.JSON.parseObject(com.alibaba.fastjson.JSON.parseObject(params)
                .getString("parameterMap")));
    }

    /**
     * Looks up the designer by the seller's user id; the DesignerEntity reply fills providerId.
     */
    private void fetchSellerInfo() {
        DesignerByUserAction action = new DesignerByUserAction(paymentOrder.getSeller().getUserId());
        doRequest(action);

    }
    /**
     * The reply may prefill the phone field with the buyer's mobile.
     */
    private void fetchBuyerInfo() {
        doRequest(new FindOrderUserInfoAction(paymentOrder.getBuyer().getUserId()));
    }
    /**
     * Its reply is the step that finally calls updateViewsForStyle.
     */
    private void fetchOrderDetail() {
        doRequest(new FindPayPageRefundTextAction(paymentOrder.getOrderNo()));
    }
    /**
     * Sent app-wide on the application context, so other pages can refresh their order lists and
     * react to the failure.
     */
    private void broadcastPayFailed() {
        MLApplication.getInstance().sendBroadcast(new Intent("ACTION_REFRESH_ORDER_PAGE"));
        MLApplication.getInstance().sendBroadcast(new Intent("ACTION_MINI_SERVICE_PAY_FAIL"));
    }


    @Override
    protected void bindBroadcastReceiver() {
        // The receiver goes on the application context, so it outlives the view unless
        // unbindBroadcastReceiver removes it. From API 33, RECEIVER_NOT_EXPORTED keeps other apps
        // from delivering these actions.
        IntentFilter myFilter = new IntentFilter();
        myFilter.addAction("ACTION_CLOSE_MINI_SERVICE_PAGE");
        myFilter.addAction("action_pay_return");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            MLApplication.getInstance().registerReceiver(resultReceiver, myFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            MLApplication.getInstance().registerReceiver(resultReceiver, myFilter);
        }
        super.bindBroadcastReceiver();
    }

    @Override
    protected void unbindBroadcastReceiver() {
        MLApplication.getInstance().unregisterReceiver(resultReceiver);
        super.unbindBroadcastReceiver();
    }

    /**
     * Ids default to 0 without an order. An event is recorded only when the arguments carry a
     * non-empty KEY_PAY_ORDER_REFER. A missing provider id reads as 0, which falls back to the
     * field.
     */
    private void traceOrderPay() {
        long saleUnitId = 0;
        long serviceCaseId = 0;
        String orderNo = null;
        if (paymentOrder != null) {
            saleUnitId = paymentOrder.getSaleUnitId();
            serviceCaseId = paymentOrder.getServiceCaseId();
            orderNo = paymentOrder.getOrderNo();
        }

        if (TextUtils.isEmpty(orderNo)) orderNo = this.orderNo;
        if (getArguments() != null) {
            String pageFrom = getArguments().getString("KEY_PAY_ORDER_REFER");
            long providerId = getArguments().getLong("KEY_PAY_ORDER_PROVIDER_ID");
            if (providerId <= 0) providerId = this.providerId;
            if (!TextUtils.isEmpty(pageFrom)) {
                UserEventSensorTrace.getInstance().trace(UserEventSensorType.PayOrder, saleUnitId, providerId,
                        orderNo, serviceCaseId, pageFrom);
            }
        }
    }
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Counts flash ticks: even values show the red hint, odd values show the grey unchecked box.
     */
    private int sparkCount = 2;

    /**
     * Flashes the given check box to draw attention to an unaccepted agreement. Calling it again
     * while it runs resets the count to 2, which lengthens the flashing, because the reused task's
     * second schedule throws IllegalStateException and is swallowed.
     */
    public void startSpark(final TextView sparkView) {
        sparkCount = 2;
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Posted so the scroll runs after pending layout, which brings the check box at
                // the bottom into view.
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
        if (timer == null) timer = new Timer();
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        // TimerTask runs on the Timer's own thread, so view changes hop to the UI
                        // thread. After detach getActivity is null and the timer is stopped.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Counts 2 to 10 alternate red and grey nine times, starting
                                    // and ending on red. At 11 the next tick stops and restores
                                    // the unchecked icon, about 3.6 seconds after the first tick.
                                    if (sparkCount > 10) { // on finish
                                        stopSpark(sparkView);
                                        sparkView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_pay_unchecked, 0, 0, 0);
                                    } else {
                                        if (sparkCount % 2 == 0) {
                                            sparkCount++;
                                            sparkView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_hint_refund_agreement, 0, 0, 0);
                                            sparkView.setTextColor(MLApplication.getInstance().getResources().getColor(R.color.red));
                                        } else {
                                            sparkCount++;
                                            sparkView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_pay_unchecked, 0, 0, 0);
                                            sparkView.setTextColor(MLApplication.getInstance().getResources().getColor(R.color.text_decoration_info_condition));
                                        }
                                    }
                                }
                            });
                        } else {
                            // Once the fragment is detached, the task cancels itself and its timer
                            // and clears both fields.
                            cancel();
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            timerTask = null;
                        }
                    } catch (Exception e) {
                        stopSpark(sparkView);
                        sparkView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_pay_unchecked, 0, 0, 0);
                    }
                }
            };
        }
        try {
            // First tick after 1 ms, then one every 400 ms.
            if (timer != null) timer.schedule(timerTask, 1, 400);
        } catch (Exception e) {
        }
    }

    /**
     * A cancelled Timer cannot schedule again, so both fields are cleared for startSpark to build
     * fresh ones; the text colour goes back to grey.
     */
    private void stopSpark(TextView sparkView) {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        sparkView.setTextColor(MLApplication.getInstance().getResources().getColor(R.color.text_decoration_info_condition));
    }

    /**
     * Must be set before the refund-text reply, since updateViewsForStyle, showOrderInfo and the
     * click handler all branch on it.
     */
    public void setUIStyle(ServiceOrderPaymentFragment.UIStyle style) {
        uiStyle = style;
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        completeListener = listener;
    }

    /**
     * Notifies the host, if it set a listener, and then leaves the page.
     */
    private void onPaySuccess() {
        if (completeListener != null) completeListener.onComplete();
        back();
    }
}
