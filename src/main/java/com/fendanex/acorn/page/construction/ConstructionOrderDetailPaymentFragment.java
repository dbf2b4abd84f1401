/*
 * Shows one payment order screen and, depending on the chosen UIStyle, lets the user create and
 * pay an appointment deposit, create a follow-up collection order, pay an existing order, cancel
 * it, or just view it. Callers set the style and data through the setters before the view exists,
 * because onActivityCreated reads them once to fill the layout. The confirm click sends a request,
 * handleResult reacts to each response by request id, and payment runs the Alipay PayTask on a
 * worker thread whose result string comes back through PaymentResultHandler. The order number,
 * payment sign, payment order and service case are fields shared by all these steps.
 */
package com.fendanex.acorn.page.construction;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.CancelOrderAction;
import com.fendanex.acorn.action.order.CreateConstructionOrderRequest;
import com.fendanex.acorn.action.order.FindPaymentOrderAction;
import com.fendanex.acorn.action.order.FindServiceCaseAction;
import com.fendanex.acorn.action.order.CreatePaymentOrderAction;
import com.fendanex.acorn.action.order.PayCollectionAction;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.entity.ServiceCaseEntity;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.designer.DesignServiceDetailFragment;
import com.fendanex.acorn.page.order.PayResult;
import com.fendanex.acorn.page.order.appointment.OrderAppointmentFragment;
import com.fendanex.acorn.page.order.detail.OrderDetailCommentFragment;
import com.fendanex.acorn.selector.TagEntry;
import com.fendanex.acorn.thrift.FPaymentMethod;
import com.fendanex.acorn.thrift.TOrderNumWithPaymentSign;
import com.fendanex.acorn.thrift.TPaymentStatus;
import com.fendanex.acorn.thrift.TServiseCaseStatus;
import com.fendanex.acorn.util.CheckStringLengthUtils;
import com.fendanex.acorn.util.OrderUtils;
import com.fendanex.acorn.util.SoftKeyboardManager;
import com.fendanex.acorn.widget.LoadingDialogFragment;
import com.fendanex.acorn.widget.SimpleTextWatcher;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Every setter must run before onActivityCreated, since the layout is filled from these fields
 * only at that point. Later changes appear only through handleResult.
 */
public class ConstructionOrderDetailPaymentFragment extends FrontController.FrontStub {

    // --------------------------------------------------------------------------------------------
    // 业务
    // --------------------------------------------------------------------------------------------
    private final class PaymentResultHandler extends Handler {

