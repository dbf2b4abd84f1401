/*
 * Shows one payment order for a service and drives its payment: it can build an order from a sale
 * unit summary and pay it, show an existing order for payment, or let an open order be cancelled.
 * The caller passes data through the setData overloads and setUIStyle before the view is built.
 * onCreateView caches the widgets, and onActivityCreated calls bindData, which lays out the screen
 * for the chosen UIStyle. Taps go through one shared click listener to submitPayment, requestPay
 * or cancelOrder, each of which sends a request through doRequest, and handleResult picks the next
 * step by the request tag. Alipay results come back on a worker thread through PayResultHandler,
 * while WeChat results arrive as an app-wide broadcast caught by broadcastReceiver.
 */
package com.fendanex.acorn.page.order.detail;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.CancelPaymentOrderAction;
import com.fendanex.acorn.action.order.FindPaymentOrderAction;
import com.fendanex.acorn.action.order.CreatePaymentOrderAction;
import com.fendanex.acorn.action.order.PayCollectionAction;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.entity.ServiceCaseEntity;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.order.PayResultParser;
import com.fendanex.acorn.thrift.FPaymentMethod;
import com.fendanex.acorn.thrift.TOrderNumWithPaymentSign;
import com.fendanex.acorn.thrift.TPaymentStatus;
import com.fendanex.acorn.util.OrderUtils;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.util.pay.Wechat;
import com.fendanex.acorn.widget.LoadingDialogFragment;

import java.text.SimpleDateFormat;

public class MiniServiceOrderDetailPaymentFragment extends FrontController.FrontStub {

    /**
     * Existing order to display, set through setData(PaymentOrderEntity). PayResultHandler also
     * checks it: when it is non-null, a successful Alipay payment sends the close broadcasts.
     */
    private PaymentOrderEntity paymentOrder;
    /**
     * Read by the cancel reply (tag 3003) for the service_case_id extra, and replaced by the tag
     * 5004 reply.
     */
    private ServiceCaseEntity serviceCase;
    /**
     * Empty until the tag 3002 reply stores it. When it is set, requestPay and cancelOrder use it
     * ahead of paymentOrder's number, and bindData looks the order up with FindPaymentOrderAction.
     */
    private String orderNo;
    /**
     * Signed order string from the tag 3002 reply. It is handed straight to Alipay, and together
     * with orderNo it lets submitPayment skip creating a second order.
     */
    private String paymentSign;
    /**
     * Client clock time shown as the creation time of an order built on this page; it is only
     * displayed.
     */
    private long createTime;
    /**
     * Defaults to creating a new order, so a caller that never calls setUIStyle gets the create
     * layout and needs setData(SaleUnitSummaryEntity, long).
     */
    private MiniServiceOrderDetailPaymentFragment.UIStyle uiStyle = UIStyle.C_CREATE_PAY_APPOINTMENT;
    private View fixedStub;
    private View modifyStub;
    private ImageView wechatSelector;
    private ImageView alipaySelector;
    private EditText saleUnitNameEdit;
    private EditText regularPriceEdit;
    private View operationButton;
    private View operationDivider;
    private TextView statusText;
    private TextView operationText;
    private TextView timeText;
    private TextView titleText;
    private TextView serviceText;
    private ImageView backButton;
    private View rootView;
    private View payWayStub;
    /**
     * Dereferenced by bindData in C_CREATE_PAY_APPOINTMENT, so it must be set before
     * onActivityCreated for that style.
     */
    private SaleUnitSummaryEntity saleUnitSummary;
    private SoftKeyboardManager keyboardManager;
    /**
     * Passed to CreatePaymentOrderAction when submitPayment creates the order.
     */
    private long saleUnitId;
    private TextView alipayWayText;
    private TextView wechatWayText;
    /**
     * Created only by cancelOrder; the tag 3003 reply calls complete on it.
     */
    private LoadingDialogFragment loadingDialog;
    /**
     * A plain Handler() built during field initialisation binds to the looper of the thread that
     * constructs the fragment, so Alipay results posted from the pay thread are handled on that
     * thread.
     */
    private PayResultHandler payResultHandler = new PayResultHandler();

    @Override
    public String getUmengPageName(){
        return "小设计服务付款(C发起)fragment";
    }

