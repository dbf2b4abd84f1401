/*
 * Fills list rows that summarise offline sale units from a list the caller supplies. getView
 * inflates a row only when no recycled view is offered. The holder's constructor tags the row with
 * itself, and a recycled row gets its holder back from that tag before refresh binds the item.
 * refresh writes title, description and price only for SaleUnitSummaryEntity items. The price goes
 * through applyHighlight, which styles the amount ahead of a trailing "/unit" part.
 */
package com.fendanex.acorn.page.designer.designerinfo;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.util.StringUtils;

import java.util.List;

public class OfflineSummaryAdapter<T> extends BaseAdapter {
    /**
     * The caller's list object is kept, so addData grows that same list and getCount follows it.
     */
    private List<T> items;

    public OfflineSummaryAdapter(List<T> _items) {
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
        OfflineSummaryViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.ui_item_designer_info_offline, null);
            holder = new OfflineSummaryViewHolder(convertView);
        } else {
            holder = (OfflineSummaryViewHolder)convertView.getTag();
        }

        holder.refresh(position, items.get(position));
        return convertView;
    }

    /**
     * Appends without notifying; callers must call notifyDataSetChanged for the new rows to
     * appear.
     */
    public void addData(List<T> list) {
        items.addAll(list);
    }

    public class OfflineSummaryViewHolder {

        View stubView;
        TextView titleText;
        TextView priceText;
        TextView descText;
        TextView customerCountText;

        public OfflineSummaryViewHolder(View rootView) {
            stubView = rootView.findViewById(R.id.stub_view);
            titleText = (TextView) rootView.findViewById(R.id.text_title);
            priceText = (TextView) rootView.findViewById(R.id.text_price);
            descText = (TextView) rootView.findViewById(R.id.text_desc);
            customerCountText = (TextView) rootView.findViewById(R.id.text_customer_count);
            rootView.setTag(this);
        }

        public void refresh(int position, T item) {
            String title = "";
            String price = "";
            // Items of other types keep an empty title and price, so the price field shows empty
            // text at 20dp; their description view is left as it was.
            if(item instanceof SaleUnitSummaryEntity) {
                SaleUnitSummaryEntity entity = (SaleUnitSummaryEntity) item;
                String desc = entity.getDescription();
                title = entity.getTitle();
                price = entity.getSummary();
                if(TextUtils.isEmpty(desc)) {
                    // An empty or null description falls back to the app's default offline-service
                    // text.
                    descText.setText(MLApplication.getInstance().getString(R.string.text_offline_service_desc));
                } else {
                    descText.setText(desc);
                }
            }
            titleText.setText(title);
            applyHighlight(priceText, price, R.style.text_font_green_17sp_bold);
        }

        /**
         * Example: "¥200/次" has its last "/" at index 4, so the unit part is "/次" and the amount
         * "¥200" ahead of it is styled. substring(0, length) returns the unit part unchanged.
         */
        private void applyHighlight(TextView textView, String value, int colorFontId) {
            try {
                if(value.contains("/")) {
                    String priceType = value.substring(value.lastIndexOf("/"));
                    setTextWithHighlight(textView, value, priceType.substring(0, priceType.length()), colorFontId);
                }else {
                    // Without a "/", the plain text is shown at 20dp. A null value throws and lands
                    // in the same 20dp fallback.
                    textView.setText(value);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
                }
            } catch (Exception e) {
                textView.setText(value);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
            }
        }

        private void setTextWithHighlight(TextView textView, String value, String highlight, int colorFontId) {
            textView.setText(value);
            // Styling is given start 0 and the first index of the unit part, which covers the
            // amount text before it.
            StringUtils.highLightAndSize(textView, 0, value.indexOf(highlight), colorFontId);
        }
    }

}
