/*
 * Fills a read-only summary of a payment order taken from "KEY_PAYMENT_ORDER": title, price,
 * status text and background, memo, payment method, package range, and a non-scrolling list of
 * sale categories drawn by `OverallChargeAdapter`. Views are looked up in `onViewCreated` and
 * filled once in `onActivityCreated`, and nothing refreshes them later. Without arguments or an
 * order, every view keeps its layout defaults.
 */
package com.fendanex.acorn.page.designer.online;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.entity.service.online.ServiceCaseSaleCategoryEntity;
import com.fendanex.acorn.entity.service.online.ServiceCaseSalePackageEntity;
import com.fendanex.acorn.thrift.FPaymentMethod;
import com.fendanex.acorn.util.OrderUtils;
import com.fendanex.acorn.widget.recycleview.NotScrollLinearLayoutManager;
import com.fendanex.acorn.widget.recycleview.divider.ItemDefaultDecoration;

import java.util.List;

public class OnlineServiceOverallChargeDetail extends BaseStub {
    private PaymentOrderEntity paymentOrder;
    /**
     * The order's own list is handed to the adapter without a copy.
     */
    private List<ServiceCaseSaleCategoryEntity> saleCategories;


    private TextView titleText, priceText, statusText, remarkText, houseTypeText, payWayText;
    private RecyclerView recyclerView;
    private OverallChargeAdapter categoryAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ui_online_service_overall_charges_detail, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleText = (TextView) view.findViewById(R.id.text_title);
        priceText = (TextView) view.findViewById(R.id.text_price);
        statusText = (TextView) view.findViewById(R.id.text_status);
        remarkText = (TextView) view.findViewById(R.id.text_remark);
        houseTypeText = (TextView) view.findViewById(R.id.text_house_type);
        payWayText = (TextView) view.findViewById(R.id.text_pay_way);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            paymentOrder = (PaymentOrderEntity) getArguments().getSerializable("KEY_PAYMENT_ORDER");
            if (paymentOrder != null) {
                // Any exception while reading the seller or names is swallowed, leaving the title
                // at its layout default.
                try{
                    titleText.setText(String.format("%s-%s",
                            paymentOrder.getSeller().getNickname(), paymentOrder.getSaleUnitName()));
                }catch (Exception e){}

                // The `(int)` cast drops any fractional part, so an amount of 199.9 would show as
                // "￥199".
                priceText.setText(String.format("\uffe5%d", (int) paymentOrder.getAmount()));
                statusText.setText(OrderUtils.GetOrderStatus(paymentOrder.getStatus()));
                statusText.setBackgroundResource(OrderUtils.GetOrderStatusBackground(paymentOrder.getStatus()));
                // A null or empty memo shows as "备注：无".
                remarkText.setText(String.format("备注：%s", TextUtils.isEmpty(paymentOrder.getMemo()) ? "无" : paymentOrder.getMemo()));
                // Every payment method other than `ALIPAY_WALLET` is shown as WeChat Pay with its
                // icon.
                if (paymentOrder.getPaymentMethod() == FPaymentMethod.ALIPAY_WALLET) {
                    payWayText.setText("支付宝支付");
                    // The icon goes at the start edge, which follows the layout direction.
                    payWayText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_alipay, 0, 0, 0);
                } else {
                    payWayText.setText("微信支付");
                    payWayText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_wx_pay, 0, 0, 0);
                }
                ServiceCaseSalePackageEntity saleCaseSalePackage = paymentOrder.getSalePackage();
                // The house type text is set only when both the package and a non-empty range
                // description exist. The name and the range are joined without a separator.
                if (saleCaseSalePackage != null) {
                    String rangeDesc = saleCaseSalePackage.getRangeDesc();
                    if (!TextUtils.isEmpty(rangeDesc)) {
                        houseTypeText.setText(saleCaseSalePackage.getName() + rangeDesc);
                    }
                }


                saleCategories = paymentOrder.getSaleCategoryList();
                // With a null or empty list, the recycler gets no layout manager or adapter and
                // stays empty.
                if (saleCategories != null && !saleCategories.isEmpty()) {
                    // Scrolling is turned off both in the manager and for nested scrolling, so the
                    // list does not scroll on its own.
                    NotScrollLinearLayoutManager manager = new NotScrollLinearLayoutManager(getActivity());
                    manager.setScrollEnabled(false);
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setLayoutManager(manager);
                    // The 30dp gap is converted to pixels for the divider decoration.
                    recyclerView.addItemDecoration(new ItemDefaultDecoration(getActivity(),
                            LinearLayoutManager.VERTICAL,
                            R.drawable.divider_white_30,
                            MLApplication.getInstance().dp2px(30)));
                    categoryAdapter = new OverallChargeAdapter(saleCategories);
                    recyclerView.setAdapter(categoryAdapter);
                }
            }
        }
    }

    @Override
    public String getUmengPageName() {
        return "在线设计-额外效果图费用清单页面";
    }
}
