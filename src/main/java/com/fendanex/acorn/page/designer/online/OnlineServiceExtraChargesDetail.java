/*
 * Lists the sale package units passed in the arguments in a vertical RecyclerView, separated by
 * white 30dp dividers. The views are looked up in onViewCreated. The list is bound in
 * onActivityCreated, which runs afterwards, so recyclerView is already set by then.
 */
package com.fendanex.acorn.page.designer.online;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.BaseStub;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.service.online.SalePackageUnitEntity;
import com.fendanex.acorn.widget.recycleview.NotScrollLinearLayoutManager;
import com.fendanex.acorn.widget.recycleview.divider.ItemDefaultDecoration;

import java.util.List;

public class OnlineServiceExtraChargesDetail extends BaseStub {

    private TextView titleView;
    private TextView priceView;
    private TextView statusView;
    private TextView remarkView;
    private TextView houseTypeView;
    private TextView payWayView;
    private RecyclerView recyclerView;
    private PackageUnitAdapter unitAdapter;

    private List<SalePackageUnitEntity> packageUnits;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ui_online_service_extra_charges_detail, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = view.findViewById(R.id.text_title);
        priceView = view.findViewById(R.id.text_price);
        statusView = view.findViewById(R.id.text_status);
        remarkView = view.findViewById(R.id.text_remark);
        houseTypeView = view.findViewById(R.id.text_house_type);
        payWayView = view.findViewById(R.id.text_pay_way);
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Nothing is bound when there are no arguments, or when the KEY_SALE_PACKAGE_UNIT list is
        // null or empty. In those cases the list stays without an adapter.
        if (getArguments() != null) {
            packageUnits = (List<SalePackageUnitEntity>) getArguments().getSerializable("KEY_SALE_PACKAGE_UNIT");
            if (packageUnits == null || packageUnits.isEmpty()) {
                return;
            }
            NotScrollLinearLayoutManager managerCateGray = new NotScrollLinearLayoutManager(getActivity());
            // Scrolling is turned off both in the layout manager and for nested scrolling, so the
            // list does not scroll by itself.
            managerCateGray.setScrollEnabled(false);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(managerCateGray);
            // The 30dp divider value is converted to pixels with dp2px before it is passed to the
            // decoration.
            recyclerView.addItemDecoration(new ItemDefaultDecoration(getActivity(), LinearLayoutManager.VERTICAL,
                    R.drawable.divider_white_30, MLApplication.getInstance().dp2px(30)));
            // The adapter is given the same list object that was read from the arguments.
            unitAdapter = new PackageUnitAdapter(packageUnits);
            recyclerView.setAdapter(unitAdapter);
        }
    }

    @Override
    public String getUmengPageName() {
        return "在线设计-额外效果图费用清单页面";
    }
}
