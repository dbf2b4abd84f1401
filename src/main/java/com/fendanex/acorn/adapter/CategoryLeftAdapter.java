/*
 * Drives the left column of a two-level filter popup. Rows are plain objects (shop categories,
 * regions, malls or head rows), each labelled by nameOf. The highlighted row is decided first by
 * the last tap and otherwise by the current SelectConditionEntity. A tap records its position,
 * redraws every row and hands the item and position to the listener; replacing the data or the
 * filter forgets the tap so the filter decides again.
 */
package com.fendanex.acorn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.BasicRegionEntity;
import com.fendanex.acorn.entity.SelectConditionEntity;
import com.fendanex.acorn.entity.shop.HeadEntity;
import com.fendanex.acorn.entity.shop.MallEntity;
import com.fendanex.acorn.entity.shop.ShopCategoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The left list of the city filter popups: first-level shop categories (SelectCategoryPopupWindow)
 * or a city's regions (SelectRegionPopupWindow). The row matching the current filter (parent
 * category, region) is shown selected; a tap selects the row and tells the listener.
 */
public class CategoryLeftAdapter extends RecyclerView.Adapter<CategoryLeftAdapter.Holder> {

    private final Context context;
    private SelectConditionEntity selectConditionEntity;
    /**
     * Private list filled by setData, so the caller's list can change without altering the rows on
     * screen.
     */
    private final List<Object> data = new ArrayList<>();
    private CategoryLeftItemClickListener listener;
    /** The row tapped last; -1 until a tap, then it wins over the filter. */
    private int selectedPosition = -1;

    public CategoryLeftAdapter(Context context, SelectConditionEntity selectConditionEntity) {
        this.context = context;
        this.selectConditionEntity = selectConditionEntity;
    }

    public void setOnItemClickListener(CategoryLeftItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectConditionEntity(SelectConditionEntity selectConditionEntity) {
        this.selectConditionEntity = selectConditionEntity;
        // Cleared so that the new filter, and not an earlier tap, decides which row is
        // highlighted.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setData(List<Object> list) {
        data.clear();
        data.addAll(list);
        // After new data the old tapped position would point at a different item, so it is
        // forgotten.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Before any tap, only categories and regions are compared with the filter: a category matches
     * the parent category and a region matches the region id. Malls, head rows and other objects
     * stay unselected until tapped. For example, with parent category 5 the category row of id 5
     * is selected.
     */
    private boolean isSelected(Object item, int position) {
        if (selectedPosition >= 0) {
            return position == selectedPosition;
        }
        if (selectConditionEntity == null) {
            return false;
        }
        if (item instanceof ShopCategoryEntity) {
            return ((ShopCategoryEntity) item).getId() == selectConditionEntity.getParentCategory();
        }
        if (item instanceof BasicRegionEntity) {
            return ((BasicRegionEntity) item).getId() == selectConditionEntity.getRegionId();
        }
        return false;
    }

    /**
     * Also used by CategoryRightAdapter. Unknown types fall back to String.valueOf, which gives
     * "null" for a null item.
     */
    static String nameOf(Object item) {
        if (item instanceof ShopCategoryEntity) {
            return ((ShopCategoryEntity) item).getName();
        }
        if (item instanceof BasicRegionEntity) {
            return ((BasicRegionEntity) item).getRegionName();
        }
        if (item instanceof MallEntity) {
            return ((MallEntity) item).getName();
        }
        if (item instanceof HeadEntity) {
            return ((HeadEntity) item).getName();
        }
        return String.valueOf(item);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.ui_item_select_category, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final Object item = data.get(position);
        holder.name.setText(nameOf(item));
        holder.itemView.setSelected(isSelected(item, position));
        // The text view copies the row's selected state so both can use selected-state styling.
        holder.name.setSelected(holder.itemView.isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current position rather than the bound one, since rows can
                // move after binding; a negative position means the row is no longer in the
                // adapter, so the tap is ignored.
                int pos = holder.getAdapterPosition();
                if (pos < 0) {
                    return;
                }
                selectedPosition = pos;
                // A full refresh is needed because the previously highlighted row must also lose
                // its highlight.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onLeftItemClick(data.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.text_name);
        }
    }
}
