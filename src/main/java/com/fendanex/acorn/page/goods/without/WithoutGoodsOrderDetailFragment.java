/*
 * Shows the detail screen of an item order and lets the user pay for it. onActivityCreated reads
 * the ItemOrderEntity from the arguments, starts the customer-service lookup and calls
 * refreshOrderViews, which fills the status, bottom, address, cost and pay-way containers
 * according to the order status. Taps go through onClick, which keeps paymentMethod in step with
 * the two pay buttons; the pay button sends a collection request, and handleResult passes its
 * response to the Alipay thread or the WeChat call. Alipay results come back through PayHandler,
 * and other results arrive as an action_pay_return broadcast; on success both paths cancel the
 * countdown, fetch the order again, redraw it and notify onCompleteListener.
 */
package com.fendanex.acorn.page.goods.without;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.ContactChatAction;
import com.fendanex.acorn.action.LoadDesignerByIdAction;
import com.fendanex.acorn.action.order.FindOrderAction;
import com.fendanex.acorn.action.order.PayCollectionAction;
import com.fendanex.acorn.action.message.FindItemKefuAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.MessageSessionEntity;
import com.fendanex.acorn.entity.goods.WFItemKefuEntity;
import com.fendanex.acorn.entity.order.ItemOrderEntity;
import com.fendanex.acorn.entity.order.ItemOrderOtherFeeEntity;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.OppositeUserFragment;
import com.fendanex.acorn.page.order.OrderItemAdapter;
import com.fendanex.acorn.page.order.PayResultParser;
import com.fendanex.acorn.page.order.detail.OnCompleteListener;
import com.fendanex.acorn.thrift.FPaymentMethod;
import com.fendanex.acorn.thrift.ItemOrderOp;
import com.fendanex.acorn.thrift.TItemOrderOutBizStatus;
import com.fendanex.acorn.util.TextStatusUtil;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.util.pay.Wechat;
import com.fendanex.acorn.widget.ExtendedListView;
import com.fendanex.acorn.widget.steps.SimpleStepsView;
import com.fendanex.acorn.widget.steps.Steps;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fragment run by FrontController that is also the click listener for every button it wires up;
 * onClick tells the buttons apart by view id.
 */
public class WithoutGoodsOrderDetailFragment extends FrontController.FrontStub implements View.OnClickListener {
    /**
     * Labels of the four progress steps (place order, waiting for the order to be generated, pay,
     * deliver); buildSteps picks one index to mark.
     */
    private static final String[] STEP_NAMES = {"下单", "等待生成订单", "付款", "交付"};

    /**
     * The create*TopView methods use fixed indexes: 0 fail, 1 steps, 2 timeout, 3 refund.
     * Reordering this array changes which layout each status gets.
     */
    private static final int[] TOP_LAYOUTS = new int[]{
            R.layout.ui_ikea_order_detail_top_fail,
            R.layout.ui_ikea_order_detail_top_steps,
            R.layout.ui_ikea_order_detail_top_time_out,
            R.layout.ui_ikea_order_detail_top_refund
    };

    /**
     * Fixed indexes used by the create*BottomView methods: 0 unpaid, 1 pre-order, 2 paid, 3
     * delivering, 4 fail, 5 timeout, 6 refunded.
     */
    private static final int[] BOTTOM_LAYOUTS = new int[]{
            R.layout.ui_ikea_order_detail_bottom_pay,
            R.layout.ui_ikea_order_detail_bottom_order_create,
            R.layout.ui_ikea_order_detail_bottom_wait_sending,
            R.layout.ui_ikea_order_detail_bottom_goods_sending,
            R.layout.ui_ikea_order_detail_bottom_fail,
            R.layout.ui_ikea_order_detail_bottom_time_out,
            R.layout.ui_ikea_order_detail_bottom_refund
    };

    /**
     * Indexes used by the section builders: 0 address, 1 cost, 2 pay way.
     */
    private static final int[] SECTION_LAYOUTS = new int[]{
            R.layout.ui_without_goods_address,
            R.layout.ui_without_goods_cost,
            R.layout.ui_without_goods_pay_way
    };


