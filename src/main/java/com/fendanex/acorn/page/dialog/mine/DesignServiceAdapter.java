/*
 * Shows design services from a list handed in by the caller. Each SaleUnitSummaryEntity's title,
 * description and summary go into three text views of a row. A holder is created with each new row
 * and stored as its tag, so recycled rows reuse it instead of looking up views again.
 */
package com.fendanex.acorn.page.dialog.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;

import java.util.List;

public class DesignServiceAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<SaleUnitSummaryEntity> items;

    public DesignServiceAdapter(Context context, List<SaleUnitSummaryEntity> entities) {
        this.inflater = LayoutInflater.from(context);
        // The caller's list is stored as is, not copied, so changes made through either reference
        // are seen by both.
        this.items = entities;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Swaps in the given list in place of the current one rather than appending to it, then
     * refreshes the rows.
     */
    public void addData(List<SaleUnitSummaryEntity> entities) {
        this.items = entities;
        this.notifyDataSetChanged();
    }

    /**
     * Empties the current backing list, which is the caller's list object. Observers are not
     * notified.
     */
    public void clearData() {
        this.items.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SaleUnitSummaryEntity entity = (SaleUnitSummaryEntity) getItem(position);
        ServiceViewHolder serviceViewHolder;
        if (convertView == null) {
            serviceViewHolder = new ServiceViewHolder();
            convertView = serviceViewHolder.build();
        } else {
            serviceViewHolder = (ServiceViewHolder) convertView.getTag();
        }
        serviceViewHolder.refresh(entity);
        return convertView;
    }

    private class ServiceViewHolder {
        TextView titleText, descText, priceText;

        public View build() {
            // With a null parent, the layout_ attributes on the row layout's root are not applied
            // when inflating.
            View view = inflater.inflate(R.layout.ui_item_design_service, null);
            titleText = (TextView) view.findViewById(R.id.text_title);
            descText = (TextView) view.findViewById(R.id.text_desc);
            priceText = (TextView) view.findViewById(R.id.text_price);
            view.setTag(this);
            return view;
        }

        public void refresh(SaleUnitSummaryEntity entity) {
            titleText.setText(entity.getTitle());
            descText.setText(entity.getDescription());
            priceText.setText(entity.getSummary());
        }
    }

}
