/*
 * Turns each quotation group of the given list into a ui_item_quotation_group row. The group's
 * items are handed to the embedded QuotationApartView for layout. A null list counts as empty.
 */
package com.fendanex.acorn.page.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.QuotationGroupEntity;

import java.util.List;

/**
 * One row per quotation group: its name and area, its labor and material sums, and its items in
 * columns (QuotationApartView).
 */
public class QuotationGroupAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<QuotationGroupEntity> groups;

    public QuotationGroupAdapter(Context context, List<QuotationGroupEntity> groups) {
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, so the adapter can be attached before any groups arrive.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public QuotationGroupEntity getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they move when groups are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing row is inflated. A recycled row has all four views refilled below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ui_item_quotation_group, parent, false);
        }
        QuotationGroupEntity group = groups.get(position);
        ((TextView) convertView.findViewById(R.id.quotation_group_name)).setText(group.getName());
        ((TextView) convertView.findViewById(R.id.quotation_group_area)).setText(String.format("%.0f㎡", group.getArea()));
        ((TextView) convertView.findViewById(R.id.quotation_group_price)).setText(
                String.format("人工 ¥%.0f  材料 ¥%.0f", group.getLaborPrice(), group.getMaterialPrice()));
        ((QuotationApartView) convertView.findViewById(R.id.quotation_group_items)).setData(group.getItems());
        return convertView;
    }
}
