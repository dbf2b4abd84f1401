/*
 * Renders topic replies in a ListView from a list the adapter owns, which setData replaces and
 * addData extends; the caller notifies the adapter afterwards. Each bind loads the avatar, formats
 * the creation time to the minute and rebuilds the picture strip from the reply's images. Clicks
 * go to the two listeners set from outside. Those listeners find their reply or picture through
 * the view tags, not through the adapter.
 */
package com.fendanex.acorn.page.community;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.community.TopicImgEntity;
import com.fendanex.acorn.entity.community.TopicReplyEntity;
import com.fendanex.acorn.image.ImageConfigs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a topic's replies: author, date, text and pictures. The "more" button carries its
 * reply as tag; each picture carries its index (R.id.position_tag) and the reply's pictures
 * (R.id.tag_data), as the detail page's gallery listener reads them.
 */
public class ReplyListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The list belongs to the adapter: setData and addData copy the given items in, so later
     * changes to the caller's list do not reach the rows.
     */
    private final List<TopicReplyEntity> replies = new ArrayList<TopicReplyEntity>();
    private final BitmapWorker bitmapWorker = ImageConfigs.initBitmapWorker();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private View.OnClickListener moreClickListener;
    private View.OnClickListener imgItemClickListener;

    public ReplyListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<TopicReplyEntity> data) {
        replies.clear();
        replies.addAll(data);
    }

    public void addData(List<TopicReplyEntity> data) {
        replies.addAll(data);
    }

    public void setOnMoreClickListener(View.OnClickListener listener) {
        this.moreClickListener = listener;
    }

    public void setOnImgItemClickListener(View.OnClickListener listener) {
        this.imgItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is its reply's own id, so the id stays with its reply across setData and
        // addData.
        return replies.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_community_reply, parent, false);
        TopicReplyEntity reply = replies.get(position);
        bitmapWorker.loadImage((ImageView) view.findViewById(R.id.community_reply_avatar), reply.getUserAvatar(),
                ImageConfigs.getAvatarSmallBitmapConfig());
        ((TextView) view.findViewById(R.id.community_reply_name)).setText(reply.getUserName());
        ((TextView) view.findViewById(R.id.community_reply_time)).setText(dateFormat.format(reply.getCreateTime()));
        ((TextView) view.findViewById(R.id.community_reply_content)).setText(reply.getContent());
        View moreButton = view.findViewById(R.id.community_reply_more);
        moreButton.setTag(reply);
        moreButton.setOnClickListener(moreClickListener);

        LinearLayout imageLayout = (LinearLayout) view.findViewById(R.id.community_reply_images);
        // A recycled row still holds the image views of the reply it showed before, so the strip
        // is emptied before this reply's pictures are added.
        imageLayout.removeAllViews();
        List<TopicImgEntity> imgs = reply.getTopicImgs();
        // A reply with no pictures hides the strip completely, so no empty gap is left in the row.
        imageLayout.setVisibility(imgs.isEmpty() ? View.GONE : View.VISIBLE);
        // Cells are 72 dp squares with a 6 dp right gap, converted to pixels with the screen
        // density; at density 2.0, for example, a cell is 144 px wide with a 12 px gap.
        int side = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, context.getResources().getDisplayMetrics());
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
        for (int i = 0; i < imgs.size(); i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(side, side);
            params.setMargins(0, 0, gap, 0);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setTag(R.id.position_tag, i);
            // Every picture in the strip gets the same list object plus its own index, so one
            // listener can open the gallery at the tapped picture among all of this reply's
            // pictures.
            imageView.setTag(R.id.tag_data, imgs);
            imageView.setOnClickListener(imgItemClickListener);
            bitmapWorker.loadImage(imageView, imgs.get(i).getImgUrl(), ImageConfigs.getThumbnailCoverConfig());
            imageLayout.addView(imageView);
        }
        return view;
    }
}
