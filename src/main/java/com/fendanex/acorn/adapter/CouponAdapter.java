/*
 * Lists coupons in a RecyclerView whose rows are built in code rather than inflated. Each row is a
 * vertical layout with a black title and a smaller grey description. setData replaces the whole
 * list and redraws.
 */
package com.fendanex.acorn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendanex.acorn.entity.shop.CouponEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the "my coupons" list: each coupon's title and description.
 */
public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponHolder> {

    private List<CouponEntity> data = new ArrayList<>();

    /** Shows this list (the adapter keeps the list given). */
    public void setData(List<CouponEntity> data) {
        // A null list becomes an empty one, so counting and binding never touch null. A non-null
        // list is kept as given, so later changes to it show only after another notify.
        this.data = data == null ? new ArrayList<CouponEntity>() : data;
        notifyDataSetChanged();
    }

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Converts 15dp to pixels for the current screen density; for example, it gives 30 px at
        // density 2.0.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        // RecyclerView.LayoutParams make the row fill the list's width and wrap its two lines of
        // text.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.BLACK);
        row.addView(title);
        TextView desc = new TextView(context);
        desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        desc.setTextColor(Color.GRAY);
        row.addView(desc);
        return new CouponHolder(row, title, desc);
    }

    @Override
    public void onBindViewHolder(CouponHolder holder, int position) {
        CouponEntity coupon = data.get(position);
        holder.title.setText(coupon.getTitle());
        holder.desc.setText(coupon.getDescript());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class CouponHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView desc;

        /**
         * The holder keeps the two TextViews built above, so binding needs no view lookups.
         */
        CouponHolder(LinearLayout row, TextView title, TextView desc) {
            super(row);
            this.title = title;
            this.desc = desc;
        }
    }
}
