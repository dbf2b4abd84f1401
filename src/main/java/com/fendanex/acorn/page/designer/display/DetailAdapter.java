/*
 * Renders a published request's detail thread as a RecyclerView list of section titles and
 * chat-style messages. getItemViewType sorts each item into one of five types by its class, its
 * content type and whether a designer sent it. onCreateViewHolder inflates a left or right layout
 * for each type, and onBindViewHolder casts the item back and sets its bottom padding. Message
 * rows show text, a goods link or a photo, while ITEM content gets its own goods card with a cover
 * image. Clicks go to a static listener shared by all instances, and images load through static
 * BitmapWorker instances shared by all holders.
 */
package com.fendanex.acorn.page.designer.display;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.home.HomeRequirePublicMessageContentEntity;
import com.fendanex.acorn.entity.publichome.ItemDetailEntity;
import com.fendanex.acorn.image.CustomDisplayConfig;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.thrift.THomeRequireMessageContentType;
import com.fendanex.acorn.util.StringUtils;
import com.fendanex.acorn.util.SystemUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DetailAdapter extends RecyclerView.Adapter {

    /**
     * Used only for goods card covers, always with the fixed imageConfig below.
     */
    private static final BitmapWorker coverWorker = ImageDisplayConfigs.initPNGBitmapWorker();
    /**
     * Static, so the most recent constructor call sets the listener for every holder of every
     * DetailAdapter.
     */
    private static DisplayDetailAdapter.ItemClickListener listener;
    /**
     * Set once in the static block to a 960 by 960 bitmap size with raw URLs.
     */
    private static CustomDisplayConfig imageConfig = new CustomDisplayConfig();

    static {
        imageConfig.setBitmapHeight((int) (960));
        imageConfig.setBitmapWidth((int) (960));
        imageConfig.setRawUrl(true);
    }

    private static BitmapWorker avatarWorker = ImageDisplayConfigs.initPNGBitmapWorker();
    /**
     * Shared by all rows; prints the creation time as year.month.day followed by 24-hour
     * hours:minutes.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.M.d HH:mm", Locale.CHINA);
    private List<ItemDetailEntity.Item> items;

    public DetailAdapter(List<ItemDetailEntity.Item> items, DisplayDetailAdapter.ItemClickListener listener) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 share MessageViewHolder, and types 3 and 4 share GoodsViewHolder; only the
        // inflated left or right layout differs.
        if (viewType == 1) {
            return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_online_service_display_detail_left_message, parent, false));
        }

        if (viewType == 2) {
            return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_online_service_display_detail_right_message, parent, false));
        }

        if (viewType == 3) {
            return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_online_service_display_detail_left_message_item_goods, parent, false));
        }

        if (viewType == 4) {
            return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_online_service_display_detail_right_message_item_goods, parent, false));
        }

        // Type 0 and any other value get a title row.
        return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_online_service_display_detail_title, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).refresh((ItemDetailEntity.TitleItem) items.get(position));
        } else if (holder instanceof GoodsViewHolder) {
            // Rows get 30dp of bottom padding, and the last row gets 60dp when the list has more
            // than one item. With five items, position 4 gets 60dp, while a lone item at position
            // 0 keeps 30dp.
            int padding = MLApplication.getInstance().dp2px(30);
            if (position > 0 && position == items.size() - 1) {
                padding = MLApplication.getInstance().dp2px(60);
            }
            ((GoodsViewHolder) holder).refresh((ItemDetailEntity.MessageItem) items.get(position), padding);
        } else {
            // Types 1 and 2 reach this branch, so the cast assumes that only a MessageViewHolder
            // gets here.
            int padding = MLApplication.getInstance().dp2px(30);
            if (position > 0 && position == items.size() - 1) {
                padding = MLApplication.getInstance().dp2px(60);
            }
            ((MessageViewHolder) holder).refresh((ItemDetailEntity.MessageItem) items.get(position), padding);
        }
    }

    // 0: title, 1/2: left/right message, 3/4: left/right goods item (right side for designers)
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof ItemDetailEntity.TitleItem) {
            return 0;
        }

        if (items.get(position) instanceof ItemDetailEntity.MessageItem) {
            // ITEM content goes to the goods card types, so MessageViewHolder never receives ITEM
            // content and handles GOODS, IMAGE and all other types.
            if (((ItemDetailEntity.MessageItem) items.get(position)).getHomeRequirePublicMessageContent().getType() == THomeRequireMessageContentType.ITEM) {
                return ((ItemDetailEntity.MessageItem) items.get(position)).isDesigner() ? 4 : 3;
            }

            return ((ItemDetailEntity.MessageItem) items.get(position)).isDesigner() ? 2 : 1;
        }

        // RecyclerView.Adapter returns 0 by default, so any other item class is treated as a title
        // and cast to TitleItem in onBindViewHolder.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        private TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);

            // The whole row layout is the TextView itself, so no child lookup is needed.
            title = (TextView) itemView;
        }

        public void refresh(ItemDetailEntity.TitleItem item) {
            // Only level-three titles are visible, with a dash in front. Other title items
            // collapse to GONE but still take up a list position.
            if (item.isLevelThree()) {
                title.setVisibility(View.VISIBLE);
                title.setText(String.format("- %s", item.getLevelThreeTitle()));
            } else {
                title.setVisibility(View.GONE);
            }
        }

        /**
         * Reads back the text from the last bind, so it includes the dash prefix. For a hidden row
         * it returns whatever text the view already held.
         */
        public String getTitle() {
            return title.getText().toString();
        }
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatar;
        private TextView time;
        private TextView messageText;
        private TextView goods;
        private ImageView photo;
        private ItemDetailEntity.MessageItem message;

        public MessageViewHolder(View itemView) {
            super(itemView);

            avatar = (ImageView) itemView.findViewById(R.id.img_avatar);
            time = (TextView) itemView.findViewById(R.id.text_time);
            messageText = (TextView) itemView.findViewById(R.id.text_message);
            goods = (TextView) itemView.findViewById(R.id.text_goods);
            photo = (ImageView) itemView.findViewById(R.id.img_photo);

        }

        /**
         * Reads the message stored by refresh, so it must only be called after the first bind.
         * Returns null when the parent title is empty.
         */
        public String getParentTitle() {
            return TextUtils.isEmpty(message.getParentTitle()) ? null : "- " + message.getParentTitle();
        }


        public void refresh(ItemDetailEntity.MessageItem model, int padding) {
            this.message = model;

            // Only the bottom padding changes; the other three sides keep the values from the
            // layout.
            itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), itemView.getPaddingRight(), padding);

            final HomeRequirePublicMessageContentEntity msgEntity = model.getHomeRequirePublicMessageContent();

            avatarWorker.loadImage(avatar, msgEntity.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());

            time.setText(dateFormat.format(new Date(msgEntity.getCreateTime())));

            // Each branch shows one of the three content views and clears the click listeners of
            // the others, because holders are recycled across messages of different types.
            if (msgEntity.getType() == THomeRequireMessageContentType.GOODS) {
                messageText.setVisibility(View.GONE);
                photo.setVisibility(View.GONE);
                goods.setVisibility(View.VISIBLE);
                photo.setOnClickListener(null);

                String content = "#商品 " + msgEntity.getContent();
                SpannableString spannableString = new SpannableString(content);
                // The span runs from index 1 to index 3 ("#商品".length()), so it colours the two
                // characters after the hash and leaves the hash and the content in the default
                // colour.
                spannableString.setSpan(new ForegroundColorSpan(MLApplication.getInstance().getResources().getColor(R.color.hex_F8A111)), 1, "#商品".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                goods.setText(spannableString);
                goods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onOpenWebView(msgEntity);
                        }

                    }
                });
            } else if (msgEntity.getType() == THomeRequireMessageContentType.IMAGE) {
                goods.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                photo.setVisibility(View.VISIBLE);
                goods.setOnClickListener(null);

                // Sets the photo height to the scaled height before loading, so the row has its
                // final size before the bitmap arrives.
                photo.getLayoutParams().height = msgEntity.getScaleHeight();
                try {
                    // A colour value of 0, or any exception while reading the colour, falls back
                    // to the gray resource; otherwise the message's own colour fills the
                    // background behind the image.
                    if (msgEntity.getImgRgbColor() == 0) {
                        photo.setBackgroundResource(R.color.font_not_gray);
                    } else {
                        photo.setBackgroundColor(msgEntity.getImgRgbColor());
                    }
                } catch (Exception e) {
                    photo.setBackgroundResource(R.color.font_not_gray);
                }

                // The photo loads through the avatar worker, using a config sized from the
                // message's scale width and height.
                avatarWorker.loadImage(photo, msgEntity.getContent(), ImageDisplayConfigs.getCustomerAlignWidthBitmapConfigNotDefault(msgEntity.getScaleWidth(), msgEntity.getScaleHeight()));

                photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onOpenLarge(msgEntity.getContent());
                        }
                    }
                });
            } else {
                messageText.setVisibility(View.VISIBLE);
                // Text messages are shown inside curly quotes, and a long press copies the
                // unquoted content to the clipboard.
                messageText.setText(String.format("“%s”", msgEntity.getContent()));
                messageText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        SystemUtils.copyToClipboard(v.getContext(), msgEntity.getContent());
                        return true;
                    }
                });
                photo.setVisibility(View.GONE);
                goods.setVisibility(View.GONE);
                photo.setOnClickListener(null);
                goods.setOnClickListener(null);
            }
        }

    }

    public static class GoodsViewHolder extends RecyclerView.ViewHolder {

        private ImageView cover;
        private ImageView avatar;
        private TextView text;
        private TextView time;

        private ItemDetailEntity.MessageItem message;

        public GoodsViewHolder(View item) {
            super(item);

            time = (TextView) item.findViewById(R.id.text_time);
            avatar = (ImageView) item.findViewById(R.id.img_avatar);
            text = (TextView) item.findViewById(R.id.text_message);
            cover = (ImageView) item.findViewById(R.id.image_cover);

        }

        public String getParentTitle() {
            return TextUtils.isEmpty(message.getParentTitle()) ? null : "- " + message.getParentTitle();
        }

        public void refresh(final ItemDetailEntity.MessageItem model, int paddingBottom) {
            this.message = model;

            // A click anywhere on the card opens the goods page for the content's entity id. The
            // listener is read at click time, so the click goes to whichever static listener is
            // current at that moment.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onJumpToGoodsPage(model.getHomeRequirePublicMessageContent().getEntityId());
                    }
                }
            });

            final HomeRequirePublicMessageContentEntity msgEntity = model.getHomeRequirePublicMessageContent();

            itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), itemView.getPaddingRight(), paddingBottom);
            time.setText(dateFormat.format(new Date(msgEntity.getCreateTime())));
            avatarWorker.loadImage(avatar, msgEntity.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
            // insertDrawable adds the arrow drawable to the message text; if it throws, the plain
            // content is shown instead.
            try {
                StringUtils.insertDrawable(text, msgEntity.getContent(), R.drawable.icon_arrow_to_right);
            } catch (Exception e) {
                text.setText(msgEntity.getContent());
            }

            try {
                // Uses the same colour fallback as photo messages, applied here to the background
                // of the goods cover.
                if (msgEntity.getImgRgbColor() == 0) {
                    cover.setBackgroundResource(R.color.font_not_gray);
                } else {
                    cover.setBackgroundColor(msgEntity.getImgRgbColor());
                }
            } catch (Exception e) {
                cover.setBackgroundResource(R.color.font_not_gray);
            }

            // Covers load through their own PNG worker with the fixed 960 by 960 config, not the
            // avatar settings.
            coverWorker.loadImage(cover, msgEntity.getImage(), imageConfig);
        }
    }
}