    /**
     * Shared minute-precision formatter used for the creation time and the pay time.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private FrameLayout statusContainer;
    private FrameLayout bottomContainer;
    private FrameLayout addressContainer;
    private FrameLayout costContainer;
    private FrameLayout payWayContainer;
    private ExtendedListView goodsList;

    private View alipayButton;
    private View wechatPayButton;

    private ProgressBar progressBar;
    private TextView csCountText;

    /**
     * Source of every section; replaced by the order returned in the 3017 branch of handleResult,
     * and then the views are rebuilt from it.
     */
    private ItemOrderEntity itemOrder;
    /**
     * Stays 0 until the 5000 branch of handleResult stores a value; the customer-service button
     * ignores taps while it is not positive.
     */
    private long kefuDesignerId;
    /**
     * Null means no method is selected, and the pay button then refuses to pay.
     */
    private FPaymentMethod paymentMethod;

    /**
     * At most one countdown exists, because startCountDown cancels the previous timer before
     * making a new one.
     */
    private CountDownTimer countDownTimer;
    private OrderItemAdapter itemAdapter;
    private OnCompleteListener onCompleteListener;
    /**
     * Created with the fragment, so its messages are handled on the looper of the thread that
     * built the fragment, not on the Alipay worker thread.
     */
    private PayHandler payHandler = new PayHandler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the host attaches the returned view.
        return inflater.inflate(R.layout.layout_ikea_order_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only looks up and caches views here; content is added in onActivityCreated once the
        // order is read from the arguments.
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        view.findViewById(R.id.btn_cs).setOnClickListener(this);

        statusContainer = (FrameLayout) view.findViewById(R.id.stub_status);
        bottomContainer = (FrameLayout) view.findViewById(R.id.btn_bottom);
        addressContainer = (FrameLayout) view.findViewById(R.id.stub_address_info);
        costContainer = (FrameLayout) view.findViewById(R.id.stub_cost_info);
        payWayContainer = (FrameLayout) view.findViewById(R.id.stub_pay_way);
        goodsList = (ExtendedListView) view.findViewById(R.id.stub_goods);

        csCountText = (TextView) view.findViewById(R.id.text_cs_count);

        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no arguments, or no KEY_DATA entry, no lookup starts and every container stays
        // empty.
        if (null != getArguments()) {
            itemOrder = (ItemOrderEntity) getArguments().getSerializable("KEY_DATA");
            if (itemOrder != null) {
                // The lookup only runs for a positive provider id; otherwise kefuDesignerId stays
                // 0 and the customer-service button does nothing.
                if (itemOrder.getProviderId() > 0) {
                    loadItemKefu(itemOrder.getProviderId());
                }

                refreshOrderViews();
            }
        }
    }

