/*
 * Adapts a list of `SalePackageUnitEntity` to rows that show a name, a summary and a select icon.
 * Necessary units get a fixed green circle and are not clickable. Other units toggle their icon on
 * tap and report the unit, its original price and the new state to `OnSelectListener`. The adapter
 * never writes to the entities, so the selection shown at bind time comes from `isDefault()`.
 */
package com.fendanex.acorn.page.designer.online;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.service.online.SalePackageUnitEntity;

import java.util.List;

public class PackageUnitAdapter extends RecyclerView.Adapter<PackageUnitAdapter.UnitViewHolder> {
    private List<SalePackageUnitEntity> units;
    private OnSelectListener selectListener;

    /**
     * The list is kept by reference, and `getItemCount` reads its size each time, so it must not
     * be null.
     */
    public PackageUnitAdapter(List<SalePackageUnitEntity> units) {
        this.units = units;
    }

    @Override
    public UnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UnitViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ui_item_design_effect_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(UnitViewHolder holder, int position) {
        holder.refresh(units.get(position), position);
    }

    @Override
    public int getItemCount() {
        return units.size();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.selectListener = onSelectListener;
    }

    class UnitViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, priceText;
        AppCompatImageView selectIcon;

        View rootView;

        public UnitViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            selectIcon = (AppCompatImageView) itemView.findViewById(R.id.img_select);
            nameText = (TextView) itemView.findViewById(R.id.text_name);
            priceText = (TextView) itemView.findViewById(R.id.text_price);
        }

        /**
         * Each bind resets the listener, enabled state and icon because rows are recycled. The
         * necessary branch clears the listener so that a row reused from an optional unit does not
         * keep its toggle.
         */
        public void refresh(final SalePackageUnitEntity unit, final int position) {
            nameText.setText(unit.getName());
            priceText.setText(unit.getSummary());
            if (unit.isNessary()) {
                rootView.setOnClickListener(null);
                rootView.setEnabled(false);
                selectIcon.setEnabled(false);
                selectIcon.setImageResource(R.drawable.icon_circle_green);
            } else {
                rootView.setEnabled(true);
                selectIcon.setEnabled(true);
                selectIcon.setImageResource(R.drawable.selector_tick);
                selectIcon.setSelected(unit.isDefault());
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The icon is flipped first, and its new state is what gets reported. If
                        // the listener does not update `isDefault()`, rebinding the row will show
                        // the entity's flag again.
                        selectIcon.setSelected(!selectIcon.isSelected());
                        if (selectListener != null) {
                            // The original price is always reported, even for units that have a
                            // promotion price.
                            selectListener.onSelect(unit, unit.getOriginalPrice(), selectIcon.isSelected());
                        }
                    }
                });
            }
        }
    }

    public interface OnSelectListener {
        void onSelect(SalePackageUnitEntity unit, int originPrice, boolean selected);
    }
}
