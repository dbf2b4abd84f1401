/*
 * Binds a list of sale unit items to rows showing each item's name, price and description, with a
 * divider line on every row except the last. Rows are reused through a holder stored in the view's
 * tag, and refresh rewrites all three texts on each bind.
 */
package com.fendanex.acorn.page.designer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.SaleUnitItemEntity;

import java.util.List;

public class DesignProcedureAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference and assigned from a raw List; getCount reads its size live.
     */
    private List<SaleUnitItemEntity> procedures;

    public DesignProcedureAdapter(Context context, List procedures) {
        super();
        this.context = context;
        this.procedures = procedures;
    }

    @Override
    public int getCount() {

        return procedures.size();
    }

    @Override
    public Object getItem(int position) {

        return procedures.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ProcedureViewHolder holder;
        if (convertView == null) {
            holder = new ProcedureViewHolder();
            convertView = holder.build();
        } else {
            holder = (ProcedureViewHolder) convertView.getTag();
        }
        holder.refresh(procedures.get(position), position);
        // Divider visibility depends on the list size, so it is decided here rather than in
        // refresh. Both branches set it because a recycled last row may be reused elsewhere. With
        // 3 items, positions 0 and 1 show the line and position 2 hides it.
        if (position == procedures.size() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private class ProcedureViewHolder {

        TextView titleText;
        TextView priceText;
        TextView descText;
        View lineView;

        public View build() {
            View view = View.inflate(context, R.layout.ui_item_design_procedure, null);
            titleText = (TextView) view.findViewById(R.id.text_title);
            priceText = (TextView) view.findViewById(R.id.text_price);
            descText = (TextView) view.findViewById(R.id.text_desc);
            lineView = view.findViewById(R.id.line);
            // The tag lets getView recover this holder on reuse.
            view.setTag(this);
            return view;
        }

        public void refresh(SaleUnitItemEntity entity, int postion) {
            titleText.setText(entity.getName());
            priceText.setText(entity.getPrice());
            descText.setText(entity.getDesc());
        }
    }

}
