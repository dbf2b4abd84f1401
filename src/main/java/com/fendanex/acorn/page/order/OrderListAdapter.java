/*
 * Adapter that renders a list of OrderEntity rows as cards, picking one of four row layouts from
 * the order type and, for payment orders, the service case type. getView either inflates a layout
 * and creates a holder for a new row, or reuses the holder stored as the row view's tag, then
 * calls refresh with the order and its position. BaseOrderViewHolder.refresh fills the shared
 * header texts and dispatches on the sale unit type to one of three private binders, which set
 * visibility, labels and click listeners on the bottom button bar and the comment block.
 * OnlineServiceViewHolder replaces refresh with its own rules and an extra button. Every click
 * handler forwards to the OrderItemListener passed to the constructor, with the row position and
 * the payment order, the order number or the image list.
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
import com.fendanex.acorn.entity.ServiceCaseAbstractEntity;
import com.fendanex.acorn.entity.ServiceCaseComplainInfoEntity;
import com.fendanex.acorn.entity.ServiceCaseEntity;
import com.fendanex.acorn.entity.order.ItemOrderEntity;
import com.fendanex.acorn.entity.order.ItemOrderLogisticsEntity;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.entity.order.PaymentOrderCommentEntity;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.thrift.PaymentOrderOp;
import com.fendanex.acorn.thrift.SaleUnitType;
import com.fendanex.acorn.thrift.TApplyRefundStatus;
import com.fendanex.acorn.thrift.TComplainStatus;
import com.fendanex.acorn.thrift.THouseType;
import com.fendanex.acorn.thrift.TOrderType;
import com.fendanex.acorn.thrift.TPaymentStatus;
import com.fendanex.acorn.thrift.TServiseCaseType;
import com.fendanex.acorn.util.OrderUtils;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.StarRatingBar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The orders list is kept by reference, so the caller changes it in place and then notifies the
 * adapter; getCount and getView read it live.
 */
public class OrderListAdapter extends BaseAdapter {

    /**
     * BaseAdapter needs view type ids in the range 0 to getViewTypeCount()-1. Index 0 is a payment
     * order that is not a package model, 1 is a package-model payment order, 2 is any order type
     * other than payment and shop, and 3 is a shop order.
     */
    private static final int[] VIEW_TYPES = new int[]{0, 1, 2, 3};

    /**
     * One formatter is shared by every holder, giving 24-hour time down to the second.
     * SimpleDateFormat keeps mutable state, so it is only used from getView on the UI thread.
     */
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private List<OrderEntity> orders;
    private OrderItemListener listener;
    /**
     * Created once per adapter and used by refreshImages to load every comment thumbnail.
     */
    private BitmapWorker bitmapWorker;

    public OrderListAdapter(List<OrderEntity> orders, OrderItemListener listener) {
        this.orders = orders;
        this.listener = listener;
        bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
    }

    @Override
    public int getCount() {
        // The list must not be null; the row count follows its size on each call.
        return orders.size();
    }

    @Override
    public int getViewTypeCount() {
        // Four types give the list view four separate recycle pools, so a convertView handed to
        // getView was built for the same type as that position.
        return VIEW_TYPES.length;
    }

    @Override
    public int getItemViewType(int positon) {
        // For a payment order, getServiseCase() must be non-null, because its type is read here.
        // For example, a PAYMENT_ORDER whose case type is PACKAGE_MODEL yields 1 and gets the
        // online service card, and a SHOP_ORDER yields 3.
        OrderEntity orderEntity = orders.get(positon);
        if (orderEntity.getOrderType() == TOrderType.PAYMENT_ORDER) {
            return orderEntity.getServiseCase().getType() == TServiseCaseType.PACKAGE_MODEL ? VIEW_TYPES[1] : VIEW_TYPES[0];
        } else if (orderEntity.getOrderType() == TOrderType.SHOP_ORDER) {
            return VIEW_TYPES[3];
        } else {
            return VIEW_TYPES[2];
        }
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay with an order when the list is reordered or
        // changes size.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewBinder binder;
        // A new row gets the layout and holder for its type; type 0 takes the final else. Each
        // holder's constructor stores itself on the view with setTag, which the reuse branch below
        // relies on.
        if (convertView == null) {
            if (getItemViewType(position) == VIEW_TYPES[1]) {
                // With a null root, inflate returns the row without attaching it; the list view
                // adds the returned view itself.
                convertView = View.inflate(parent.getContext(), R.layout.ui_item_payment_order_online_service_2_card, null);
                binder = new OnlineServiceViewHolder(convertView);
            } else if (getItemViewType(position) == VIEW_TYPES[2]) {
                convertView = View.inflate(parent.getContext(), R.layout.ui_item_payment_order_card_ikea, null);
                binder = new ItemOrderHolder(convertView);
            } else if (getItemViewType(position) == VIEW_TYPES[3]) {
                convertView = View.inflate(parent.getContext(), R.layout.ui_item_payment_order_card_shop, null);
                binder = new ShopOrderHolder(convertView);
            } else {
                convertView = View.inflate(parent.getContext(), R.layout.ui_item_payment_order_card, null);
                binder = new BaseOrderViewHolder(convertView);
            }
        } else {
            // A recycled row comes from the pool for this position's type, so the tagged holder
            // matches the inflated layout.
            binder = (ItemViewBinder) convertView.getTag();
        }

        // The holders' click handlers read the adapter's listener field directly instead of any
        // value passed here.
        binder.setOnItemClickListener(listener);
        // refresh sets visibility and text explicitly on each bind, because a recycled row still
        // carries the state of whichever order it showed before.
        binder.refresh(orders.get(position), position);

        return convertView;
    }

