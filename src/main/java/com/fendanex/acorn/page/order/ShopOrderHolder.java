/*
 * Binds one shop order to a list row: cover image, title, description, payment status, amount, a
 * timestamp whose meaning depends on the status, and a set of action buttons. The payment status
 * picks both the timestamp and the buttons, and the opControl map decides whether the cancel or
 * comment action appears. Tapping the row or a detail button sends the whole OrderEntity, not only
 * the shop order, to onShopOrderDetailClick. Click handlers read the listener field when clicked,
 * so setOnItemClickListener may come before or after refresh.
 */
package com.fendanex.acorn.page.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.entity.order.ShopOrderEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.thrift.ShopOrderOp;
import com.fendanex.acorn.thrift.TPaymentStatus;
import com.fendanex.acorn.util.TextStatusUtil;

import java.text.SimpleDateFormat;
import java.util.Map;

public class ShopOrderHolder implements ItemViewBinder<OrderEntity, OrderActionListener> {

    /**
     * One formatter shared by every holder of this class, with minute precision.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private OrderActionListener listener;

    private View itemView;

    private TextView amountText;
    private TextView statusText;

    private TextView serviceNameText;
    private TextView remarkText;
    private TextView timeText;
    private TextView btnOne;
    private TextView btnTwo;
    private TextView btnFour;
    private TextView btnFive;

    private ImageView coverImage;

    /**
     * Shown only when the order has a non-empty description.
     */
    private View divider;

    public ShopOrderHolder(View itemView) {
        itemView.setTag(this);
        this.itemView = itemView;
        amountText = (TextView) itemView.findViewById(R.id.text_amount);
        statusText = (TextView) itemView.findViewById(R.id.text_status);
        serviceNameText = (TextView) itemView.findViewById(R.id.text_service_name);
        remarkText = (TextView) itemView.findViewById(R.id.text_remark);
        timeText = (TextView) itemView.findViewById(R.id.text_time);
        btnOne = (TextView) itemView.findViewById(R.id.btn_one);
        btnTwo = (TextView) itemView.findViewById(R.id.btn_two);
        btnFour = (TextView) itemView.findViewById(R.id.btn_four);
        btnFive = (TextView) itemView.findViewById(R.id.btn_five);
        coverImage = (ImageView) itemView.findViewById(R.id.image_cover);
        divider = itemView.findViewById(R.id.line);
    }

    @Override
    public void refresh(final OrderEntity entity, final int position) {
        final ShopOrderEntity shopOrder = entity.getShopOrder();
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onShopOrderDetailClick(v, position, entity);
            }
        });
        if (shopOrder != null) {
            ImageDisplayConfigs.initBitmapWorker().loadImage(coverImage, shopOrder.getShopItemImage(), ImageDisplayConfigs.get60dpBitmapConfig());
            serviceNameText.setText(shopOrder.getTitle());
            remarkText.setText(shopOrder.getOrderDesc());
            // TextUtils.isEmpty is true for both null and an empty string, so either one hides the
            // divider.
            divider.setVisibility(TextUtils.isEmpty(shopOrder.getOrderDesc()) ? View.GONE : View.VISIBLE);
            final TPaymentStatus status = shopOrder.getStatus();
            TextStatusUtil.convertPayStatus(statusText, status);
            amountText.setText(String.format("￥%.2f", shopOrder.getAmount()));
            // The op flags are read once per bind; Boolean.TRUE.equals below treats a missing key
            // as false.
            Map<ShopOrderOp, Boolean> opControl = shopOrder.getOpControl();
            Boolean canCancel = opControl.get(ShopOrderOp.CANCEL);
            Boolean canComment = opControl.get(ShopOrderOp.COMMENT);

            // Every branch sets the visibility of all four buttons, so a reused row does not keep
            // buttons from another status.
            switch (status) {
                case CREATED:
                case WAITTINGBUYERPAY:
                    timeText.setText(String.format("%s 创建", dateFormat.format(shopOrder.getCreateTime())));
                    btnTwo.setVisibility(View.VISIBLE);
                    btnFive.setVisibility(View.GONE);
                    btnFour.setVisibility(View.GONE);

                    if (Boolean.TRUE.equals(canCancel)) {
                        // btnOne serves as cancel here and as order detail in other statuses, so
                        // each branch that shows it sets both its text and its handler.
                        btnOne.setText("取消");
                        btnOne.setVisibility(View.VISIBLE);
                        btnOne.setOnClickListener(v -> listener.onCancelOrderClick(v, position, entity));
                    } else {
                        btnOne.setVisibility(View.GONE);
                    }
                    // This class never sets btnTwo's text, so it keeps the layout's text; here it
                    // opens the order detail.
                    btnTwo.setOnClickListener(v -> listener.onShopOrderDetailClick(v, position, entity));
                    break;
                case PAYED:
                    // Both PAYED branches show the pay time and differ only in the suffix: 支付 when
                    // a comment is still allowed, or 评价 when it is not, in which case btnOne opens
                    // the detail instead of the comment button.
                    if (Boolean.TRUE.equals(canComment)) {
                        timeText.setText(String.format("%s 支付", dateFormat.format(shopOrder.getPayTime())));
                        btnOne.setVisibility(View.GONE);
                        btnFour.setVisibility(View.VISIBLE);
                        btnFour.setOnClickListener(v -> listener.onShopOrderCommentClick(v, position, entity));
                    } else {
                        timeText.setText(String.format("%s 评价", dateFormat.format(shopOrder.getPayTime())));
                        btnFour.setVisibility(View.GONE);
                        btnOne.setVisibility(View.VISIBLE);
                        btnOne.setText("订单详情");
                        btnOne.setOnClickListener(v -> listener.onShopOrderDetailClick(v, position, entity));
                    }
                    btnFive.setVisibility(View.GONE);
                    btnTwo.setVisibility(View.GONE);
                    break;
                case REFUNDED:
                    // Refunded orders are labelled with the refund time rather than the pay time.
                    timeText.setText(String.format("%s 退款", dateFormat.format(shopOrder.getRefundTime())));
                    btnTwo.setVisibility(View.GONE);
                    btnOne.setVisibility(View.VISIBLE);
                    btnFour.setVisibility(View.GONE);
                    btnFive.setVisibility(View.GONE);

                    btnOne.setText("订单详情");
                    btnOne.setOnClickListener(v -> listener.onShopOrderDetailClick(v, position, entity));
                    break;
                case REFUNDING:
                    // While a refund is in progress, the row keeps the pay time and shows only the
                    // label on btnFive.
                    timeText.setText(String.format("%s 支付", dateFormat.format(shopOrder.getPayTime())));
                    btnTwo.setVisibility(View.GONE);
                    btnOne.setVisibility(View.GONE);
                    btnFour.setVisibility(View.GONE);
                    btnFive.setVisibility(View.VISIBLE);
                    btnFive.setText("退款中...");
                    break;
                // Other statuses update the time text and hide every button.
                default:
                    timeText.setText(String.format("%s 创建", dateFormat.format(shopOrder.getCreateTime())));
                    btnOne.setVisibility(View.GONE);
                    btnTwo.setVisibility(View.GONE);
                    btnFour.setVisibility(View.GONE);
                    btnFive.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void setOnItemClickListener(OrderActionListener listener) {
        // Stores the listener that the row and button handlers call when clicked.
        this.listener = listener;
    }

}