    /**
     * Rebuilds every section from itemOrder. Each container is emptied first, so calling this again after
     * a refreshed order arrives replaces views instead of stacking them. Statuses not listed, such
     * as CONFIRM_RECEIPT, show only the address and goods.
     */
    private void refreshOrderViews() {
        // A null or empty SKU list clears the goods rows instead of setting an adapter.
        if (itemOrder.getItemSkuList() != null && !itemOrder.getItemSkuList().isEmpty()) {
            itemAdapter = new OrderItemAdapter(itemOrder.getItemSkuList());
            goodsList.setAdapter(itemAdapter);
        } else {
            goodsList.removeAllViewsInLayout();
        }

        payWayContainer.removeAllViews();
        costContainer.removeAllViews();
        bottomContainer.removeAllViews();
        statusContainer.removeAllViews();
        addressContainer.removeAllViews();
        // The address section is added for every status, including those the switch does not list.
        addressContainer.addView(createAddressView());

        TItemOrderOutBizStatus status = itemOrder.getStatus();
        switch (status) {
            case PRE_ORDER:
                statusContainer.addView(createStepsView());
                bottomContainer.addView(createPreOrderBottomView());
                break;
            case PAYED:
                statusContainer.addView(createStepsView());
                bottomContainer.addView(createPayedBottomView());
                // Paid and delivering orders get the cost view with its extra block showing total,
                // method and pay time.
                costContainer.addView(createCostView(true));
                break;
            case DELIVER:
                statusContainer.addView(createStepsView());
                bottomContainer.addView(createDeliverBottomView());
                costContainer.addView(createCostView(true));
                break;
            case UNPAY:
                // An unpaid order whose deadline has passed is drawn like UNPAY_TIMEOUT. For
                // example, validPayTime equal to now gives 0, which counts as timed out; 1 ms left
                // takes the unpaid path. Only this path adds the pay-way buttons and the
                // countdown.
                boolean isTimeout = (itemOrder.getValidPayTime() - System.currentTimeMillis()) <= 0;
                if (!isTimeout) {// 未支付
                    statusContainer.addView(createStepsView());
                    bottomContainer.addView(createUnpayBottomView());
                    costContainer.addView(createCostView(false));
                    payWayContainer.addView(createPayWayView());
                } else {
                    statusContainer.addView(createTimeoutTopView());
                    bottomContainer.addView(createTimeoutBottomView());
                    costContainer.addView(createCostView(false));
                }
                break;
            case UNPAY_TIMEOUT:
                statusContainer.addView(createTimeoutTopView());
                bottomContainer.addView(createTimeoutBottomView());
                costContainer.addView(createCostView(false));
                break;
            case REFUNDED:
                statusContainer.addView(createRefundedTopView());
                bottomContainer.addView(createRefundedBottomView());
                costContainer.addView(createCostView(false));
                break;
            // Both statuses share the fail layouts and show no cost section.
            case CREATE_FAIL:
            case CANCELLED:
                statusContainer.addView(createFailTopView());
                bottomContainer.addView(createFailBottomView());
                break;
            default:
                break;
        }
    }

    private View createPayWayView() {
        // Alipay is preselected, matching alipayButton.setSelected(true) below, so paymentMethod is set when the pay-way
        // view is made.
        paymentMethod = FPaymentMethod.findByValue(FPaymentMethod.ALIPAY_WALLET.getValue());
        // Inflated against payWayContainer for layout parameters only; the caller adds the view.
        View body = LayoutInflater.from(getActivity()).inflate(SECTION_LAYOUTS[2], payWayContainer, false);
        alipayButton = body.findViewById(R.id.btn_alipay);
        alipayButton.setSelected(true);
        alipayButton.setOnClickListener(this);
        wechatPayButton = body.findViewById(R.id.btn_wx_pay);
        wechatPayButton.setOnClickListener(this);
        return body;
    }

    /**
     * Goods total comes from itemAmount and the final price from totalAmount, each formatted to
     * two decimals, so an amount of 12.5 shows as ¥12.50. When haveOtherOption is true, a block
     * with order total, method and pay time is shown; when false, it is hidden.
     */
    private View createCostView(boolean haveOtherOption) {
        View body = LayoutInflater.from(getActivity()).inflate(SECTION_LAYOUTS[1], costContainer, false);

        TextView goodsTotal = (TextView) body.findViewById(R.id.text_goods_total);
        goodsTotal.setText(String.format("¥%.2f", itemOrder.getItemAmount()));

        ExtendedListView list = (ExtendedListView) body.findViewById(R.id.list_item);
        // Each extra fee becomes one row through OtherFeeAdapter.
        list.setAdapter(new OtherFeeAdapter(itemOrder.getOtherFeeList()));

        TextView finalPrice = (TextView) body.findViewById(R.id.text_final_price);
        finalPrice.setText(String.format("¥%.2f", itemOrder.getTotalAmount()));

        View option = body.findViewById(R.id.stub_bottom);
        if (haveOtherOption) {
            option.setVisibility(View.VISIBLE);
            TextView orderTotal = (TextView) option.findViewById(R.id.text_order_total_price);
            orderTotal.setText(String.format("¥%.2f", itemOrder.getTotalAmount()));
            TextView payWay = (TextView) option.findViewById(R.id.text_pay_way);
            TextStatusUtil.convertPayWayNotIcon(payWay, itemOrder.getfPaymentMethod());
            TextView payTime = (TextView) option.findViewById(R.id.text_pay_time);
            // payTime is read as epoch milliseconds and formatted with the shared dateFormat.
            payTime.setText(dateFormat.format(new Date(itemOrder.getPayTime())));
        } else {
            option.setVisibility(View.GONE);
        }

        return body;
    }

