/*
 * Feeds a list of order SKU entries to a list view, inflating one row per entry and filling it
 * through a view holder kept in the row's tag. A row handed back for reuse keeps its holder. Each
 * bind overwrites every field, so a reused row shows only the current entry.
 */
package com.fendanex.acorn.page.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.order.ItemOrderItemSkuEntity;
import com.fendanex.acorn.image.CustomDisplayConfig;
import com.fendanex.acorn.image.ImageDisplayConfigs;

import java.util.List;

public class OrderItemAdapter extends BaseAdapter {

    /**
     * The image worker and display config are static, so all adapter instances share them; the
     * static block sets a 960 by 960 bitmap size and raw-URL mode once, when the class loads.
     */
    private static final BitmapWorker bitmapWorker = ImageDisplayConfigs.initPNGBitmapWorker();

    private static CustomDisplayConfig displayConfig = new CustomDisplayConfig();

    static {
        displayConfig.setBitmapHeight(960);
        displayConfig.setBitmapWidth(960);
        displayConfig.setRawUrl(true);
    }

    private List<ItemOrderItemSkuEntity> items;

    /**
     * Keeps the caller's list reference; getCount and getView read it directly, so it must not be
     * null.
     */
    public OrderItemAdapter(List<ItemOrderItemSkuEntity> items) {
        this.items = items;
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
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SkuViewHolder holder;
        // A null convertView means there is no row to reuse, so a new row is inflated and the
        // holder constructor tags it; otherwise the tag set earlier is read back.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.ui_item_ikea_item, null);
            holder = new SkuViewHolder(convertView);
        } else {
            holder = (SkuViewHolder) convertView.getTag();
        }
        holder.bind(items.get(position));
        return convertView;
    }

    static class SkuViewHolder {

        private TextView subNameText;
        private ImageView imageIcon;
        private TextView descText;
        private TextView proNameText;
        private TextView priceText;
        private TextView countText;

        SkuViewHolder(View view) {
            imageIcon = (ImageView) view.findViewById(R.id.image_icon);
            subNameText = (TextView) view.findViewById(R.id.text_sub_name);
            descText = (TextView) view.findViewById(R.id.text_desc);
            proNameText = (TextView) view.findViewById(R.id.text_pro_name);
            priceText = (TextView) view.findViewById(R.id.text_price);
            countText = (TextView) view.findViewById(R.id.text_count);
            view.setTag(this);
        }

        void bind(ItemOrderItemSkuEntity entity) {
            bitmapWorker.loadImage(imageIcon, entity.getImage(), displayConfig);
            subNameText.setText(entity.getSkuName());
            descText.setText(entity.getSkuDesc());
            proNameText.setText(entity.getPropertiesName());
            priceText.setText(String.format("￥%.2f", entity.getAmount()));
            // For example, a num of 3 shows as x 3; the price uses two decimals, as the order
            // totals do.
            countText.setText(String.format("x %d", entity.getNum()));
        }

    }

}
