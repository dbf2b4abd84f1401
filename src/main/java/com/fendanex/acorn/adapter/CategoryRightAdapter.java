/*
 * Drives the right column of the filter popup with the same row layout and holder as the left
 * column. The highlight comes only from the current SelectConditionEntity and is not changed by
 * taps here. A tap is only passed to the listener; the highlight moves after
 * setSelectConditionEntity is called with the new filter.
 */
package com.fendanex.acorn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.SelectConditionEntity;
import com.fendanex.acorn.entity.shop.HeadEntity;
import com.fendanex.acorn.entity.shop.MallEntity;
import com.fendanex.acorn.entity.shop.ShopCategoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The right list of the city filter popups: the second-level entries of the row chosen on the left
 * (led by an "所有…" entry of id 0). The row matching the current filter's shop category is shown
 * selected; a tap tells the listener, which applies the filter.
 */
public class CategoryRightAdapter extends RecyclerView.Adapter<CategoryLeftAdapter.Holder> {

    private final Context context;
    private SelectConditionEntity selectConditionEntity;
    private final List<Object> data = new ArrayList<>();
    private CategoryRightItemClickListener listener;

    public CategoryRightAdapter(Context context, SelectConditionEntity selectConditionEntity) {
        this.context = context;
        this.selectConditionEntity = selectConditionEntity;
    }

    public void setOnItemClickListener(CategoryRightItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectConditionEntity(SelectConditionEntity selectConditionEntity) {
        this.selectConditionEntity = selectConditionEntity;
        notifyDataSetChanged();
    }

    public void setData(List<Object> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Malls match the mall id, head rows match the region only while no mall is chosen, and shop
     * categories match the shop category. For example, with region 12 and mall 0 the head row of
     * region 12 is selected; with mall 30 only the mall row of id 30 is selected. A null filter
     * selects nothing.
     */
    private boolean isSelected(Object item) {
        if (selectConditionEntity != null && item instanceof MallEntity) {
            return ((MallEntity) item).getId() == selectConditionEntity.getMallId();
        }
        if (selectConditionEntity != null && item instanceof HeadEntity) {
            return selectConditionEntity.getMallId() == 0
                    && ((HeadEntity) item).getRegionId() == selectConditionEntity.getRegionId();
        }
        return selectConditionEntity != null && item instanceof ShopCategoryEntity
                && ((ShopCategoryEntity) item).getId() == selectConditionEntity.getShopCategory();
    }

    @Override
    public CategoryLeftAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses CategoryLeftAdapter.Holder, so both columns rely on the text_name view in
        // ui_item_select_category.
        return new CategoryLeftAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.ui_item_select_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final CategoryLeftAdapter.Holder holder, int position) {
        Object item = data.get(position);
        holder.name.setText(CategoryLeftAdapter.nameOf(item));
        holder.itemView.setSelected(isSelected(item));
        holder.name.setSelected(holder.itemView.isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A negative position means the row left the adapter after binding; such taps, and
                // any tap while no listener is set, are dropped.
                int pos = holder.getAdapterPosition();
                if (pos >= 0 && listener != null) {
                    listener.onRightItemClick(data.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