    private View createAddressView() {
        View body = LayoutInflater.from(getActivity()).inflate(SECTION_LAYOUTS[0], addressContainer, false);
        TextView name = (TextView) body.findViewById(R.id.text_name);
        name.setText(itemOrder.getConsigneeRealname());
        TextView phone = (TextView) body.findViewById(R.id.text_phone);
        phone.setText(itemOrder.getConsigneeTelphone());
        TextView address = (TextView) body.findViewById(R.id.text_address);
        address.setText(itemOrder.getConsigneeAddressDetail());

        TextView order = (TextView) body.findViewById(R.id.text_order_num);
        // Order number and creation time are prefixed with fixed labels.
        order.setText(String.format("订单编号：%s", itemOrder.getOrderNo()));
        TextView timer = (TextView) body.findViewById(R.id.text_order_time);
        timer.setText(String.format("下单时间：%s", dateFormat.format(new Date(itemOrder.getCreateTime()))));
        TextView remark = (TextView) body.findViewById(R.id.text_order_remark);
        // An empty or null memo still shows the remark label, followed by nothing.
        if (!TextUtils.isEmpty(itemOrder.getMemo())) {
            remark.setText(String.format("备注：%s", itemOrder.getMemo()));
        } else {
            remark.setText(String.format("备注：%s", ""));
        }
        return body;
    }

    private View createUnpayBottomView() {
        View body = LayoutInflater.from(getActivity()).inflate(BOTTOM_LAYOUTS[0], bottomContainer, false);
        // The listener is set on the inflated root of the bar, so onClick receives that root view
        // and its id.
        body.setOnClickListener(this);
        TextView price = (TextView) body.findViewById(R.id.text_price);
        price.setText(String.format("¥%.2f", itemOrder.getTotalAmount()));
        TextView time = (TextView) body.findViewById(R.id.text_surplus_time);
        // Counts down to validPayTime, the same deadline the UNPAY branch and the pay button
        // check.
        startCountDown(time, itemOrder.getValidPayTime());
        return body;
    }

    private View createPreOrderBottomView() {
        return LayoutInflater.from(getActivity()).inflate(BOTTOM_LAYOUTS[1], bottomContainer, false);
    }

    private View createPayedBottomView() {
        return LayoutInflater.from(getActivity()).inflate(BOTTOM_LAYOUTS[2], bottomContainer, false);
    }

    private View createDeliverBottomView() {
        View body = LayoutInflater.from(getActivity()).inflate(BOTTOM_LAYOUTS[3], bottomContainer, false);
        // A missing LOGISTICS entry counts as no logistics access.
        if (Boolean.TRUE.equals(itemOrder.getOpControl().get(ItemOrderOp.LOGISTICS))) {
            body.findViewById(R.id.btn_logistics).setOnClickListener(this);
        } else {
            // Without logistics access, the button is restyled as plain white text with no
            // background and a shipped label, and it gets no listener.
            TextView view = (TextView) body.findViewById(R.id.btn_logistics);
            view.setTextColor(0xFFFFFFFF);
            view.setBackgroundResource(0);
            view.setText("已发货");
        }
        return body;
    }

    private View createRefundedBottomView() {
        return LayoutInflater.from(getActivity()).inflate(BOTTOM_LAYOUTS[6], bottomContainer, false);
    }

    private View createTimeoutBottomView() {
        return LayoutInflater.from(getActivity()).inflate(BOTTOM_LAYOUTS[5], bottomContainer, false);
    }

    private View createFailBottomView() {
        return LayoutInflater.from(getActivity()).inflate(BOTTOM_LAYOUTS[4], bottomContainer, false);
    }

    private View createStepsView() {
        // The steps layout is used for the pre-order, unpaid, paid and delivering states.
        View body = LayoutInflater.from(getActivity()).inflate(TOP_LAYOUTS[1], statusContainer, false);
        SimpleStepsView view = (SimpleStepsView) body.findViewById(R.id.steps_view);
        view.setStepList(buildSteps());
        return body;
    }

