/*
 * Fills list rows for online sale items, using the same recycling as the offline adapter: inflate
 * only when no view is recycled, with the holder kept in the row's tag. SaleSceneEntity items show
 * a price range and an optional promotion block. ConsultSceneEntity items are bound through their
 * nested SaleUnitSummaryEntity and never show a promotion. Both send the price through
 * applyHighlight, which styles the amount ahead of the last "/" part or shows plain 20dp text.
 * Items of any other type leave the recycled row's views as they were.
 */
package com.fendanex.acorn.page.designer.designerinfo;

import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.SaleSceneEntity;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.entity.service.online.saleconsult.ConsultSceneEntity;
import com.fendanex.acorn.util.StringUtils;

import java.util.List;

public class OnlineSummaryAdapter<Data> extends BaseAdapter {
    /**
     * The caller's list object is kept, so addData grows that same list.
     */
    private List<Data> items;

    public OnlineSummaryAdapter(List<Data> _items) {
        items = _items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OnlineSummaryViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.ui_item_designer_info_online, null);
            holder = new OnlineSummaryViewHolder(convertView);
        } else {
            holder = (OnlineSummaryViewHolder)convertView.getTag();
        }

        holder.refresh(position, items.get(position));
        return convertView;
    }


    /**
     * Appends without notifying; callers must call notifyDataSetChanged afterwards.
     */
    public void addData(List<Data> list) {
        items.addAll(list);
    }

    public class OnlineSummaryViewHolder {

        View bottomView;
        View dividerView;
        TextView titleText;
        TextView priceText;
        TextView discountPriceText;
        TextView contentText;
        TextView customerCountText;

        public OnlineSummaryViewHolder(View rootView) {
            bottomView = rootView.findViewById(R.id.stub_bottom);
            dividerView = rootView.findViewById(R.id.stub_divider);
            titleText = (TextView) rootView.findViewById(R.id.text_title);
            priceText = (TextView) rootView.findViewById(R.id.text_price);
            discountPriceText = (TextView) rootView.findViewById(R.id.text_discount_price);
            contentText = (TextView) rootView.findViewById(R.id.text_content);
            customerCountText = (TextView) rootView.findViewById(R.id.text_customer_count);
            rootView.setTag(this);
        }

        public void refresh(int position, Data item) {
            // Both branches set the discount view's visibility and the footer colour on each bind.
            // Rows are recycled, so a plain row reusing a promoted one would otherwise keep its
            // struck-through price and promotion colour.
            if(item instanceof SaleSceneEntity) {
                SaleSceneEntity entity = (SaleSceneEntity) item;
                titleText.setText(entity.getTitle());
                contentText.setText(entity.getContent());
                // Example: min 100, max 300 and unit "/h" give "¥ 100-300/h", and applyHighlight
                // styles "¥ 100-300". A unit without "/" shows the plain text at 20dp.
                String price = "¥ " + entity.getMinPrice() + "-" + entity.getMaxPrice() + entity.getUnit();
                applyHighlight(priceText, price, R.style.text_font_white_17sp_bold);


                // Promoted rows show the promotion count between "剩下" and "个名额"; other rows show
                // the deal count after "成交：".
                if(entity.isPromotion) {
                    discountPriceText.setVisibility(View.VISIBLE);
                    // setFlags replaces all the paint's flags with strike-through plus
                    // anti-aliasing rather than adding to the ones already set.
                    discountPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    // Example: originals 150 and 400 with unit "/h" give a struck-through
                    // "150-400/h", without the "¥ " prefix used for the current price.
                    discountPriceText.setText(entity.getOriginalMinPrice() + "-" + entity.getOriginalMaxPrice()
                            + entity.getUnit());
                    bottomView.setBackgroundColor(MLApplication.getInstance().getResources().getColor(R.color.hex_F8A111));
                    customerCountText.setText("剩下" + entity.getPromotionNum() + "个名额");
                }else {
                    discountPriceText.setVisibility(View.GONE);
                    bottomView.setBackgroundColor(MLApplication.getInstance().getResources().getColor(R.color.text_confirm));
                    customerCountText.setText("成交：" + entity.getDealNum());
                }
            }else if(item instanceof ConsultSceneEntity) {
                ConsultSceneEntity entity = (ConsultSceneEntity) item;
                SaleUnitSummaryEntity saleEntity = entity.getSaleUnitSummary();
                titleText.setText(saleEntity.getTitle());
                contentText.setText(saleEntity.getDescription());
                // The summary plus price unit is the whole price, so it is highlighted only if the
                // unit or summary contains "/".
                String price = saleEntity.getSummary() +  saleEntity.getPriceUnit();
                applyHighlight(priceText, price, R.style.text_font_white_17sp_bold);
                discountPriceText.setVisibility(View.GONE);
                bottomView.setBackgroundColor(MLApplication.getInstance().getResources().getColor(R.color.text_confirm));
                customerCountText.setText("成交：" + entity.getDealNum());
            }
        }

        /**
         * Both callers build value by concatenation, so it is never null here; unlike the offline
         * adapter, this fallback only resizes and does not set the text again.
         */
        private void applyHighlight(TextView textView, String value, int colorFontId) {
            try {
                if(value.contains("/")) {
                    String priceType = value.substring(value.lastIndexOf("/"));
                    setTextWithHighlight(textView, value, priceType.substring(0, priceType.length()), colorFontId);
                }else {
                    textView.setText(value);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
                }
            } catch (Exception e) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
            }
        }

        private void setTextWithHighlight(TextView textView, String value, String highlight, int colorFontId) {
            textView.setText(value);
            // Styling is given start 0 and the first index of the last "/" part, which covers the
            // amount before the unit.
            StringUtils.highLightAndSize(textView, 0, value.indexOf(highlight), colorFontId);
        }
    }

}
