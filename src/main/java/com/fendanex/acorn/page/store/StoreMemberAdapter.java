/*
 * Lists a store's service entries from a list it keeps as passed, one row per entry. Each row is
 * built by the static bindMember, which the old store page's adapter also calls for its service
 * rows, so a change here shows in both lists.
 */
package com.fendanex.acorn.page.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;

import java.util.List;

/**
 * Rows of the service entries a store offers: the title and the price (the server sends fen) with its unit.
 */
public class StoreMemberAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<SaleUnitSummaryEntity> units;

    public StoreMemberAdapter(Context context, List<SaleUnitSummaryEntity> units) {
        this.inflater = LayoutInflater.from(context);
        this.units = units;
    }

    @Override
    public int getCount() {
        return units.size();
    }

    @Override
    public Object getItem(int position) {
        return units.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindMember(inflater, convertView, parent, units.get(position));
    }

    /** Builds (or reuses) one service row; shared with the old store page's adapter. */
    static View bindMember(LayoutInflater inflater, View convertView, ViewGroup parent, SaleUnitSummaryEntity unit) {
        // A row is inflated only when none is recycled. Both fields are set on every call, so a
        // reused row shows only the new entry.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.designer_item_store_member, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text_title)).setText(unit.getTitle());
        ((TextView) convertView.findViewById(R.id.text_price)).setText(unit.getRegularPrice() / 100 + (unit.getPriceUnit() != null ? unit.getPriceUnit() : ""));
        return convertView;
    }
}
