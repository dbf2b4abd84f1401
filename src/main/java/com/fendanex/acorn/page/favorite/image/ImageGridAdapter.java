/*
 * Feeds a grid of square thumbnails, each half the screen width. A cell's ImageView is sized once
 * when its view is created, and every bind asks the bitmap worker to load the entry's URL into it.
 * A per-position flag records whether a position has been shown, and the view is tagged under
 * R.id.animation_in with true only the first time.
 */
package com.fendanex.acorn.page.favorite.image;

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

public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private int itemSize;
    private LayoutInflater inflater;
    private BitmapWorker bitmapWorker;

    private List<SearchImgEntity> entries;

    /**
     * Positions bound at least once. The flags last as long as this adapter, so a new adapter
     * starts with none.
     */
    private SparseBooleanArray loadedFlags;

    /**
     * Returns the typed entity; the group adapter's click handler casts it back when it gets the
     * item through the grid's adapter.
     */
    public SearchImgEntity getItem(int position) {

        return entries.get(position);
    }

    public ImageGridAdapter(Context context,List<SearchImgEntity> entries){
        this.context = context;
        inflater = LayoutInflater.from(context);
        bitmapWorker = ImageDisplayConfigs.initBitmapWorker();

        this.entries = entries;
        loadedFlags = new SparseBooleanArray();

        // Half of the screen width less 2dip. For example, a 1080 px screen at density 3 gives
        // (1080 - 6) / 2 = 537 px. The int cast applies before the division, so the division by 2
        // is integer division.
        itemSize =(int) (MLApplication.screenWidth - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,2, context.getResources().getDisplayMetrics()))/2;
    }
    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        GridImageHolder holder;
        if(view==null){
            holder = new GridImageHolder();
            view = inflater.inflate(R.layout.ui_item_gride_favorite_img, null);
            holder.imageView = (ImageView)view.findViewById(R.id.image);

            // Set only when the view is created; recycled views keep this square size.
            holder.imageView.getLayoutParams().width=itemSize;
            holder.imageView.getLayoutParams().height=itemSize;
            view.setTag(holder);
        }else{
            holder = (GridImageHolder) view.getTag();
        }


       final SearchImgEntity entry = getItem(position);

      // On the first bind of a position the tag is true and the flag is recorded; later binds of
      // that position, such as when scrolling back, set it to false.
      if (loadedFlags.get(position)) {
            holder.imageView.setTag(R.id.animation_in, false);
        } else {
            holder.imageView.setTag(R.id.animation_in, true);
            loadedFlags.put(position, true);
        }
        bitmapWorker.loadImage(holder.imageView, entry.getImgUrl(),
                ImageDisplayConfigs.getSmallAlignWidthBitmapConfig());
        return view;
    }

    private class GridImageHolder{
        ImageView imageView;
    }
}
