/*
 * Fills the shop payment page from its arguments in onActivityCreated. It prefers the shop order
 * inside "KEY_ORDER" and falls back to the parcelled item. A tap on the pay button either pays the
 * loaded order at once or, for an item, sends a create-order request. The answer to that request
 * arrives in handleResult, is stored as the shop order and then goes through the same pay method.
 * Only the order number is copied into the payment entity, and no coupon is passed.
 */
package com.fendanex.acorn.page.order.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.order.CreateShopOrderAction;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.entity.order.ShopOrderEntity;
import com.fendanex.acorn.entity.shop.ShopItemEntity;
import com.fendanex.acorn.thrift.FUserCreateShopOrderReq;

/**
 * Payment page for a shop order: either an order still to pay ("KEY_ORDER") or a shop item bought
 * alone ("KEY_SHOP_ITEM", with the shop member who sells it), whose order is created when the pay
 * button is tapped. The order is then handed to the parent frame with the pay type and remark.
 */
public class ShopOrderPaymentKernel extends OrderPaymentUIStub implements View.OnClickListener {

    /**
     * The title and price views reuse the sale-unit name and regular-price ids of the layout.
     */
    private TextView titleText;
    private TextView priceText;
    private EditText remarkEdit;
    private View alipayButton;
    private View wxPayButton;

    private OrderPaymentFrameFragment parentFragment;
    /**
     * Comes either from the arguments or from the server's answer. Once it is set, the pay button
     * pays it directly rather than creating another order.
     */
    private ShopOrderEntity shopOrder;
    /**
     * Only read from the arguments when they hold no shop order.
     */
    private ShopItemEntity shopItem;

    @Override
    public void setParent(OrderPaymentFrameFragment parent) {
        parentFragment = parent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_shop_order_payment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText = view.findViewById(R.id.text_sale_unit_name);
        priceText = view.findViewById(R.id.text_regular_price);
        remarkEdit = view.findViewById(R.id.edit_remark);
        alipayButton = view.findViewById(R.id.btn_alipay);
        alipayButton.setOnClickListener(this);
        // Alipay starts selected, which matches pay type 0.
        alipayButton.setSelected(true);
        wxPayButton = view.findViewById(R.id.btn_wx_pay);
        wxPayButton.setOnClickListener(this);
        view.findViewById(R.id.btn_operation).setOnClickListener(this);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        // An order without a shop part is treated like no order, so the item branch is tried
        // instead.
        OrderEntity order = (OrderEntity) args.getSerializable("KEY_ORDER");
        if (order != null && order.getShopOrder() != null) {
            shopOrder = order.getShopOrder();
            titleText.setText(shopOrder.getTitle());
            // A plain two-decimal price with no currency sign: 12.5 shows as "12.50". The format
            // follows the device's default locale.
            priceText.setText(String.format("%.2f", shopOrder.getAmount()));
        } else {
            shopItem = args.getParcelable("KEY_SHOP_ITEM");
            if (shopItem != null) {
                titleText.setText(shopItem.getName());
                priceText.setText(String.format("%.2f", shopItem.getPrice()));
            }
        }
    }

    /** 0 is Alipay and 1 is WeChat Pay, taken from which button is selected. */
    private int getPayType() {
        return alipayButton.isSelected() ? 0 : 1;
    }

    private void pay() {
        // A fresh payment entity that carries only the order number. The frame gets it together
        // with the pay type, no coupon and the trimmed remark.
        PaymentOrderEntity paymentOrder = new PaymentOrderEntity();
        paymentOrder.setOrderNo(shopOrder.getOrderNo());
        parentFragment.onPay(paymentOrder, getPayType(), null, remarkEdit.getText().toString().trim());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_operation) {
            if (shopOrder != null) {
                pay();
            } else if (shopItem != null) {
                // the item's order is made first; it is paid once the server answers
                FUserCreateShopOrderReq request = new FUserCreateShopOrderReq();
                request.setShopItemId(shopItem.getId());
                // The seller's shop member id comes from the arguments; if the key is missing,
                // getLong returns 0.
                request.setShopMemberId(getArguments().getLong("key_shop_member_id"));
                doRequest(new CreateShopOrderAction(request));
            }
        } else if (v.getId() == R.id.btn_wx_pay) {
            v.setSelected(true);
            alipayButton.setSelected(false);
        } else if (v.getId() == R.id.btn_alipay) {
            v.setSelected(true);
            wxPayButton.setSelected(false);
        }
    }

    @Override
    protected void handleResult(long taskId, Bundle request, HttpResponse response) {
        // The base class sees the response first. Only a result with task id 3062 and non-null
        // data is then cast to the created shop order.
        super.handleResult(taskId, request, response);
        if (taskId == 3062L && response.data != null) {
            shopOrder = (ShopOrderEntity) response.data;
            // The order is stored before pay runs, because pay reads the order number from the
            // shopOrder field.
            pay();
        }
    }

    @Override
    public String getUmengPageName() {
        return null;
    }
}
