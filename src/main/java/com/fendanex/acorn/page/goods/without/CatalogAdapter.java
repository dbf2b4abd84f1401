/*
 * Shows a flat list of catalog entries in a RecyclerView, picking one of three row layouts from
 * each entry's category level. Each row shows the category name, is highlighted when its entry is
 * in the shared selected list, and shows an expand or collapse label with a divider only for
 * entries with children. A row tap flips the entry's open flag and tags the row with the entry and
 * its adapter position. It then hands the view to the single click listener given at construction,
 * which can read those tags.
 */
package com.fendanex.acorn.page.goods.without;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.goods.ItemCatalogEntity;

import java.util.List;

public class CatalogAdapter extends RecyclerView.Adapter<CatalogAdapter.CatalogViewHolder>{

    /**
     * Both lists are kept as passed and read at bind time, so changes show only after the adapter
     * is notified.
     */
    private List<ItemCatalogEntity> catalogs;
    private List<ItemCatalogEntity> selectedCatalogs;
    private View.OnClickListener clickListener;

    public CatalogAdapter(List<ItemCatalogEntity> catalogs, List<ItemCatalogEntity> selectedCatalogs, View.OnClickListener clickListener) {
        this.catalogs = catalogs;
        this.selectedCatalogs = selectedCatalogs;
        this.clickListener = clickListener;

    }

    @Override
    public CatalogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type codes come from getItemViewType: 0 for level 1, 1 for level 2, and any other code
        // falls to the third layout.
        if (viewType == 0) {
            return new CatalogViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_goods_catalog_level_one, parent, false)
            );
        } else if (viewType == 1) {
            return new CatalogViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_goods_catalog_level_two, parent, false)
            );
        } else {
            return new CatalogViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_goods_catalog_level_three, parent, false)
            );
        }
    }

    @Override
    public void onBindViewHolder(CatalogViewHolder holder, int position) {
        // refresh fills the row first; the listener set afterwards is read only when the row is
        // tapped, so this order still works.
        holder.refresh(catalogs.get(position),selectedCatalogs).setOnClickListener(clickListener);
    }

    @Override
    public int getItemViewType(int position) {
        ItemCatalogEntity catalog = catalogs.get(position);
        // Level 1 maps to type 0 and level 2 to type 1; every other level, such as 3 or 0, shares
        // type 2.
        if (catalog.getCategory().getLevel() == 1) {
            return 0;
        } else if (catalog.getCategory().getLevel() == 2) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        return catalogs.size();
    }

    static class CatalogViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView opText;
        View lineView;
        private View.OnClickListener clickListener;
        View contentView;

        public CatalogViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.text_title);
            opText = (TextView) itemView.findViewById(R.id.text_op);
            lineView = itemView.findViewById(R.id.view_line);
            contentView = itemView.findViewById(R.id.item_view);
        }

        /**
         * The label and divider appear only for entries with children, and selection relies on the
         * selected list's contains, so it depends on how ItemCatalogEntity defines equals.
         */
        public CatalogViewHolder refresh(final ItemCatalogEntity catalog, List<ItemCatalogEntity> selectedCatalogs) {
            if (catalog.isHasChild()) {
                opText.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
            } else {
                opText.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
            if (catalog.isOpen() ) {
                if (catalog.isHasChild()) {
                    opText.setText("收起");
                }
            } else {
                if (catalog.isHasChild()) {
                    opText.setText("展开");
                }
            }

            if (selectedCatalogs.contains(catalog)) {
                titleText.setSelected(true);
            } else {
                titleText.setSelected(false);
            }

            titleText.setText(catalog.getCategory().getName());
            contentView.setTag(R.id.data,catalog);


            // A new handler is attached on each bind and captures that bind's entry, so a recycled
            // row acts on the entry it currently shows.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap does nothing. Otherwise the label is switched
                    // from the current state before the flag flips: an open entry gets the expand
                    // label and becomes closed. The position tag is written just before the
                    // listener runs, so it matches the tapped row.
                    if (clickListener != null) {
                        titleText.setSelected(true);
                        if (catalog.isOpen()) {
                            opText.setText("展开");

                        } else {
                            opText.setText("收起");
                        }
                        catalog.setOpen(!catalog.isOpen());
                        contentView.setTag(R.id.position,getAdapterPosition());
                        clickListener.onClick(v);
                    }
                }
            });

            return this;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            clickListener = listener;
        }

    }

}
