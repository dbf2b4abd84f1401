/*
 * Binds one item order to a list row. It picks which timestamp to show and whether the amount and
 * status or a creation hint appear. It shows at most one action button and fills a nested list
 * with the order's SKU entries. The row view carries this holder as its tag, and refresh can be
 * called again on the same holder with another order. All click handlers, and the countdown
 * completion, read the listener field when they fire and forward the position and order captured
 * at bind time, so setOnItemClickListener may be called before or after refresh.
 */
package com.fendanex.acorn.page.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.date.CountDownScheduler;
import com.fendanex.acorn.entity.order.ItemOrderEntity;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.page.order.detail.OnCompleteListener;
import com.fendanex.acorn.thrift.ItemOrderOp;
import com.fendanex.acorn.thrift.TItemOrderOutBizStatus;
import com.fendanex.acorn.util.TextStatusUtil;
import com.fendanex.acorn.widget.ExtendedListView;
import com.fendanex.acorn.widget.OnItemClickListener;

import java.text.SimpleDateFormat;

public class ItemOrderHolder implements ItemViewBinder<OrderEntity, OrderActionListener> {

    /**
     * One formatter shared by every holder of this class; the pattern has minute precision, so
     * seconds of the create or pay time are dropped.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Null until setOnItemClickListener is called; every handler checks it when it fires, so
     * clicks before then do nothing.
     */
    private OrderActionListener listener;

    private View itemView;

    private TextView amountText;
    private TextView statusText;
    private TextView hintText;

    private TextView timeText;
    private ExtendedListView itemList;
    private TextView totalCountText;
    private TextView payHintText;
    private TextView btnOne;
    private TextView btnTwo;
    private TextView btnFive;

    private OrderItemAdapter adapter;

    /**
     * Looks up every child view once and stores this holder as the row view's tag, so code that
     * reuses the row can get the holder back from the view.
     */
    public ItemOrderHolder(View itemView) {
        itemView.setTag(this);
        this.itemView = itemView;
        amountText = (TextView) itemView.findViewById(R.id.text_amount);
        statusText = (TextView) itemView.findViewById(R.id.text_status);
        hintText = (TextView) itemView.findViewById(R.id.text_hint);

        timeText = (TextView) itemView.findViewById(R.id.text_time);
        itemList = (ExtendedListView) itemView.findViewById(R.id.list_item);
        totalCountText = (TextView) itemView.findViewById(R.id.text_total_count);
        payHintText = (TextView) itemView.findViewById(R.id.text_pay_hint);
        btnOne = (TextView) itemView.findViewById(R.id.btn_one);
        btnTwo = (TextView) itemView.findViewById(R.id.btn_two);
        btnFive = (TextView) itemView.findViewById(R.id.btn_five);
    }

