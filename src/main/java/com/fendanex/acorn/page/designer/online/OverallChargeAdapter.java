/*
 * Feeds a RecyclerView with one row per ServiceCaseSaleCategoryEntity, showing its type name,
 * total price and sale-unit text in the ui_item_online_service_overall_charge layout.
 * onCreateViewHolder inflates a row, and its holder looks up the three TextViews once.
 * onBindViewHolder passes the entity at that position to refresh, which writes the text.
 */
package com.fendanex.acorn.page.designer.online;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.service.online.ServiceCaseSaleCategoryEntity;

import java.util.List;

/**
 * 整体报价 adapter
 */
public class OverallChargeAdapter extends RecyclerView.Adapter<OverallChargeAdapter.OverallChargeViewHolder> {

    /**
     * Held by reference, not copied, so the row count always follows the caller's list; changes to
     * that list appear after a notify call.
     */
    private List<ServiceCaseSaleCategoryEntity> charges;

    public OverallChargeAdapter(List<ServiceCaseSaleCategoryEntity> chargeList) {
        this.charges = chargeList;
    }

    @Override
    public OverallChargeAdapter.OverallChargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OverallChargeViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.ui_item_online_service_overall_charge, parent, false));
    }

    @Override
    public void onBindViewHolder(OverallChargeAdapter.OverallChargeViewHolder holder, int position) {
        holder.refresh(charges.get(position));
    }

    @Override
    public int getItemCount() {
        return charges.size();
    }

    class OverallChargeViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;

        TextView priceText;

        TextView contentText;

        public OverallChargeViewHolder(View root) {
            super(root);
            titleText = (TextView) root.findViewById(R.id.text_title);
            priceText = (TextView) root.findViewById(R.id.text_price);
            contentText = (TextView) root.findViewById(R.id.text_content);
        }

        public void refresh(ServiceCaseSaleCategoryEntity entity) {
            titleText.setText(entity.getTypeName());
            // %d needs an integer-typed total: a total of 12800 shows as ￥12800, with no
            // separators or decimals.
            priceText.setText(String.format("￥%d", entity.getTotalPrice()));
            contentText.setText(entity.getSaleUnitStr());
        }
    }
}