    /**
     * Inner, non-static class, so it can use the adapter's listener, bitmapWorker and dateFormat.
     * It binds view type 0 and is the base of OnlineServiceViewHolder.
     */
    public class BaseOrderViewHolder implements ItemViewBinder<OrderEntity, OrderItemListener> {

        TextView timeText;

        TextView statusText;

        TextView amountText;

        TextView serviceNameText;

        TextView remarkText;

        /**
         * Container for an existing comment: rating, text, images and summary. The binders show or
         * hide it as a whole.
         */
        View commentStub;

        TextView styleText;

        StarRatingBar ratingBar;

        TextView commentContentText;

        //评论图片
        LinearLayout imageContainer;

        /**
         * Bottom action bar holding btnOne to btnFive. viewLine is the divider above it, and the
         * binders hide the divider together with the bar.
         */
        View submitStub;
        TextView btnOne;

        TextView btnTwo;

        TextView btnThree;

        TextView btnFour;

        TextView btnFive;

        //分割线
        View viewLine;
        /**
         * Set only by the consult binder, where it carries the refund action of a paid order.
         */
        TextView btnOperate;
        /**
         * All views are looked up once per row. Every layout given to this holder must contain
         * each of these ids, because the binders call methods on them without null checks.
         */
        public BaseOrderViewHolder(View view) {
            timeText = (TextView) view.findViewById(R.id.text_time);
            statusText = (TextView) view.findViewById(R.id.text_status);
            amountText = (TextView) view.findViewById(R.id.text_amount);
            serviceNameText = (TextView) view.findViewById(R.id.text_service_name);
            remarkText = (TextView) view.findViewById(R.id.text_remark);
            commentStub = view.findViewById(R.id.stub_comment);
            styleText = (TextView) view.findViewById(R.id.text_style);
            ratingBar = (StarRatingBar) view.findViewById(R.id.star_rating_bar);
            commentContentText = (TextView) view.findViewById(R.id.text_comment_content);
            imageContainer = (LinearLayout) view.findViewById(R.id.list_image);

            submitStub = view.findViewById(R.id.stub_submit);
            btnOne = (TextView) view.findViewById(R.id.btn_one);
            btnTwo = (TextView) view.findViewById(R.id.btn_two);

            btnThree = (TextView) view.findViewById(R.id.btn_three);
            btnFour = (TextView) view.findViewById(R.id.btn_four);
            btnFive = (TextView) view.findViewById(R.id.btn_five);
            btnOperate = (TextView) view.findViewById(R.id.btn_operate);
            viewLine = view.findViewById(R.id.view_line);
            // Storing the holder is what lets getView reuse it; subclasses inherit this through
            // super(view).
            view.setTag(this);
        }

        /**
         * Rebuilds the thumbnail row from scratch, so images from a recycled row never remain.
         * Null or empty lists hide the container. Each image is an 80dp square with 5dp side
         * margins and no left margin on the first one. On a density-2.0 screen, pix80 is 160px and
         * pix5 is 10px, so three images get left margins of 0, 10 and 10px and a right margin of
         * 10px each.
         */
        public void refreshImages(final ArrayList<String> imageUrls) {
            imageContainer.removeAllViewsInLayout();
            if (imageUrls == null || imageUrls.isEmpty()) {
                imageContainer.setVisibility(View.GONE);
                return;
            }

            imageContainer.setVisibility(View.VISIBLE);

            for (int i = 0; i < imageUrls.size(); i++) {
                String url = imageUrls.get(i);
                // The application context is used, so the thumbnail does not depend on the hosting
                // activity.
                ImageView imageView = new ImageView(MLApplication.getInstance());

                // applyDimension returns a float, and the cast truncates it to whole pixels. The
                // values are the same on every pass of the loop.
                int pix80 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, MLApplication.getInstance().getResources().getDisplayMetrics());
                int pix5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, MLApplication.getInstance().getResources().getDisplayMetrics());

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pix80, pix80);
                params.setMargins(i == 0 ? 0 : pix5, 0, pix5, 0);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // Uses the order comment display config shared through ImageDisplayConfigs.
                bitmapWorker.loadImage(imageView, url, ImageDisplayConfigs.getOrderCommentBitmapConfig());

                imageContainer.addView(imageView);