    /**
     * bindData lays out C_CREATE_PAY_APPOINTMENT, B_PAY_AFTER and C_PAY_AFTER, and
     * fillPaymentOrder branches further on B_PAY_AFTER and C_PAY_AFTER.
     */
    public static enum UIStyle {
        C_CREATE_PAY_APPOINTMENT, // C发起付款预约
        B_CREATE_PAY_AFTER, // B发起预约付款
        C_PAY_AFTER, // C预约B发起的付款
        B_PAY_AFTER, // B发起的预约付款
        HISTORY,    // 预约付款的历史记录
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = inflater.inflate(R.layout.layout_mini_service_order_payment, null);
        initViews();
        return this.rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built on the root view once it exists; submitPayment and the back button both call
        // hideKeyboard on it.
        this.keyboardManager = new SoftKeyboardManager(this.rootView);
        bindData();
    }

    /**
     * Used for C_CREATE_PAY_APPOINTMENT. Like the other setters, it must run before
     * onActivityCreated, because bindData reads these values only once, at that point.
     */
    public void setData(SaleUnitSummaryEntity saleUnitSummary, long saleUnitId) {
        this.saleUnitSummary = saleUnitSummary;
        this.saleUnitId = saleUnitId;
    }

    public void setData(PaymentOrderEntity paymentOrderEntity) {
        this.paymentOrder = paymentOrderEntity;
    }

    /** The service case the designer asks the next payment for (B_CREATE_PAY_AFTER). */
    public void setData(ServiceCaseEntity serviceCase) {
        this.serviceCase = serviceCase;
    }

    /**
     * Caches widget references and wires every tappable view to the one clickListener. Alipay
     * starts selected, so without a tap getSelectedPaymentMethod returns ALIPAY_WALLET.
     */
    void initViews() {

        this.backButton = (ImageView) this.rootView.findViewById(R.id.btn_back_or_close);
        this.backButton.setOnClickListener(this.clickListener);
        this.operationButton = this.rootView.findViewById(R.id.btn_operation);
        this.operationButton.setOnClickListener(this.clickListener);

        this.titleText = (TextView) this.rootView.findViewById(R.id.text_title);
        this.timeText = (TextView) this.rootView.findViewById(R.id.text_time);

        this.regularPriceEdit = (EditText) this.rootView.findViewById(R.id.edit_regular_price);
        this.saleUnitNameEdit = (EditText) this.rootView.findViewById(R.id.edit_sale_unit_name);

        this.modifyStub = this.rootView.findViewById(R.id.stub_modify);
        this.fixedStub = this.rootView.findViewById(R.id.stub_fixed);

        this.operationText = (TextView) this.rootView.findViewById(R.id.text_operation);

        this.operationDivider = this.rootView.findViewById(R.id.divider_operation);

        this.statusText = (TextView) this.rootView.findViewById(R.id.text_status);

        this.serviceText = (TextView) this.rootView.findViewById(R.id.text_service);


        this.payWayStub = this.rootView.findViewById(R.id.stub_select_pay_way);
        this.alipaySelector = (ImageView) this.rootView.findViewById(R.id.select_alipay);
        this.alipaySelector.setSelected(true);
        this.alipaySelector.setOnClickListener(this.clickListener);
        this.wechatSelector = (ImageView) this.rootView.findViewById(R.id.select_weixinpay);
        this.wechatSelector.setSelected(false);
        this.wechatSelector.setOnClickListener(this.clickListener);

        this.alipayWayText = (TextView) this.rootView.findViewById(R.id.text_alipay_way);
        this.wechatWayText = (TextView) this.rootView.findViewById(R.id.text_wxpay_way);

    }