    /**
     * Every step gets state 1 except the one at position, which gets 0. position must stay below
     * STEP_NAMES.length (4). Index 0 is never chosen; statuses not listed keep the default of 1.
     */
    private List<Steps> buildSteps() {
        // Capacity matches the four STEP_NAMES.
        List<Steps> stepsList = new ArrayList<>(4);
        // For example, UNPAY gives position 2, so the pay step gets state 0 and the other three
        // keep state 1.
        int position = 1;
        switch (itemOrder.getStatus()) {
            case PRE_ORDER:
                position = 1;
                break;
            case UNPAY:
                position = 2;
                break;
            case PAYED:
                position = 3;
                break;
            case DELIVER:
                position = 3;
                break;
            case CONFIRM_RECEIPT:
                position = 3;
                break;
            default:
                break;
        }

        for (String desc : STEP_NAMES) {
            Steps steps = new Steps();
            steps.setName(desc);
            steps.setState(1);
            stepsList.add(steps);
        }
        // position comes from the switch above and indexes the list built from STEP_NAMES.
        stepsList.get(position).setState(0);
        return stepsList;
    }

    private View createRefundedTopView() {
        return LayoutInflater.from(getActivity()).inflate(TOP_LAYOUTS[3], statusContainer, false);
    }

    private View createTimeoutTopView() {
        return LayoutInflater.from(getActivity()).inflate(TOP_LAYOUTS[2], statusContainer, false);
    }

    private View createFailTopView() {
        View fail = LayoutInflater.from(getActivity()).inflate(TOP_LAYOUTS[0], statusContainer, false);
        TextView reason = (TextView) fail.findViewById(R.id.text_reason);
        // The reason is inserted after a fixed label as returned by getCreateFailReason.
        reason.setText(String.format("失败原因：%s", itemOrder.getCreateFailReason()));
        return fail;
    }