                // The listener needs a final copy because i keeps changing. Each thumbnail reports
                // its own index together with the full URL list.
                final int index = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemImageClick(v, imageUrls, index);
                    }
                });
            }
        }
        /**
         * Binds consult-service rows from the payment status, plus the complaint state and the
         * refund flag when the order is paid; the comment block is always hidden. CREATED gives a
         * cancel button and a pay button that calls onPayOrderClick2. PAYED with an open complaint
         * shows only btnFive as a status label. PAYED without one shows an order detail button
         * and, if refund is allowed, btnOperate.
         */
        private void bindConsultButtons(final OrderEntity entity, final int position){
            final PaymentOrderEntity paymentOrderEntity = entity.getPaymentOrder();
            final ServiceCaseEntity serviceCaseEntity = entity.getServiseCase();
            final TPaymentStatus paymentStatus = paymentOrderEntity.getStatus();//订单状态
            // Map values are boxed Booleans, and get returns null for a missing op. allowRefund is
            // unboxed in the PAYED branch, so for paid orders the map must hold a REFUND entry.
            final Map<PaymentOrderOp, Boolean> opControlMap = paymentOrderEntity.getOpControl();
            final Boolean allowRefund = opControlMap.get(PaymentOrderOp.REFUND);//退款
            final Boolean allowCancel = opControlMap.get(PaymentOrderOp.CANCEL);//取消订单
            final Boolean allowComment = opControlMap.get(PaymentOrderOp.COMMENT);//评论订单
            final Boolean allowApplyRefund = opControlMap.get(PaymentOrderOp.APPLYREFUND);//申请退款
            // The submit bar starts out visible. REFUNDING, REFUNDED and the statuses with no
            // buttons of their own hide it again further down.
            submitStub.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            // Consult rows never show the comment block, even when the order carries a comment.
            commentStub.setVisibility(View.GONE);
            imageContainer.setVisibility(View.GONE);
            // The switch on an enum requires a non-null status.
            switch (paymentStatus){
                 // Cancel is offered here without consulting allowCancel, and the button is
                 // labelled on each bind because other binders reuse btnOne for other actions.
                 case CREATED://已创建
                     //隐藏多的
                     btnOne.setText("取消订单");
                     btnOne.setVisibility(View.VISIBLE);
                     btnThree.setVisibility(View.GONE);
                     btnFour.setVisibility(View.GONE);
                     btnFive.setVisibility(View.GONE);
                     btnOperate.setVisibility(View.GONE);
                     btnTwo.setVisibility(View.VISIBLE);//显示按钮
                     // Listeners are set again on every bind, so a recycled button reports the
                     // current position and order.
                     btnOne.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View view) {
                             listener.onCancelOrderClick(view,position,paymentOrderEntity);
                         }
                     });
                     btnTwo.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View view) {
                             listener.onPayOrderClick2(view, position, paymentOrderEntity);
                         }
                     });
                    break;
                // btnOperate stays hidden unless refund is allowed, because refresh hides it
                // before dispatching.
                case PAYED://已支付
                    btnTwo.setVisibility(View.GONE);
                    btnThree.setVisibility(View.GONE);
                    btnFour.setVisibility(View.GONE);
                    btnOperate.setVisibility(View.GONE);
                    ServiceCaseComplainInfoEntity complainEntity = serviceCaseEntity.getServiceCaseComplainInfo();
                    // An open complaint replaces the detail button with a plain label; this branch
                    // attaches no listener to btnFive.
                    if(complainEntity != null && complainEntity.getComplainStatus() == TComplainStatus.OPEN){
                        //投诉中
                        btnFive.setVisibility(View.VISIBLE);
                        btnOne.setVisibility(View.GONE);
                        btnFive.setText("投诉中...");
                    }else{
                        btnFive.setVisibility(View.GONE);
                        btnOne.setVisibility(View.VISIBLE);
                        btnOne.setText("订单详情");
                        if(allowRefund)
                        {
                            btnOperate.setVisibility(View.VISIBLE);
                            btnOperate.setText("退款");
                            btnOperate.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    listener.onRefundClick(view, position, entity);
                                }
                            });
                        }
                        btnOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                listener.onOrderDetailClick(view, position, paymentOrderEntity);
                            }
                        });
                    }
                    break;
                case REFUNDING://退款中
                case REFUNDED://退款成功
                // REFUNDING, REFUNDED and any other status hide the bar and the divider; the
                // buttons inside keep their previous visibility but are hidden along with the bar.
                default:
                    submitStub.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                    break;
            }
        }
        /**
         * Binds online design rows. CREATED offers cancel (only if allowed) and pay. Any other
         * status fills the bar in three steps: comment permission, then apply-refund permission,
         * then apply-refund status, where each later step can hide buttons an earlier one showed.
         * For example, with allowComment true and an IN_APPLY status, step one shows btnFour, and
         * step three hides btnOne to btnThree but not btnFour, so the comment button and the
         * in-progress label both appear. The comment block is then handled separately from the
         * status.
         */
        private void bindOnlineDesignButtons(final OrderEntity entity, final int position) {
            final PaymentOrderEntity paymentOrderEntity = entity.getPaymentOrder();
            final ServiceCaseEntity serviceCaseEntity = entity.getServiseCase();
            final TPaymentStatus paymentStatus = paymentOrderEntity.getStatus();//订单状态
            final Map<PaymentOrderOp, Boolean> opControlMap = paymentOrderEntity.getOpControl();
            final Boolean allowRefund = opControlMap.get(PaymentOrderOp.REFUND);//退款
            final Boolean allowCancel = opControlMap.get(PaymentOrderOp.CANCEL);//取消订单
            final Boolean allowComment = opControlMap.get(PaymentOrderOp.COMMENT);//评论订单
            final Boolean allowApplyRefund = opControlMap.get(PaymentOrderOp.APPLYREFUND);//申请退款

            if (paymentStatus == TPaymentStatus.CREATED)//Button1=取消订单 Button2=支付订单
            {
                submitStub.setVisibility(View.VISIBLE);
                btnFour.setVisibility(View.GONE);//评论
                btnThree.setVisibility(View.GONE);//退款
                btnFive.setVisibility(View.GONE);//申请退款中
                // allowCancel is unboxed, so a created order's map must hold a CANCEL entry.
                if (allowCancel) {
                    btnOne.setText("取消订单");
                    btnOne.setVisibility(View.VISIBLE);//取消订单
                    btnOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onCancelOrderClick(view, position, paymentOrderEntity);
                        }
                    });
                } else {
                    btnOne.setVisibility(View.GONE);//取消订单
                }
                // The pay button is always present for a created order and uses onPayOrderClick,
                // not the onPayOrderClick2 variant.
                btnTwo.setVisibility(View.VISIBLE);
                btnTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onPayOrderClick(view, position, paymentOrderEntity);
                    }
                });
            } else {
                // Records whether any of the three steps put something into the bar; if none did,
                // the bar is hidden at the end. For example, no comment permission, no
                // apply-refund permission and a null status leave the bar hidden.
                boolean showSubmit = false;
                btnFour.setVisibility(View.GONE);
                // allowComment and allowApplyRefund are both unboxed here, so non-created orders
                // need COMMENT and APPLYREFUND entries in the map.
                if (allowComment) {
                    btnOne.setVisibility(View.GONE);
                    btnTwo.setVisibility(View.GONE);
                    btnThree.setVisibility(View.GONE);
                    submitStub.setVisibility(View.VISIBLE);
                    btnFour.setVisibility(View.VISIBLE);
                    btnFour.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onOrderCommentClick(view, position, paymentOrderEntity);
                        }
                    });
                    showSubmit = true;
                }
                // Leaves btnFour as the comment step set it, so the comment and apply-refund
                // buttons can show together.
                if (allowApplyRefund) {
                    btnOne.setVisibility(View.GONE);
                    btnTwo.setVisibility(View.GONE);
                    btnThree.setVisibility(View.VISIBLE);
                    btnThree.setText("申请退款");
                    btnFive.setVisibility(View.GONE);
                    btnThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onApplyRefundClick(view, position, paymentOrderEntity.getOrderNo());
                        }
                    });
                    showSubmit = true;
                    submitStub.setVisibility(View.VISIBLE);
                }
                btnFive.setVisibility(View.GONE);
                // Any non-null status replaces the apply-refund button with the btnFive label:
                // IN_APPLY gives the in-progress text, and every other value gives the completed
                // text.
                TApplyRefundStatus applyRefundStatus = paymentOrderEntity.getApplyRefundStatus();
                if (applyRefundStatus != null) {
                    btnOne.setVisibility(View.GONE);
                    btnTwo.setVisibility(View.GONE);
                    btnThree.setVisibility(View.GONE);
                    btnFive.setVisibility(View.VISIBLE);
                    showSubmit = true;
                    submitStub.setVisibility(View.VISIBLE);
                    if (applyRefundStatus == TApplyRefundStatus.IN_APPLY) {
                        btnFive.setVisibility(View.VISIBLE);
                        btnFive.setText("申请退款中...");
                    } else {
                        btnFive.setVisibility(View.VISIBLE);
                        btnFive.setText("申请退款完成");
                    }
                }
                if(!showSubmit)
                    submitStub.setVisibility(View.GONE);
            }
            // Does not depend on payment status, so a comment shows even on a created order.
            PaymentOrderCommentEntity paymentOrderCommentEntity = paymentOrderEntity.getPaymentOrderComment();
            if (paymentOrderCommentEntity != null) {
                commentStub.setVisibility(View.VISIBLE);
                // getImages must return an ArrayList or null, otherwise this cast throws
                // ClassCastException.
                ArrayList<String> imageUrls = (ArrayList<String>) paymentOrderCommentEntity.getImages();
                if (imageUrls == null || imageUrls.isEmpty()) {
                    imageContainer.setVisibility(View.GONE);
                } else {
                    imageContainer.setVisibility(View.VISIBLE);

                    refreshImages(imageUrls);
                }
                //评分
                ratingBar.setRating((float) paymentOrderCommentEntity.getOverAllRating());
                //评论内容
                commentContentText.setText(paymentOrderCommentEntity.getComment());
                //评论图片
                refreshImages((ArrayList<String>) paymentOrderCommentEntity.getImages());
                //摘要信息
                ServiceCaseAbstractEntity caseAbstract = paymentOrderCommentEntity.getServiceCaseAbstractEntity();
                // A missing city entity gives an empty city. A HOUSE house type maps to the first
                // label, and any other value, null included, maps to the second.
                if (caseAbstract != null) {
                    styleText.setVisibility(View.VISIBLE);
                    int fianlsize = caseAbstract.getSize();
                    //城市
                    String city = caseAbstract.getCityEntity() != null ? caseAbstract.getCityEntity().getName() : "";
                    //户型
                    String house = caseAbstract.getHouseType() == THouseType.HOUSE ? "公寓" : "别墅";

                    // The separator is prefixed here so the format string can end with a plain %s.
                    // A null description gives the text "| null".
                    String drawing = "| " + caseAbstract.getDrawingCountDesc();

                    // For city A, a size of 90 and description D, this yields "A | <house label> |
                    // 90m² | D".
                    String desc = String.format("%s | %s | %sm² %s", city, house, fianlsize, drawing);
                    styleText.setText(desc);
                } else {
                    styleText.setVisibility(View.GONE);
                }
            } else {
                // Both are hidden together, so a recycled row's images do not appear under an
                // order without a comment.
                commentStub.setVisibility(View.GONE);
                imageContainer.setVisibility(View.GONE);
            }
        }

        /**
         * Binds every sale unit type other than online design and consult, in two phases. Phase
         * one picks bar and comment block visibility from the status and sale unit type. Phase two
         * re-decides btnOne, btnThree, btnFour and btnFive from the op flags for every status, and
         * can show the bar again. For example, a REFUNDED order with a non-null apply-refund
         * status has its bar hidden in phase one and shown again with btnFive in phase two.
         * Finally, listeners are attached to btnOne, btnTwo and btnFour.
         */
        private void bindDefaultButtons(final OrderEntity entity, final int position) {
            final PaymentOrderEntity paymentOrderEntity = entity.getPaymentOrder();
            final Map<PaymentOrderOp, Boolean> opControlMap = paymentOrderEntity.getOpControl();
            final Boolean allowRefund = opControlMap.get(PaymentOrderOp.REFUND);//退款
            final Boolean allowCancel = opControlMap.get(PaymentOrderOp.CANCEL);//取消订单
            final Boolean allowComment = opControlMap.get(PaymentOrderOp.COMMENT);//评论订单
            final Boolean allowApplyRefund = opControlMap.get(PaymentOrderOp.APPLYREFUND);//申请退款
            final TPaymentStatus paymentStatus = paymentOrderEntity.getStatus();//订单状态

            // Reset on each bind, because the refund and special sale unit branches below hide it.
            viewLine.setVisibility(View.VISIBLE);

            //底部ICON和评论
            if (paymentStatus == TPaymentStatus.CREATED)//【取消订单】/【支付订单】
            {
                // btnOne is shown here but decided again from allowCancel in phase two; btnTwo
                // stays visible as the pay button.
                commentStub.setVisibility(View.GONE);
                submitStub.setVisibility(View.VISIBLE);
                btnOne.setVisibility(View.VISIBLE);
                btnTwo.setVisibility(View.VISIBLE);
                btnThree.setVisibility(View.GONE);
                btnFour.setVisibility(View.GONE);
                btnFive.setVisibility(View.GONE);
            } else {
                // The sale unit checks below still run for these statuses, and the comment branch
                // can show the bar again.
                if (paymentStatus == TPaymentStatus.REFUNDED || paymentStatus == TPaymentStatus.REFUNDING) {
                    submitStub.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                }
                SaleUnitType saleUnitType = paymentOrderEntity.getSaleUnitType();

                // 网红刷新设计、网红阳台改造设计 没有提交按钮，不需要评论
                if (saleUnitType == SaleUnitType.WN_SHUAXIN_DESIGN
                        || saleUnitType == SaleUnitType.WN_YANGTAIGAIZAO_DESIGN
                        ) {

                    // For these two sale unit types, the comment block is hidden even if a comment
                    // exists.
                    commentStub.setVisibility(View.GONE);
                    submitStub.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                    imageContainer.setVisibility(View.GONE);

                } else {
                    btnOne.setVisibility(View.GONE);
                    btnTwo.setVisibility(View.GONE);
                    // btnThree's visibility chosen in this branch is overwritten in every case by
                    // the refund step of phase two.
                    if (allowComment) {
                        imageContainer.setVisibility(View.GONE);
                        commentStub.setVisibility(View.GONE);
                        submitStub.setVisibility(View.VISIBLE);
                        btnFour.setVisibility(View.VISIBLE);
                        if (saleUnitType == SaleUnitType.ONLINE_DESIGN) {
                            btnThree.setVisibility(View.GONE);
                        } else {
                            btnThree.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Without comment permission, the bar is hidden and an existing comment is
                        // shown in its place.
                        submitStub.setVisibility(View.GONE);
                        if (paymentOrderEntity.getPaymentOrderComment() != null) {
                            imageContainer.setVisibility(View.VISIBLE);
                            commentStub.setVisibility(View.VISIBLE);
                            ratingBar.setRating((float) paymentOrderEntity.getPaymentOrderComment().getOverAllRating());
                            commentContentText.setText(paymentOrderEntity.getPaymentOrderComment().getComment());

                            // The raw ArrayList cast has the same precondition as elsewhere:
                            // getImages must return an ArrayList or null.
                            refreshImages((ArrayList) paymentOrderEntity.getPaymentOrderComment().getImages());


                            styleText.setVisibility(View.VISIBLE);
                            // Defaults stand in when a getter throws, and values read before the
                            // throw are kept. For example, finalSize 120 followed by a null style
                            // leaves funName "" and amount 0, which shows "120m² |  | ¥0".
                            int finalSize = 0;
                            String funName = "";
                            int amount = 0;
                            try {
                                finalSize = paymentOrderEntity.getPaymentOrderComment().getFinalSize();
                                funName = paymentOrderEntity.getPaymentOrderComment().getStyle().getName();
                                amount = paymentOrderEntity.getPaymentOrderComment().getAmount();
                            } catch (Exception e) {
                            }

                            styleText.setText(String.format("%dm² | %s | ¥%d", finalSize, funName, amount));
                        } else {
                            imageContainer.setVisibility(View.GONE);
                            commentStub.setVisibility(View.GONE);
                        }
                    }
                }
            }

            //底部付款/退款/评论按钮显示
            btnFive.setVisibility(View.GONE);
            // Phase two starts with btnFive hidden, then sets btnOne from allowCancel for every
            // status. It is labelled again because other binders reuse btnOne for order details.
            // allowCancel and allowComment are unboxed for all statuses.
            if (allowCancel) {
                btnOne.setText("取消订单");
                btnOne.setVisibility(View.VISIBLE);
            } else {
                btnOne.setVisibility(View.GONE);
            }

            // Apply refund takes priority over plain refund, and only apply refund forces the bar
            // visible; plain refund leaves the bar as phase one set it. allowRefund is unboxed
            // only when allowApplyRefund is false.
            if (allowApplyRefund) {
                submitStub.setVisibility(View.VISIBLE);
                btnThree.setText("申请退款");
                btnThree.setVisibility(View.VISIBLE);
                btnThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onApplyRefundClick(view, position, paymentOrderEntity.getOrderNo());
                    }
                });
            } else if (allowRefund) {
                btnThree.setText("退款");
                btnThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onRefundClick(view, position, entity);
                    }
                });
                btnThree.setVisibility(View.VISIBLE);
            } else {
                btnThree.setVisibility(View.GONE);
            }
            // A non-null status adds the btnFive label and shows the bar, but leaves btnThree and
            // btnFour as set above. IN_APPLY gives the in-progress text, and any other value gives
            // the success text.
            TApplyRefundStatus applyRefundStatus = paymentOrderEntity.getApplyRefundStatus();
            if (applyRefundStatus != null) {
                submitStub.setVisibility(View.VISIBLE);
                btnFive.setVisibility(View.VISIBLE);
                if (applyRefundStatus == TApplyRefundStatus.IN_APPLY) {
                    btnFive.setText("申请退款中...");
                    btnFive.setVisibility(View.VISIBLE);
                } else {
                    btnFive.setText("申请退款成功");
                    btnFive.setVisibility(View.VISIBLE);
                }
            }
            // The comment button follows allowComment, whatever phase one did.
            if (allowComment) {
                btnFour.setVisibility(View.VISIBLE);
            } else {
                btnFour.setVisibility(View.GONE);
            }

            /************************** Listener *****************************/
            // 取消订单
            btnOne.setOnClickListener(new View.OnClickListener() {
                // allowCancel is captured at bind time, and the toast covers a click while it is
                // false.
                @Override
                public void onClick(View v) {
                    if (!allowCancel) {
                        ToastUtils.showToast("不可取消");
                        return;
                    }
                    listener.onCancelOrderClick(v, position, paymentOrderEntity);
                }
            });

            // 付款
            btnTwo.setOnClickListener(new View.OnClickListener() {
                // Pay forwards without checking any op flag.
                @Override
                public void onClick(View v) {
                    listener.onPayOrderClick(v, position, paymentOrderEntity);
                }
            });

            // 评论
            btnFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same bind-time guard as cancel, using allowComment.
                    if (!allowComment) {
                        ToastUtils.showToast("不可评论");
                        return;
                    }
                    listener.onOrderCommentClick(v, position, paymentOrderEntity);
                }
            });
        }

        /**
         * Fills the header, then dispatches to a binder by sale unit type. The time line always
         * formats getCreateTime: a created order gets the "created" suffix, and every other status
         * gets the "paid" suffix. btnOperate is reset before dispatch.
         */
        @Override
        public void refresh(final OrderEntity orderEntity, final int position) {
            final PaymentOrderEntity paymentOrderEntity = orderEntity.getPaymentOrder();
            // The seller must be non-null. The title joins the seller nickname and the sale unit
            // name with a hyphen.
            serviceNameText.setText(String.format("%s-%s", paymentOrderEntity.getSeller().getNickname(), paymentOrderEntity.getSaleUnitName()));
            // %d accepts only integral values, hence the cast; any fraction is dropped, so 99.9
            // would show as ￥99.
            amountText.setText(String.format("￥%d", (int) paymentOrderEntity.getAmount()));
            statusText.setText(OrderUtils.GetOrderStatus(paymentOrderEntity.getStatus()));
            statusText.setBackgroundResource(OrderUtils.GetOrderStatusBackground(paymentOrderEntity.getStatus()));

            // A null or empty memo shows the "none" placeholder after the label.
            remarkText.setText(String.format("备注：%s", TextUtils.isEmpty(paymentOrderEntity.getMemo()) ? "无" : paymentOrderEntity.getMemo()));

            final TPaymentStatus paymentStatus = paymentOrderEntity.getStatus();

            // REFUNDING, REFUNDED and the default case all produce the same text.
            switch (paymentStatus) {
                case CREATED:
                    timeText.setText(String.format("%s 创建", dateFormat.format(paymentOrderEntity.getCreateTime())));
                    break;

                case REFUNDING:
                case REFUNDED:
                    timeText.setText(String.format("%s 支付", dateFormat.format(paymentOrderEntity.getCreateTime())));
                    break;
                default:
                    timeText.setText(String.format("%s 支付", dateFormat.format(paymentOrderEntity.getCreateTime())));
                    break;
            }
            // Only the consult buttons show btnOperate, so a row recycled from a consult card must
            // not keep that card's refund button.
            btnOperate.setVisibility(View.GONE);
            // The sale unit type must be non-null, or this enum switch throws.
            switch (paymentOrderEntity.getSaleUnitType()) {
                case ONLINE_DESIGN:
                    bindOnlineDesignButtons(orderEntity, position);
                    break;
                case CONSULT_SERVISE:
                    bindConsultButtons(orderEntity,position);
                    break;
                default:
                    bindDefaultButtons(orderEntity,position);
                    break;

            }

        }

        @Override
        public void setOnItemClickListener(OrderItemListener listener) {

        }
    }

    /**
     * Binds view type 1, a payment order whose service case is PACKAGE_MODEL. It overrides refresh
     * fully without calling super, so none of the three base binders run for these rows.
     */
    public class OnlineServiceViewHolder extends BaseOrderViewHolder {

        /**
         * Demand button that exists only in this layout; it calls onDemandClick.
         */
        TextView btnSix;

        public OnlineServiceViewHolder(View view) {
            super(view);
            btnSix = (TextView) view.findViewById(R.id.btn_six);
        }

        @Override
        public void refresh(final OrderEntity orderEntity, final int position) {
            // The service case must be non-null, because every non-created status reads
            // isHasHomeRequire.
            final PaymentOrderEntity paymentOrderEntity = orderEntity.getPaymentOrder();
            final ServiceCaseEntity serviceCaseEntity = orderEntity.getServiseCase();
            serviceNameText.setText(String.format("%s-%s", paymentOrderEntity.getSeller().getNickname(), paymentOrderEntity.getSaleUnitName()));
            amountText.setText(String.format("￥%d", (int) paymentOrderEntity.getAmount()));
            statusText.setText(OrderUtils.GetOrderStatus(paymentOrderEntity.getStatus()));
            statusText.setBackgroundResource(OrderUtils.GetOrderStatusBackground(paymentOrderEntity.getStatus()));
            remarkText.setText(String.format("备注：%s", TextUtils.isEmpty(paymentOrderEntity.getMemo()) ? "无" : paymentOrderEntity.getMemo()));
            // Only the cancel and comment flags are read: allowCancel is unboxed for created
            // orders and allowComment for all others.
            final Map<PaymentOrderOp, Boolean> opControlMap = paymentOrderEntity.getOpControl();
            final Boolean allowCancel = opControlMap.get(PaymentOrderOp.CANCEL);//取消订单
            final Boolean allowComment = opControlMap.get(PaymentOrderOp.COMMENT);//评论订单
            final TPaymentStatus paymentStatus = paymentOrderEntity.getStatus();

            // Created orders get cancel (only if allowed) and pay through onPayOrderClick2; every
            // other status, refunds included, takes the default branch.
            switch (paymentStatus) {
                case CREATED://只有取消订单和支付订单
                    timeText.setText(String.format("%s 创建", dateFormat.format(paymentOrderEntity.getCreateTime())));
                    submitStub.setVisibility(View.VISIBLE);
                    btnFour.setVisibility(View.GONE);
                    btnThree.setVisibility(View.GONE);
                    btnFive.setVisibility(View.GONE);
                    btnSix.setVisibility(View.GONE);
                    if (allowCancel) {
                        btnOne.setText("取消订单");
                        btnOne.setVisibility(View.VISIBLE);
                        btnOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                listener.onCancelOrderClick(view, position, paymentOrderEntity);
                            }
                        });
                    } else {
                        btnOne.setVisibility(View.GONE);
                    }
                    btnTwo.setVisibility(View.VISIBLE);
                    btnTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onPayOrderClick2(view, position, paymentOrderEntity);
                        }
                    });
                    break;
                default:
                    // The default branch shows btnSix for a home requirement, adds the comment
                    // button, then chooses between the refund status label and the order detail
                    // button; later steps override btnSix.
                    timeText.setText(String.format("%s 支付", dateFormat.format(paymentOrderEntity.getCreateTime())));

                    btnFour.setVisibility(View.GONE);
                    btnThree.setVisibility(View.GONE);
                    btnFive.setVisibility(View.GONE);
                    btnSix.setVisibility(View.GONE);
                    // The demand listener is attached only here, and later steps may hide the
                    // button again.
                    if (serviceCaseEntity.isHasHomeRequire()){
                        btnSix.setVisibility(View.VISIBLE);
                        btnSix.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                listener.onDemandClick(view, position, paymentOrderEntity);
                            }
                        });
                    }else {
                        btnSix.setVisibility(View.GONE);
                    }

                    // Comment permission hides btnOne to btnThree, but the branch below can show
                    // btnOne again.
                    if(allowComment){
                        btnOne.setVisibility(View.GONE);
                        btnTwo.setVisibility(View.GONE);
                        btnThree.setVisibility(View.GONE);
                        submitStub.setVisibility(View.VISIBLE);
                        btnFour.setVisibility(View.VISIBLE);
                        btnFour.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                listener.onOrderCommentClick(view, position, paymentOrderEntity);
                            }
                        });
                    }


                    btnFive.setVisibility(View.GONE);
                    // A non-null status hides everything except btnFive and, if allowed, btnFour.
                    // For example, IN_APPLY with allowComment true shows the comment button and
                    // the in-progress label, with btnSix hidden.
                    TApplyRefundStatus applyRefundStatus = paymentOrderEntity.getApplyRefundStatus();
                    if (applyRefundStatus != null) {
                        btnOne.setVisibility(View.GONE);
                        btnOne.setText("取消订单");
                        btnTwo.setVisibility(View.GONE);
                        btnThree.setVisibility(View.GONE);
                        btnFive.setVisibility(View.VISIBLE);
                        btnSix.setVisibility(View.GONE);
                        submitStub.setVisibility(View.VISIBLE);
                        if (applyRefundStatus == TApplyRefundStatus.IN_APPLY) {
                            btnFive.setVisibility(View.VISIBLE);
                            btnFive.setText("申请退款中...");
                        } else {
                            btnFive.setVisibility(View.VISIBLE);
                            btnFive.setText("申请退款完成");
                        }
                    }else {
                        // With no refund application the bar is always visible and btnOne becomes
                        // order details, even after the comment step hid it. So allowComment true
                        // shows details and comment together, and btnSix stays hidden.
                        btnOne.setVisibility(View.VISIBLE);
                        btnOne.setText("订单详情");
                        btnTwo.setVisibility(View.GONE);
                        btnThree.setVisibility(View.GONE);
                        btnFive.setVisibility(View.GONE);
                        // Without commenting, btnSix is shown when the case has a home requirement,
                        // for every status except the refund ones. Its click listener is attached
                        // only when the case has a home requirement.
                        if (!allowComment && serviceCaseEntity.isHasHomeRequire() && paymentStatus != TPaymentStatus.REFUNDED && paymentStatus != TPaymentStatus.REFUNDING) {
                            btnSix.setVisibility(View.VISIBLE);
                        }else {
                            btnSix.setVisibility(View.GONE);
                        }
                        submitStub.setVisibility(View.VISIBLE);
                        btnOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                listener.onOrderDetailClick(view, position, paymentOrderEntity);
                            }
                        });
                    }
                    break;

            }

            // Same comment block handling as the online design binder, independent of payment
            // status.
            PaymentOrderCommentEntity paymentOrderCommentEntity = paymentOrderEntity.getPaymentOrderComment();
            if (paymentOrderCommentEntity != null) {
                commentStub.setVisibility(View.VISIBLE);
                // getImages must return an ArrayList or null for this cast.
                final ArrayList<String> imageUrls = (ArrayList<String>) paymentOrderCommentEntity.getImages();
                if (imageUrls == null || imageUrls.isEmpty()) {
                    imageContainer.setVisibility(View.GONE);
                } else {
                    imageContainer.setVisibility(View.VISIBLE);

                    refreshImages(imageUrls);
                }
                //评分
                ratingBar.setRating((float) paymentOrderCommentEntity.getOverAllRating());
                //评论内容
                commentContentText.setText(paymentOrderCommentEntity.getComment());
                //评论图片
                refreshImages((ArrayList<String>) paymentOrderCommentEntity.getImages());
                //摘要信息
                ServiceCaseAbstractEntity caseAbstract = paymentOrderCommentEntity.getServiceCaseAbstractEntity();
                // Builds the same summary line as the online design binder: city, house type
                // label, size in square metres and drawing description.
                if (caseAbstract != null) {
                    styleText.setVisibility(View.VISIBLE);
                    int fianlsize = caseAbstract.getSize();
                    //城市
                    String city = caseAbstract.getCityEntity() != null ? caseAbstract.getCityEntity().getName() : "";
                    //户型
                    String house = caseAbstract.getHouseType() == THouseType.HOUSE ? "公寓" : "别墅";

                    String drawing = "| " + caseAbstract.getDrawingCountDesc();

                    String desc = String.format("%s | %s | %sm² %s", city, house, fianlsize, drawing);
                    styleText.setText(desc);
                } else {
                    styleText.setVisibility(View.GONE);
                }
            } else {
                commentStub.setVisibility(View.GONE);
                imageContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callbacks used by the rows. The holders here call the PaymentOrderEntity overloads for
     * cancel, pay, details and comment, the OrderEntity overload for refund, and the order number
     * form for apply refund.
     */
    public static interface OrderItemListener extends OrderActionListener {
        void onRefresh(String orderNo, int position);

        void onCancelOrderClick(View view, int position, OrderEntity paymentOrder);//取消订单

        void onCancelOrderClick(View view, int position, PaymentOrderEntity paymentOrder);//取消订单

        /**
         * Only the order number is passed, taken from the payment order at click time.
         */
        void onApplyRefundClick(View view, int position, String orderNo);

        void onPayOrderClick(View view, int position, PaymentOrderEntity paymentOrder);//支付订单

        /**
         * Called by consult rows and online service cards when the order is created; the online
         * design and default binders call onPayOrderClick instead.
         */
        void onPayOrderClick2(View view, int position, PaymentOrderEntity paymentOrder);//支付订单

        void onPayOrderClick2(View view, int position, ItemOrderEntity entity);//支付订单

        void onOrderDetailClick(View view, int position, PaymentOrderEntity paymentOrder);//订单详情

        void onOrderDetailClick(View view, int position, ItemOrderEntity entity);//订单详情

        void onLogisticsClick(View v, int position, ItemOrderLogisticsEntity entity);

        void onOrderCommentClick(View view, int position, PaymentOrderEntity paymentOrder);//评论订单

        /**
         * Called from btnSix on online service cards whose case has a home requirement.
         */
        void onDemandClick(View view, int position, PaymentOrderEntity paymentOrder);

        void onRefundClick(View view, int position, OrderEntity paymentOrder);//交易退款

        /**
         * Receives the full URL list of the comment and the zero-based index of the tapped
         * thumbnail, in display order.
         */
        void onItemImageClick(View view, List<String> imageUrls, int index);

        void onShopOrderDetailClick(View view, int position, OrderEntity paymentOrder);

        void onShopOrderCommentClick(View view, int position, OrderEntity paymentOrder);//评论订单
    }

}