    /**
     * Runs once from onActivityCreated; a style with no case here leaves the inflated layout as it
     * is.
     */
    void bindData() {
        switch (this.uiStyle) {
            case C_CREATE_PAY_APPOINTMENT:
                this.payWayStub.setVisibility(View.VISIBLE);
                this.titleText.setText(String.format("%s", this.saleUnitSummary.getTitle()));

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                this.createTime = System.currentTimeMillis();
                this.timeText.setText(String.format("%s 创建", simpleDateFormat.format(this.createTime)));

                // The regular price is divided by 100 before display, e.g. 19900 is shown as 199.
                this.regularPriceEdit.setText(String.format("%d", this.saleUnitSummary.getRegularPrice() / 100));
                this.regularPriceEdit.setHint(null);
                // Both fields are filled from the summary and locked against touch focus, so
                // submitPayment's emptiness check fails only if the summary itself holds empty
                // values.
                this.regularPriceEdit.setFocusableInTouchMode(false);

                this.saleUnitNameEdit.setFocusableInTouchMode(false);
                this.saleUnitNameEdit.setText(this.saleUnitSummary.getRegularTitle());
                break;

            case B_PAY_AFTER:
                this.modifyStub.setVisibility(View.GONE);
                this.operationButton.setVisibility(View.GONE);
                this.fixedStub.setVisibility(View.VISIBLE);
                // Prefers a server lookup by orderNo; only when no number is known does it render
                // the paymentOrder passed in.
                noOp();

                if (!TextUtils.isEmpty(this.orderNo)) {
                    doRequest(new FindPaymentOrderAction(this.orderNo));
                } else if (this.paymentOrder != null) {
                    // 填充数据
                    fillPaymentOrder();
                }
                break;
            case C_PAY_AFTER:
                // Unlike B_PAY_AFTER, the editable stub stays visible and the fixed stub keeps its
                // layout visibility.
                this.modifyStub.setVisibility(View.VISIBLE);
                this.operationButton.setVisibility(View.GONE);
                noOp();

                if (!TextUtils.isEmpty(this.orderNo)) {
                    doRequest(new FindPaymentOrderAction(this.orderNo));
                } else if (this.paymentOrder != null) {
                    // 填充数据
                    fillPaymentOrder();
                }
                break;
        }
    }

    /**
     * The operation button's meaning depends on uiStyle: create and pay, cancel, or pay an
     * existing order. The two pay-way selectors act as a radio pair: tapping the unselected one
     * selects it and clears the other, and tapping the selected one does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == MiniServiceOrderDetailPaymentFragment.this.operationButton) {
                switch (MiniServiceOrderDetailPaymentFragment.this.uiStyle) {
                    case C_CREATE_PAY_APPOINTMENT:
                        // 提交预约付款申请, 添加预约
                        submitPayment();
                        break;
                    case B_PAY_AFTER:
                        // 取消交易
                        cancelOrder();
                        break;
                    case C_PAY_AFTER:
                        // 请求预约付款
                        requestPay(getSelectedPaymentMethod());
                        break;
                }
            } else if (v == MiniServiceOrderDetailPaymentFragment.this.backButton) {
                MiniServiceOrderDetailPaymentFragment.this.keyboardManager.hideKeyboard();
                back();
            } else if (v == MiniServiceOrderDetailPaymentFragment.this.alipaySelector) {
                if (!MiniServiceOrderDetailPaymentFragment.this.alipaySelector.isSelected()) {
                    MiniServiceOrderDetailPaymentFragment.this.alipaySelector.setSelected(true);
                    MiniServiceOrderDetailPaymentFragment.this.wechatSelector.setSelected(false);
                }
            } else if (v == MiniServiceOrderDetailPaymentFragment.this.wechatSelector) {
                if (!MiniServiceOrderDetailPaymentFragment.this.wechatSelector.isSelected()) {
                    MiniServiceOrderDetailPaymentFragment.this.wechatSelector.setSelected(true);
                    MiniServiceOrderDetailPaymentFragment.this.alipaySelector.setSelected(false);
                }
            }
        }
    };

    /**
     * Returns WECHAT_PAY when its selector is selected, otherwise ALIPAY_WALLET in every case,
     * including when neither is selected.
     */
    private FPaymentMethod getSelectedPaymentMethod() {
        return this.wechatSelector.isSelected() ? FPaymentMethod.WECHAT_PAY : this.alipaySelector.isSelected() ? FPaymentMethod.ALIPAY_WALLET : FPaymentMethod.ALIPAY_WALLET;
    }

    /**
     * Uses orderNo, or paymentOrder's number when orderNo is null, so one of the two must be
     * present. The method is stored under KEY_PAY_METHOD in the request state so the tag 3005
     * reply knows which SDK to launch.
     */
    private void requestPay(FPaymentMethod paymentMethod) {
        // 请求付款加载支付信息
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_PAY_METHOD", paymentMethod.getValue());
        doRequest(new PayCollectionAction(this.orderNo != null ? this.orderNo : this.paymentOrder.getOrderNo(), paymentMethod), bundle);
    }

