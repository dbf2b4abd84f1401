/*
 * Binds each service in the list to a ui_item_case_list row: logo, title, and one line that joins
 * the price with the summary. Count, item and id are all read from the shared list at call time,
 * so a change to that list shows after the next notify.
 */
package com.fendanex.acorn.page.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.glide.GlideImageLoader;
import com.fendanex.acorn.widget.ExtendedAdapter;

import java.util.List;

/**
 * The designer's services on the older case page: logo, title, and the price with its unit over
 * the summary. The list is the page's own, refilled in place.
 */
public class SaleUnitListAdapter extends ExtendedAdapter {

    private final Context context;
    private final List<SaleUnitSummaryEntity> saleUnits;

    public SaleUnitListAdapter(Context context, List<SaleUnitSummaryEntity> saleUnits) {
        this.context = context;
        this.saleUnits = saleUnits;
    }

    @Override
    public int getCount() {
        return saleUnits.size();
    }

    @Override
    public Object getItem(int position) {
        return saleUnits.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the service's own id, not its position.
        return saleUnits.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row keeps the old row's views, and every field below is set again on each
            // call, so no value from the previous service is left behind.
            convertView = LayoutInflater.from(context).inflate(R.layout.ui_item_case_list, parent, false);
        }
        SaleUnitSummaryEntity unit = saleUnits.get(position);
        ((TextView) convertView.findViewById(R.id.text_title)).setText(unit.getTitle());
        // Division binds tighter than the string join, so the stored price is divided by 100
        // first: a stored 12900 shows as ¥ followed by 129. A null unit adds nothing rather than
        // the word null.
        String price = "¥" + unit.getRegularPrice() / 100 + (unit.getPriceUnit() != null ? unit.getPriceUnit() : "");
        ((TextView) convertView.findViewById(R.id.text_desc)).setText(
                unit.getSummary() != null ? price + "  " + unit.getSummary() : price);
        // The placeholder covers a recycled row's old logo until the new one loads.
        GlideImageLoader.with(context).load(unit.getLogoUrl()).placeholder(R.drawable.pic_default)
                .into((ImageView) convertView.findViewById(R.id.image));
        return convertView;
    }
}
