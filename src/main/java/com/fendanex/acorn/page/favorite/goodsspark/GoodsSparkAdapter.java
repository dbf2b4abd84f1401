/*
 * Supplies the goods-spark grid with square image cells, one for each entity in the list the
 * fragment owns. The side of each cell is worked out once from the screen width. Cells are
 * recycled through a ViewHolder, and image loading is handed to a BitmapWorker. Before each load
 * the ImageView is tagged to say whether its position is being shown for the first time, which
 * animatedPositions keeps track of.
 */
package com.fendanex.acorn.page.favorite.goodsspark;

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
import com.fendanex.acorn.entity.goods.GoodsSparkEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;

import java.util.List;

public class GoodsSparkAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<GoodsSparkEntity> goods;
    private BitmapWorker imageWorker;
    private int imageSize;
    /**
     * Positions that have already been displayed; entries are kept for the adapter's whole
     * lifetime.
     */
    private SparseBooleanArray animatedPositions;

    public GoodsSparkAdapter(Context context, List<GoodsSparkEntity> goods) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageWorker = ImageDisplayConfigs.initBitmapWorker();
        this.goods = goods;

        float dif = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.getResources().getDisplayMetrics());
        // Half of the screen width minus 2dp. Example: 1080 px wide at density 3 gives (int)(1080
        // - 6) / 2 = 537 px.
        imageSize = ((int) (MLApplication.screenWidth - dif)) / 2;

        animatedPositions = new SparseBooleanArray();
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public GoodsSparkEntity getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; the fragment's click handler reads items by position.
        return 0;
    }

    private class ViewHolder {
        ImageView imageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        System.out.println("getView:position=" + position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.ui_item_home_inspiration, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
            // The size is set only when a cell is inflated; recycled cells keep it.
            viewHolder.imageView.getLayoutParams().width = imageSize;
            viewHolder.imageView.getLayoutParams().height = imageSize;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GoodsSparkEntity entity = getItem(position);

        //切换显示动画效果
        if (animatedPositions.get(position)) {
            viewHolder.imageView.setTag(R.id.animation_in, false);
        } else {
            viewHolder.imageView.setTag(R.id.animation_in, true);
            animatedPositions.put(position, true);
        }

        // Runs on every bind, so a recycled ImageView is pointed at the current entity's cover
        // URL.
        imageWorker.loadImage(viewHolder.imageView, entity.getSparkCoverImgUrl(), ImageDisplayConfigs.getAlignWidthBitmapConfig());

        return convertView;
    }
}