    /**
     * Does nothing when the resolved number is empty. Otherwise the loading dialog is shown after
     * the request is sent and is finished by the tag 3003 reply.
     */
    private void cancelOrder() {
        // 取消当前订单
        String orderNo = this.orderNo != null ? this.orderNo : this.paymentOrder.getOrderNo();
        if (!TextUtils.isEmpty(orderNo)) {
            doRequest(new CancelPaymentOrderAction(orderNo));
            loadingDialog = new LoadingDialogFragment(mParentAct, "取消订单中", "取消成功");//实例化Dialog
            loadingDialog.show(getChildFragmentManager(), LoadingDialogFragment.class.getName());
        }
    }

    /**
     * Renders paymentOrder and sets visibility by status: cancelled and payed orders hide the
     * button and the pay-way picker, and any other status shows the button with text that depends
     * on the style.
     */
    private void fillPaymentOrder() {
        this.titleText.setText(this.paymentOrder.getSaleUnitName());
        this.serviceText.setText(this.paymentOrder.getFeeTitle());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.timeText.setText(String.format("%s 创建", simpleDateFormat.format(this.paymentOrder.getCreateTime())));
        this.regularPriceEdit.setHint("");
        // %.0f rounds the amount half up to a whole number, e.g. 99.5 is shown as 100.
        this.regularPriceEdit.setText(String.format("%.0f", this.paymentOrder.getAmount()));
        this.regularPriceEdit.setFocusable(false);
        this.statusText.setText(OrderUtils.GetOrderStatus(this.paymentOrder.getStatus()));
        this.statusText.setBackgroundResource(OrderUtils.GetOrderStatusBackground(this.paymentOrder.getStatus()));
        if (this.paymentOrder.getStatus() == TPaymentStatus.CANCELLED) {
            this.modifyStub.setVisibility(View.GONE);
            this.fixedStub.setVisibility(View.VISIBLE);
            this.operationButton.setVisibility(View.GONE);
            this.payWayStub.setVisibility(View.GONE);

        } else if (this.paymentOrder.getStatus() == TPaymentStatus.PAYED) {
            //已支付
            this.timeText.setText(String.format("%s 支付", simpleDateFormat.format(this.paymentOrder.getCreateTime())));
            this.operationButton.setVisibility(View.VISIBLE);
            this.modifyStub.setVisibility(View.GONE);
            this.fixedStub.setVisibility(View.VISIBLE);
            this.operationButton.setVisibility(View.GONE);
            this.payWayStub.setVisibility(View.GONE);//支付方式选择框
            // Any method other than WECHAT_PAY, including null, shows the Alipay label.
            if (this.paymentOrder.getPaymentMethod() != null && this.paymentOrder.getPaymentMethod() == FPaymentMethod.WECHAT_PAY){
                //微信支付
                this.alipayWayText.setVisibility(View.GONE);
                this.wechatWayText.setVisibility(View.VISIBLE);
            }else {
                //支付宝支付
                this.alipayWayText.setVisibility(View.VISIBLE);
                this.wechatWayText.setVisibility(View.GONE);
            }
        } else {
            // The status is neither cancelled nor payed: the button becomes cancel for B_PAY_AFTER
            // or pay now for C_PAY_AFTER, and any other style only gets the button made visible.
            this.operationButton.setVisibility(View.VISIBLE);
            switch (this.uiStyle) {
                case B_PAY_AFTER:
                    this.operationButton.setBackgroundColor(getResources().getColor(R.color.bg_white));
                    this.operationText.setTextColor(getResources().getColor(R.color.font_black));
                    this.operationText.setText("取消收款");
                    this.operationDivider.setVisibility(View.VISIBLE);
                    this.payWayStub.setVisibility(View.GONE);
                    break;
                case C_PAY_AFTER:
                    this.operationText.setText("立即支付");
                    this.payWayStub.setVisibility(View.VISIBLE);
                    this.saleUnitNameEdit.setFocusableInTouchMode(false);
                    this.saleUnitNameEdit.setText(paymentOrder.getFeeTitle());
                    break;
            }
        }
    }

    private void noOp() {
        // just do nothing
    }