    /**
     * The listener is called after a successful payment, once the refresh request has been sent.
     */
    public void setOnCompleteListener(OnCompleteListener listener) {
        onCompleteListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                back();
                break;
            case R.id.btn_cs:
                // The designer id arrives asynchronously; taps before it arrives are ignored.
                if (kefuDesignerId <= 0) {
                    return;
                }
                openCsChat(kefuDesignerId);
                break;
            case R.id.btn_logistics:
                openLogistics();
                break;
            // paymentMethod follows the selected button and becomes null when a tap unselects it.
            case R.id.btn_wx_pay:
                // Tapping toggles this button and always unselects the other one, so at most one
                // method is selected.
                v.setSelected(!v.isSelected());
                paymentMethod = v.isSelected() ? FPaymentMethod.WECHAT_PAY : null;
                alipayButton.setSelected(false);
                break;
            case R.id.btn_alipay:
                v.setSelected(!v.isSelected());
                paymentMethod = v.isSelected() ? FPaymentMethod.ALIPAY_WALLET : null;
                wechatPayButton.setSelected(false);
                break;
            case R.id.btn_pay:
                // The deadline is checked again at tap time because the view may have been built
                // before it passed; equality counts as expired, as in refreshOrderViews.
                if (itemOrder.getValidPayTime() <= System.currentTimeMillis()) {
                    showToastMsg("支付超时");
                    return;
                }
                if (paymentMethod == null) {
                    showToastMsg("请选择支付方式");
                    return;
                }
                pay();
                break;
            default:
                break;
        }
    }

    private void openLogistics() {
        FrontController controller = FrontController.getInstance();
        FrontController.FrontStub front = controller.getTopFrontStub();
        // Returns early if logistics is already the top page, so repeated taps do not stack
        // copies.
        if (front instanceof LogisticsInfoFragment) {
            return;
        }

        Bundle arg = new Bundle();
        // The logistics info of the current order is handed to the new page under KEY_DATA.
        arg.putSerializable("KEY_DATA", itemOrder.getLogisticsInfo());
        controller.startFragment(LogisticsInfoFragment.class, arg,
                R.anim.slide_right_side_enter,
                R.anim.slide_right_side_exit,
                FrontController.LaunchMode.Normal);
    }

    private void openCsChat(long designerId) {
        FrontController controller = FrontController.getInstance();
        FrontController.FrontStub front = controller.getTopFrontStub();
        // Returns early if a chat page is already on top, so repeated taps do not open a second
        // chat.
        if (front instanceof OppositeUserFragment) {
            return;
        }

        OppositeUserFragment opposite = (OppositeUserFragment) controller.startFragment(OppositeUserFragment.class,
                null,
                R.anim.slide_right_side_enter,
                R.anim.slide_right_side_exit,
                FrontController.LaunchMode.Normal);
        opposite.initDesignerId(designerId);
        opposite.startInChat();
        // Opening the chat hides the unread badge.
        if (csCountText.getVisibility() == View.VISIBLE) {
            csCountText.setVisibility(View.GONE);
        }
    }

    private void pay() {
        Bundle arg = new Bundle();
        // The chosen method travels in the request Bundle, so handleResult picks the SDK that
        // matched this request even if paymentMethod changes while the request is in flight.
        arg.putInt("KEY_PAY_METHOD", paymentMethod.getValue());
        // The request carries the order number and the chosen method; its response is handled in
        // the 3005 branch of handleResult.
        doRequest(new PayCollectionAction(itemOrder.getOrderNo(), paymentMethod), arg);
    }

    private void refreshOrder() {
        // Shown here and hidden by the 3017 branches of handleResult, handleError and
        // handleNotOkay, so the spinner stops on success, error or a not-okay reply.
        progressBar.setVisibility(View.VISIBLE);
        doRequest(new FindOrderAction(itemOrder.getOrderNo()));
    }

    private void openContactChat(long designerContactUserId) {
        // The contact id is narrowed from long to int for the request.
        int userId = UserSession.getInstance().getUser().getUserId();
        doRequest(new ContactChatAction(userId, (int) designerContactUserId));
    }

    private void loadItemKefu(long providerId) {
        doRequest(new FindItemKefuAction(providerId));
    }

    private void loadDesignerById(long id) {
        doRequest(new LoadDesignerByIdAction(id));
    }

    @Override
    protected void handleResult(long id, Bundle arg, HttpResponse rsp) {
        super.handleResult(id, arg, rsp);
        // Each branch matches one request id and casts rsp.data to the type it expects.
        if (id == 3005L) {
            if (rsp.data == null) {
                return;
            }
            if (arg == null) {
                return;
            }

            // The payload is a string that is passed on unchanged to the chosen SDK.
            String entity = (String) rsp.data;

            // The method is read back from the request arguments rather than from paymentMethod, for the
            // reason given in pay().
            FPaymentMethod method = FPaymentMethod.findByValue(arg.getInt("KEY_PAY_METHOD"));
            switch (method) {
                case ALIPAY_WALLET:
                    payAlipay(arg, entity);
                    break;
                case WECHAT_PAY:
                    payWechat(entity);
                    break;
                default:
                    break;
            }
        } else if (id == 3017L) {
            // The spinner is hidden before the null checks, so an empty reply also stops it.
            progressBar.setVisibility(View.GONE);

            OrderEntity order = (OrderEntity) rsp.data;
            if (order == null || order.getItemOrder() == null) {
                return;
            }

            itemOrder = order.getItemOrder();
            refreshOrderViews();
        } else if (id == 5000L) {
            if (rsp.data == null) {
                return;
            }
            // A positive designer id is stored for the customer-service button and starts
            // loadDesignerById.
            kefuDesignerId = ((WFItemKefuEntity) rsp.data).getDesignerId();
            if (kefuDesignerId > 0) {
                loadDesignerById(kefuDesignerId);
            }
        } else if (id == 4005L) {
            MessageSessionEntity session = (MessageSessionEntity) rsp.data;
            if (session != null) {
                int count;
                // The unread count depends on whether the current user created the session. For
                // example, 150 unread shows "99+", 7 shows "7", and 0 hides the badge.
                if (UserSession.getInstance().getUser().getUserId() == session.getCreator().getUserId()) {
                    count = session.getCreatorUnreadCount();
                } else {
                    count = session.getJoinerUnreadCount();
                }
                if (count > 0) {
                    csCountText.setVisibility(View.VISIBLE);
                    if (count > 99) {
                        csCountText.setText("99+");
                    } else {
                        csCountText.setText(String.valueOf(count));
                    }
                } else {
                    csCountText.setVisibility(View.GONE);
                }
            } else {
                csCountText.setVisibility(View.GONE);
            }
        } else if (id == 2608L) {
            DesignerEntity designer = (DesignerEntity) rsp.data;
            // A designer with a positive contact user id starts openContactChat.
            if (designer != null && designer.getContactUserId() > 0) {
                openContactChat(designer.getContactUserId());
            }
        }
    }

    @Override
    protected void handleError(long id, Bundle arg, Exception e) {
        super.handleError(id, arg, e);
        // Hides the spinner started in refreshOrder when that request fails.
        if (id == 3017L) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleNotOkay(long id, Bundle arg, int errorCode, String errorMessage) {
        super.handleNotOkay(id, arg, errorCode, errorMessage);
        // Same as handleError, for a reply that arrives but is not okay.
        if (id == 3017L) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void payWechat(String entity) {
        traceSensor();

        // parameterMap is a JSON string nested in the response, so it is parsed a second time
        // before being passed to Wechat.pay.
        JSONObject object = JSON.parseObject(entity);
        String json = object.getString("parameterMap");
        Wechat.pay(JSON.parseObject(json));
    }

    private void payAlipay(final Bundle bundle, final String entity) {
        // The pay event is traced before the SDK is called.
        traceSensor();

        // PayTask.pay blocks until the Alipay flow returns, so it runs on its own thread. The
        // result is handed to payHandler, which was created with the fragment and therefore runs
        // handleMessage on that thread's looper, not on this one.
        Thread paythread = new Thread() {
            public void run() {
                // mParentAct is the hosting activity, which the SDK uses to show its payment flow.
                PayTask alipay = new PayTask(mParentAct);
                String result = alipay.pay(entity, true);

                Message msg = new Message();
                // The request arguments ride along as message data, and the SDK result string goes
                // in obj, which is what PayHandler reads.
                msg.setData(bundle);
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        paythread.start();
    }

    /**
     * The result extra is a string resource id. Its text is compared with the pay-success string;
     * on a match, 1000 ms later the countdown is cancelled, the order is fetched again and the
     * listener is notified. The toast is shown for every result.
     */
    protected BroadcastReceiver payReturnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_pay_return".equals(intent.getAction())) {
                if (intent.getExtras() == null) {
                    return;
                }
                String text = WithoutGoodsOrderDetailFragment.this.getResources().
                        getString(intent.getExtras().getInt("result"));

                if (WithoutGoodsOrderDetailFragment.this.getResources().
                        getString(R.string.error_code_pay_success).equals(text)) {// 支付成功
                    // The receiver is registered without a handler, so onReceive runs on the main
                    // thread and this Handler posts to the main looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cancelAllTimers();
                            refreshOrder();
                            if (onCompleteListener != null) {
                                onCompleteListener.onComplete();
                            }
                        }
                    }, 1000);
                }

                ToastUtils.showToast(text);
            }
        }
    };

    @Override
    protected void bindBroadcastReceiver() {
        // Registered on the application context, so it must be paired with
        // unbindBroadcastReceiver, or the receiver outlives the fragment.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_pay_return");
        MLApplication.getInstance().registerReceiver(payReturnReceiver, filter);
        super.bindBroadcastReceiver();
    }

    @Override
    protected void unbindBroadcastReceiver() {
        MLApplication.getInstance().unregisterReceiver(payReturnReceiver);
        super.unbindBroadcastReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the countdown so it does not tick, or trigger a refresh, while the fragment is
        // stopped.
        cancelAllTimers();
    }

    /**
     * Only the single countdown exists to cancel; doing nothing when there is no timer keeps
     * repeated calls harmless.
     */
    public void cancelAllTimers() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void startCountDown(final TextView view, long time) {
        // Ticks once a minute, so the shown time can lag by up to a minute. For example, 5,400,000
        // ms left gives 90 minutes, shown as 1 hour 30 minutes.
        long interval = 1000 * 60;
        long millisInFuture = time - System.currentTimeMillis();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // When no time is left, the countdown text is hidden and no timer starts.
        if (millisInFuture > 0) {
            view.setVisibility(View.VISIBLE);
            countDownTimer = new CountDownTimer(millisInFuture, interval) {
                public void onTick(long millis) {
                    long leftMinutes = millis / 1000 / 60;
                    long leftHours = leftMinutes / 60;
                    long minutesOfHour = millis / 1000 / 60 % 60;
                    long secondsOfMinute = millis / 1000 % 60;
                    view.setText(String.format("剩余支付时间：%d小时%d分钟", leftHours, minutesOfHour));
                }

                public void onFinish() {
                    // When the deadline passes, the order is fetched again and the screen is
                    // redrawn from the status the server returns.
                    refreshOrder();
                }
            }.start();
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void traceSensor() {
        // Tracing needs the arguments, which hold the referrer under SENSOR_KEY_REFER; without
        // them nothing is traced.
        if (getArguments() != null) {
            String refer = getArguments().getString("SENSOR_KEY_REFER");
            UserEventSensorTrace sensor = UserEventSensorTrace.getInstance();
            sensor.trace(UserEventSensorType.PayOrder, 0, 0, itemOrder.getOrderNo(), 0, refer);
        }
    }

    @Override
    public boolean finish() {
        // Plays the exit animation on the root view and returns true.
        View view = getView();
        animOut(view);
        return true;
    }

    @Override
    public String getUmengPageName() {
        // Fixed page name string returned to the base class.
        return "订单详情-商品-外部";
    }

    /**
     * The result is parsed before the checks. If the activity is gone or the result is empty,
     * nothing happens. Status "9000" cancels the countdown, fetches the order again and notifies
     * the listener after 500 ms; "8000" shows a payment-result-pending dialog; any other status
     * shows a payment-failed dialog. The dialog buttons only dismiss the dialog.
     */
    class PayHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            String rsp = (String) msg.obj;

            PayResultParser parser = new PayResultParser(rsp);

            String resultStatus = parser.getResultStatus();

            if (mParentAct == null || mParentAct.isFinishing()) {
                return;
            }

            if (TextUtils.isEmpty(rsp)) {
                return;
            }

            if (TextUtils.equals(resultStatus, "9000")) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cancelAllTimers();
                        refreshOrder();
                        if (onCompleteListener != null) {
                            onCompleteListener.onComplete();
                        }
                    }
                }, 500);
            } else {
                if (TextUtils.equals(resultStatus, "8000")) {
                    new AlertDialog.Builder(mParentAct).setMessage("支付结果确认中")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();

                } else {
                    new AlertDialog.Builder(mParentAct).setMessage("支付失败")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }
                    }).show();
                }
            }
        }
    }

    /**
     * Wraps the fee list passed in, without copying it; getCount reports its size.
     */
    private class OtherFeeAdapter extends BaseAdapter {
        private List<ItemOrderOtherFeeEntity> list;

        public OtherFeeAdapter(List<ItemOrderOtherFeeEntity> otherFeeList) {
            list = otherFeeList;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The holder is stored as the row's tag, so recycled rows reuse the looked-up text views.
         */
        class ViewHolder {
            TextView nameView;
            TextView valueView;

            public ViewHolder(View view) {
                view.setTag(this);
                nameView = (TextView) view.findViewById(R.id.item_title);
                valueView = (TextView) view.findViewById(R.id.item_value);
            }

            public void refresh(ItemOrderOtherFeeEntity entity) {
                nameView.setText(entity.getFeeName());
                // Each fee amount is formatted to two decimals, like the totals above.
                valueView.setText(String.format("¥%.2f", entity.getFeeAmount()));
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OtherFeeAdapter.ViewHolder holder;
            if (convertView == null) {
                // Inflated with no parent; the list attaches the returned row itself.
                convertView = View.inflate(parent.getContext(), R.layout.ui_item_without_goods_other_fee, null);
                holder = new OtherFeeAdapter.ViewHolder(convertView);
            } else {
                holder = (OtherFeeAdapter.ViewHolder) convertView.getTag();
            }
            holder.refresh((ItemOrderOtherFeeEntity) getItem(position));
            return convertView;
        }
    }
}
