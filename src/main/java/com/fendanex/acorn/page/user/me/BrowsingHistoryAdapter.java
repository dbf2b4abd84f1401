package com.fendanex.acorn.page.user.me;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.BrowserHistoryEntity;
import com.fendanex.acorn.glide.GlideImageLoader;

import java.util.List;

/**
 * The browsing records, newest first as loaded: cover, title and the time of the visit. A deleted
 * row collapses first (deleteCell); its view is then marked needInflate, so it is not reused with
 * its collapsed height.
 */
public class BrowsingHistoryAdapter extends BaseAdapter {

    private final List<BrowserHistoryEntity> histories;

    /** The number of records the store holds in all, of which histories is the loaded part. */
    private long maxCount;

    public BrowsingHistoryAdapter(List<BrowserHistoryEntity> histories) {
        this.histories = histories;
    }

    public void setMaxCount(long maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        return histories.size();
    }

    @Override
    public BrowserHistoryEntity getItem(int position) {
        return histories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ItemHolder holder;
        if (convertView == null || ((ItemHolder) convertView.getTag()).needInflate) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ui_item_browsing_history, parent, false);
            holder = new ItemHolder();
            holder.coverImage = (ImageView) convertView.findViewById(R.id.image);
            holder.titleText = (TextView) convertView.findViewById(R.id.text_title);
            holder.timeText = (TextView) convertView.findViewById(R.id.text_time);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        BrowserHistoryEntity history = getItem(position);
        holder.titleText.setText(history.getTitle());
        holder.timeText.setText(DateFormat.format("yyyy-MM-dd HH:mm", history.getLastTime()));
        GlideImageLoader.with(context).load(history.getImg()).placeholder(R.drawable.pic_default).into(holder.coverImage);
        return convertView;
    }

    /** Collapses the row's view to no height; the listener removes the record when it ends. */
    public void deleteCell(final View cell, Animation.AnimationListener listener) {
        final int initialHeight = cell.getMeasuredHeight();
        Animation collapse = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                cell.getLayoutParams().height = interpolatedTime == 1 ? 0
                        : initialHeight - (int) (initialHeight * interpolatedTime);
                cell.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        collapse.setDuration(200);
        collapse.setAnimationListener(listener);
        cell.startAnimation(collapse);
    }

    public static class ItemHolder {
        /** Set on a collapsed row, so getView inflates a fresh one instead of reusing it. */
        public boolean needInflate;
        ImageView coverImage;
        TextView titleText;
        TextView timeText;
    }
}
