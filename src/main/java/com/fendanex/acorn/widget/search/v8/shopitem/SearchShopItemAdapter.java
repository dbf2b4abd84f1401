/*
 * Shows a mixed list of shops and shop items held in one list of Parcelables, choosing the row
 * layout and holder for each entry from the entry's runtime class. Callers replace or extend the
 * list through update and add, and must then notify RecyclerView themselves, since neither method
 * does. Each holder's refresh fills its views and makes a row tap post the entity on the default
 * EventBus under a tag for its kind, for a subscriber elsewhere to handle.
 */
package com.fendanex.acorn.widget.search.v8.shopitem;

import android.os.Parcelable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.entity.shop.ShopItemEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.util.SystemUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class SearchShopItemAdapter extends RecyclerView.Adapter<SearchShopItemAdapter.Holder> {

    private static final int TYPE_SHOP = 0;

    private static final int TYPE_SHOP_ITEM = 1;

    /**
     * The list passed to the constructor, kept by reference; update and add change it in place, so
     * the caller's list changes too.
     */
    private List<Parcelable> mData;

    public SearchShopItemAdapter(List<Parcelable> data) {
        mData = data;
    }

    /**
     * Clears first, so an empty argument leaves the adapter empty.
     */
    public void update(List<Parcelable> data) {
        mData.clear();
        if (!data.isEmpty()) {
            mData.addAll(data);
        }
    }

    public void add(List<Parcelable> data) {
        if (!data.isEmpty()) {
            mData.addAll(data);
        }
    }

    public List<Parcelable> getData() {
        return mData;
    }

    @Override
    public int getItemViewType(int position) {
        // ShopEntity gives TYPE_SHOP, ShopItemEntity gives TYPE_SHOP_ITEM, and anything else falls
        // back to the base class's type.
        Parcelable data = mData.get(position);
        return data instanceof ShopEntity ? TYPE_SHOP :
                data instanceof ShopItemEntity ? TYPE_SHOP_ITEM :
                        super.getItemViewType(position);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown view types yield no holder.
        return viewType == TYPE_SHOP ? new ShopHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_search_shop, parent, false)) :
                viewType == TYPE_SHOP_ITEM ? new ShopItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_search_shop_item, parent, false)) :
                        null;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The cast on each branch holds because the holder kind was chosen from the same entry's
        // class in getItemViewType.
        if (holder instanceof ShopHolder) {
            ((ShopHolder) holder).refresh((ShopEntity) mData.get(position));
        } else if (holder instanceof ShopItemHolder) {
            ((ShopItemHolder) holder).refresh((ShopItemEntity) mData.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    abstract static class Holder<T> extends RecyclerView.ViewHolder {

        public Holder(View itemView) {
            super(itemView);
        }

        public abstract void refresh(T data);

        protected void loadImage(String url, ImageView imageView) {
            // Every image is loaded against a 60 dp by 60 dp target, converted to pixels.
            ImageDisplayConfigs.initBitmapWorker().loadImage(imageView, url,
                    ImageDisplayConfigs.getCustomerAlignWidthBitmapConfigNotDefault(SystemUtils.dp2px(60.0F), SystemUtils.dp2px(60.0F)));
        }
    }

    static class ShopHolder extends Holder<ShopEntity> {

        @BindView(R.id.text_title)
        TextView textTitle;

        @BindView(R.id.text_address)
        TextView textAddress;

        @BindView(R.id.text_distance)
        TextView textDistance;

        public ShopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void refresh(ShopEntity data) {
            textTitle.setText(data.getName());
            textAddress.setText(data.getAddress());
            textDistance.setText(data.getFormatDistance());

            // The listener is set again on every bind, so a recycled row posts its current entity
            // and not the one it showed before.
            itemView.setOnClickListener(v -> EventBus.getDefault().post(data, "tag_shop"));
        }
    }

    static class ShopItemHolder extends Holder<ShopItemEntity> {

        @BindView(R.id.image_top)
        AppCompatImageView imageTop;

        @BindView(R.id.image_bottom)
        AppCompatImageView imageBottom;

        @BindView(R.id.text_title)
        TextView textTitle;

        @BindView(R.id.text_content)
        TextView textContent;

        @BindView(R.id.text_price)
        TextView textPrice;

        public ShopItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void refresh(ShopItemEntity data) {
            textTitle.setText(data.getName());
            textContent.setText(data.getShopItemDesc());
            // For a price of 12.5 and unit kg this gives ¥12.50/kg; with an empty or null unit it
            // stays ¥12.50.
            String price = String.format("¥%.2f", data.getPrice());
            if (!TextUtils.isEmpty(data.getUnit())) {
                price = price + "/" + data.getUnit();
            }
            textPrice.setText(price);
            // Only the first image is shown; without images the drawable is cleared so a recycled
            // row drops its old picture.
            if (data.getImages() != null && !data.getImages().isEmpty()) {
                loadImage(data.getImages().get(0).getImage(), imageBottom);
            } else {
                imageBottom.setImageDrawable(null);
            }
            itemView.setOnClickListener(v -> EventBus.getDefault().post(data, "tag_shop_item"));
        }
    }

}
