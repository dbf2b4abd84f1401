/*
 * Turns payment orders into list rows: getView inflates the card layout only when the list has no
 * view to recycle, and a view holder kept in the row's tag caches its child views. The holder's
 * refresh then fills the card from the order at that position. The order's status picks which
 * parts are shown: a time label, the action buttons, and for paid orders either an invitation to
 * comment or the posted comment with its rating, text, thumbnails and style line. Button and
 * thumbnail taps go to the OrderActionListener along with the row position. isDesigner is fixed at
 * construction, and bitmapWorker is shared by every row's image loads.
 */
package com.fendanex.acorn.page.order;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.order.PaymentOrderCommentEntity;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.thrift.PaymentOrderOp;
import com.fendanex.acorn.thrift.SaleUnitType;
import com.fendanex.acorn.thrift.TPaymentStatus;
import com.fendanex.acorn.util.OrderUtils;
import com.fendanex.acorn.widget.StarRatingBar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PaymentOrderAdapter extends BaseAdapter {

    /**
     * The list given to the constructor is kept as is; getCount, getItem and getView all read it
     * directly.
     */
    private List<PaymentOrderEntity> orders;

    private OrderActionListener listener;

    /**
     * Only the CREATED branch reads this flag: when it is true, the primary (cancel) button and
     * the divider are hidden.
     */
    private boolean isDesigner;

    /**
     * A single worker serves the thumbnail loads of every row this adapter binds.
     */
    private BitmapWorker bitmapWorker;

    /**
     * Each callback gets the tapped view; the order callbacks also get the adapter position and
     * the order shown in that row.
     */
    public interface OrderActionListener {
        public void onCancelOrderClick(View view, final int position, PaymentOrderEntity order);

        public void onInviteOrderCommentClick(View view, final int position, PaymentOrderEntity order);

        public void onItemImageClick(View view, List<String> images, final int position);
    }

    /**
     * Static, so every adapter instance shares it; it prints the date with 24-hour time to the
     * second.
     */
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public PaymentOrderAdapter(List<PaymentOrderEntity> payOrders, boolean isDesigner,
            OrderActionListener listener) {
        this.orders = payOrders;
        this.isDesigner = isDesigner;
        this.listener = listener;
        this.bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the orders
        // themselves.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PaymentOrderViewHolder holder = null;

        // A new row is inflated only when there is nothing to recycle; the holder constructor
        // stores itself as the tag, which the else branch reads back.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.ui_item_payment_order_card_4_dersigner, null);
            holder = new PaymentOrderViewHolder(convertView);
        } else {
            holder = (PaymentOrderViewHolder) convertView.getTag();
        }

        // Every call rebinds the card, because a recycled view still shows whatever the last order
        // bound to it left there.
        holder.refresh(orders.get(position), position);

        return convertView;
    }

    public class PaymentOrderViewHolder {
        TextView serviceNameText;
        TextView timeText;
        TextView statusText;
        TextView amountText;
        TextView remarkText;
        View commentStub;
        StarRatingBar ratingBar;
        TextView styleText;
        TextView commentContentText;
        LinearLayout imageContainer;
        View submitStub;
        View divider;
        TextView primaryButton;
        TextView secondaryButton;

        /**
         * Looks up each child once so that later refreshes skip findViewById; setTag(this) ties
         * the holder to its row view.
         */
        public PaymentOrderViewHolder(View convertView) {
            timeText = (TextView) convertView.findViewById(R.id.text_time);
            statusText = (TextView) convertView.findViewById(R.id.text_status);
            amountText = (TextView) convertView.findViewById(R.id.text_amount);
            serviceNameText = (TextView) convertView.findViewById(R.id.text_service_name);
            remarkText = (TextView) convertView.findViewById(R.id.text_remark);
            commentStub = convertView.findViewById(R.id.stub_comment);
            styleText = (TextView) convertView.findViewById(R.id.text_style);
            ratingBar = (StarRatingBar) convertView.findViewById(R.id.star_rating_bar);
            commentContentText = (TextView) convertView.findViewById(R.id.text_comment_content);
            imageContainer = (LinearLayout) convertView.findViewById(R.id.list_image);
            submitStub = convertView.findViewById(R.id.stub_submit);
            primaryButton = (TextView) convertView.findViewById(R.id.btn_one);
            secondaryButton = (TextView) convertView.findViewById(R.id.btn_two);
            divider = convertView.findViewById(R.id.view_line);
            convertView.setTag(this);
        }

        public void refreshImages(final ArrayList<String> images) {
            // Old thumbnails are removed first, so a recycled row does not add new images after
            // the ones from its previous order.
            imageContainer.removeAllViewsInLayout();

            // A null or empty list hides the whole strip, so no empty space is left.
            if (images == null || images.isEmpty()) {
                imageContainer.setVisibility(View.GONE);
            } else {
                imageContainer.setVisibility(View.VISIBLE);
                for (int i = 0; i < images.size(); i++) {
                    final String url = images.get(i);
                    ImageView view = new ImageView(MLApplication.getInstance());
                    // Each thumbnail is 80dp square, converted to pixels with the current display
                    // density.
                    int imageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            80,
                            MLApplication.getInstance().getResources().getDisplayMetrics());
                    int imageSacingSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            5,
                            MLApplication.getInstance().getResources().getDisplayMetrics());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
                    // The first image has no left margin, and every image has a 5dp right margin.
                    // For three images that gives 3×80 + 5×5 = 265dp in all.
                    params.setMargins(i == 0 ? 0 : imageSacingSize, 0, imageSacingSize, 0);
                    view.setLayoutParams(params);
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    bitmapWorker.loadImage(view, url, ImageDisplayConfigs.getOrderCommentBitmapConfig());
                    imageContainer.addView(view);
                    // A final copy of the loop index, so each click listener reports its own
                    // image's index.
                    final int position = i;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The whole list goes with the index, so the receiver knows both every
                            // image and which one was tapped.
                            listener.onItemImageClick(v, images, position);
                        }
                    });
                }
            }
        }

        public void refresh(final PaymentOrderEntity order, final int position) {
            // The title reads as the seller's nickname, a hyphen, then the sale unit name.
            serviceNameText.setText(String.format("%s-%s", order.getSeller().getNickname(),
                    order.getSaleUnitName()));
            // The amount is cast to int because %d needs an integral argument.
            amountText.setText(String.format("￥%d", (int) order.getAmount()));
            statusText.setText(OrderUtils.GetOrderStatus(order.getStatus()));
            statusText.setBackgroundResource(OrderUtils.GetOrderStatusBackground(order.getStatus()));
            // A null or empty memo shows "无" after the label instead of a blank.
            remarkText.setText(String.format("备注：%s",
                    TextUtils.isEmpty(order.getMemo()) ? "无" : order.getMemo()));

            // Per-operation flags from the order; of the three read here, only COMMENT drives the
            // display below.
            Map<PaymentOrderOp, Boolean> opControl = order.getOpControl();
            Boolean canRefund = opControl.get(PaymentOrderOp.REFUND);
            Boolean canCancel = opControl.get(PaymentOrderOp.CANCEL);
            Boolean canComment = opControl.get(PaymentOrderOp.COMMENT);
            TPaymentStatus status = order.getStatus();
            // The divider starts out visible, and the branches below hide it where the card has
            // nothing under it.
            divider.setVisibility(View.VISIBLE);

            // Only CREATED, REFUNDED and PAYED change the sections; any other status keeps only
            // the common fields set above.
            switch (status) {
                case CREATED:
                    // Each status label formats the creation time and adds a word for the state.
                    timeText.setText(String.format("%s 创建", dateFormat.format(order.getCreateTime())));
                    commentStub.setVisibility(View.GONE);
                    submitStub.setVisibility(View.VISIBLE);
                    // Designers cannot cancel a new order, so the cancel button and its divider
                    // are hidden for them.
                    if (isDesigner) {
                        primaryButton.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                    } else {
                        primaryButton.setVisibility(View.VISIBLE);
                        divider.setVisibility(View.VISIBLE);
                    }

                    secondaryButton.setVisibility(View.GONE);
                    break;
                case REFUNDED:
                    // A refunded order shows neither the comment nor the button area.
                    timeText.setText(String.format("%s 退款", dateFormat.format(order.getCreateTime())));
                    commentStub.setVisibility(View.GONE);
                    submitStub.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                    break;
                case PAYED:
                    timeText.setText(String.format("%s 支付", dateFormat.format(order.getCreateTime())));

                    SaleUnitType saleUnitType = order.getSaleUnitType();

                    // These two sale unit types show only the header fields once paid: the
                    // comment, the buttons and the images are all hidden.
                    if (saleUnitType == SaleUnitType.WN_SHUAXIN_DESIGN
                            || saleUnitType == SaleUnitType.WN_YANGTAIGAIZAO_DESIGN) {
                        commentStub.setVisibility(View.GONE);
                        submitStub.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                        imageContainer.setVisibility(View.GONE);
                    } else {
                        primaryButton.setVisibility(View.GONE);

                        // When a comment is still allowed, only the secondary (invite comment)
                        // button shows in the submit area.
                        if (canComment) {
                            divider.setVisibility(View.VISIBLE);
                            imageContainer.setVisibility(View.GONE);
                            commentStub.setVisibility(View.GONE);
                            submitStub.setVisibility(View.VISIBLE);
                            secondaryButton.setVisibility(View.VISIBLE);
                        } else {
                            secondaryButton.setVisibility(View.GONE);
                            imageContainer.setVisibility(View.VISIBLE);
                            submitStub.setVisibility(View.GONE);
                            // Without the comment option, the posted comment is shown if there is
                            // one; with no comment, the area below the header stays hidden.
                            PaymentOrderCommentEntity orderComment = order.getPaymentOrderComment();

                            if (orderComment != null) {
                                divider.setVisibility(View.VISIBLE);
                                commentStub.setVisibility(View.VISIBLE);
                                ratingBar.setRating((float) orderComment.getOverAllRating());
                                commentContentText.setText(orderComment.getComment());
                                refreshImages((ArrayList<String>) orderComment.getImages());

                                // ONLINE_DESIGN orders have no style line. Other types show size,
                                // style and price, e.g. 90, "Modern" and 12000 give "90m² | Modern
                                // | ¥12000".
                                if (order.getSaleUnitType() == SaleUnitType.ONLINE_DESIGN) {
                                    styleText.setText(null);
                                    styleText.setVisibility(View.GONE);
                                } else {
                                    styleText.setVisibility(View.VISIBLE);
                                    int size = 0;
                                    String styleName = "";
                                    int amount = 0;
                                    try {
                                        size = orderComment.getFinalSize();
                                        styleName = orderComment.getStyle().getName();
                                        amount = orderComment.getAmount();
                                    } catch (Exception e) {
                                        // keep the values read so far, amount falls back to 0
                                        amount = 0;
                                    }
                                    styleText.setText(String.format("%dm² | %s | ¥%d",
                                            size,
                                            styleName,
                                            amount));
                                }
                            } else {
                                divider.setVisibility(View.GONE);
                                commentStub.setVisibility(View.GONE);
                            }
                        }
                    }

                    break;
                default:
                    break;
            }

            // The listeners are set again on every refresh, so taps report the order and position
            // now bound and not those of an earlier binding.
            primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCancelOrderClick(v, position, order);
                }
            });

            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onInviteOrderCommentClick(v, position, order);
                }
            });

        }
    }
}