    @Override
    public void refresh(OrderEntity entity, final int position) {
        final ItemOrderEntity itemOrder = entity.getItemOrder();
        // The row click passes the item order, which is null when the entity has none, to
        // onOrderDetailClick.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderDetailClick(v, position, itemOrder);
                }
            }
        });
        if (itemOrder != null) {
            final TItemOrderOutBizStatus status = itemOrder.getStatus();
            // Statuses before payment (PRE_ORDER, UNPAY, UNPAY_TIMEOUT, CREATE_FAIL) label the row
            // with the creation time; every other status, such as PAYED or DELIVER, uses the pay
            // time.
            switch (status) {
                case PRE_ORDER:
                case UNPAY:
                case UNPAY_TIMEOUT:
                case CREATE_FAIL:
                    timeText.setText(String.format("%s 创建", dateFormat.format(itemOrder.getCreateTime())));
                    break;
                default:
                    timeText.setText(String.format("%s 支付", dateFormat.format(itemOrder.getPayTime())));
                    break;
            }

            // PRE_ORDER and CREATE_FAIL have no amount to show, so a hint replaces the amount and
            // status, grey while pending and red on failure; both branches set the colour, so a
            // reused hint never keeps the other one.
            switch (status) {
                case PRE_ORDER:
                    amountText.setVisibility(View.GONE);
                    statusText.setVisibility(View.GONE);
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setTextColor(MLApplication.getInstance().getResources().getColor(R.color.font_dark_gray));
                    hintText.setText("待生成");
                    break;
                case CREATE_FAIL:
                    hintText.setVisibility(View.VISIBLE);
                    amountText.setVisibility(View.GONE);
                    statusText.setVisibility(View.GONE);
                    hintText.setText("生成失败");
                    hintText.setTextColor(MLApplication.getInstance().getResources().getColor(R.color.red));
                    break;
                default:
                    amountText.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.GONE);
                    TextStatusUtil.convertPayStatus(statusText, status);
                    // Rounds to two decimals; for example, a total of 12.5 shows as ￥12.50 and
                    // 3.456 as ￥3.46.
                    amountText.setText(String.format("￥%.2f", itemOrder.getTotalAmount()));
                    break;
            }

            // Each listed status leaves exactly one of btnOne, btnTwo and btnFive visible, and any
            // other status hides all three. The pay hint is shown only for UNPAY.
            switch (status) {
                // Every branch sets all three buttons and the pay hint, so a row rebound from
                // another status never keeps a button from its previous order.
                case PRE_ORDER:
                    btnOne.setVisibility(View.GONE);
                    btnTwo.setVisibility(View.GONE);
                    payHintText.setVisibility(View.GONE);
                    btnFive.setVisibility(View.VISIBLE);
                    btnFive.setText("等待生成订单..");
                    break;
                case UNPAY:
                    btnOne.setVisibility(View.GONE);
                    btnTwo.setVisibility(View.VISIBLE);
                    // The handler is replaced on every bind, so it reports this call's position
                    // and order, not those of an earlier order shown in the same row.
                    btnTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onPayOrderClick2(v, position, itemOrder);
                            }
                        }
                    });
                    btnFive.setVisibility(View.GONE);
                    payHintText.setVisibility(View.VISIBLE);
                    // Counts down the remaining pay time and asks for a refresh once it runs out
                    CountDownScheduler.schedule(payHintText, itemOrder.getValidPayTime(), new OnCompleteListener() {
                        @Override
                        public void onComplete() {
                            if (listener != null) {
                                // Passes the order number and the row position captured at bind
                                // time, so the owner can reload just this order.
                                listener.onRefresh(itemOrder.getOrderNo(), position);
                            }
                        }
                    });
                    break;
                case UNPAY_TIMEOUT:
                    btnOne.setVisibility(View.GONE);
                    btnTwo.setVisibility(View.GONE);
                    payHintText.setVisibility(View.GONE);
                    btnFive.setVisibility(View.VISIBLE);
                    btnFive.setText("订单逾期未支付");
                    break;
                case CREATE_FAIL:
                btnOne.setVisibility(View.GONE);
                    btnTwo.setVisibility(View.GONE);
                payHintText.setVisibility(View.GONE);
                    btnFive.setVisibility(View.VISIBLE);
                    btnFive.setText("订单生成失败");
                    break;
                case PAYED:
                    btnOne.setVisibility(View.GONE);
                    btnTwo.setVisibility(View.GONE);
                    payHintText.setVisibility(View.GONE);
                    btnFive.setVisibility(View.VISIBLE);
                    btnFive.setText("等待发货…");
                    break;
                case REFUNDED:
                    btnOne.setVisibility(View.GONE);
                    btnTwo.setVisibility(View.GONE);
                    payHintText.setVisibility(View.GONE);
                    btnFive.setVisibility(View.VISIBLE);
                    btnFive.setText("已退款");
                    break;
                case DELIVER:
                case CONFIRM_RECEIPT:
                    // A missing LOGISTICS entry comes back from Map.get as null, which
                    // Boolean.TRUE.equals treats as false, so the row falls back to the shipped
                    // label.
                    if (Boolean.TRUE.equals(itemOrder.getOpControl().get(ItemOrderOp.LOGISTICS))) {
                        btnOne.setVisibility(View.VISIBLE);
                        btnOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    // Only the logistics info is sent, not the whole order.
                                    listener.onLogisticsClick(v, position, itemOrder.getLogisticsInfo());
                                }
                            }
                        });
                        btnTwo.setVisibility(View.GONE);
                        payHintText.setVisibility(View.GONE);
                        btnFive.setVisibility(View.GONE);
                    } else {
                        btnOne.setVisibility(View.GONE);
                        btnTwo.setVisibility(View.GONE);
                        payHintText.setVisibility(View.GONE);
                        btnFive.setVisibility(View.VISIBLE);
                        btnFive.setText("已发货");
                    }
                    break;
                default:
                    btnOne.setVisibility(View.GONE);
                    btnTwo.setVisibility(View.GONE);
                    payHintText.setVisibility(View.GONE);
                    btnFive.setVisibility(View.GONE);
                    break;
            }

            // Removes the nested list's child views without requesting a layout pass; a null or
            // empty SKU list then leaves the count text, adapter and item listener as an earlier
            // refresh set them.
            itemList.removeAllViewsInLayout();
            if (itemOrder.getItemSkuList() != null && !itemOrder.getItemSkuList().isEmpty()) {
                // The count comes from getItemNum, not from the SKU list size; for example, two
                // SKU entries with an item number of 5 show 共 5 件商品.
                totalCountText.setText(String.format("共 %d 件商品", itemOrder.getItemNum()));
                adapter = new OrderItemAdapter(itemOrder.getItemSkuList());
                itemList.setAdapter(adapter);
                // Tapping any SKU row opens the whole order's detail, passing the row view rather
                // than the tapped SKU view.
                itemList.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewGroup parent, View view, int pos) {
                        if (listener != null) {
                            listener.onOrderDetailClick(itemView, position, itemOrder);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void setOnItemClickListener(OrderActionListener listener) {
        this.listener = listener;
    }

}
