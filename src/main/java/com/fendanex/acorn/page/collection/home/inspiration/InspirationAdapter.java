/*
 * Fills a grid from the caller's list of inspirations, reusing recycled cells and loading each
 * cell's image from its URL with a width-aligned display config.
 */
package com.fendanex.acorn.page.collection.home.inspiration;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.inspiration.InspirationEntity;
import com.fendanex.acorn.image.ImageHelper;

import java.util.List;

/**
 * The home page's inspiration grid: one photo a cell.
 */
public class InspirationAdapter extends BaseAdapter {
    private final Context context;
    private final List<InspirationEntity> items;
    private final BitmapWorker bitmapWorker;

    public InspirationAdapter(Context context, List<InspirationEntity> items) {
        this.context = context;
        this.items = items;
        // One image loader, made here, serves every cell of this adapter.
        this.bitmapWorker = ImageHelper.initBitmapWorker();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public InspirationEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the inspiration, not from the position.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A layout is inflated only when no recycled cell is offered.
            convertView = LayoutInflater.from(context).inflate(R.layout.ui_item_home_inspiration, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        // A recycled cell's image is requested again with the new position's URL on each bind.
        bitmapWorker.loadImage(image, getItem(position).getImgUrl(), ImageHelper.getAlignWidthBitmapConfig());
        return convertView;
    }
}
