/*
 * Lists the units of a sale package in one RecyclerView, mixing section titles with selectable
 * entries. getItemViewType maps each item to a type code, onCreateViewHolder picks the matching
 * layout, and onBindViewHolder casts the item to what that holder expects. Entries flagged
 * isNessary show a fixed green marker and ignore clicks. The rest show a tick the user can toggle,
 * and each toggle reports the entity, a price and the new state to one OnSelectListener shared by
 * all instances.
 */
package com.fendanex.acorn.page.designer.online;

import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.service.online.SalePackageUnitEntity;
import com.fendanex.acorn.entity.service.online.SalePackageUnitItem;
import com.fendanex.acorn.thrift.SaleUnitType;

import java.util.List;

public class SalePackageUnitAdapter extends RecyclerView.Adapter {

    private List<SalePackageUnitItem> items;

    /**
     * Static, so every SalePackageUnitAdapter and its static holders share one listener; the
     * latest setOnSelectListener call replaces it for all of them.
     */
    private static OnSelectListener selectListener;

    public SalePackageUnitAdapter(List<SalePackageUnitItem> entities) {
        items = entities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (1 == viewType) {
            return new PromotionPackageViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ui_item_design_package_promotion, parent, false));
        } else if (0 == viewType) {
            return new DefaultPackageViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ui_item_design_package_default, parent, false));
        } else if (2 == viewType) {
            return new EffectPictureViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ui_item_design_effect_picture, parent, false));
        } else {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ui_item_sale_package_unit_title, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // PromotionPackageViewHolder is a DefaultPackageViewHolder, so promotion rows take this
        // first branch and reach their overridden refresh through dynamic dispatch.
        if (holder instanceof DefaultPackageViewHolder) {
            ((DefaultPackageViewHolder) holder).refresh((SalePackageUnitEntity) items.get(position), position);
        } else if (holder instanceof EffectPictureViewHolder) {
            ((EffectPictureViewHolder) holder).refresh((SalePackageUnitEntity) items.get(position), position);
        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).refresh((SalePackageUnitItem.Title) items.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type codes are 0 for a default design package, 1 for a promotion design package, 2 for
        // any other SaleUnitType (effect picture layout), and 3 for any item that is not a
        // SalePackageUnitEntity, which is bound as a SalePackageUnitItem.Title. For example, a
        // Title item stays 3, and a DESIGN_PACKAGE entity with isPromotion() true becomes 1.
        int type = 3;
        if (items.get(position) instanceof SalePackageUnitEntity) {
            SalePackageUnitEntity entity = (SalePackageUnitEntity) items.get(position);
            if (entity.getType() == SaleUnitType.DESIGN_PACKAGE) {
                type = entity.isPromotion() ? 1 : 0;
            } else {
                type = 2;
            }
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class DefaultPackageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps its own reference to the root view, hiding RecyclerView.ViewHolder's itemView
         * field; both refer to the same view.
         */
        View itemView;

        AppCompatImageView checkBox;

        TextView nameText;

        TextView hintText;

        TextView priceText;

        TextView descText;

        public DefaultPackageViewHolder(View root) {
            super(root);
            itemView = root;
            checkBox = (AppCompatImageView) root.findViewById(R.id.img_select);
            nameText = (TextView) root.findViewById(R.id.text_name);
            hintText = (TextView) root.findViewById(R.id.text_hint);
            priceText = (TextView) root.findViewById(R.id.text_default_price);
            descText = (TextView) root.findViewById(R.id.text_desc);
        }

        public void refresh(final SalePackageUnitEntity entity, int position) {
            nameText.setText(entity.getName());
            descText.setText(entity.getDescript());
            priceText.setText(entity.getSummary());
            // Each branch sets the enabled state, icon and listener explicitly because holders are
            // recycled. A row that last showed an isNessary unit must be re-enabled and given a
            // listener again.
            if (entity.isNessary()) {
                itemView.setEnabled(false);
                checkBox.setEnabled(false);
                checkBox.setImageResource(R.drawable.icon_circle_green);
                itemView.setOnClickListener(null);
                hintText.setVisibility(View.GONE);
            } else {
                hintText.setVisibility(View.VISIBLE);
                itemView.setEnabled(true);
                checkBox.setEnabled(true);
                checkBox.setImageResource(R.drawable.selector_tick);
                // The tick starts from entity.isDefault() on every bind; a click changes only the
                // view's selected state, not the entity.
                checkBox.setSelected(entity.isDefault());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The state is read back from the checkbox after the flip, so the listener
                        // gets true when the unit has just been ticked. The price reported here is
                        // the original price.
                        checkBox.setSelected(!checkBox.isSelected());
                        if (null != selectListener) {
                            selectListener.onSelect(entity, entity.getOriginalPrice(), checkBox.isSelected());
                        }
                    }
                });
            }
        }
    }

    static class PromotionPackageViewHolder extends DefaultPackageViewHolder {
        TextView discountPriceText;

        public PromotionPackageViewHolder(View root) {
            super(root);
            discountPriceText = (TextView) root.findViewById(R.id.text_discount_price);
        }

        @Override
        public void refresh(final SalePackageUnitEntity entity, int position) {
            // The parent bind fills the shared fields and sets an original-price listener. The
            // branch below replaces that listener so promotion rows report getPromotionPrice
            // instead.
            super.refresh(entity, position);
            // %d needs an integer promotion price: 9900 shows as ￥9900.
            discountPriceText.setText(String.format("￥%d", entity.getPromotionPrice()));
            // setFlags replaces all paint flags with strike-through plus anti-aliasing, crossing
            // out the original price shown next to the discount.
            priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            if (entity.isNessary()) {
                itemView.setOnClickListener(null);
            } else {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkBox.setSelected(!checkBox.isSelected());
                        if (null != selectListener) {
                            selectListener.onSelect(entity, entity.getPromotionPrice(), checkBox.isSelected());
                        }
                    }
                });
            }
        }
    }

    static class EffectPictureViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        AppCompatImageView checkBox;

        TextView nameText;

        TextView priceText;

        public EffectPictureViewHolder(View root) {
            super(root);
            itemView = root;
            checkBox = (AppCompatImageView) root.findViewById(R.id.img_select);
            nameText = (TextView) root.findViewById(R.id.text_name);
            priceText = (TextView) root.findViewById(R.id.text_price);
        }

        /**
         * Follows the same selection rules as the default package row, without hint or description
         * text; toggles report the original price.
         */
        public void refresh(final SalePackageUnitEntity entity, int position) {
            nameText.setText(entity.getName());
            priceText.setText(entity.getSummary());
            if (entity.isNessary()) {
                itemView.setOnClickListener(null);
                itemView.setEnabled(false);
                checkBox.setEnabled(false);
                checkBox.setImageResource(R.drawable.icon_circle_green);
            } else {
                itemView.setEnabled(true);
                checkBox.setEnabled(true);
                checkBox.setImageResource(R.drawable.selector_tick);
                checkBox.setSelected(entity.isDefault());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkBox.setSelected(!checkBox.isSelected());
                        if (null != selectListener) {
                            selectListener.onSelect(entity, entity.getOriginalPrice(), checkBox.isSelected());
                        }
                    }
                });
            }

        }
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;

        public TitleViewHolder(View root) {
            super(root);
            titleText = (TextView) root.findViewById(R.id.text_title);
        }

        public void refresh(SalePackageUnitItem.Title title) {
            titleText.setText(title.getTitle());
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    public interface OnSelectListener {
        /**
         * price is the amount for the toggled unit, either the original or the promotion price
         * depending on the row; selected is the tick state after the click.
         */
        void onSelect(SalePackageUnitEntity entity, int price, boolean selected);
    }
}
