/*
 * Binds a caller-owned topic list to ListView rows, loading each owner's avatar and filling the
 * text fields on every call. The title line is hidden when the title is null or empty, and dates
 * are shown to the day only.
 */
package com.fendanex.acorn.page.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.community.TopicEntity;
import com.fendanex.acorn.image.ImageConfigs;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Rows of a topic list: owner, date, title, text, group and reply count. The list is the
 * caller's; it changes it and calls notifyDataSetChanged.
 */
public class TopicAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<TopicEntity> topics;
    private final BitmapWorker bitmapWorker = ImageConfigs.initBitmapWorker();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public TopicAdapter(Context context, List<TopicEntity> topics) {
        this.inflater = LayoutInflater.from(context);
        this.topics = topics;
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is its topic's own id, so the id follows the topic when the caller
        // reorders or extends the list.
        return topics.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; every field, including the title's visibility, is set
        // again below, so nothing from its previous topic remains.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_community_topic, parent, false);
        TopicEntity topic = topics.get(position);
        bitmapWorker.loadImage((ImageView) view.findViewById(R.id.community_topic_avatar), topic.getOwnerAvatar(),
                ImageConfigs.getAvatarSmallBitmapConfig());
        ((TextView) view.findViewById(R.id.community_topic_owner)).setText(topic.getOwnerName());
        ((TextView) view.findViewById(R.id.community_topic_time)).setText(dateFormat.format(topic.getCreateTime()));
        TextView titleText = (TextView) view.findViewById(R.id.community_topic_title);
        titleText.setText(topic.getTitle());
        // Visibility is set on every bind, not only when the title is empty, so a recycled row
        // whose last topic had no title shows this topic's title again.
        titleText.setVisibility(topic.getTitle() == null || topic.getTitle().isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.community_topic_desc)).setText(topic.getDescription());
        ((TextView) view.findViewById(R.id.community_topic_group)).setText(topic.getGroupName());
        ((TextView) view.findViewById(R.id.community_topic_reply_count)).setText(String.format("%s条回复", topic.getReplyCount()));
        return view;
    }
}
