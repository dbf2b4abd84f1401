/*
 * Shows image search results as square tiles, two per row across the screen width, loading each
 * image through a BitmapWorker. It remembers which positions have already been shown. The image
 * view is tagged for an entry animation only the first time each position is bound.
 */
package com.fendanex.acorn.widget.search;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.SearchImgEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;

import java.util.List;

public class SearchImgAdapter extends BaseAdapter {

    private Context            mContext;
    private LayoutInflater     mLayoutInflater;
    private BitmapWorker       mBitmapWorker;

    private List<SearchImgEntity> mData;

    /**
     * Tile side in pixels: half of the screen width after subtracting 2dp. A 1080px screen at
     * density 3 gives (1080 - 6) / 2 = 537.
     */
    private int                itemSide;

    /**
     * Positions that have been bound at least once, keyed by adapter position.
     */
    private SparseBooleanArray mPositionsMapper;


    public SearchImgAdapter(Context context, List<SearchImgEntity> data) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mBitmapWorker = ImageDisplayConfigs.initBitmapWorker();
        mData = data;
        itemSide = (int) ((MLApplication.screenWidth - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                context.getResources().getDisplayMetrics())) / 2);

        mPositionsMapper = new SparseBooleanArray();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public SearchImgEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        System.out.println("getView:position=" + position);
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = mLayoutInflater.inflate(R.layout.ui_item_home_inspiration, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            // The square size is set only when the view is inflated; reused views keep it.
            holder.image.getLayoutParams().width = this.itemSide;
            holder.image.getLayoutParams().height = this.itemSide;

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        SearchImgEntity data = getItem(position);

        // R.id.animation_in is true on a position's first bind and false on every later one, such
        // as when the tile scrolls back into view.
        if (mPositionsMapper.get(position)) {
            holder.image.setTag(R.id.animation_in, false);
        } else {
            holder.image.setTag(R.id.animation_in, true);
            mPositionsMapper.put(position, true);
        }

        mBitmapWorker.loadImage(holder.image, data.getImgUrl(), ImageDisplayConfigs.getAlignWidthBitmapConfig());
        return convertView;
    }

    private class Holder {
        ImageView image;
    }
}
