/*
 * Lists mini services as cards with a cover image, a name and a price. It keeps its own list of
 * SaleUnitSummaryEntity items and loads covers with a PNG-configured BitmapWorker. setData,
 * addData and clearData change only the list and leave notifyDataSetChanged to the caller. hasMore
 * is a flag for the owner, and getItemHeight measures an unbound card at screen width.
 */
package com.fendanex.acorn.page.dialog.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;

import java.util.ArrayList;
import java.util.List;

public class MiniServiceAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private BitmapWorker bitmapWorker;

    /**
     * getView does not read this flag. The owner stores and queries it to decide whether more
     * pages exist.
     */
    private boolean hasMore = false;

    private List<SaleUnitSummaryEntity> items;

    public MiniServiceAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.bitmapWorker = ImageDisplayConfigs.initPNGBitmapWorker();
        items = new ArrayList<SaleUnitSummaryEntity>();
    }

    public void clearData() {
        items.clear();
    }

    /**
     * Clears the adapter's own list, then copies in the given elements. Callers must notify
     * afterwards.
     */
    public void setData(List<SaleUnitSummaryEntity> entities) {
        items.clear();
        items.addAll(entities);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void addData(List<SaleUnitSummaryEntity> entities) {
        items.addAll(entities);
    }

    /**
     * Asking for position -1 with no parent inflates a card without binding it. The exact screen
     * width and the screen-height cap then give the height of an empty card.
     */
    public int getItemHeight() {
        View view = getView(-1, null, null);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(MLApplication.screenWidth, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(MLApplication.screenHeight, View.MeasureSpec.AT_MOST);
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SaleUnitSummaryEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ui_item_collection_mini_service, parent, false);
            MiniServiceViewHolder.inflate(convertView);
        }

        // Skips binding for the negative position that getItemHeight uses.
        if (position >= 0) {
            MiniServiceViewHolder.refresh(convertView, getItem(position), bitmapWorker);
        }
        return convertView;
    }

    private static class MiniServiceViewHolder {
        ImageView coverImage;
        TextView nameText;
        TextView priceText;


        public static MiniServiceViewHolder inflate(View view) {
            MiniServiceViewHolder holder = new MiniServiceViewHolder();
            holder.coverImage = (ImageView) view.findViewById(R.id.image_cover);
            holder.nameText = (TextView) view.findViewById(R.id.text_name);
            holder.priceText = (TextView) view.findViewById(R.id.text_price);
            view.setTag(holder);
            return holder;
        }

        public static void refresh(View view, SaleUnitSummaryEntity item, BitmapWorker bitmapWorker) {
            MiniServiceViewHolder holder = (MiniServiceViewHolder)view.getTag();
            holder.nameText.setText(item.getTitle());
            // The regular price is divided by 100 and formatted as a whole number after a currency
            // sign, so a regular price of 12900 shows 129.
            holder.priceText.setText(String.format("\uffe5%d", item.getRegularPrice() / 100));
            bitmapWorker.loadImage(holder.coverImage, item.getBackgroundUrl(), null);
        }
    }

}
