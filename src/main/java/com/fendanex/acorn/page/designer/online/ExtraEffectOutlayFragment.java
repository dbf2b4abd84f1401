/*
 * A payment step in which the user picks units of one sale package and sees a running total. The
 * units come from the first category of the package stored in the arguments. Required and default
 * units are preselected and priced first. Check and uncheck events from the adapter then add or
 * subtract each unit's price and update selectedUnits. The pay button sends the package id and
 * selected units as a CreatePackageServiceCaseAction. On a response with id 3034, it opens
 * OrderPaymentFrameFragment with the returned order number, and when that page completes it calls
 * onComplete(false) on the parent ServiceBuyFrameStub.
 */
package com.fendanex.acorn.page.designer.online;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.order.CreatePackageServiceCaseAction;
import com.fendanex.acorn.entity.service.online.CreateServiseAndPayResultEntity;
import com.fendanex.acorn.entity.service.online.SaleCategoryEntity;
import com.fendanex.acorn.entity.service.online.SalePackageEntity;
import com.fendanex.acorn.entity.service.online.SalePackageUnitEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.order.detail.OnCompleteListener;
import com.fendanex.acorn.page.order.detail.OrderPaymentFrameFragment;
import com.fendanex.acorn.widget.recycleview.NotScrollLinearLayoutManager;
import com.fendanex.acorn.widget.recycleview.divider.ItemDefaultDecoration;

import java.util.ArrayList;
import java.util.List;

public class ExtraEffectOutlayFragment extends OnlineServiceBuyStub<String> implements View.OnClickListener {

    private RecyclerView recyclerView;
    private PackageUnitAdapter adapter;

    private SalePackageEntity salePackage;
    private List<SalePackageUnitEntity> units;
    private List<SalePackageUnitEntity> selectedUnits; // 用户选择的套餐子项

    private TextView totalPriceText;

    /**
     * Running sum of the selected unit prices, reset by calculateDefaultPrice and changed
     * incrementally by selectListener.
     */
    private int totalPrice = 0;
    /**
     * Stays 0 until loadUnits finds a package; the pay button requires it to be above 0.
     */
    private long packageId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so the list exists before any adapter callback or pay click.
        selectedUnits = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ui_extra_effect_qutlay, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        totalPriceText = (TextView) view.findViewById(R.id.text_total_price);

        view.findViewById(R.id.btn_pay).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When loading fails, no adapter is set and selectedUnits stays empty, so the pay button
        // does nothing.
        if (loadUnits()) {
            NotScrollLinearLayoutManager layoutManager = new NotScrollLinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new ItemDefaultDecoration(getActivity(), LinearLayoutManager.VERTICAL,
                    R.drawable.divider_white_10, MLApplication.getInstance().dp2px(10)));

            adapter = new PackageUnitAdapter(units);
            adapter.setOnSelectListener(selectListener);
            recyclerView.setAdapter(adapter);

            // 计算合计价格
            showTotalPrice(calculateDefaultPrice());
        }
    }

    private boolean loadUnits() {
        boolean result = false;
        if (getArguments() != null) {
            // The value under KEY_SALE_PACKAGE_LIST is read as a single package entity.
            salePackage = (SalePackageEntity) getArguments().getSerializable("KEY_SALE_PACKAGE_LIST");
            if (salePackage != null) {
                packageId = salePackage.getId();
                List<SaleCategoryEntity> categorys = salePackage.getEntitys();
                if (categorys != null && !categorys.isEmpty()) {
                    // 取第一个Category下的子项
                    units = categorys.get(0).getSaleUnits();
                    // True only when the first category has at least one unit.
                    result = units != null && !units.isEmpty();
                }
            }
        }
        return result;
    }

    /**
     * Each unit that is required or default is preselected and adds its promotion price if it is
     * on promotion, otherwise its original price. For example, A required at 100, B default on
     * promotion at 80 and C neither at 50 give a total of 180 with [A, B] selected.
     */
    private int calculateDefaultPrice() {
        totalPrice = 0;
        selectedUnits.clear();
        if (units != null && units.size() > 0) {
            for (SalePackageUnitEntity unit : units) {
                if (unit.isNessary() || unit.isDefault()) {
                    if (unit.isPromotion()) {
                        totalPrice += unit.getPromotionPrice();
                    } else {
                        totalPrice += unit.getOriginalPrice();
                    }
                    selectedUnits.add(unit);
                }
            }
        }
        return totalPrice;
    }

    private void showTotalPrice(int totalPrice) {
        // Stores the value it is given, so later select events build on the shown total.
        this.totalPrice = totalPrice;
        String priceStr = String.valueOf(this.totalPrice);
        totalPriceText.setText(String.format(MLApplication.getInstance().getResources()
                .getString(R.string.text_unit), priceStr));
    }

    private void requestUnitPayment(long packageId, List<SalePackageUnitEntity> units) {
        doRequest(new CreatePackageServiceCaseAction(packageId, units));
    }

    /**
     * The adapter supplies the price to add or subtract. Unchecking removes the first matching
     * entry from selectedUnits.
     */
    private PackageUnitAdapter.OnSelectListener selectListener = new PackageUnitAdapter.OnSelectListener() {
        @Override
        public void onSelect(SalePackageUnitEntity entity, int price, boolean isCheck) {
            if (isCheck) {
                totalPrice += price;
                selectedUnits.add(entity);
            } else {
                totalPrice -= price;
                selectedUnits.remove(entity);
            }
            showTotalPrice(totalPrice);
        }
    };

    @Override
    protected void handleResult(long id, Bundle data, HttpResponse response) {
        super.handleResult(id, data, response);

        if (id == 3034L) {
            CreateServiseAndPayResultEntity entity = (CreateServiseAndPayResultEntity) response.entity;
            // The payment page is opened only while the fragment is still added and has an
            // activity.
            if (entity != null && getActivity() != null && isAdded() && !isDetached()) {
                openPaymentPage(entity);
            }
        }
    }

    private void openPaymentPage(CreateServiseAndPayResultEntity entity) {
        // Skips opening when a payment page is already on top, so a repeated response does not
        // stack a second one.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof OrderPaymentFrameFragment)) {
            // Reuses this fragment's own arguments bundle and adds the order number to it, so the
            // payment page also receives the package entry.
            Bundle bundle = getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("KEY_ORDER_NUM", entity.getOrderNo());
            OrderPaymentFrameFragment fragment = (OrderPaymentFrameFragment) FrontController.getInstance()
                    .startFragment(OrderPaymentFrameFragment.class, bundle, R.anim.slide_right_side_enter,
                            R.anim.stay, FrontController.LaunchMode.Normal);
            fragment.setPageContainer("com.fendanex.acorn.page.order.detail.ExtraPictureOrderPaymentKernel");
            fragment.setOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete() {
                    // When payment completes, it reports to the parent only if the parent is a
                    // ServiceBuyFrameStub.
                    if (getParentFragment() != null && getParentFragment() instanceof ServiceBuyFrameStub) {
                        ((ServiceBuyFrameStub) getParentFragment()).onComplete(false);
                    }
                }
            });
        }
    }

    @Override
    public void setData(String data) {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_pay:
                // Payment is requested only when there is a package and at least one unit is
                // selected.
                if (packageId > 0 && selectedUnits != null && !selectedUnits.isEmpty()) {
                    requestUnitPayment(packageId, selectedUnits);
                }
                break;
        }
    }

    @Override
    public String getUmengPageName() {
        return null;
    }
}
