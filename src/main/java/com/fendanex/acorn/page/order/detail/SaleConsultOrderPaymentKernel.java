/*
 * Builds the consult payment page in three lifecycle steps. onViewCreated finds the views, sends
 * every click to onClick and preselects Alipay. onActivityCreated reads the order and fills the
 * name, list price and payable amount. onClick then handles coupon picking, the pay-type switch
 * and the pay hand-off. The chosen coupon sits in one field that both refreshAmount and the pay
 * call read, so the amount shown and the coupon sent always agree.
 */
package com.fendanex.acorn.page.order.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fendanex.acorn.OnResultListener;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.entity.shop.CouponEntity;

/**
 * Payment page of a consult order (PageContainer.ODER_PAYMENT_SALE_CONSULT): the consult's name and
 * price from the order in the arguments ("KEY_PAYMENT_ORDER"), a coupon the user may pick for this
 * expert (CouponSelectDialog) and the price left to pay, Alipay or WeChat Pay; the pay button hands
 * the order, pay type, coupon and remark to the parent frame's onPay.
 */
public class SaleConsultOrderPaymentKernel extends OrderPaymentUIStub implements View.OnClickListener {

    private TextView saleUnitNameText;
    private TextView regularPriceText;
    private TextView couponText;
    private TextView amountText;
    private EditText remarkEdit;
    private View alipayButton;
    private View wxPayButton;

    /**
     * Given by setParent. The pay click calls onPay on it without a null check, so it must be set
     * before the user can pay.
     */
    private OrderPaymentFrameFragment parentFragment;
    private PaymentOrderEntity paymentOrder;
    /**
     * Null until a coupon is picked in the dialog. It is read by refreshAmount and passed to onPay
     * as it is, so null means paying the full amount with no coupon.
     */
    private CouponEntity coupon;
    /**
     * Kept in a field so that the result listener can dismiss the same dialog it was attached to.
     */
    private CouponSelectDialog couponDialog;

    @Override
    public void setParent(OrderPaymentFrameFragment parent) {
        parentFragment = parent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_sale_consult_order_payment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        saleUnitNameText = view.findViewById(R.id.text_sale_unit_name);
        regularPriceText = view.findViewById(R.id.text_regular_price);
        couponText = view.findViewById(R.id.text_coupon);
        amountText = view.findViewById(R.id.text_amount);
        remarkEdit = view.findViewById(R.id.edit_remark);
        alipayButton = view.findViewById(R.id.btn_alipay);
        alipayButton.setOnClickListener(this);
        // Alipay starts selected, so getPayType yields 0 unless the WeChat button is tapped.
        alipayButton.setSelected(true);
        wxPayButton = view.findViewById(R.id.btn_wx_pay);
        wxPayButton.setOnClickListener(this);
        view.findViewById(R.id.layout_coupon).setOnClickListener(this);
        view.findViewById(R.id.btn_operation).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the text views filled below are already found.
        if (getArguments() != null) {
            paymentOrder = (PaymentOrderEntity) getArguments().getSerializable("KEY_PAYMENT_ORDER");
        }
        // Without an order the texts stay empty. The coupon dialog and the pay click also check
        // for a null order, so nothing later acts on a missing one.
        if (paymentOrder == null) {
            return;
        }
        saleUnitNameText.setText(paymentOrder.getSaleUnitName());
        regularPriceText.setText(formatPrice(paymentOrder.getAmount()));
        refreshAmount();
    }

    @SuppressLint("DefaultLocale")
    private static String formatPrice(double price) {
        return String.format("¥%.2f", price);
    }

    /** The price left to pay: the order's amount less the chosen coupon, never below 0. */
    static double payableAmount(double amount, CouponEntity coupon) {
        // No coupon, or a coupon with no consult part, leaves the amount unchanged.
        if (coupon == null || coupon.getConsultNewExpertCoupon() == null) {
            return amount;
        }
        // Example: an amount of 100 with a 30 coupon gives 70. With a 120 coupon, 100 - 120 = -20
        // is clamped to 0.
        return Math.max(0, amount - coupon.getConsultNewExpertCoupon().getAmount());
    }

    private void refreshAmount() {
        // Always recomputed from the order's full amount, so picking a second coupon replaces the
        // first discount instead of stacking on it.
        amountText.setText(formatPrice(payableAmount(paymentOrder.getAmount(), coupon)));
    }

    private void showCouponDialog() {
        // Coupons are looked up by the seller's user id, so without a seller no dialog opens.
        if (paymentOrder == null || paymentOrder.getSeller() == null) {
            return;
        }
        couponDialog = CouponSelectDialog.newInstance(paymentOrder.getSeller().getUserId());
        couponDialog.setOnResultListener(new OnResultListener() {
            @Override
            public void onResult(Message msg) {
                // The chosen CouponEntity arrives in msg.obj and replaces any earlier pick. The
                // discount label and the payable amount are both refreshed from it before the
                // dialog closes.
                coupon = (CouponEntity) msg.obj;
                couponText.setText("- " + formatPrice(coupon.getConsultNewExpertCoupon().getAmount()));
                refreshAmount();
                couponDialog.dismiss();
            }
        });
        // Shown through the child fragment manager, tagged with the dialog's class name.
        couponDialog.show(getChildFragmentManager(), CouponSelectDialog.class.getName());
    }

    /** 0 is Alipay and 1 is WeChat Pay, taken from which button is selected. */
    private int getPayType() {
        // Reads the selection state that onClick keeps, rather than a separate field.
        return alipayButton.isSelected() ? 0 : 1;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_coupon) {
            showCouponDialog();
        } else if (v.getId() == R.id.btn_operation) {
            // Nothing is sent when no order was loaded. The remark is trimmed, so a remark of only
            // spaces becomes an empty string.
            if (paymentOrder != null) {
                parentFragment.onPay(paymentOrder, getPayType(), coupon, remarkEdit.getText().toString().trim());
            }
        } else if (v.getId() == R.id.btn_wx_pay) {
            // Selecting one pay button clears the other, so exactly one stays selected for
            // getPayType.
            v.setSelected(true);
            alipayButton.setSelected(false);
        } else if (v.getId() == R.id.btn_alipay) {
            v.setSelected(true);
            wxPayButton.setSelected(false);
        }
    }

    @Override
    public String getUmengPageName() {
        return "咨询订单支付";
    }
}
