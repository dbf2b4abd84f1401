/*
 * Lists goods SKUs as rows with a cover picture, sub-name, name and price, and passes the tapped
 * row view to one shared click listener. Each row view carries its SKU under the data tag, so the
 * listener can tell which row was tapped.
 */
package com.fendanex.acorn.page.goods.without;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.goods.ItemSkuEntity;
import com.fendanex.acorn.image.CustomDisplayConfig;
import com.fendanex.acorn.image.ImageDisplayConfigs;

import java.util.List;

public class SkuAdapter extends RecyclerView.Adapter<SkuAdapter.SkuViewHolder>{

    private List<ItemSkuEntity> skus;
    private View.OnClickListener clickListener;
    /**
     * One image loader and one display config are shared by every adapter instance; the config
     * asks for 960 by 960 bitmaps and the raw URL.
     */
    private static final BitmapWorker bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
    private static CustomDisplayConfig displayConfig = new CustomDisplayConfig();
    static {
        displayConfig.setBitmapHeight(960);
        displayConfig.setBitmapWidth(960);
        displayConfig.setRawUrl(true);
    }

    public SkuAdapter(List<ItemSkuEntity> skus, View.OnClickListener listener) {
        this.skus = skus;
        this.clickListener = listener;
    }

    @Override
    public SkuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SkuViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_without_goods, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(SkuViewHolder holder, int position) {
        // The listener is set on the whole row view, replacing any listener from an earlier bind.
        holder.refresh(skus.get(position)).setOnclickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return skus.size();
    }

    static class SkuViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        TextView subNameText;
        TextView nameText;
        TextView priceText;

        public SkuViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.image_cover);
            subNameText = (TextView) itemView.findViewById(R.id.text_sub_name);
            nameText = (TextView) itemView.findViewById(R.id.text_name);
            priceText = (TextView) itemView.findViewById(R.id.text_price);
        }

        public SkuViewHolder refresh(ItemSkuEntity sku) {
            // Only the first picture is shown, so each SKU needs at least one image.
            bitmapWorker.loadImage(coverImage,sku.getImages().get(0),displayConfig);
            subNameText.setText(sku.getSubName());
            nameText.setText(sku.getName());
            // Two decimals after the currency sign: a price of 12.5 shows as ￥12.50.
            priceText.setText(String.format("￥%.2f", sku.getPrice()));
            // The click listener reads this tag to find the tapped SKU.
            itemView.setTag(R.id.data, sku);
            return this;
        }

        public void setOnclickListener(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
        }
    }
}
