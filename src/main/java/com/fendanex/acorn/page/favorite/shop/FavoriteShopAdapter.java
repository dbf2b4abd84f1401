/*
 * Drives a RecyclerView of favorited shops and their items from one mixed Parcelable list:
 * ShopEntity entries become shop rows and ShopItemEntity entries become item rows. The view type
 * picks the holder. Each bind passes both the entry and the whole list, so an item row can find
 * its owning shop when it is clicked. Clicks are not handled here but posted on the default
 * EventBus under a tag: the shop itself for shop rows, and a FavoriteShopItemEvent pairing shop
 * and item for item rows. update replaces the list and add appends; notifying the RecyclerView is
 * left to the caller.
 */
package com.fendanex.acorn.page.favorite.shop;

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

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.FavoriteShopItemEvent;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.entity.shop.ShopItemEntity;
import com.fendanex.acorn.entity.shop.ShopItemImageEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.util.SystemUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class FavoriteShopAdapter extends RecyclerView.Adapter<FavoriteShopAdapter.BaseHolder> {

    /**
     * Held by reference, not copied: update and add change the list the caller passed in, and
     * getData returns this same live list.
     */
    private List<Parcelable> items;

    public FavoriteShopAdapter(List<Parcelable> items) {
        this.items = items;
    }

    public void update(List<Parcelable> items) {
        this.items.clear();
        if (!items.isEmpty()) {
            this.items.addAll(items);
        }
    }

    public void add(List<Parcelable> items) {
        if (!items.isEmpty()) {
            this.items.addAll(items);
        }
    }

    public List<Parcelable> getData() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        Parcelable item = items.get(position);
        // Shops map to type 0 and items to type 1. onCreateViewHolder relies on these exact values
        // to choose the layout.
        if (item instanceof ShopEntity) {
            return 0;
        } else if (item instanceof ShopItemEntity) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new ShopHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ui_item_fav_shop, parent, false));
        } else if (viewType == 1) {
            return new ShopItemHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ui_item_fav_shop_item, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // Each holder casts the entry at its position, so the entry must still match the type
        // reported for it at bind time. The full list is passed along for the item row's shop
        // lookup.
        if (holder instanceof ShopHolder) {
            ((ShopHolder) holder).refresh((ShopEntity) items.get(position), items);
        } else if (holder instanceof ShopItemHolder) {
            ((ShopItemHolder) holder).refresh((ShopItemEntity) items.get(position), items);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ShopItemHolder extends BaseHolder<ShopItemEntity> {
        @BindView(R.id.image_bottom)
        AppCompatImageView imageBottom;
        @BindView(R.id.image_top)
        AppCompatImageView imageTop;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_content)
        TextView textContent;
        @BindView(R.id.text_price)
        TextView textPrice;

        public ShopItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void refresh(ShopItemEntity shopItemEntity, List<Parcelable> data) {
            textTitle.setText(shopItemEntity.getName());
            textContent.setText(shopItemEntity.getShopItemDesc());

            // Example: a price of 12.5 with unit kg becomes ¥12.50/kg. With a null or empty unit
            // it stays ¥12.50.
            String priceStr = String.format("¥%.2f", shopItemEntity.getPrice());
            if (!TextUtils.isEmpty(shopItemEntity.getUnit())) {
                priceStr += "/" + shopItemEntity.getUnit();
            }
            textPrice.setText(priceStr);

            // 图片显示
            if (shopItemEntity.getImages() != null && !shopItemEntity.getImages().isEmpty()) {
                // The first image goes to the bottom view and the second, if there is one, to the
                // top view. INVISIBLE keeps the top view's space in the layout.
                List<ShopItemImageEntity> images = shopItemEntity.getImages();
                loadImage2(images.get(0).getImage(), imageBottom);
                if (shopItemEntity.getImages().size() > 1) {
                    imageTop.setVisibility(View.VISIBLE);
                    loadImage2(images.get(1).getImage(), imageTop);
                } else {
                    imageTop.setVisibility(View.INVISIBLE);
                }
            } else {
                // Both images are cleared because holders are recycled; otherwise a row without
                // pictures would keep the previous row's bitmaps.
                imageBottom.setImageDrawable(null);
                imageTop.setImageDrawable(null);
                imageTop.setVisibility(View.INVISIBLE);
            }

            // 事件处理
            itemView.setOnClickListener(v -> {
                // The listener is set again on every bind so it captures this row's entity, and it
                // scans the live list at click time.
                ShopEntity shopEntity = null;

                for (Parcelable parcelable : data) {
                    if (parcelable instanceof ShopEntity) {
                        shopEntity = (ShopEntity) parcelable;
                        if (shopEntity.getId() == shopItemEntity.getShopId()) {
                            break;
                        }
                        // Reset on a mismatch, so if no shop has this shopId the loop ends with
                        // null and no event is posted. Example: in [shop 7, item, shop 9, item of
                        // shop 9], clicking the last row resets shop 7 to null and stops at shop
                        // 9.
                        shopEntity = null;
                    }
                }

                if (shopEntity != null) {
                    FavoriteShopItemEvent event = new FavoriteShopItemEvent();
                    event.shop = shopEntity;
                    event.item = shopItemEntity;
                    EventBus.getDefault().post(event, "tag_item_click_shop_item");
                }
            });
        }

    }

    static class ShopHolder extends BaseHolder<ShopEntity> {
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_address)
        TextView textAddress;

        public ShopHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void refresh(ShopEntity shopEntity, List<Parcelable> data) {
            // The listener is replaced on each bind, so the click posts the entity now shown in
            // this row.
            itemView.setOnClickListener(v -> {
                EventBus.getDefault().post(shopEntity, "tag_item_click_shop");
            });
            textTitle.setText(shopEntity.getName());
            textAddress.setText(shopEntity.getAddress());
        }
    }

    /**
     * Common base that lets the adapter bind either row through refresh, with its entity and the
     * whole list.
     */
    abstract static class BaseHolder<T> extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
        }

        public abstract void refresh(T t, List<Parcelable> data);

        protected void loadImage2(String url, ImageView target) {
            // A new BitmapWorker is created on every call, and the image is requested at 60 dp by
            // 60 dp converted to pixels.
            BitmapWorker worker = ImageDisplayConfigs.initBitmapWorker();
            worker.loadImage(target, url, ImageDisplayConfigs
                    .getCustomerAlignWidthBitmapConfigNotDefault(SystemUtils.dp2px(60.0F), SystemUtils.dp2px(60.0F)));
        }

    }

}
