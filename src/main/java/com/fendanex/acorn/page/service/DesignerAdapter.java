/*
 * Feeds a list view with one row per store from the list it is given, which it keeps as passed
 * rather than copying, so changes to that list appear once the list view is told of them. Each row
 * is inflated once and then reused, and getView refills every field on each call. All logos go
 * through the one BitmapWorker this adapter builds.
 */
package com.fendanex.acorn.page.service;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.StoreEntity;
import com.fendanex.acorn.image.ImageHelper;
import com.fendanex.acorn.widget.StarRatingBar;

import java.util.List;

/**
 * Rows of the designers' stores on the service tab: logo, name, online state, rating, fans,
 * deals and price.
 */
public class DesignerAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<StoreEntity> stores;
    private final BitmapWorker bitmapWorker = ImageHelper.initBitmapWorker();

    public DesignerAdapter(Context context, List<StoreEntity> stores) {
        this.inflater = LayoutInflater.from(context);
        this.stores = stores;
    }

    @Override
    public int getCount() {
        return stores.size();
    }

    @Override
    public Object getItem(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The store's own id, not the position, so a click handler is given the id of the tapped
        // store.
        return stores.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated. A recycled row keeps its old contents until each
        // field below is set again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ui_item_discover_designer, parent, false);
        }
        StoreEntity store = stores.get(position);
        ImageView logo = (ImageView) convertView.findViewById(R.id.image_avatar);
        if (!TextUtils.isEmpty(store.getLogoUrl())) {
            bitmapWorker.loadImage(logo, store.getLogoUrl(), ImageHelper.getAvatarBitmapConfig());
        } else {
            logo.setImageResource(R.drawable.ic_store_avatar);
        }
        ((TextView) convertView.findViewById(R.id.text_designer_name)).setText(
                store.getTitle() + (store.isOnline() ? " (在线)" : " (离线)"));
        ((TextView) convertView.findViewById(R.id.text_desc)).setText(store.getDescription());
        ((StarRatingBar) convertView.findViewById(R.id.star_rating_bar)).setRating((float) store.getTotalRating());
        ((TextView) convertView.findViewById(R.id.text_fans)).setText("粉丝 " + store.getFollowerCount());
        ((TextView) convertView.findViewById(R.id.text_order)).setText("成交 " + store.getOrderCount());
        ((TextView) convertView.findViewById(R.id.text_price)).setText(store.getPriceSummary());
        return convertView;
    }
}