    /**
     * Both fields must be non-empty. If orderNo or paymentSign is missing, it creates the order
     * first and carries the chosen method in the request state, and the tag 3002 reply moves on to
     * payment. With both set, as after an earlier attempt, it goes straight to requestPay so no
     * second order is created.
     */
    private void submitPayment() {
        this.keyboardManager.hideKeyboard();
        boolean canCommit = !TextUtils.isEmpty(regularPriceEdit.getText().toString());
        canCommit &= !TextUtils.isEmpty(saleUnitNameEdit.getText().toString());
        if (canCommit) {
            FPaymentMethod paymentMethod = getSelectedPaymentMethod();
            if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(paymentSign)) {
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_PAY_METHOD", paymentMethod.getValue());
                doRequest(new CreatePaymentOrderAction(saleUnitId, paymentMethod, null, MLApplication.channel), bundle);
            } else {
                requestPay(paymentMethod);
            }
        } else {
            showToastMsg("请检查填写信息");
        }
    }

    @Override
    public boolean finish() {
        animOut(this.rootView);
        return true;
    }

    @Override
    protected void handleResult(long tag, Bundle state, HttpResponse response) {
        super.handleResult(tag, state, response);
        // Order created: the number and sign are kept. For WeChat, a second request fetches the
        // payment parameters, e.g. state holds WECHAT_PAY's value, so requestPay(WECHAT_PAY) is
        // called, then tag 3005 leads to payWithWechat. A null state or any other method goes to
        // Alipay with the sign itself, with no collection request.
        if (tag == 3002L) {
            if (response.result != null) {
                TOrderNumWithPaymentSign orderNumWithPaymentSign = (TOrderNumWithPaymentSign) response.result;
                this.orderNo = orderNumWithPaymentSign.orderNo;
                this.paymentSign = orderNumWithPaymentSign.paymentSign;
                if (state != null && state.getInt("KEY_PAY_METHOD") == FPaymentMethod.WECHAT_PAY.getValue()) {
                    requestPay(FPaymentMethod.WECHAT_PAY);
                } else if (!TextUtils.isEmpty(this.paymentSign)) {
                    payWithAlipay(null, this.paymentSign);
                }
            }
        } else if (tag == 3003L) {
            // Completes the loading dialog, tells listeners which service case changed, then
            // leaves the page.
            if (this.loadingDialog != null) {
                this.loadingDialog.complete();
            }
            Intent intent = new Intent("ACTION_UPDATE_SERVICE_CASE_SUBSEQUENT_ORDER");
            intent.putExtra("service_case_id", serviceCase.getId());
            MLApplication.getInstance().sendBroadcast(intent);
            back();
        } else if (tag == 5004L) {
            // Replaces serviceCase with the returned one and shows its sale unit name as the
            // title.
            if (response.result != null) {
                this.serviceCase = (ServiceCaseEntity) response.result;
                this.saleUnitNameEdit.setFocusable(false);
                this.titleText.setText(String.format("%s", this.serviceCase.getSaleUnitName()));
            }
        } else if (tag == 3005L) {
            // Needs the state to recover the method: a WeChat reply is JSON for payWithWechat, and
            // an Alipay reply is an order string sent to the SDK along with the same state bundle.
            if (response.result != null && state != null) {
                String payInfo = (String) response.result;
                FPaymentMethod paymentMethod = FPaymentMethod.findByValue(state.getInt("KEY_PAY_METHOD"));
                switch (paymentMethod) {
                    case WECHAT_PAY:
                        payWithWechat(payInfo);
                        break;
                    case ALIPAY_WALLET:
                        payWithAlipay(state, payInfo);
                        break;
                }
            }
        }
    }

    /**
     * Sent after a successful payment on either the Alipay or the WeChat path.
     */
    private void sendCloseBroadcasts() {
        MLApplication.getInstance().sendBroadcast(new Intent("ACTION_CLOSE_MINI_SERVICE_NEED_PAGE"));
        MLApplication.getInstance().sendBroadcast(new Intent("ACTION_REFRESH_ORDER_PAGE"));
    }

    /**
     * PayTask.pay blocks, so it runs on a new thread. The raw result string travels in msg.obj and
     * the bundle, which may be null, in the message data, and both are read on payResultHandler's
     * thread.
     */
    private void payWithAlipay(final Bundle bundle, final String orderInfo) {
        Thread payThread = new Thread() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mParentAct);
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.setData(bundle);
                msg.obj = result;
                payResultHandler.sendMessage(msg);
            }
        };
        payThread.start();
    }

    private void payWithWechat(String orderInfo) {
        // The reply wraps the call parameters as a JSON string under parameterMap, so it is parsed
        // twice before Wechat.pay. The outcome comes back later as an action_pay_return broadcast.
        JSONObject jsonObject = JSON.parseObject(orderInfo);
        JSONObject parameterMap = JSON.parseObject(jsonObject.getString("parameterMap"));
        Wechat.pay(parameterMap);
    }


    /**
     * Reads the Alipay result through PayResultParser's status: 9000 leaves the page after 500 ms,
     * 8000 shows a note that the result is being confirmed, and any other status shows a failure
     * dialog. An empty result string shows nothing.
     */
    class PayResultHandler extends Handler {


        @Override
        public void handleMessage(Message msg) {
            String resultInfo = (String) msg.obj;
            PayResultParser payResultParser = new PayResultParser(resultInfo);
            String resultStatus = payResultParser.getResultStatus();

            // Dropped when the host activity is gone or finishing, because the dialogs below need
            // a live activity.
            if (MiniServiceOrderDetailPaymentFragment.this.mParentAct == null || MiniServiceOrderDetailPaymentFragment.this.mParentAct.isFinishing()) {
                return;
            }

            if (!TextUtils.isEmpty(resultInfo)) {
                if (TextUtils.equals(resultStatus, "9000")) {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Close broadcasts go out only when an existing paymentOrder was paid;
                            // after paying an order created on this page, the page just goes back.
                            if (MiniServiceOrderDetailPaymentFragment.this.paymentOrder != null) {
                                sendCloseBroadcasts();
                            }
                            back();
                        }
                    }, 500L);
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    new AlertDialog.Builder(MiniServiceOrderDetailPaymentFragment.this.mParentAct)
                            .setMessage("支付结果确认中")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // nothing
                                }
                            })
                            .show();

                } else {
                    new AlertDialog.Builder(MiniServiceOrderDetailPaymentFragment.this.mParentAct)
                            .setMessage("支付失败")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Closing the dialog by the button or by cancelling both send
                                    // the failure broadcasts, so listeners refresh either way.
                                    sendPayFailBroadcasts();
                                }
                            })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    sendPayFailBroadcasts();
                                }
                            })
                            .show();
                }
            }
        }
    }

    /**
     * Refreshes order lists and reports the failed payment to any listener of
     * ACTION_MINI_SERVICE_PAY_FAIL.
     */
    private void sendPayFailBroadcasts() {
        MLApplication.getInstance().sendBroadcast(new Intent("ACTION_REFRESH_ORDER_PAGE"));
        MLApplication.getInstance().sendBroadcast(new Intent("ACTION_MINI_SERVICE_PAY_FAIL"));
    }


    /**
     * Registered on the application context by bindBroadcastReceiver.
     * ACTION_CLOSE_MINI_SERVICE_PAGE removes this stub. action_pay_return carries the WeChat
     * result as a string resource id under result, which is resolved and compared with
     * error_code_pay_success.
     */
    protected BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ACTION_CLOSE_MINI_SERVICE_PAGE".equals(action)) {
                FrontController.getInstance().removeFrontStubAndCleanView(MiniServiceOrderDetailPaymentFragment.this);
            } else if ("action_pay_return".equals(action)) {
                if (intent.getExtras() != null) {
                    String statusMsg = getResources().getString(intent.getExtras().getInt("result"));
                    if (getResources().getString(R.string.error_code_pay_success).equals(statusMsg)) {
                        // On success it waits 1000 ms before the close broadcasts and back; the
                        // toast below shows the message for every result.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendCloseBroadcasts();
                                back();
                            }
                        }, 1000L);
                    }
                    ToastUtils.showToast(statusMsg);
                }
            }
        }
    };

    @Override
    protected void bindBroadcastReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("ACTION_CLOSE_MINI_SERVICE_PAGE");
        mFilter.addAction("action_pay_return");
        // Registered before super runs; since the application context outlives the page, each
        // registration needs the matching unbindBroadcastReceiver call.
        MLApplication.getInstance().registerReceiver(broadcastReceiver, mFilter);
        super.bindBroadcastReceiver();
    }

    @Override
    protected void unbindBroadcastReceiver() {
        MLApplication.getInstance().unregisterReceiver(broadcastReceiver);
        super.unbindBroadcastReceiver();
    }

    /**
     * Read once by bindData and again on every tap of the operation button, so it must be set
     * before onActivityCreated for the layout to match.
     */
    public void setUIStyle(MiniServiceOrderDetailPaymentFragment.UIStyle uiStyle) {
        this.uiStyle = uiStyle;
    }
}
