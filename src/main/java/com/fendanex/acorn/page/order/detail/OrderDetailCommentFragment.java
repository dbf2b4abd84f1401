/*
 * Builds its view in code: a white scroll view whose vertical content is filled by bind from the
 * payment order. Data arrives either directly through setData(order, cases) or as an order number.
 * In the second case the detail request is sent once the content exists, and the payment order
 * from its result is bound. bind is reached from the setters, onActivityCreated and the request
 * result, and does nothing until both the content and a payment order exist. Either order of
 * setting data and creating the view therefore ends in one filled page.
 */
package com.fendanex.acorn.page.order.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.order.FindOrderDetailAction;
import com.fendanex.acorn.entity.ServiceCaseEntity;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.order.comment.OrderServiceCommentFragment;
import com.fendanex.acorn.util.OrderUtils;

import java.util.List;

/**
 * A paid service order seen from a chat card: the service, amount, status and its service cases,
 * and the order's comment; "评价" opens the service comment page while none was written. Set with
 * the order itself, or with its number (then loaded, 3044).
 */
public class OrderDetailCommentFragment extends FrontController.FrontStub {

    private View rootView;
    private LinearLayout content;
    /**
     * Filled either by setData or from the 3044 result. Its presence is what lets bind draw
     * anything.
     */
    private PaymentOrderEntity paymentOrder;
    /**
     * Set only by setData(order, cases). When the page is opened by order number it stays as it
     * was, so no service lines appear.
     */
    private List<ServiceCaseEntity> serviceCases;
    private String orderNo;

    public void setData(PaymentOrderEntity paymentOrder, List<ServiceCaseEntity> serviceCases) {
        this.paymentOrder = paymentOrder;
        this.serviceCases = serviceCases;
        bind();
    }

    /**
     * Before the view exists, the number is only stored and onActivityCreated sends the request.
     * After that, it is requested at once.
     */
    public void setData(String orderNo) {
        this.orderNo = orderNo;
        if (content != null) {
            doRequest(new FindOrderDetailAction(orderNo));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.setBackgroundColor(Color.WHITE);
        // A clickable root consumes touches on empty space, so they do not reach views beneath
        // this page.
        scroll.setClickable(true);
        content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        content.setPadding(padding, padding, padding, padding);
        scroll.addView(content);
        rootView = scroll;
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An order set directly wins over an order number, so no request is sent when both were
        // given.
        if (paymentOrder != null) {
            bind();
        } else if (orderNo != null) {
            doRequest(new FindOrderDetailAction(orderNo));
        }
    }

    @Override
    protected void handleResult(long taskId, Bundle bundle, HttpResponse response) {
        super.handleResult(taskId, bundle, response);
        // Only the 3044 result carrying an OrderEntity is used. Its payment order replaces any
        // earlier one, and the page is redrawn.
        if (taskId == 3044L && response.data instanceof OrderEntity) {
            paymentOrder = ((OrderEntity) response.data).getPaymentOrder();
            bind();
        }
    }

    private void bind() {
        if (content == null || paymentOrder == null) {
            return;
        }
        // Clearing first lets bind run repeatedly, from a setter and then from onActivityCreated,
        // without duplicating lines.
        content.removeAllViews();
        addLine(paymentOrder.getSaleUnitName(), 18);
        addLine("订单号：" + paymentOrder.getOrderNo(), 14);
        addLine("金额：" + paymentOrder.getAmount(), 14);
        addLine("状态：" + OrderUtils.GetOrderStatus(paymentOrder.getStatus()), 14);
        if (serviceCases != null) {
            for (ServiceCaseEntity serviceCase : serviceCases) {
                addLine("服务：" + serviceCase.getSaleUnitName(), 14);
            }
        }
        // A non-null comment shows the already-rated line. Only an order without one gets the
        // button that opens the comment page.
        if (paymentOrder.getPaymentOrderComment() != null) {
            addLine("已评价", 14);
        } else {
            Button comment = new Button(getActivity());
            comment.setText("评价");
            comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderServiceCommentFragment fragment = (OrderServiceCommentFragment) FrontController.getInstance()
                            .startFragment(OrderServiceCommentFragment.class, null, R.anim.slide_right_side_enter,
                                    R.anim.stay, FrontController.LaunchMode.Normal);
                    // The comment page receives the order through init right after it is started,
                    // so it works on the same payment order this page shows.
                    fragment.init(paymentOrder);
                }
            });
            content.addView(comment);
        }
    }

    /**
     * Adds to content, so it must only run after onCreateView. bind's null check guarantees that
     * for the calls made from bind.
     */
    private void addLine(String text, int sizeSp) {
        TextView line = new TextView(getActivity());
        line.setText(text);
        line.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        line.setTextColor(Color.BLACK);
        content.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public String getUmengPageName() {
        return "订单评价";
    }

    @Override
    public boolean finish() {
        animOut(rootView);
        return true;
    }
}
