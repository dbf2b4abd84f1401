/*
 * Lists sale package units grouped by category so the user can choose them. It keeps a running
 * total price, a promotion count and the list of selected units, and reports the two numbers to
 * the parent `OnlineServiceKernel`. Call `setParent` and `setData` before `onActivityCreated`,
 * which builds the adapter from `items` and calls the parent. `recalculateTotal` seeds the
 * selection from necessary or default units. Later taps then add or subtract through the
 * `SalePackageUnitAdapter` listener, and `getSelectPackageUnit` hands out the same live list.
 */
package com.fendanex.acorn.page.designer.online;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.service.online.SaleCategoryEntity;
import com.fendanex.acorn.entity.service.online.SalePackageUnitEntity;
import com.fendanex.acorn.entity.service.online.SalePackageUnitItem;
import com.fendanex.acorn.widget.recycleview.NotScrollLinearLayoutManager;
import com.fendanex.acorn.widget.recycleview.divider.ItemDefaultDecoration;

import java.util.ArrayList;
import java.util.List;

public class OnlineServicePackageKernel extends BaseStub {
    private OnlineServiceKernel parent;

    private List<SaleCategoryEntity> categories;

    private List<SalePackageUnitItem> items;

    private RecyclerView recyclerView;
    private SalePackageUnitAdapter adapter;

    // 记录当前选中的item的总价
    private int totalPrice = 0;
    // 记录所有优惠item的优惠图总数
    private int promotionNum = 0;
    // 记录选择的
    private List<SalePackageUnitEntity> selectedUnits;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in `onCreate` so that it exists before `recalculateTotal` clears and fills it.
        selectedUnits = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ui_online_service_package_kernel, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.list_info);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        NotScrollLinearLayoutManager manager = new NotScrollLinearLayoutManager(getActivity());
        manager.setScrollEnabled(false);
        recyclerView.setLayoutManager(manager);

        // 设置间距装饰
        recyclerView.addItemDecoration(new ItemDefaultDecoration(getActivity(),
                LinearLayoutManager.VERTICAL,
                R.drawable.divider_white_20,
                MLApplication.getInstance().dp2px(20)));

        // `items` stays null unless `setData` ran first.
        adapter = new SalePackageUnitAdapter(items);
        adapter.setOnSelectListener(new SalePackageUnitAdapter.OnSelectListener() {
            @Override
            public void onSelect(SalePackageUnitEntity unit, int price, boolean selected) {
                if (selected) {
                    totalPrice += price;
                    selectedUnits.add(unit);
                    unit.setDefault(true);
                } else {
                    totalPrice -= price;
                    selectedUnits.remove(unit);
                    unit.setDefault(false);
                }
                parent.refreshTotalText(totalPrice);
            }
        });

        recyclerView.setAdapter(adapter);
        // `recalculateTotal` resets all three counters from the entities, so the parent's first
        // values come from the units' necessary and default flags.
        parent.refreshTotalText(recalculateTotal());
        parent.refreshTotalPromotionNum(promotionNum);
    }

    public void setParent(OnlineServiceKernel parent) {
        this.parent = parent;
    }

    /**
     * Flattens the categories into one list. For categories A [a1, a2] and B [b1], `items` becomes
     * a1, a2, Title(B), b1. The first category gets no title row.
     */
    public void setData(List<SaleCategoryEntity> list) {
        this.categories = list;
        items = new ArrayList<>();
        if (categories != null && !categories.isEmpty()) {
            items.addAll(categories.get(0).getSaleUnits());

            if (categories.size() > 0) {
                for (int i = 1; i < categories.size(); i++) {
                    SaleCategoryEntity entity = categories.get(i);
                    items.add(new SalePackageUnitItem.Title(entity.getTypeName()));
                    items.addAll(entity.getSaleUnits());
                }
            }
        }
    }

    /**
     * Returns the field itself, so later taps change the list the caller holds.
     */
    public List<SalePackageUnitEntity> getSelectPackageUnit() {
        return selectedUnits;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && parent != null) {
            parent.refreshTotalText(totalPrice);
            parent.refreshTotalPromotionNum(promotionNum);
        }
    }

    /**
     * Counts promotion numbers for every promotion unit, selected or not, and prices only
     * necessary or default units. A unit that is promoted uses its promotion price; others use the
     * original price. For example, a necessary unit at 100, a default promotion unit with
     * promotion price 80 and promotion number 2, and an unselected promotion unit with promotion
     * number 3 give a total of 180, a promotion count of 5 and two selected units.
     */
    private int recalculateTotal() {
        totalPrice = 0;
        promotionNum = 0;
        selectedUnits.clear();
        // An empty category list leaves the total 0, the count 0 and the selection empty.
        if (categories.size() > 0) {
            for (SaleCategoryEntity entity : categories) {
                List<SalePackageUnitEntity> saleBasePackageUnits = entity.getSaleUnits();
                if (saleBasePackageUnits == null || saleBasePackageUnits.isEmpty())
                    continue;
                for (SalePackageUnitEntity unit : saleBasePackageUnits) {
                    if (unit.isPromotion()) {
                        promotionNum += unit.getPromotionNum();
                    }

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
        return 0;
    }

    @Override
    public String getUmengPageName() {
        return null;
    }
}
