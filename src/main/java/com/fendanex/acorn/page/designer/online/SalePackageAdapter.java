/*
 * Shows sale packages as cards, with a single highlighted position tracked by selectedPosition,
 * which starts at 0. Promotion packages get view type 1 and the promotion layout; all others get
 * the default layout. On each bind, a holder colours its card by comparing its position with
 * selectedPosition and installs a click handler. A click on an unselected card reports the package
 * to the OnSelectClickListener, stores its position and triggers a full rebind, so the old and new
 * cards swap colours.
 */
package com.fendanex.acorn.page.designer.online;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.service.online.SalePackageEntity;

import java.util.ArrayList;

public class SalePackageAdapter extends RecyclerView.Adapter<SalePackageAdapter.HouseTypeViewHolder> {
    private ArrayList<SalePackageEntity> salePackages;

    /**
     * Index of the highlighted card; 0 means the first package is highlighted until a click
     * changes it.
     */
    private int selectedPosition;

    private OnSelectClickListener selectClickListener;

    public SalePackageAdapter(ArrayList<SalePackageEntity> packages) {
        salePackages = packages;
        selectedPosition = 0;
    }

    @Override
    public SalePackageAdapter.HouseTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (1 == viewType) {
            return new PromotionHouseTypeViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.ui_item_design_promotion_house_type, parent, false));
        } else {
            return new HouseTypeViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.ui_item_design_default_house_type, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(SalePackageAdapter.HouseTypeViewHolder holder, int position) {
        holder.refresh(salePackages.get(position), position);
    }


    @Override
    public int getItemViewType(int position) {
        // RecyclerView's default view type is 0, so non-promotion rows get 0 and promotion rows
        // get 1, matching the branches in onCreateViewHolder.
        if (salePackages != null && !salePackages.isEmpty()) {
            //返回item类型
            return salePackages.get(position).isPromotion() ? 1 : super.getItemViewType(position);
        } else {
            return super.getItemViewType(position);
        }
    }


    @Override
    public int getItemCount() {
        return salePackages.size();
    }

    class HouseTypeViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        TextView contentText;

        public HouseTypeViewHolder(View root) {
            super(root);
            // The inflated root is itself the CardView, so this cast depends on the layout's root
            // element.
            this.card = (CardView) root;
            this.contentText = (TextView) root.findViewById(R.id.text_content);
        }

        public void refresh(final SalePackageEntity entity, final int position) {
            this.contentText.setText(entity.getName() + "\n" + entity.getRangeDesc());
            bindItem(entity, position);
        }

        /**
         * Hook for subclasses: the default card uses text_confirm as its selected background.
         */
        protected void bindItem(SalePackageEntity entity, int position) {
            applyState(card, R.color.text_confirm, entity, position);
        }

        protected void applyState(final CardView card, final int colorResId, final SalePackageEntity entity, final int position) {
            if (SalePackageAdapter.this.selectedPosition == position) {
                card.setSelected(true);
                card.setCardBackgroundColor(resolveColor(colorResId));
                this.contentText.setTextColor(resolveColor(R.color.white));
            } else {
                card.setSelected(false);
                card.setCardBackgroundColor(resolveColor(R.color.bg_default));
                this.contentText.setTextColor(resolveColor(R.color.font_dark_gray));
            }
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the card that is already selected does nothing. Otherwise the
                    // card recolours at once. notifyDataSetChanged only schedules the rebind, so
                    // selectedPosition is already set by the time the rows are bound again. The
                    // position used here is the one captured at bind time.
                    if (!card.isSelected()) {
                        card.setCardBackgroundColor(resolveColor(colorResId));
                        SalePackageAdapter.this.notifyDataSetChanged();
                        if (null != selectClickListener) {
                            selectClickListener.onSelect(entity, position);
                        }
                        selectedPosition = position;
                    }
                }
            });
        }

        /**
         * Looks up colours through the application instance rather than the card's own context.
         */
        protected int resolveColor(int colorId) {
            return MLApplication.getInstance().getResources().getColor(colorId);
        }

    }

    /**
     * Promotion rows use R.color.hex_F8A111 as their selected background. They also recolour the
     * promotion label, white when selected and font_dark_gray otherwise, so it stays readable on
     * either background.
     */
    class PromotionHouseTypeViewHolder extends HouseTypeViewHolder {
        TextView promotionText;

        PromotionHouseTypeViewHolder(View root) {
            super(root);
            promotionText = (TextView) root.findViewById(R.id.text_promotion);
        }


        @Override
        protected void bindItem(SalePackageEntity entity, int position) {
            applyState(card, R.color.hex_F8A111, entity, position);
            if (SalePackageAdapter.this.selectedPosition == position) {
                promotionText.setTextColor(resolveColor(R.color.white));
            } else {
                promotionText.setTextColor(resolveColor(R.color.font_dark_gray));
            }
        }
    }

    public void setOnSelectClickListener(OnSelectClickListener listener) {
        this.selectClickListener = listener;
    }

    public interface OnSelectClickListener {
        void onSelect(SalePackageEntity entity, int position);
    }
}
