/*
 * Binds the message entries of the drawing summary screen, picking one of five row layouts for
 * each message. getItemViewType maps the message type to a code, and onCreateViewHolder maps the
 * same code to a holder subclass, so the two must change together. onBindViewHolder calls build,
 * which stores the fragment, lets the subclass fill its views in bindContent, and then stores the
 * item listener. Every holder loads the sender avatar, shows or hides the unread marker, and
 * registers unread rows with the fragment's scroll tracking. Content that is not in NORMAL show
 * status is dimmed through view alpha.
 */
package com.fendanex.acorn.page.designer.home.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.home.HomeRequireMessageContentEntity;
import com.fendanex.acorn.entity.home.HomeRequireMessageContentImageEntity;
import com.fendanex.acorn.image.CustomDisplayConfig;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.designer.HomeDrawingSummaryFragment;
import com.fendanex.acorn.thrift.THomeRequireMessageContentOpStatus;
import com.fendanex.acorn.thrift.THomeRequireMessageContentShowStatus;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.listener.OnDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class RequireMessageAdapter  extends RecyclerView.Adapter<RequireMessageAdapter.MessageViewHolder> {

    /**
     * The workers are static, so every adapter instance shares them. Avatars and photos go through
     * the first; item-goods covers go through the PNG one.
     */
    private static final BitmapWorker avatarWorker = ImageDisplayConfigs.initBitmapWorker();

    private static final BitmapWorker pngWorker = ImageDisplayConfigs.initPNGBitmapWorker();

    /**
     * Shared by all item-goods rows for their cover image; it is configured once in the static
     * block below, at class load.
     */
    private static CustomDisplayConfig displayConfig = new CustomDisplayConfig();

    private DrawingSummaryAdapter.OnItemActionListener itemListener;

    private List<HomeRequireMessageContentEntity> messages;

    private HomeDrawingSummaryFragment summaryFragment;

    static {
        displayConfig.setBitmapHeight(960);
        displayConfig.setBitmapWidth(960);
        displayConfig.setRawUrl(true);
    }

    public RequireMessageAdapter(List<HomeRequireMessageContentEntity> messages,
                                 DrawingSummaryAdapter.OnItemActionListener itemListener,
                                 HomeDrawingSummaryFragment summaryFragment) {
        this.messages = messages;
        this.itemListener = itemListener;
        this.summaryFragment = summaryFragment;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Code 2 selects the multi-photo holder, 1 the single photo, 3 goods and 4 item goods. Any
        // other code, including 0, falls through to the text holder.
        return 2 == viewType ? new MultiPhotoViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ui_item_drawing_secondary_multi_photo, parent, false)) :
                1 == viewType ? new PhotoViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ui_item_drawing_secondary_photo, parent, false)) :
                        3 == viewType ? new GoodsViewHolder(LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.ui_item_drawing_secondary_goods, parent, false))
                                : 4 == viewType ? new ItemGoodsViewHolder(LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.ui_item_drawing_secondary_item_goods, parent, false)) :
                                new TextViewHolder(LayoutInflater.from(parent.getContext())
                                        .inflate(R.layout.ui_item_drawing_secondary_text, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        // The whole list is passed along with the entry, so long-click and edit callbacks can
        // report both.
        holder.build(messages, messages.get(position),position, itemListener, summaryFragment);
    }

    @Override
    public int getItemViewType(int position) {
        HomeRequireMessageContentEntity message = messages.get(position);
        switch (message.getType()) {
            case ITEM:
                return 4;
            case GOODS:
                return 3;
            case IMAGE:
                // An IMAGE message with a null list or at most one image uses the single-photo
                // layout (code 1); with three images it gets code 2.
                if (message.getImages() != null && message.getImages().size() > 1) {
                    return 2;
                } else {
                    return 1;
                }
        }
        // Every type not matched above gets code 0 and the text layout.
        return 0;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * NORMAL shows fully opaque and any other status, null included, shows at 0.3 alpha. Both
     * branches set alpha because recycled views carry the last row's value.
     */
    private static void applyShowStatus(THomeRequireMessageContentShowStatus showStatus, View view) {
        if (showStatus == THomeRequireMessageContentShowStatus.NORMAL) {
            view.setAlpha(1.0f);
        } else {
            view.setAlpha(0.3f);
        }
    }

    /**
     * Base holder. The subclasses read the fragment and the item listener through its getters, not
     * by capturing them.
     */
    static abstract class MessageViewHolder extends RecyclerView.ViewHolder {

        private DrawingSummaryAdapter.OnItemActionListener itemClickListener;

        private HomeDrawingSummaryFragment summaryFragment;

        public MessageViewHolder(View itemView) {
            super(itemView);
        }

        public void build(List<HomeRequireMessageContentEntity> messages, HomeRequireMessageContentEntity entity,
                          int position, DrawingSummaryAdapter.OnItemActionListener itemClickListener,
                          HomeDrawingSummaryFragment summaryFragment) {
            setSummaryFragment(summaryFragment);
            // bindContent runs before the listener is stored. This is safe only because the click
            // handlers it creates call getOnItemClickListener() when clicked, not when bound, so
            // they see the listener stored right after.
            bindContent(messages, entity,position).setOnItemClickListener(itemClickListener);
        }

        abstract MessageViewHolder bindContent(List<HomeRequireMessageContentEntity> messages,
                                               HomeRequireMessageContentEntity entity, int position);

        public MessageViewHolder setOnItemClickListener(
                DrawingSummaryAdapter.OnItemActionListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            // Returns this, so build can chain the call onto the result of bindContent.
            return this;
        }

        private void setSummaryFragment(HomeDrawingSummaryFragment summaryFragment) {
            this.summaryFragment = summaryFragment;
        }

        public HomeDrawingSummaryFragment getHomeDrawingSummaryFragment() {
            return summaryFragment;
        }

        public DrawingSummaryAdapter.OnItemActionListener getOnItemClickListener() {
            return this.itemClickListener;
        }
    }

    static class PhotoViewHolder extends MessageViewHolder {

        private ImageView avatarView;
        private ImageView photoView;
        private View unreadView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.img_avatar);
            photoView = (ImageView) itemView.findViewById(R.id.img_photo);
            unreadView = itemView.findViewById(R.id.unread);
        }

        @Override
        MessageViewHolder bindContent(final List<HomeRequireMessageContentEntity> messages, final HomeRequireMessageContentEntity entity, int position) {
            photoView.setTag(R.id.home_require_message_content, entity);
            photoView.setTag(R.id.data, messages);
            avatarWorker.loadImage(avatarView, entity.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());

            unreadView.setVisibility(entity.isUnReaded() ? View.VISIBLE : View.GONE);
            // Registration happens only for unread rows, and only when a fragment was supplied.
            if (entity.isUnReaded() && getHomeDrawingSummaryFragment() != null) {
                getHomeDrawingSummaryFragment().addOnScrollChangedListener(itemView, unreadView, entity);
            }

            RequireMessageAdapter.applyShowStatus(entity.getShowStatus(), avatarView);

            photoView.setTag(R.id.data, position);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getOnItemClickListener() != null) {
                        // For a single photo, the content string is the image source: the same
                        // value is loaded into photoView at the end of this method.
                        getOnItemClickListener().onLargeImageClick(entity.getContent());
                    }
                }
            });
            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (getOnItemClickListener() != null) {
                        getOnItemClickListener().onLongClick(messages, entity);
                        return true;
                    }
                    // Returning false when no listener is set lets the long-press pass on to other
                    // handlers.
                    return false;
                }
            });
                        // The photo is scaled to a width of 250dp converted to pixels for the
                        // device.
                        avatarWorker.loadImage
                                (photoView, entity.getContent(), ImageDisplayConfigs.getCustomerAlignWidthBitmap(SystemUtils.dp2px(MLApplication.getInstance(), 250)));
            return this;
        }
    }


    static class GoodsViewHolder extends MessageViewHolder {

        TextView textView;

        ImageView avatarView;

        View unreadView;

        GoodsViewHolder(View itemView) {
            super(itemView);

            avatarView = (ImageView) itemView.findViewById(R.id.img_avatar);
            textView = (TextView) itemView.findViewById(R.id.text_message);
            unreadView = itemView.findViewById(R.id.unread);
        }

        @Override
        MessageViewHolder bindContent(final List<HomeRequireMessageContentEntity> messages, final HomeRequireMessageContentEntity entity, int position) {
            // The marker text goes in front of the content. setSpan colors indexes 1 up to 3 (end
            // excluded), so only the two characters after the leading '#' are colored. The '#' and
            // the content keep the default color.
            String text = "#商品 " + entity.getContent();
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(MLApplication.getInstance().getResources().getColor(R.color.hex_F8A111)),
                    1, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(spannableString);

            RequireMessageAdapter.applyShowStatus(entity.getShowStatus(), textView);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getOnItemClickListener() != null) {
                        // A tap on a goods message hands the whole entry to the listener.
                        getOnItemClickListener().onJumpToGoodsWebView(entity);
                    }
                }
            });

            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (getOnItemClickListener() != null) {
                        getOnItemClickListener().onLongClick(messages, entity);
                        return true;
                    }
                    return false;
                }
            });

            unreadView.setVisibility(entity.isUnReaded() ? View.VISIBLE : View.GONE);
            if (entity.isUnReaded() && getHomeDrawingSummaryFragment() != null) {
                getHomeDrawingSummaryFragment().addOnScrollChangedListener(itemView, unreadView, entity);
            }
            avatarWorker.loadImage(avatarView, entity.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
            RequireMessageAdapter.applyShowStatus(entity.getShowStatus(), avatarView);

            return this;
        }
    }

    static class ItemGoodsViewHolder extends MessageViewHolder {

        TextView textView;

        ImageView avatarView;

        ImageView coverView;

        View unreadView;

        ItemGoodsViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.img_avatar);
            textView = (TextView) itemView.findViewById(R.id.text_message);
            coverView = (ImageView) itemView.findViewById(R.id.image_cover);
            unreadView = itemView.findViewById(R.id.unread);
        }

        @Override
        MessageViewHolder bindContent(List<HomeRequireMessageContentEntity> messages, final HomeRequireMessageContentEntity entity, int position) {
            // In item-goods rows the whole row is tappable, not just the text.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getOnItemClickListener() != null) {
                        getOnItemClickListener().onJumpToWithoutGoods(entity);
                    }
                }
            });

            unreadView.setVisibility(entity.isUnReaded() ? View.VISIBLE : View.GONE);
            if (entity.isUnReaded() && getHomeDrawingSummaryFragment() != null) {
                getHomeDrawingSummaryFragment().addOnScrollChangedListener(itemView, unreadView, entity);
            }
            textView.setText(entity.getContent());
            // The cover uses the PNG worker and the shared 960 by 960 config.
            pngWorker.loadImage(coverView, entity.getImage(), displayConfig);
            avatarWorker.loadImage(avatarView, entity.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
            RequireMessageAdapter.applyShowStatus(entity.getShowStatus(), avatarView);
            // Both avatar and text are dimmed here; goods and text rows apply the same pair.
            RequireMessageAdapter.applyShowStatus(entity.getShowStatus(), textView);
            return this;
        }
    }


    static class TextViewHolder extends MessageViewHolder {

        private TextView textView;

        private ImageView avatarView;

        private View unreadView;

        TextViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.img_avatar);
            textView = (TextView) itemView.findViewById(R.id.text_message);
            unreadView = itemView.findViewById(R.id.unread);
        }

        @Override
        MessageViewHolder bindContent(final List<HomeRequireMessageContentEntity> messages, final HomeRequireMessageContentEntity entity, int position) {
            textView.setTag(R.id.home_require_message_content, entity);
            // OnDoubleClickListener tells single taps from double taps, so this view gets both an
            // edit action and a double-tap action from one click listener.
            textView.setOnClickListener(new OnDoubleClickListener() {
                @Override
                public void onDoubleClick(View v) {
                    if (getOnItemClickListener() != null) {
                        getOnItemClickListener().onDoubleClick(v, entity);
                    }
                }

                @Override
                public void onSingleClick(View v) {
                    super.onSingleClick(v);
                    // A single tap opens editing only for CAN_EDIT messages. The entry is read
                    // back from the R.id.data tag, which is set near the end of this method, so it
                    // always holds the entry of the latest bind.
                    if (entity.getOpStatus() == THomeRequireMessageContentOpStatus.CAN_EDIT) {
                        if (getOnItemClickListener() != null && (v instanceof TextView)) {
                            getOnItemClickListener().onUpdateMessageClick(messages, (HomeRequireMessageContentEntity) v.getTag(R.id.data));
                        }
                    }
                }
            });
            textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (getOnItemClickListener() != null) {
                        getOnItemClickListener().onLongClick(messages, entity);
                        return true;
                    }
                    return false;
                }
            });
            avatarWorker.loadImage(avatarView, entity.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());

            unreadView.setVisibility(entity.isUnReaded() ? View.VISIBLE : View.GONE);
            if (entity.isUnReaded() && getHomeDrawingSummaryFragment() != null) {
                getHomeDrawingSummaryFragment().addOnScrollChangedListener(itemView, unreadView, entity);
            }

            RequireMessageAdapter.applyShowStatus(entity.getShowStatus(), avatarView);

            // Compound drawables are cleared because recycled text views may still carry ones set
            // elsewhere.
            textView.setCompoundDrawables(null, null, null, null);
            // The content is wrapped in double quotes; for example, hello is shown as "hello".
            textView.setText("\"" + entity.getContent() + "\"");
            textView.setVisibility(View.VISIBLE);

            textView.setTag(R.id.data, entity);
            RequireMessageAdapter.applyShowStatus(entity.getShowStatus(), textView);
            return this;
        }
    }

    static class MultiPhotoViewHolder extends MessageViewHolder {

        private ImageView avatarView;

        private RecyclerView photoList;

        private View unreadView;

        public MultiPhotoViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.img_avatar);
            photoList = (RecyclerView) itemView.findViewById(R.id.list_photo);
            unreadView = itemView.findViewById(R.id.unread);
        }

        @Override
        MessageViewHolder bindContent(final List<HomeRequireMessageContentEntity> messages, final HomeRequireMessageContentEntity entity, int position) {
            avatarWorker.loadImage(avatarView, entity.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());

            unreadView.setVisibility(entity.isUnReaded() ? View.VISIBLE : View.GONE);
            if (entity.isUnReaded() && getHomeDrawingSummaryFragment() != null) {
                getHomeDrawingSummaryFragment().addOnScrollChangedListener(itemView, unreadView, entity);
            }

            RequireMessageAdapter.applyShowStatus(entity.getShowStatus(), avatarView);

            // Three photos per row. A new manager and adapter are made on every bind, so a
            // recycled row never keeps a previous message's images.
            GridLayoutManager layoutManager = new GridLayoutManager(MLApplication.getInstance(), 3);
            photoList.setLayoutManager(layoutManager);

            MessageImageAdapter adapter = new MessageImageAdapter(entity.getImages());
            adapter.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getOnItemClickListener() != null) {
                        // The image and the full image list come from the tapped cell's tags. The
                        // tap is dropped if either is missing or the list is empty.
                        HomeRequireMessageContentImageEntity current = (HomeRequireMessageContentImageEntity) v.getTag(R.id.data);
                        ArrayList<HomeRequireMessageContentImageEntity> images = (ArrayList<HomeRequireMessageContentImageEntity>) v.getTag(R.id.list);
                        if (current != null && images != null && !images.isEmpty()) {
                            getOnItemClickListener().onLargeImageClick(current, images);
                        }
                    }
                }
            });
            // Only editable messages get the delete long-press. Others have it set to null, so a
            // recycled row cannot keep a handler from an editable message.
            if (entity.getOpStatus() == THomeRequireMessageContentOpStatus.CAN_EDIT) {
                adapter.setOnItemLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (getOnItemClickListener() != null) {
                            HomeRequireMessageContentImageEntity current = (HomeRequireMessageContentImageEntity) v.getTag(R.id.data);
                            ArrayList<HomeRequireMessageContentImageEntity> images = (ArrayList<HomeRequireMessageContentImageEntity>) v.getTag(R.id.list);
                            getOnItemClickListener().onDeleteImageClick(v, current, images);
                        }
                        // Returns true even when no listener is set, so the long-press is consumed
                        // either way.
                        return true;
                    }
                });
            } else {
                adapter.setOnItemLongClickListener(null);
            }

            photoList.setAdapter(adapter);
            return this;
        }
    }
}
