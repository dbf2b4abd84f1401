package com.fendanex.acorn.page.order.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;

/**
 * Payment page of a consult order (PageContainer.ODER_PAYMENT_SALE_CONSULT): the consult's name and
 * amount from the order in the arguments ("KEY_PAYMENT_ORDER"), Alipay or WeChat Pay, and the pay
 * button, which hands the order and the chosen way to the parent's onPay.
 */
public class SaleConsultOrderPaymentKernel extends OrderPaymentUIStub implements View.OnClickListener {

    private OrderPaymentFrameFragment parentFragment;
    private PaymentOrderEntity paymentOrder;

    private View alipayButton;
    private View wxPayButton;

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
        alipayButton = view.findViewById(R.id.btn_alipay);
        alipayButton.setOnClickListener(this);
        // Alipay starts selected; the two ways stay mutually exclusive in onClick.
        alipayButton.setSelected(true);
        wxPayButton = view.findViewById(R.id.btn_wx_pay);
        wxPayButton.setOnClickListener(this);
        view.findViewById(R.id.btn_operation).setOnClickListener(this);

        paymentOrder = getArguments() == null ? null : (PaymentOrderEntity) getArguments().getSerializable("KEY_PAYMENT_ORDER");
        if (paymentOrder != null) {
            ((TextView) view.findViewById(R.id.text_sale_unit_name)).setText(paymentOrder.getSaleUnitName());
            ((TextView) view.findViewById(R.id.text_regular_price)).setText(String.format("¥%.2f", paymentOrder.getAmount()));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_operation) {
            if (paymentOrder != null) {
                parentFragment.onPay(paymentOrder, alipayButton.isSelected() ? 0 : 1, null, null);
            }
        } else if (v.getId() == R.id.btn_alipay || v.getId() == R.id.btn_wx_pay) {
            alipayButton.setSelected(v == alipayButton);
            wxPayButton.setSelected(v == wxPayButton);
        }
    }

    @Override
    public String getUmengPageName() {
        return "咨询订单支付";
    }
}
