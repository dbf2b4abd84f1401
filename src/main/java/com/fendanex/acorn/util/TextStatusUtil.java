/*
 * Maps consultation status, payment method and payment or order status values onto a TextView by
 * setting a fixed label plus a background or left icon. The consultation methods pick the WAITING
 * label by isCustomer. An enum value without a case leaves the view as it was. A null enum
 * argument makes the switch throw NullPointerException.
 */
package com.fendanex.acorn.util;

import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.thrift.FPaymentMethod;
import com.fendanex.acorn.thrift.TItemOrderOutBizStatus;
import com.fendanex.acorn.thrift.TPaymentStatus;
import com.fendanex.acorn.thrift.TSaleConsultStatus;

/**
 * 用于处理 商品详情 等UI层显示
 */
public class TextStatusUtil {

    private TextStatusUtil() {
    }

    /**
     * 商品服务历史的 服务状态
     */
    public static void convertTSaleConsultStatus(TSaleConsultStatus status, TextView textView, boolean isCustomer) {

        // Backgrounds here are drawable resources. The bottom-button variant uses plain colour
        // resources instead.
        switch (status) {
            case WAITING: {
                // Only WAITING depends on isCustomer; every other status shows the same label to
                // both sides.
                if (isCustomer)
                {
                    textView.setText("暂未回答");
                    textView.setBackgroundResource(R.drawable.corner_4_red_2dp);
                } else {
                    textView.setText("等待回答");
                    textView.setBackgroundResource(R.drawable.corner_4_444_2dp);

                }
                break;
            }
            case CANCEL: {
                textView.setText("已退款");
                textView.setBackgroundResource(R.drawable.corner_4_999_2dp);
                break;
            }
            case REJECT: {
                textView.setText("不回答");
                textView.setBackgroundResource(R.drawable.corner_4_ccc_2dp);
                break;
            }
            case CONSULTING: {
                textView.setText("咨询中");
                textView.setBackgroundResource(R.drawable.corner_4_3cbea0_2dp);
                break;
            }
        }
    }

    /**
     * 商品服务详情 底部 按钮
     */
    public static void convertTSaleConsultStatus4Bottom(TSaleConsultStatus status, TextView textView, boolean isCustomer) {

        // Here CANCEL and REJECT share one label and background, while the list variant gives them
        // different ones.
        switch (status) {
            case WAITING: {
                if (isCustomer)
                {
                    textView.setText("回复");
                    textView.setBackgroundResource(R.color.text_confirm);
                } else {
                    textView.setText("等待回答");
                    textView.setBackgroundResource(R.color.font_collection_choose);

                }
                break;
            }
            case CANCEL: {
                textView.setText("已退款");
                textView.setBackgroundResource(R.color.bg_product_sold_out);
                break;
            }
            case REJECT: {
                textView.setText("已退款");
                textView.setBackgroundResource(R.color.bg_product_sold_out);
                break;
            }
            // For a customer this matches WAITING, so both show the reply label and colour.
            case CONSULTING: {
                textView.setText("回复");
                textView.setBackgroundResource(R.color.text_confirm);
                break;
            }
        }
    }


    /**
     * Sets the method's name string and puts its icon on the left at intrinsic size. Other methods
     * leave both text and icon unchanged.
     */
    public static void convertPayWay(TextView textView, FPaymentMethod paymentMethod) {
        switch (paymentMethod) {
            case WECHAT_PAY:
                textView.setText(R.string.text_wechat_pay);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_wx_pay, 0, 0, 0);
                break;
            case ALIPAY_WALLET:
                textView.setText(R.string.text_alipay_wallet);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_alipay, 0, 0, 0);
                break;
        }
    }

    /**
     * Uses the same labels as convertPayWay but leaves compound drawables alone, so an icon set
     * earlier stays.
     */
    public static void convertPayWayNotIcon(TextView textView, FPaymentMethod paymentMethod) {
        switch (paymentMethod) {
            case WECHAT_PAY:
                textView.setText(R.string.text_wechat_pay);
                break;
            case ALIPAY_WALLET:
                textView.setText(R.string.text_alipay_wallet);
                break;
        }
    }

    /**
     * Text and background both come from OrderUtils for the same status, which keeps them matched.
     * The overload below does the same for TItemOrderOutBizStatus.
     */
    public static void convertPayStatus(TextView textView, TPaymentStatus paymentStatus) {
        textView.setText(OrderUtils.GetOrderStatus(paymentStatus));
        textView.setBackgroundResource(OrderUtils.GetOrderStatusBackground(paymentStatus));
    }

    public static void convertPayStatus(TextView textView, TItemOrderOutBizStatus paymentStatus) {
        textView.setText(OrderUtils.GetOrderStatus(paymentStatus));
        textView.setBackgroundResource(OrderUtils.GetOrderStatusBackground(paymentStatus));
    }
}
