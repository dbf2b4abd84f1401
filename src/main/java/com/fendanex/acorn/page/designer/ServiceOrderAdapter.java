/*
 * Shows one two-line row per house-type order summary: the area description on top, then the order
 * count and average price. The list is kept as passed in, and a null list yields no rows.
 */
package com.fendanex.acorn.page.designer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendanex.acorn.entity.order.ServiceOrderSummaryEntity;

import java.util.List;

/**
 * Orders a service has had, summed up per house type: the area, how many orders, the average
 * price.
 */
public class ServiceOrderAdapter extends BaseAdapter {
    private final Context context;
    private final List<ServiceOrderSummaryEntity> orders;

    public ServiceOrderAdapter(Context context, List<ServiceOrderSummaryEntity> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public ServiceOrderSummaryEntity getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates with the context given to the constructor, not the parent's, and reuses
            // recycled rows as they come.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // %d requires getOrderCount() and getPriceSummaryAvg() to give integer values;
        // String.format throws IllegalFormatConversionException for a floating-point one.
        ServiceOrderSummaryEntity order = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(order.getAreaDescript());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(
                String.format("%d单  均价%d元", order.getOrderCount(), order.getPriceSummaryAvg()));
        return convertView;
    }
}
