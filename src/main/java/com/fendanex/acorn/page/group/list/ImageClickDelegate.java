/*
 * Draws the topic list, whose rows are one flat list of topic and reply items, with a row layout
 * chosen by each row's class. getView reads the shared row list and binds each row; picture taps
 * on every row go through a single OperateInfo built with this adapter, and the image listener
 * field is left package-visible. Listeners, the user id and button visibility are applied on each
 * bind, so a setter takes effect on rows drawn after it.
 */
package com.fendanex.acorn.page.group.list;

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
import com.fendanex.acorn.image.BitmapHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The topic list's adapter: topic rows and, under each, its reply rows. Taps on a picture go to
 * the image listener, the reply button of a topic (tagged with the topic id) to the reply
 * listener, and the "more" button (tagged with its row item, shown on the user's own posts) to
 * the more listener.
 */
public class ImageClickDelegate extends BaseAdapter {
    private static final int TYPE_TOPIC = 0;
    private static final int TYPE_REPLY = 1;

    private final Context context;
    /**
     * The caller's list, not copied; getView treats any row that is not a TopicItem as a
     * TopicReplyItem, so no other type may be put in it.
     */
    private final List<Object> rows;
    private final BitmapWorker bitmapWorker;
    /**
     * Month, day, hours and minutes only, with no year, in the device's default time zone; a
     * single shared instance, which SimpleDateFormat allows only on one thread.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    ImageGroup.OnImageClickListener listener;
    private final OperateInfo imageClickForwarder = new OperateInfo(this);
    private View.OnClickListener replyClickListener;
    private View.OnClickListener moreClickListener;
    /**
     * -1 until set; a post shows the more button only when its userId equals this value.
     */
    private int userId = -1;
    private Object operationRole;

    public ImageClickDelegate(Context context, List<Object> rows) {
        this.context = context;
        this.rows = rows;
        bitmapWorker = BitmapHelper.initBitmapWorker();
    }

    public void setOnImageClickListener(ImageGroup.OnImageClickListener listener) {
        this.listener = listener;
    }

    public void setOnReplyClickListener(View.OnClickListener listener) {
        replyClickListener = listener;
    }

    public void setOnButtonMoreClickListener(View.OnClickListener listener) {
        moreClickListener = listener;
    }

    /** The logged-in user: his own posts get the "more" button. */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /** The user's role on the board: whether he manages it (2202); null until known. */
    public void setOperationRole(Object operationRole) {
        this.operationRole = operationRole;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, one per layout, so the list view hands getView only a convertView of the
        // matching layout, which is why it is reused unchecked.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row that is not a TopicItem counts as a reply.
        return rows.get(position) instanceof TopicItem ? TYPE_TOPIC : TYPE_REPLY;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object row = rows.get(position);
        if (row instanceof TopicItem) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.item_topic_list_topic, parent, false);
            bindTopic(view, (TopicItem) row);
            return view;
        }
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_topic_list_reply, parent, false);
        bindReply(view, (TopicReplyItem) row);
        return view;
    }

    private void bindTopic(View view, TopicItem topic) {
        ImageView avatar = (ImageView) view.findViewById(R.id.topic_item_avatar);
        // A null or empty avatar shows the default head and starts no image load.
        if (TextUtils.isEmpty(topic.avatar)) {
            avatar.setImageResource(R.drawable.common_default_head);
        } else {
            bitmapWorker.loadImage(avatar, topic.avatar, BitmapHelper.getAvatarBitmapConfig());
        }
        ((TextView) view.findViewById(R.id.topic_item_nickname)).setText(topic.nickname);
        ((TextView) view.findViewById(R.id.topic_item_time)).setText(timeFormat.format(new Date(topic.createTime)));
        // Visibility is set in both cases so a recycled row never keeps the essence mark of an
        // earlier topic.
        view.findViewById(R.id.topic_item_essence).setVisibility(topic.essence ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.topic_item_content)).setText(topic.content);
        bindImages((ImageGroup) view.findViewById(R.id.topic_item_images), topic.images);
        View more = view.findViewById(R.id.topic_item_more);
        // Tagged with the item itself, and reply rows tag their TopicReplyItem the same way, so
        // the more listener must check the tag's type.
        more.setTag(topic);
        more.setOnClickListener(moreClickListener);
        // Set on every bind so a recycled row never keeps the button of someone else's post.
        more.setVisibility(topic.userId == userId ? View.VISIBLE : View.GONE);
        View reply = view.findViewById(R.id.topic_item_reply);
        // The reply button carries the topic id, boxed as a Long, not the item.
        reply.setTag(topic.id);
        reply.setOnClickListener(replyClickListener);
    }

    private void bindReply(View view, TopicReplyItem reply) {
        ((TextView) view.findViewById(R.id.topic_reply_nickname)).setText(reply.nickname);
        ((TextView) view.findViewById(R.id.topic_reply_content)).setText(reply.content);
        bindImages((ImageGroup) view.findViewById(R.id.topic_reply_images), reply.images);
        View more = view.findViewById(R.id.topic_reply_more);
        more.setTag(reply);
        more.setOnClickListener(moreClickListener);
        more.setVisibility(reply.userId == userId ? View.VISIBLE : View.GONE);
    }

    private void bindImages(ImageGroup group, List<com.fendanex.acorn.entity.ImageInfoEntity> images) {
        // TopicItem and TopicReplyItem always create their image list, so images is never null for
        // rows they built.
        group.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        // Data is set even when the group is hidden, so a recycled group drops the previous row's
        // pictures.
        group.setData(images, bitmapWorker);
        group.setOnImageClickListener(imageClickForwarder);
    }
}