        /**
         * Receives the raw result string that startAlipayPay's worker thread posted. The handler
         * is built in a field initializer with no Looper argument, so it runs on the thread that
         * constructed the fragment, not on the payment thread.
         */
        @Override
        public final void handleMessage(Message msg) {
            // The status is parsed before the emptiness check below. An empty result string leads
            // to no dialog and no navigation.
            PayResult payResult = new PayResult((String) msg.obj);
            String resultStatus = payResult.getResultStatus();

            // Nothing is shown or started if the hosting activity is gone or finishing by the time
            // payment returns.
            if (mParentAct != null && !mParentAct.isFinishing()) {
                if (!TextUtils.isEmpty((String) msg.obj)) {
                    // Only the status "9000" takes this path: a refresh broadcast, a switch to the
                    // comment page, and two tracking events.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        MLApplication.getInstance().sendBroadcast(
                                new Intent("ACTION_REFRESH_DIALOG"));
                        // The comment page is opened first and this fragment is removed
                        // afterwards. The fields read below are still held by this object after
                        // removal, so the order number can still be handed over.
                        OrderDetailCommentFragment orderDetailCommentFragment =
                                (OrderDetailCommentFragment) FrontController
                                        .getInstance()
                                        .startFragment(OrderDetailCommentFragment.class, null,
                                                       R.anim.push_bottom_in,
                                                       R.anim.push_up_out,
                                                       FrontController.LaunchMode.Normal);
                        FrontController.getInstance().removeFrontStubAndCleanView(
                                ConstructionOrderDetailPaymentFragment.this);


                        // orderNo comes from setData(String) or from the create-order response. It
                        // is preferred over the number stored in paymentOrder.
                        orderDetailCommentFragment.setData(orderNo != null ? orderNo
                                : paymentOrder.getOrderNo());
                        // Precedence is sale unit id, then service case id, then the payment
                        // order's service case id. The value stays 0 when none of the three is
                        // set. The (int) casts below narrow the long id.
                        long pageId = 0;
                        if (saleUnitSummary != null)
                            pageId = saleUnitSummary.getId();
                        else if (serviceCase != null)
                            pageId = serviceCase.getId();
                        else if (paymentOrder != null)
                            pageId = paymentOrder.getServiceCaseId();

                        // Two events of the same type are sent: the first under the "from" key
                        // with a source label, the second under the "click" key.
                        UserEventTracker.trace(MLApplication.token,
                                              UserEventType.service_appointment_pay,
                                              UserEventKeyType.from.toString(), "预约支付",
                                              (int) pageId);
                        UserEventTracker.trace(MLApplication.token,
                                               UserEventType.service_appointment_pay,
                                               UserEventKeyType.click.toString(), (int) pageId);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // The status "8000" only shows a message that the result is being
                        // confirmed. Its button does nothing, so the screen stays as it is.
                        new android.app.AlertDialog.Builder(mParentAct).setMessage("支付结果确认中")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();
                    } else {
                        // Any other non-empty status shows a failure message. Confirming it locks
                        // the memo field and turns the close icon into a back arrow.
                        new android.app.AlertDialog.Builder(mParentAct).setMessage("支付失败")
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // Turning off both focus modes keeps the memo field from
                                        // taking input from then on.
                                        memoEdit.setFocusable(false);
                                        memoEdit.setFocusableInTouchMode(false);
                                        closeButton.setImageResource(R.drawable.back);
                                        // This is the same 16dp-to-pixel padding that
                                        // resetBackButton applies.
                                        int padding =
                                                (int) TypedValue.applyDimension(
                                                        TypedValue.COMPLEX_UNIT_DIP, 16,
                                                        mParentAct.getResources().getDisplayMetrics());
                                        closeButton.setPadding(padding, padding, padding, padding);

                                    }
                                }).show();
                    }
                }
            }
        }
    }

    /**
     * Created together with the fragment, so it is bound to the constructing thread's Looper.
     * startAlipayPay posts to this handler.
     */
    private PaymentResultHandler resultHandler = new PaymentResultHandler();

    // --------------------------------------------------------------------------------------------
    // 类型
    // --------------------------------------------------------------------------------------------
    public static enum UIStyle {
        C_CREATE_PAY_APPOINTMENT, // C发起，C支付，预约单
        B_CREATE_PAY_AFTER, // B发起
        C_PAY_AFTER, // 去付款----C
        B_PAY_AFTER, // B查看---撤销
        /**
         * The display depends wholly on paymentOrder. If it is null, onActivityCreated leaves the
         * inflated layout untouched.
         */
        HISTORY
        // B或者C查看，不能操作
    }

    // --------------------------------------------------------------------------------------------
    // 属性
    // --------------------------------------------------------------------------------------------
    private UIStyle uiStyle = UIStyle.C_CREATE_PAY_APPOINTMENT;
    
    // 支付定金/填写备注部分
    private View rootView;
    /**
     * Keeps the layout's own icon until resetBackButton or a failed payment swaps it for the back
     * arrow. A click hides the keyboard and calls back().
     */
    private ImageView closeButton;
    /**
     * Only checked for length at confirm time. In C_CREATE_PAY_APPOINTMENT its text is also sent
     * with the create request.
     */
    private EditText memoEdit;
    private TextView titleText;
    private TextView timeText;
    private TextView sizeText;
    /**
     * In B_CREATE_PAY_AFTER it holds a yuan amount typed by the user. Elsewhere it holds a
     * "￥"-prefixed display string filled from the entity.
     */
    private EditText amountEdit;
    private View memoView;
    /**
     * In C_CREATE_PAY_APPOINTMENT it is filled from the first sale unit item. In
     * B_CREATE_PAY_AFTER it is typed by the user and sent as the order name.
     */
    private EditText itemNameEdit;
    /**
     * One button whose action depends on uiStyle: create and pay, create a collection order, pay,
     * cancel, or nothing for HISTORY.
     */
    private View confirmButton;
    private TextView confirmText;
    private TextView statusText;
    /**
     * Made visible only in B_PAY_AFTER, and only when the loaded order is not cancelled.
     */
    private View cancelRefundView;
    /**
     * Only ever hidden here. No listener is attached to it.
     */
    private View cancelButton;
    private View actionRow;
    /**
     * Required in C_CREATE_PAY_APPOINTMENT. It supplies the title, the price and the first item
     * name. It also ranks first for the tracking page id.
     */
    private SaleUnitSummaryEntity saleUnitSummary;
    /**
     * Used as the third part of the appointment title.
     */
    private String designerTitle;
    /**
     * Set through setData, or replaced by a loaded service case in handleResult. Its id is sent in
     * the update broadcast after a create or cancel response.
     */
    private ServiceCaseEntity serviceCase;
    /**
     * Either passed in or loaded by order number. refreshPaymentView and the HISTORY layout depend
     * on it being non-null.
     */
    private PaymentOrderEntity paymentOrder;
    /**
     * Used as the first part of the appointment title.
     */
    private String designerName;
    /**
     * Removed from FrontController when an appointment payment is confirmed.
     */
    private OrderAppointmentFragment appointmentFragment;
    /**
     * Removed from FrontController when an appointment payment is confirmed.
     */
    private DesignServiceDetailFragment designServiceFragment;
    
    // SoftKeyboardManager
    private SoftKeyboardManager keyboardManager;

    // loadingDialog
    private LoadingDialogFragment loadingDialog;

    // 预约单过来的参数字段
    private long saleUnitId;

    // 预约单创建时间
    private long createTimeMillis;

    // c端直接点付款过来字段
    private String orderNo;

    // c端填写完后，服务端下单，返回字段
    private String paymentSign;

    /**
     * Routes clicks from the only two views it is attached to: the confirm button and the close
     * button.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            if (v == confirmButton) {
                switch (uiStyle) {
                    // Creates the order if needed, then hands the payment sign to Alipay.
                    case C_CREATE_PAY_APPOINTMENT: {
                        // 创建订单，取得支付签名后调支付宝
                        {
                            // Any fragment removal happens before validation, so it occurs even
                            // when the input is then rejected.
                            keyboardManager.hideKeyboard();
                            // The held fragment is removed only when the controller finds one of
                            // that class. The instance removed is the one passed in through the
                            // setter.
                            if (FrontController.getInstance().findTopFragmentByClass(
                                    DesignServiceDetailFragment.class) != null)
                            {
                                FrontController.getInstance().removeFrontStubAndCleanView(
                                        designServiceFragment);
                            }

                            if (FrontController.getInstance().findTopFragmentByClass(
                                    OrderAppointmentFragment.class) != null)
                            {
                                FrontController.getInstance().removeFrontStubAndCleanView(
                                        appointmentFragment);
                            }

                        }
                        // All three checks run and any failure clears the flag. The amount must be
                        // non-empty and at most 6 length units, the memo at most 100, and the name
                        // non-empty and at most 40. A single toast covers every failure.
                        String amountString = amountEdit.getText().toString();
                        boolean isCanCommit = true;
                        if (TextUtils.isEmpty(amountString)
                                || CheckStringLengthUtils.getStringLength(amountString) > 6) {
                            isCanCommit = false;
                        }

                        String memoString = memoEdit.getText().toString();
                        if (!TextUtils.isEmpty(memoString)) {
                            if (CheckStringLengthUtils.getStringLength(memoString) > 100) {
                                isCanCommit = false;
                            }
                        }
                        String name = itemNameEdit.getText().toString();

                        if (TextUtils.isEmpty(name)
                                || (CheckStringLengthUtils.getStringLength(name) > 40)) {
                            isCanCommit = false;
                        }
                        if (isCanCommit) {
                            // If an earlier response already stored both orderNo and paymentSign,
                            // a repeat confirm goes straight to Alipay instead of creating another
                            // order.
                            if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(paymentSign)) {
                                // Sends the sale unit id from setData, the wallet method, the memo
                                // and the session token. No loading dialog is shown in this
                                // branch.
                                CreatePaymentOrderAction createAppointmentOrderRequest =
                                        new CreatePaymentOrderAction(saleUnitId,
                                                                          FPaymentMethod.ALIPAY_WALLET,
                                                                          memoEdit.getText().toString(),
                                                                          MLApplication.token);
                                doRequest(createAppointmentOrderRequest);

                            } else {
                                startAlipayPay();
                            }
                        } else {
                            showToastMsg("请检查填写信息");
                        }
                    }
                        break;
                    // A designer-side collection order. It uses the same validation rules as the
                    // appointment branch.
                    case B_CREATE_PAY_AFTER: {
                        String amountString = amountEdit.getText().toString();
                        boolean isCanCommit = true;
                        if (TextUtils.isEmpty(amountString)
                                || CheckStringLengthUtils.getStringLength(amountString) > 6) {
                            isCanCommit = false;
                        }

                        String memoString = memoEdit.getText().toString();
                        if (!TextUtils.isEmpty(memoString)) {
                            if (CheckStringLengthUtils.getStringLength(memoString) > 100) {
                                isCanCommit = false;
                            }
                        }
                        String name = itemNameEdit.getText().toString();

                        if (TextUtils.isEmpty(name)
                                || (CheckStringLengthUtils.getStringLength(name) > 40)) {
                            isCanCommit = false;
                        }

                        if (isCanCommit) {
                            // The yuan text is converted to an integer amount times 100. For
                            // example, "12.5" becomes 12.5 × 100 = 1250.0, which rounds to 1250.
                            // The text must parse as a float.
                            CreateConstructionOrderRequest createConstructionOrderRequest =
                                    new CreateConstructionOrderRequest(serviceCase.getId(),
                                                                       Math.round(Float
                                                                              .parseFloat(amountString)
                                                                              * 100),
                                                                       name, memoString);
                            doRequest(createConstructionOrderRequest);
                            // The dialog is shown after the request is sent. The branch that
                            // handles the response completes it.
                            loadingDialog =
                                    new LoadingDialogFragment(mParentAct, "创建订单中", "创建成功");
                            loadingDialog.show(getChildFragmentManager(),
                                               LoadingDialogFragment.class.getName());

                        } else {
                            showToastMsg("请检查填写信息");
                        }

                    }
                        break;
                    // Asks for a payment sign for an already existing order. The response branch
                    // that reads a String sign then starts Alipay.
                    case C_PAY_AFTER: {// 去支付

                        PayCollectionAction createAppointmentOrderRequest =
                                new PayCollectionAction(orderNo != null ? orderNo : paymentOrder
                                        .getOrderNo(), FPaymentMethod.ALIPAY_WALLET);
                        doRequest(createAppointmentOrderRequest);
                        loadingDialog = new LoadingDialogFragment(mParentAct, "支付订单中", "支付成功");
                        loadingDialog.show(getChildFragmentManager(),
                                           LoadingDialogFragment.class.getName());

                    }

                        break;
                    // If no order number can be found, nothing is sent and no dialog appears.
                    case B_PAY_AFTER: {// 取消收款
                        String cancelOrderNo = orderNo != null ? orderNo : paymentOrder.getOrderNo();
                        if (!TextUtils.isEmpty(cancelOrderNo)) {

                            doRequest(new CancelOrderAction(cancelOrderNo));
                            loadingDialog = new LoadingDialogFragment(mParentAct, "取消订单中", "取消成功");
                            loadingDialog.show(getChildFragmentManager(),
                                               LoadingDialogFragment.class.getName());
                        }

                    }
                        break;
                    case HISTORY:
                        break;
                    default:
                        break;
                }

            } else if (v == closeButton) {
                // The keyboard is hidden before leaving so it does not stay on screen over the
                // previous page.
                keyboardManager.hideKeyboard();
                back();
            }
        }
    };

    /**
     * The parameter named LayoutParams is the inflater. Views are looked up once here. The text
     * watchers only warn and never block typing; rejection happens at confirm time.
     */
    @Override
    public View onCreateView(LayoutInflater LayoutParams, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(LayoutParams, container, savedInstanceState);

        // Inflated with a null parent, so the root element's layout_* attributes are not applied
        // from the container.
        rootView = LayoutParams.inflate(R.layout.fragment_designer_order_step2, null);
        closeButton = (ImageView) rootView.findViewById(R.id.close_iv);
        closeButton.setOnClickListener(clickListener);
        confirmButton = rootView.findViewById(R.id.confirm_person_info_btn);
        confirmButton.setOnClickListener(clickListener);
        memoEdit = (EditText) rootView.findViewById(R.id.memo_edit);
        memoEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Warns on every change past 100 length units, so the toast repeats while the text
                // stays too long.
                int length = CheckStringLengthUtils.getStringLength(s.toString());
                if (length > 100) {
                    showToastMsg("备注不能大于50汉字");
                }
            }
        });

        titleText = (TextView) rootView.findViewById(R.id.title_tv);

        timeText = (TextView) rootView.findViewById(R.id.info_tip3_tv);
        sizeText = (TextView) rootView.findViewById(R.id.info_tip4_tv);
        amountEdit = (EditText) rootView.findViewById(R.id.amount_edit);
        amountEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Warns whenever the amount passes 6 length units. The same limit is enforced
                // again at confirm.
                int length = CheckStringLengthUtils.getStringLength(s.toString());
                if (length > 6) {
                    showToastMsg("金额不能大于6位");
                }
            }
        });

        itemNameEdit = (EditText) rootView.findViewById(R.id.work_name_edit);
        itemNameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                // Warns past 40 length units, the same limit that confirm enforces.
                int length = CheckStringLengthUtils.getStringLength(s.toString());
                if (length > 40) {
                    showToastMsg("款项名称不能大于20汉字");
                }
            }
        });
        actionRow = rootView.findViewById(R.id.action_row_layout);
        cancelButton = rootView.findViewById(R.id.cancel_btn);
        confirmText = (TextView) rootView.findViewById(R.id.confirm_person_info_text);
        cancelRefundView = rootView.findViewById(R.id.cancel_refund_log_ll);
        statusText = (TextView) rootView.findViewById(R.id.info_tip2_tv);
        memoView = rootView.findViewById(R.id.memo_view);
        return rootView;
    }

    /**
     * Data for C_CREATE_PAY_APPOINTMENT. saleUnitId is what the create-order request sends.
     */
    public void setData(SaleUnitSummaryEntity saleUnitSummary, String designerTitle,
                        long saleUnitId) {
        this.saleUnitSummary = saleUnitSummary;
        this.designerTitle = designerTitle;
        this.saleUnitId = saleUnitId;
    }

    /**
     * Used by B_PAY_AFTER, C_PAY_AFTER and HISTORY when no order number is given.
     */
    public void setData(PaymentOrderEntity paymentOrder) {
        this.paymentOrder = paymentOrder;
    }

    /**
     * Stores the argument in designerName, which leads the appointment title.
     */
    public void setDesignerName(String designerTitle) {
        this.designerName = designerTitle;
    }

    /**
     * Required by B_CREATE_PAY_AFTER, and for the broadcast after a create or cancel response.
     */
    public void setData(ServiceCaseEntity serviceCaseEntity) {
        this.serviceCase = serviceCaseEntity;

    }

    /**
     * Kept only so it can be removed when an appointment is paid.
     */
    public void setDesignServiceDetailFragment(DesignServiceDetailFragment designServiceFragment) {
        this.designServiceFragment = designServiceFragment;
    }

    /**
     * An order number given here makes B_PAY_AFTER and C_PAY_AFTER load the order instead of using
     * paymentOrder. It also lets an appointment payment skip the create step if a sign is present.
     */
    public void setData(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Kept only so it can be removed when an appointment is paid.
     */
    public void setOrderAppointmentFragment(OrderAppointmentFragment appointmentFragment) {
        this.appointmentFragment = appointmentFragment;
    }

    /**
     * The keyboard manager is built here because rootView exists only after onCreateView. Each
     * style then fills or hides views from the data set earlier.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        keyboardManager = new SoftKeyboardManager(rootView);
        switch (uiStyle) {
            case C_CREATE_PAY_APPOINTMENT: {
                // The title reads designer name, sale unit title, then designer title, joined with
                // "-".
                String designerDisplay = designerName;

                titleText.setText(String.format("%s-%s-%s",
                                                designerDisplay, saleUnitSummary.getTitle(),
                                                designerTitle));
                SimpleDateFormat simpleDateFormat =
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The creation time shown is the moment this screen is filled, formatted in the
                // device's default time zone.
                createTimeMillis = System.currentTimeMillis();

                String dateStr = simpleDateFormat.format(createTimeMillis);
                timeText.setText(String.format("%s 创建", dateStr));

                // Integer division by 100 drops the remainder. For example, 12345 becomes 123,
                // shown as "￥123".
                amountEdit.setText(String.format("￥%d", saleUnitSummary.getRegularPrice() / 100));
                amountEdit.setHint(null);

                // Touch focus is turned off so the price and item name cannot be edited in this
                // style.
                amountEdit.setFocusableInTouchMode(false);
                itemNameEdit.setFocusableInTouchMode(false);

                // Takes the first item's name, so the sale unit needs at least one item.
                itemNameEdit.setText(saleUnitSummary.getSaleUnitItemEntitys().get(0).getName());
                actionRow.setVisibility(View.VISIBLE);
            }

                break;
            // The name falls back from the first payment order's contact name to the service case
            // user's name when the list is empty or the name is empty.
            case B_CREATE_PAY_AFTER:
                itemNameEdit.setText("");
                String userName = "";

                if (serviceCase.getPaymentOrders() != null && !serviceCase.getPaymentOrders().isEmpty()) {
                    userName = serviceCase.getPaymentOrders().get(0).getContactName();
                }

                if (TextUtils.isEmpty(userName)) {
                    userName = serviceCase.getUser().getUserName();
                }
                titleText.setText(String.format("%s-%s-%s",
                                                userName, serviceCase.getSaleUnitName(),
                                                serviceCase.getArea()));
                actionRow.setVisibility(View.GONE);
                timeText.setVisibility(View.GONE);
                sizeText.setVisibility(View.VISIBLE);
                // Shows final size, the style names joined by joinTagNames, and the total design
                // amount.
                sizeText.setText(String.format("%s㎡, %s, 设计总价￥%s", serviceCase.getFinalSize()
                        + "", joinTagNames(serviceCase.getFinalStyles()),
                                               serviceCase.getTotalDesignAmount()));
                confirmText.setText("确认收款");
                resetBackButton();

                break;
            // With an order number, the order is fetched and the view is filled from the response.
            // Otherwise a given paymentOrder is used at once.
            case B_PAY_AFTER: {// B
                cancelButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
                actionRow.setVisibility(View.GONE);
                resetBackButton();
                if (!TextUtils.isEmpty(orderNo)) {
                    doRequest(new FindPaymentOrderAction(orderNo));
                } else if (paymentOrder != null) {
                    refreshPaymentView();
                }
            }

                break;
            // Same loading as B_PAY_AFTER, but the action row stays visible for the payer.
            case C_PAY_AFTER: {// c

                cancelButton.setVisibility(View.GONE);
                confirmButton.setVisibility(View.GONE);
                actionRow.setVisibility(View.VISIBLE);
                resetBackButton();
                if (!TextUtils.isEmpty(orderNo)) {
                    doRequest(new FindPaymentOrderAction(orderNo));
                } else if (paymentOrder != null) {
                    refreshPaymentView();
                }
            }

                break;
            case HISTORY: { // 历史支付状态

                if (paymentOrder != null) {
                    String buyerName = "";
                    // A null contact name falls back to the buyer's user name. An empty but
                    // non-null name is used as is.
                    if (paymentOrder.getContactName() != null) {
                        buyerName = paymentOrder.getContactName();
                    } else {
                        buyerName = paymentOrder.getBuyer().getUserName();
                    }
                    titleText.setText(String.format("%s-%s", buyerName,
                                                    paymentOrder.getSaleUnitName()));
                    if (TextUtils.isEmpty(paymentOrder.getMemo())) {
                        memoView.setVisibility(View.GONE);
                    } else {
                        memoView.setVisibility(View.VISIBLE);
                    }
                    SimpleDateFormat simpleDateFormat =
                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String dateStr = simpleDateFormat.format(paymentOrder.getCreateTime());
                    timeText.setText(String.format("%s 创建", dateStr));

                    amountEdit.setHint("");
                    // "%.0f" rounds half up. For example, 1250.6 is shown as "￥1251".
                    amountEdit.setText(String.format("￥%.0f", paymentOrder.getAmount()));
                    amountEdit.setFocusable(false);

                    // Cancelled, refunding and refunded orders get the pink status background. The
                    // text itself comes from OrderUtils for every status.
                    if (paymentOrder.getStatus() == TPaymentStatus.CANCELLED
                            || paymentOrder.getStatus() == TPaymentStatus.REFUNDING
                            || paymentOrder.getStatus() == TPaymentStatus.REFUNDED)
                    {
                        statusText.setBackgroundResource(R.drawable.pink_order_status);
                    }
                    statusText.setText(OrderUtils.GetOrderStatus(paymentOrder.getStatus()));

                    cancelButton.setVisibility(View.GONE);
                    confirmButton.setVisibility(View.GONE);
                    actionRow.setVisibility(View.GONE);
                }
            }

                break;
            default:
                break;
        }

    }

    /**
     * Fills the shared view from paymentOrder for B_PAY_AFTER and C_PAY_AFTER. paymentOrder must
     * be non-null. It ends by fetching the order's service case when that id is positive.
     */
    private void refreshPaymentView() {
        if (TextUtils.isEmpty(paymentOrder.getMemo())) {
            memoView.setVisibility(View.GONE);
        } else {
            memoView.setVisibility(View.VISIBLE);
        }
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = simpleDateFormat.format(paymentOrder.getCreateTime());
        timeText.setText(String.format("%s 创建", dateStr));

        amountEdit.setHint("");
        amountEdit.setText(String.format("￥%.0f", paymentOrder.getAmount()));
        amountEdit.setFocusable(false);

        // A cancelled order hides both buttons. Any other status shows confirm, styled for
        // cancelling (B) or paying (C).
        if (paymentOrder.getStatus() == TPaymentStatus.CANCELLED) {
            statusText.setText("已取消");
            statusText.setBackgroundResource(R.drawable.pink_order_status);
            cancelButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);

        } else {
            confirmButton.setVisibility(View.VISIBLE);
            switch (uiStyle) {
                case B_PAY_AFTER:
                    confirmButton.setBackgroundColor(getResources().getColor(R.color.color_white));
                    confirmText.setTextColor(getResources().getColor(
                            R.color.color_cocoa));
                    confirmText.setText("取消收款");
                    cancelRefundView.setVisibility(View.VISIBLE);
                    break;
                case C_PAY_AFTER:
                    confirmText.setText("立即支付");
                    break;
                default:
                    break;

            }

        }
        // An id of 0 or below skips the fetch, so the title stays as the layout had it.
        if (paymentOrder.getServiceCaseId() > 0) {
            doRequest(new FindServiceCaseAction(paymentOrder.getServiceCaseId()));
        }

    }

    /**
     * The icon becomes the back arrow with 16dp padding on all sides. For example, on a display
     * with density 3.0 this is 48 pixels.
     */
    private void resetBackButton() {
        closeButton.setImageResource(R.drawable.back);
        int padding =
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, mParentAct
                        .getResources().getDisplayMetrics());
        closeButton.setPadding(padding, padding, padding, padding);
    }

    /**
     * Joins tag names with "、". For example, [A, B, C] gives "A、B、C". A null or empty list gives
     * "".
     */
    private static String joinTagNames(List<? extends TagEntry> tagEntries) {
        String dateStr = "";
        if (tagEntries != null && !tagEntries.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder(1023);
            for (int i = 0; i < tagEntries.size(); i++) {
                stringBuilder.append(tagEntries.get(i).getName());
                if (i < tagEntries.size() - 1) {
                    stringBuilder.append("、");
                }
            }
            dateStr = stringBuilder.toString();
        }
        return dateStr;
    }

    /**
     * Plays the exit animation on the root view and reports the finish as handled.
     */
    @Override
    public boolean finish() {
        animOut(rootView);
        return true;
    }

    /**
     * The base class handles the response first, then each known request id gets its own branch.
     * Unknown ids are ignored.
     */
    @Override
    protected final void handleResult(long requestId, Bundle param,
                                         com.chonwhite.httpoperation.HttpResponse requestResult) {
        super.handleResult(requestId, param, requestResult);
        // Both order number and sign are stored before paying, so a later confirm reaches the
        // direct-pay path in the click handler.
        if (requestId == 3002L) {
            if (requestResult.data != null) {

                TOrderNumWithPaymentSign tOrderNumWithPaymentSign =
                        (TOrderNumWithPaymentSign) requestResult.data;
                orderNo = tOrderNumWithPaymentSign.orderNo;
                paymentSign = tOrderNumWithPaymentSign.paymentSign;
                startAlipayPay();

            }
        } else if (requestId == 3008L) {

            // Completes the loading dialog and tells listeners which service case changed, then
            // leaves the page. serviceCase must be set.
            if (loadingDialog != null) {
                loadingDialog.complete();
            }

            Intent intent = new Intent("ACTION_UPDATE_SERVICE_CASE_SUBSEQUENT_ORDER");
            intent.putExtra("service_case_id", serviceCase.getId());
            MLApplication.getInstance().sendBroadcast(intent);
            back();
        } else if (requestId == 3004) {
            // A loaded order replaces paymentOrder and refreshes the view. refreshPaymentView may
            // send a FindServiceCaseAction in turn.
            if (requestResult.data != null) {

                paymentOrder = (PaymentOrderEntity) requestResult.data;
                refreshPaymentView();
            }

        } else if (requestId == 5004L) {
            if (requestResult.data != null) {

                // Replaces serviceCase and locks the name field. The title uses the payment
                // order's contact name, so paymentOrder must already be set.
                serviceCase = (ServiceCaseEntity) requestResult.data;
                itemNameEdit.setFocusable(false);
                titleText.setText(String.format("%s-%s-%s",
                                                paymentOrder.getContactName(), serviceCase
                                                        .getSaleUnitName(), serviceCase.getArea()));
                // The size line appears only when the case status is START_NEXT_SERVISE.
                if (serviceCase.gettServiseCaseStatus() == TServiseCaseStatus.START_NEXT_SERVISE) {
                    sizeText.setVisibility(View.VISIBLE);
                    sizeText.setText(String.format("%d㎡, %s, 设计总价￥%s",
                                                   serviceCase.getFinalSize(),
                                                   joinTagNames(serviceCase.getFinalStyles()),
                                                   serviceCase.getTotalDesignAmount()));
                }

            }
        } else if (requestId == 3003) {
            // Handled the same way as the other update branch: complete, broadcast, then back.
            if (loadingDialog != null) {
                loadingDialog.complete();
            }

            Intent intent = new Intent("ACTION_UPDATE_SERVICE_CASE_SUBSEQUENT_ORDER");
            intent.putExtra("service_case_id", serviceCase.getId());
            MLApplication.getInstance().sendBroadcast(intent);
            back();
        } else if (requestId == 3005L) {// 支付签名
            // This dialog is dismissed rather than completed, so no success text is shown before
            // Alipay opens.
            if (loadingDialog != null) {
                loadingDialog.dismissAllowingStateLoss();
            }
            if (requestResult.data != null) {

                paymentSign = (String) requestResult.data;
                startAlipayPay();

            }

        }
    }

    /**
     * PayTask.pay is run on a new thread and not on the UI thread. Its result string is posted to
     * resultHandler for handling on the handler's thread. paymentSign must be set before this is
     * called.
     */
    private void startAlipayPay() {
        new Thread() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(mParentAct);
                // 调用支付接口
                String result = alipay.pay(paymentSign, true);
                // The raw result string is carried in obj, and handleMessage casts it back to
                // String.
                Message msg = new Message();
                msg.obj = result;
                resultHandler.sendMessage(msg);
            }

        }.start();
    }

    /**
     * Must be called before onActivityCreated. Without it the style stays
     * C_CREATE_PAY_APPOINTMENT.
     */
    public void setUIStyle(UIStyle uiStyle) {
        this.uiStyle = uiStyle;
    }

    /**
     * Returns a fixed page label, the same for every UIStyle.
     */
    @Override
    public String getUmengPageName() {
        return "订单预约付款(C发起)fragment";
    }

}
