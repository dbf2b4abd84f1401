/*
 * Backs a list of case cards. It keeps its own list of CaseEntity items and binds each one to a
 * recycled card view through a static view holder, which sets the title, a stats line and a cover
 * image loaded by a shared BitmapWorker. It also hides the divider under the last card. The data
 * setters change only the list, so callers must call notifyDataSetChanged afterwards.
 * getItemHeight measures a blank card at screen width.
 */
package com.fendanex.acorn.page.dialog.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.widget.ScaleImageView;

import java.util.ArrayList;
import java.util.List;

public class CaseCardAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private BitmapWorker bitmapWorker;

    /**
     * The owner sets and reads this flag to decide on a load-more footer. getView never reads it.
     */
    private boolean hasMore = false;

    private List<CaseEntity> items;

    public CaseCardAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
        items = new ArrayList<CaseEntity>();
    }

    public void clearData() {
        items.clear();
    }

    /**
     * Clears the adapter's own list and copies in the given elements, so the caller's list object
     * is not kept. Observers are not notified.
     */
    public void setData(List<CaseEntity> entities) {
        items.clear();
        items.addAll(entities);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void addData(List<CaseEntity> entities) {
        items.addAll(entities);
    }

    /**
     * Calls getView with position -1 and a null parent, so a fresh card is inflated but not bound.
     * It then measures the card at exactly screen width, with height capped at screen height. The
     * result is the height of an empty card, so the text of real items does not affect it.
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
    public CaseEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ui_item_collection_card_filter, parent, false);
            CaseCardViewHolder.inflate(convertView);
        }

        // A negative position, as getItemHeight passes, skips binding. With 3 items, position 2
        // hides the divider while positions 0 and 1 show it. The else branch is needed because a
        // recycled view that was last used for the final row still arrives INVISIBLE.
        if (position >= 0) {
            CaseCardViewHolder.refresh(convertView, getItem(position), bitmapWorker);
            if (position == getCount() - 1) {
                convertView.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
            } else {
                convertView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    private static class CaseCardViewHolder {
        ScaleImageView coverImage;
        TextView titleText;
        TextView descText;

        public static CaseCardViewHolder inflate(View view) {
            CaseCardViewHolder holder = new CaseCardViewHolder();
            holder.coverImage = (ScaleImageView) view.findViewById(R.id.image_content);
            holder.titleText = (TextView) view.findViewById(R.id.text_title);
            holder.descText = (TextView) view.findViewById(R.id.text_desc);
            view.setTag(holder);
            return holder;
        }

        public static void refresh(View view, CaseEntity item, BitmapWorker bitmapWorker) {
            CaseCardViewHolder holder = (CaseCardViewHolder) view.getTag();
            holder.titleText.setText(item.getTitle());
            holder.descText.setText(formatStatsText(item));
            bitmapWorker.loadImage(holder.coverImage, holder.coverImage, item.getCoverImageUrl(), null);
        }
    }

    /**
     * Joins the favorite count and the click count with their labels and two spaces between them,
     * so 12 and 340 give "12收藏  340浏览".
     */
    private static String formatStatsText(CaseEntity entity) {
        return entity.getFavoriteCount() + "收藏" + "  " + entity.getClickCount() + "浏览";
    }

}
