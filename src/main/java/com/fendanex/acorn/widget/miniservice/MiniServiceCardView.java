/*
 * Fills one order card from a service case. The first payment order supplies the title, amount,
 * status text and background, and the time line. The case's sale unit type chooses which
 * requirement view goes into the describe container. The order status and whether the case has
 * house images decide which action buttons appear and which OnBtnClickListener method each
 * reports, always with that order's number. The listener is read when a button is clicked, not
 * when setParams runs, so it may be set before or after the data.
 */
package com.fendanex.acorn.widget.miniservice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.ServiceCaseEntity;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.thrift.SaleUnitType;
import com.fendanex.acorn.thrift.TPaymentStatus;
import com.fendanex.acorn.util.OrderUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class MiniServiceCardView extends FrameLayout {

    /**
     * Static, so every card formats through this one instance, using year-month-day with a 24-hour
     * time and seconds.
     */
    private static DateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private TextView   textTime;
    private TextView   textStatus;
    private TextView   textAmount;
    private TextView   textServiceName;
    private FrameLayout   containerDescribe;
    private LinearLayout listImage;
    private TextView   btnOne;
    private TextView   btnTwo;
    private TextView   btnThree;
    private OnBtnClickListener onBtnClickListener;

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public MiniServiceCardView(Context context) {
        this(context, null);
    }

    public MiniServiceCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniServiceCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public interface OnBtnClickListener {

        void onCancelClick(String orderNo);

        void onPayClick(String orderNo);

        void onUploadImageClick(String orderNo);
    }

    private void init(Context context) {

        View.inflate(context, R.layout.ui_item_mini_service_order_card, this);

        textTime = (TextView) findViewById(R.id.text_time);
        textStatus = (TextView) findViewById(R.id.text_status);
        textAmount = (TextView) findViewById(R.id.text_amount);
        textServiceName = (TextView) findViewById(R.id.text_service_name);
        containerDescribe = (FrameLayout) findViewById(R.id.container_describe);
        listImage = (LinearLayout) findViewById(R.id.list_image);
        btnOne = (TextView) findViewById(R.id.btn_one);
        btnTwo = (TextView) findViewById(R.id.btn_two);
        btnThree = (TextView) findViewById(R.id.btn_three);
    }

    public void setParams(final ServiceCaseEntity data) {
        // Only the first payment order is shown, and the code assumes at least one is present.
        final PaymentOrderEntity order = data.getPaymentOrders().get(0);

        textServiceName.setText(order.getFeeTitle());
        // The amount is cast to int before formatting, so any fraction is dropped: 128.6 would
        // show as ￥128.
        textAmount.setText(String.format("￥%d", (int) order.getAmount()));
        textStatus.setText(OrderUtils.GetOrderStatus(order.getStatus()));
        textStatus.setBackgroundResource(OrderUtils.GetOrderStatusBackground(order.getStatus()));

        // The describe view is rebuilt before the status branch, so it is filled even when the
        // branch below returns early.
        addDescribeView(data);

        // An order still in CREATED state shows its creation time with cancel and pay buttons; any
        // other status goes on to the house image check.
        if (order.getStatus() == TPaymentStatus.CREATED) {
            textTime.setText(String.format("%s 创建", mDateFormat.format(order.getCreateTime())));

            btnOne.setVisibility(VISIBLE);
            btnOne.setText("取消订单");
            btnTwo.setText("立即支付");
            btnTwo.setVisibility(VISIBLE);
            btnThree.setVisibility(GONE);

            // Listeners are set again on every call, each capturing this call's order, so a reused
            // card reports the order it was bound to most recently.
            btnOne.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onCancelClick(order.getOrderNo());
                    }
                }
            });

            btnTwo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onPayClick(order.getOrderNo());
                    }
                }
            });
        } else {
            List<String> images = data.getWnXrequireHouseImages();

            // Returning here skips the time text and buttons, so they are cleared and hidden
            // first.
            if (images == null || images.isEmpty()) {
                textTime.setText("");
                btnOne.setVisibility(GONE);
                btnTwo.setVisibility(GONE);
                btnThree.setVisibility(GONE);
                return;
            }

            // The same create time is shown here, but with the payment label instead of the
            // creation label.
            textTime.setText(String.format("%s 支付", mDateFormat.format(order.getCreateTime())));

            btnOne.setVisibility(VISIBLE);
            btnOne.setText("取消订单");
            btnTwo.setText("上传图片");
            btnTwo.setVisibility(VISIBLE);
            // The third button is hidden on every path through setParams.
            btnThree.setVisibility(GONE);

            btnOne.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onCancelClick(order.getOrderNo());
                    }
                }
            });
            btnTwo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onUploadImageClick(order.getOrderNo());
                    }
                }
            });
        }

    }

    /**
     * Clears any describe view left from an earlier bind. It then adds a wall view for
     * WN_SHUAXIN_DESIGN, with a top padding of 0 so rows keep their own padding, or the balcony
     * view for any other sale unit type. Each view is added to the container before it is filled.
     */
    private void addDescribeView(ServiceCaseEntity data) {
        containerDescribe.removeAllViewsInLayout();
        if (data.getmSaleUnitType() == SaleUnitType.WN_SHUAXIN_DESIGN) {//墙面刷新
            MiniServiceWallDescribeView describeView = new MiniServiceWallDescribeView(this.getContext());
            containerDescribe.addView(describeView);
            describeView.setParams(data.getWnXrequireItems(), 0);
        } else {//阳台改造
            MiniServiceBalconyDescribeView describeView = new MiniServiceBalconyDescribeView(this.getContext());
            containerDescribe.addView(describeView);
            describeView.setParams(data.getWnXrequireItems());
        }
    }
}
