/*
 * Feeds a ListView with favorited messages, drawing each as a text row or an image row chosen by
 * the message's media type. getView inflates the matching layout only when no recycled view is
 * given, then reuses an ItemHolder kept in the view's tag to fill in the sender's name and avatar,
 * the favorite time, and either the text or a sized thumbnail. setData replaces the list and
 * addData extends it, and the caller must then call notifyDataSetChanged itself. The hasMore flag
 * is only stored here, for the owning screen to read.
 */
package com.fendanex.acorn.page.favorite.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.date.TimeFormatter;
import com.fendanex.acorn.entity.FavMessageEntity;
import com.fendanex.acorn.entity.ImageInfoEntity;
import com.fendanex.acorn.entity.MessageEntity;
import com.fendanex.acorn.image.CustomDisplayConfig;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.pm.thrift.MediaTypePM;
import com.fendanex.acorn.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class FavoriteMessageAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * One image loader shared by every row, for both avatars and thumbnails.
     */
    private BitmapWorker bitmapWorker;

    private List<FavMessageEntity> items;

    /**
     * Pixel limits read once from dimension resources and passed, with the image's own size, to
     * both thumbnail sizing helpers.
     */
    private int thumbMinSide;
    private int thumbMaxSide;

    private boolean hasMore;

    public FavoriteMessageAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.bitmapWorker = ImageDisplayConfigs.initBitmapWorker();

        // The adapter owns this list: setData and addData copy the entries into it, so later edits
        // to a caller's list do not reach the rows.
        items = new ArrayList<>();

        thumbMinSide = context.getResources()
                .getDimensionPixelSize(R.dimen.topic_thumbnail_min_side);
        thumbMaxSide = context.getResources()
                .getDimensionPixelSize(R.dimen.topic_thumbnail_max_side);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FavMessageEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Image messages map to type 1 and all others to 0. Both values must stay below
        // getViewTypeCount so that ListView only hands back a recycled view with the same layout.
        return getItem(position).getMessage().getMediaType() == MediaTypePM.IMAGE ? 1
                : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // ListView recycles views per type, so a non-null convertView already has the layout for
        // this position's type and only needs to be rebound.
        if (convertView == null) {
            switch (type) {
                case 0:
                    convertView = inflater
                            .inflate(R.layout.ui_item_favorite_message_text, null);
                    break;
                case 1:
                    convertView = inflater
                            .inflate(R.layout.ui_item_favorite_message_image, null);
                    break;
            }
        }
        ItemHolder holder = getHolder(convertView);
        holder.build(getItem(position));
        return convertView;
    }

    /**
     * Builds the holder once for each inflated view and caches it in the tag, so the findViewById
     * lookups run only the first time a view is used.
     */
    public ItemHolder getHolder(View v) {
        ItemHolder holder = (ItemHolder) v.getTag();
        if (holder == null) {
            holder = new ItemHolder(v);
            v.setTag(holder);
        }

        return holder;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setData(List<FavMessageEntity> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    public void addData(List<FavMessageEntity> items) {
        this.items.addAll(items);
    }

    private class ItemHolder {
        ImageView avatarView;
        TextView nameView;
        TextView timeView;
        TextView contentView;
        ImageView contentImageView;

        /**
         * findViewById gives null for ids a layout lacks, so a holder made from one row layout may
         * hold nulls for the other layout's views. build reads contentView only for text rows and
         * contentImageView only for image rows.
         */
        public ItemHolder(View v) {
            avatarView = (ImageView) v.findViewById(R.id.image_avatar);
            nameView = (TextView) v.findViewById(R.id.text_name);
            timeView = (TextView) v.findViewById(R.id.text_time);
            contentView = (TextView) v.findViewById(R.id.text_content);
            contentImageView = (ImageView) v.findViewById(R.id.image_content);
        }

        public void build(FavMessageEntity item) {
            long time = item.getFavTime();
            timeView.setText(TimeFormatter.format(time));

            MessageEntity message = item.getMessage();
            nameView.setText(message.getSendUserName());
            bitmapWorker.loadImage(avatarView, message.getSendUserAvatar(),
                    ImageDisplayConfigs.getAvatarBitmapConfig());

            if (message.getMediaType() == MediaTypePM.IMAGE) {
                // The display config and the view size both come from the image's stated width and
                // height plus the two side limits. The view is sized before the image load starts.
                CustomDisplayConfig config = ImageUtils.calculateDisplayConfig(message.getImageWidth(),
                        message.getImageHeight(), thumbMaxSide, thumbMinSide);
                ViewGroup.LayoutParams layoutParams = ImageUtils.calculateImageViewSize(message.getImageWidth(),
                        message.getImageHeight(), thumbMaxSide, thumbMinSide);

                // Writes into the existing layout params object rather than replacing it, so other
                // fields set by the layout are kept.
                contentImageView.getLayoutParams().width = layoutParams.width;
                contentImageView.getLayoutParams().height = layoutParams.height;

                bitmapWorker.loadImage(contentImageView, message.getContent(), config);
                ImageInfoEntity imageInfo = new ImageInfoEntity(message.getContent(), message.getImageWidth(), message.getImageHeight());
                // The tag carries the content URL and the image size along with the view. Nothing
                // in this adapter reads it back.
                contentImageView.setTag(imageInfo);
            } else {
                contentView.setText(message.getContent());
            }
        }
    }
}
