/*
 * Binds the rows nested under one level-two classify: level-three titles and footers, and
 * level-four and level-five message rows of text, goods, item, single-image and multi-image kinds.
 * getItemViewType maps each entity to an int code, onCreateViewHolder maps that code to a holder
 * class and layout, and onBindViewHolder casts the entity according to the holder's class and
 * calls that holder's refresh. The click, long-click and double-click listeners live in static
 * fields, so every adapter instance and every holder shares whichever listener was set last. Row
 * data reaches those listeners through view tags: the message entity, the whole entity list, a
 * parent entity or this adapter.
 */
package com.fendanex.acorn.page.designer.home.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.home.HomeRequireAdapterEntity;
import com.fendanex.acorn.entity.home.HomeRequireLevelThreeFooterEntity;
import com.fendanex.acorn.entity.home.HomeRequireLevelThreeTitleEntity;
import com.fendanex.acorn.entity.home.HomeRequireMessageContentEntity;
import com.fendanex.acorn.image.CustomDisplayConfig;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.designer.HomeRequireSummaryFragment;
import com.fendanex.acorn.thrift.THomeRequireMessageContentOpStatus;
import com.fendanex.acorn.thrift.THomeRequireMessageContentType;
import com.fendanex.acorn.util.StringUtils;
import com.fendanex.acorn.util.ToastUtils;
import com.fendanex.acorn.widget.listener.OnDoubleClickListener;
import com.fendanex.acorn.widget.popup.SimpleHintPopupWindowUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 任务单详情的具体类型适配的item
 */
public class HomeRequireAdapter extends RecyclerView.Adapter {

    /**
     * Decodes only the cover images in WithoutGoodsViewHolder; bitmapWorker below loads the
     * avatars and the single photos.
     */
    private static final BitmapWorker pngBitmapWorker = ImageDisplayConfigs.initPNGBitmapWorker();

    /**
     * One config is shared by every cover load. The static block below sets it to 960 by 960 with
     * raw URL mode on, so covers do not use the per-message scale sizes that single photos use.
     */
    private static CustomDisplayConfig imageConfig = new CustomDisplayConfig();

    static {
        imageConfig.setBitmapHeight(960);
        imageConfig.setBitmapWidth(960);
        imageConfig.setRawUrl(true);
    }

    /**
     * Shared formatter for the time line of every message row, giving year.month.day and a 24-hour
     * hour:minute.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy.MM.dd HH:mm", Locale.CHINA);

    /**
     * Held by reference, not copied. getItemCount and getItemViewType read it live, and several
     * holders receive this same list through a view tag.
     */
    private List<HomeRequireAdapterEntity> entities;
    private static final BitmapWorker bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
    /**
     * Handed to the message holders, which register each unread row with it through
     * addOnScrollChangedListener.
     */
    private HomeRequireSummaryFragment summaryFragment;

    /**
     * Read when the class loads and again before each author check. If the session, user or
     * lookup throws, it is -1. It is only compared with a message's user id to decide whether to show
     * the toast on a non-editable message.
     */
    private static long currentUserId = -1;

    static {
        try {
            currentUserId = UserSession.getInstance().getUser().getUserId();
        } catch (Exception e) {
        }
    }

    public HomeRequireAdapter(List<HomeRequireAdapterEntity> entities,
                              HomeRequireSummaryFragment summaryFragment) {
        this.entities = entities;
        this.summaryFragment = summaryFragment;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Codes come from getItemViewType. Pairs of codes share a holder class but use different
        // layouts: 1 and 5 build TextViewHolder, 2 and 6 GoodsViewHolder, 3 and 7
        // SinglePhotoViewHolder, 4 and 8 PhotoMoreViewHolder, 10 and 11 WithoutGoodsViewHolder.
        // The lower code of each pair uses the level-four layout and the higher one the level-five
        // layout. Any code not listed, which in practice is 9, falls to default and builds a
        // footer.
        switch (viewType) {
            default://level_three_footer
                return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_require_level_three_footer, parent, false));
            case 0://level_three_title
                return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_require_level_three_title, parent, false));

            case 1:
                return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_require_level_four_text, parent, false));

            case 2:
                return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_require_level_four_goods, parent, false));

            case 3:
                return new SinglePhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_require_level_four_single, parent, false));

            case 4:
                return new PhotoMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_require_level_four_photo_more, parent, false));

            case 5:
                return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_require_level_five_text, parent, false));

            case 6:
                return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_require_level_five_goods, parent, false));

            case 7:
                return new SinglePhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_require_level_five_single, parent, false));

            case 8:
                return new PhotoMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_require_level_five_photo_more, parent, false));

            case 10:
                return new WithoutGoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_require_level_four_without_goods, parent, false));

            case 11:
                return new WithoutGoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_require_level_five_without_goods, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not by view type, so each cast below holds only while
        // getItemViewType and onCreateViewHolder agree. A footer holder must sit on a footer
        // entity, a title holder on a title entity, and a message holder on a
        // HomeRequireMessageContentEntity. PhotoMoreViewHolder is the only message holder that is
        // not given the entity list.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).refresh((HomeRequireLevelThreeFooterEntity) entities.get(position), this);
        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).refresh((HomeRequireLevelThreeTitleEntity) entities.get(position));
        } else if (holder instanceof TextViewHolder) {
            ((TextViewHolder) holder).refresh(summaryFragment, (HomeRequireMessageContentEntity) entities.get(position), entities);
        } else if (holder instanceof GoodsViewHolder) {
            ((GoodsViewHolder) holder).refresh(summaryFragment, (HomeRequireMessageContentEntity) entities.get(position), entities);
        } else if (holder instanceof SinglePhotoViewHolder) {
            ((SinglePhotoViewHolder) holder).refresh(summaryFragment, (HomeRequireMessageContentEntity) entities.get(position), entities);
        } else if (holder instanceof PhotoMoreViewHolder) {
            ((PhotoMoreViewHolder) holder).refresh(summaryFragment, (HomeRequireMessageContentEntity) entities.get(position));
        } else if (holder instanceof WithoutGoodsViewHolder) {
            ((WithoutGoodsViewHolder) holder).refresh(summaryFragment, (HomeRequireMessageContentEntity) entities.get(position), entities);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // A title returns 0. A message is split by its type and reply state, and a reply always
        // picks the level-five code. Any other entity gets 9, which the default branch of
        // onCreateViewHolder turns into a footer.
        HomeRequireAdapterEntity entity = entities.get(position);
        if (entity instanceof HomeRequireLevelThreeTitleEntity) {
            return 0;
        } else if (entity instanceof HomeRequireMessageContentEntity) {
            HomeRequireMessageContentEntity messageContentEntity = (HomeRequireMessageContentEntity) entity;
            THomeRequireMessageContentType type = messageContentEntity.getType();
            // A null image list or a list of one image gives the single-photo code (3, or 7 for a
            // reply). More than one image gives the grid code. Example: a reply with three images
            // passes 3 > 1 and returns 8, so it is built as PhotoMoreViewHolder with the
            // level-five layout.
            if (type == THomeRequireMessageContentType.IMAGE) {
                if (messageContentEntity.isReply()) {//已回复 5
                    if (messageContentEntity.getImages() == null) {
                        return 7;
                    } else if (messageContentEntity.getImages().size() > 1) {
                        return 8;
                    } else {
                        return 7;
                    }
                } else {//未回复 4
                    if (messageContentEntity.getImages() == null) {
                        return 3;
                    } else if (messageContentEntity.getImages().size() > 1) {
                        return 4;
                    } else {
                        return 3;
                    }
                }
            } else if (type == THomeRequireMessageContentType.GOODS) {
                if (messageContentEntity.isReply()) {//已回复 5
                    return 6;
                } else {//未回复 4
                    return 2;
                }
            } else if (type == THomeRequireMessageContentType.ITEM) {
                if (messageContentEntity.isReply()) {//已回复 5
                    return 11;
                } else {//未回复 4
                    return 10;
                }
            } else {
                if (messageContentEntity.isReply()) {//已回复 5
                    return 5;
                } else {//未回复 4
                    return 1;
                }
            }

        } else {
            return 9;
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * Static, so a setter called on any adapter replaces this listener for every adapter and for
     * every holder bound afterwards. Holders read these fields when they bind, so a listener has
     * to be set before its rows bind.
     */
    private static View.OnLongClickListener levelThreeLongClickListener;

    //点击 添加商品/备注 两个按钮
    private static View.OnClickListener levelThreeClickListener;

    /**
     * The setter writes the class-wide static field through the instance, not a per-adapter value.
     */
    public void setLevelThreeLongClickListener(View.OnLongClickListener levelThreeLongClickListener) {
        this.levelThreeLongClickListener = levelThreeLongClickListener;
    }

    public void setLevelThreeClickListener(View.OnClickListener levelThreeClickListener) {
        this.levelThreeClickListener = levelThreeClickListener;
    }

    /*************************************
     * 第四层数据的 data 是 HomeRequireMessageContentEntity 本身
     * **********************************
     */

    private static View.OnClickListener levelFourClickListener;

    public void setLevelFourClickListener(View.OnClickListener levelFourClickListener) {
        this.levelFourClickListener = levelFourClickListener;
    }

    private static View.OnLongClickListener levelFourLongClickListener;

    public void setLevelFourLongClickListener(View.OnLongClickListener levelFourLongClickListener) {
        this.levelFourLongClickListener = levelFourLongClickListener;
    }


    /**
     * Only the text row uses it, from the double-click branch of its OnDoubleClickListener. That
     * branch calls it with no null check.
     */
    private static View.OnClickListener levelFourDoubleClickListener;

    public void setLevelFourDoubleClickListener(View.OnClickListener levelFourDoubleClickListener) {
        this.levelFourDoubleClickListener = levelFourDoubleClickListener;
    }


    //添加商品/备注的两个按钮
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        View addCommodityButton, addRemarkButton;


        public FooterViewHolder(View itemView) {
            super(itemView);
            addCommodityButton = itemView.findViewById(R.id.btn_add_commodity);
            addRemarkButton = itemView.findViewById(R.id.btn_add_remark);
        }

        /**
         * Both buttons share the one level-three click listener and carry the footer's parent
         * entity as their plain tag. Only the add-commodity button also carries this adapter,
         * under R.id.adapter.
         */
        public void refresh(HomeRequireLevelThreeFooterEntity entity, HomeRequireAdapter adapter) {

            addRemarkButton.setTag(entity.getParent());
            addRemarkButton.setOnClickListener(levelThreeClickListener);

            addCommodityButton.setTag(entity.getParent());
            addCommodityButton.setTag(R.id.adapter, adapter);//添加了给回调用
            addCommodityButton.setOnClickListener(levelThreeClickListener);

        }
    }

    //第三层的标题
    static class TitleViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;


        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.text_title_level_three);
        }

        /**
         * A listener receives only the View, so the parent entity and a new popup helper are
         * stored on the title view as tags. A fresh helper is built on every bind.
         */
        public void refresh(HomeRequireLevelThreeTitleEntity entity) {
            titleView.setTag(R.id.data, entity.getParent());
            titleView.setTag(R.id.popup, new SimpleHintPopupWindowUtil(titleView));
            titleView.setText(entity.getTitle());
            titleView.setOnLongClickListener(levelThreeLongClickListener);

        }
    }


    /**
     * Serves codes 1 and 5. The getters expose the bound message and its unread marker to code
     * that holds the holder.
     */
    public static class TextViewHolder extends RecyclerView.ViewHolder {

        View unreadView;
        ImageView avatarView;
        TextView contentView, replyButton, timeView;
        HomeRequireMessageContentEntity messageContent;

        public TextViewHolder(View itemView) {
            super(itemView);
            unreadView = itemView.findViewById(R.id.unread);
            avatarView = (ImageView) itemView.findViewById(R.id.img_avatar);
            contentView = (TextView) itemView.findViewById(R.id.text_content);
            replyButton = (TextView) itemView.findViewById(R.id.btn_reply);
            timeView = (TextView) itemView.findViewById(R.id.text_time);

        }

        public View getUnRead() {
            return unreadView;
        }

        public HomeRequireMessageContentEntity getMessageContent() {
            return this.messageContent;
        }

        /**
         * An unread row is registered with the fragment before its marker is shown, and this
         * happens on every bind, including the rebind of a recycled holder. A read row is not
         * registered and its marker is hidden.
         */
        public void refresh(final HomeRequireSummaryFragment summaryFragment, final HomeRequireMessageContentEntity messageContent, List<HomeRequireAdapterEntity> entities) {
            if (messageContent.isUnReaded()) {
                summaryFragment.addOnScrollChangedListener(itemView, this.unreadView, messageContent);
            }


            this.messageContent = messageContent;

            unreadView.setVisibility(messageContent.isUnReaded() ?
                    View.VISIBLE : View.GONE);
            // Tags let the shared level-four listeners find the row. The reply button carries the
            // message, and the content view carries both the message and the whole entity list.
            replyButton.setTag(R.id.data, messageContent);
            contentView.setTag(R.id.home_require_message_content, messageContent);
            contentView.setTag(R.id.data, entities);


            bitmapWorker.loadImage(avatarView, messageContent.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
            contentView.setText("\"" + messageContent.getContent() + "\"");
            contentView.setTag(R.id.home_require_message_content, messageContent);
            // The time line is a middle dot, two spaces, then the creation time in the shared
            // format. getCreateTime is passed to Date, which takes epoch milliseconds.
            timeView.setText(String.format("·  %s", dateFormat.format(
                    new Date(messageContent.getCreateTime()))));


            contentView.setOnLongClickListener(levelFourLongClickListener);

            // A new listener is made on each bind so it captures this message and its op status.
            // OnDoubleClickListener splits taps into single and double taps.
            contentView.setOnClickListener(new OnDoubleClickListener() {
                @Override
                public void onDoubleClick(View v) {
                    levelFourDoubleClickListener.onClick(v);
                }

                @Override
                public void onSingleClick(View v) {
                    super.onSingleClick(v);
                    // Editable messages go to the level-four action. Otherwise a toast is shown
                    // only to the message's author, matched against the current user's id.
                    if (messageContent.getOpStatus() == THomeRequireMessageContentOpStatus.CAN_EDIT) {
                        levelFourClickListener.onClick(v);
                    } else {
                        try {
                            currentUserId = UserSession.getInstance().getUser().getUserId();
                        } catch (Exception e) {
                            currentUserId = -1;
                        }
                        // Compares against the holder's bound message, which is the same message
                        // this listener was created for.
                        if (currentUserId == TextViewHolder.this.messageContent.getUserId()) {
                            ToastUtils.getCenterLargeToast(MLApplication.getInstance(), R.layout.ui_large_toast_size_17, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            replyButton.setOnClickListener(levelFourClickListener);

        }
    }


    /**
     * Serves codes 4 and 8: a message with more than one image, shown as a three-column grid of
     * MessageImageAdapter items.
     */
    public static class PhotoMoreViewHolder extends RecyclerView.ViewHolder {

        HomeRequireMessageContentEntity messageContent;

        View unreadView;
        ImageView avatarView;
        TextView replyButton, timeView;
        RecyclerView imageList;
        MessageImageAdapter imageAdapter;

        public View getUnRead() {
            return unreadView;
        }

        public HomeRequireMessageContentEntity getMessageContent() {
            return this.messageContent;
        }

        public PhotoMoreViewHolder(View itemView) {
            super(itemView);
            unreadView = itemView.findViewById(R.id.unread);
            avatarView = (ImageView) itemView.findViewById(R.id.img_avatar);
            imageList = (RecyclerView) itemView.findViewById(R.id.list_img);
            replyButton = (TextView) itemView.findViewById(R.id.btn_reply);
            timeView = (TextView) itemView.findViewById(R.id.text_time);

        }

        /**
         * Unlike the other message rows, it sets the marker visibility before registering with the
         * fragment, and it receives no entity list. The image items get their listeners through
         * MessageImageAdapter.
         */
        public void refresh(HomeRequireSummaryFragment summaryFragment, HomeRequireMessageContentEntity messageContent) {
            this.replyButton.setTag(R.id.data, messageContent);
            this.unreadView.setVisibility(messageContent.isUnReaded() ?
                    View.VISIBLE : View.GONE);
            if (messageContent.isUnReaded()) {
                summaryFragment.addOnScrollChangedListener(itemView, this.unreadView, messageContent);
            }
            this.messageContent = messageContent;

            bitmapWorker.loadImage(avatarView, messageContent.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
            this.timeView.setText(String.format("·  %s", dateFormat.format(
                    new Date(messageContent.getCreateTime()))));

            // A fresh layout manager and adapter are made on every bind and replace whatever a
            // recycled holder held before. The 3 is the column count.
            GridLayoutManager layoutManager = new GridLayoutManager(MLApplication.getInstance(), 3);
            imageList.setLayoutManager(layoutManager);

            imageAdapter = new MessageImageAdapter(messageContent.getImages());
            imageAdapter.setOnItemClickListener(levelFourClickListener);
            // Long-press on the images is wired only for editable messages. Setting null otherwise
            // clears a listener left over from an earlier bind of this recycled holder.
            if (messageContent.getOpStatus() == THomeRequireMessageContentOpStatus.CAN_EDIT) {
                imageAdapter.setOnItemLongClickListener(levelFourLongClickListener);
            } else {
                imageAdapter.setOnItemLongClickListener(null);
            }
            imageList.setAdapter(imageAdapter);

            replyButton.setOnClickListener(levelFourClickListener);

        }
    }

    /**
     * Serves codes 3 and 7, which are also used when an image message has a null image list.
     */
    public static class SinglePhotoViewHolder extends RecyclerView.ViewHolder {

        HomeRequireMessageContentEntity messageContent;
        View unreadView;
        ImageView avatarView, photoView;
        TextView replyButton, timeView;

        public View getUnRead() {
            return unreadView;
        }

        public HomeRequireMessageContentEntity getMessageContent() {
            return this.messageContent;
        }

        public SinglePhotoViewHolder(View itemView) {
            super(itemView);
            unreadView = itemView.findViewById(R.id.unread);
            avatarView = (ImageView) itemView.findViewById(R.id.img_avatar);
            photoView = (ImageView) itemView.findViewById(R.id.img_photo);
            replyButton = (TextView) itemView.findViewById(R.id.btn_reply);
            timeView = (TextView) itemView.findViewById(R.id.text_time);

        }


        public void refresh(HomeRequireSummaryFragment summaryFragment, HomeRequireMessageContentEntity messageContent, List<HomeRequireAdapterEntity> entities) {
            if (messageContent.isUnReaded()) {
                summaryFragment.addOnScrollChangedListener(itemView, this.unreadView, messageContent);
            }
            this.messageContent = messageContent;

            this.replyButton.setTag(R.id.data, messageContent);
            this.unreadView.setVisibility(messageContent.isUnReaded() ?
                    View.VISIBLE : View.GONE);

            this.photoView.setTag(R.id.home_require_message_content, messageContent);
            this.photoView.setTag(R.id.data, entities);

            bitmapWorker.loadImage(avatarView, messageContent.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
            this.timeView.setText(String.format("·  %s", dateFormat.format(
                    new Date(messageContent.getCreateTime()))));

            // The height is set from the message's precomputed scale height before loading, so the
            // row keeps its size while the bitmap loads. The same scale width and height also go
            // into the load config.
            this.photoView.getLayoutParams().height = messageContent.getScaleHeight();//显示的图片高度
            try {
                // A color of 0 falls back to the gray resource. Any exception while reading or
                // applying the color also falls back to gray.
                if (messageContent.getImgRgbColor() == 0) {
                    this.photoView.setBackgroundResource(R.color.font_not_gray);
                } else {
                    this.photoView.setBackgroundColor(messageContent.getImgRgbColor());
                }
            } catch (Exception e) {
                this.photoView.setBackgroundResource(R.color.font_not_gray);

            }

            // For an image message, the content string is what gets loaded into the photo view.
            bitmapWorker.loadImage(this.photoView, messageContent.getContent(),
                    ImageDisplayConfigs.getCustomerAlignWidthBitmapConfigNotDefault(
                            messageContent.getScaleWidth(),
                            messageContent.getScaleHeight()));
            this.photoView.setOnClickListener(levelFourClickListener);
            this.photoView.setOnLongClickListener(levelFourLongClickListener);
            replyButton.setOnClickListener(levelFourClickListener);
        }

    }


    /**
     * Serves codes 2 and 6.
     */
    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        View unreadView;
        ImageView avatarView;
        TextView commodityView, replyButton, timeView;
        HomeRequireMessageContentEntity messageContent;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            unreadView = itemView.findViewById(R.id.unread);
            avatarView = (ImageView) itemView.findViewById(R.id.img_avatar);
            commodityView = (TextView) itemView.findViewById(R.id.text_commodity);
            replyButton = (TextView) itemView.findViewById(R.id.btn_reply);
            timeView = (TextView) itemView.findViewById(R.id.text_time);

        }

        public View getUnRead() {
            return unreadView;
        }

        public HomeRequireMessageContentEntity getMessageContent() {
            return this.messageContent;
        }

        public void refresh(HomeRequireSummaryFragment summaryFragment, final HomeRequireMessageContentEntity messageContent, List<HomeRequireAdapterEntity> entities) {
            if (messageContent.isUnReaded()) {
                summaryFragment.addOnScrollChangedListener(itemView, this.unreadView, messageContent);
            }

            this.messageContent = messageContent;

            this.replyButton.setTag(R.id.data, messageContent);
            this.commodityView.setTag(R.id.home_require_message_content, messageContent);
            this.commodityView.setTag(R.id.data, entities);
            this.unreadView.setVisibility(messageContent.isUnReaded() ?
                    View.VISIBLE : View.GONE);
            bitmapWorker.loadImage(avatarView, messageContent.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
            //商品 的颜色
            String itemName = "#商品 " + messageContent.getContent();
            android.text.SpannableString span = new android.text.SpannableString(itemName);

            // In "#商品 " the '#' is at index 0 and the two characters follow at 1 and 2. The end
            // index 3 is exclusive, so only those two characters take the hex_F8A111 color.
            span.setSpan(new ForegroundColorSpan(MLApplication.getInstance().getResources().getColor(R.color.hex_F8A111)), 1, 3, android.text.Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            this.commodityView.setText(span);
            this.commodityView.setTag(R.id.home_require_message_content, messageContent);
            this.timeView.setText(String.format("·  %s", dateFormat.format(
                    new Date(messageContent.getCreateTime()))));

            // Click and long-click go to the shared level-four listeners whatever the op status
            // is, unlike the grid and cover rows.
            commodityView.setOnClickListener(levelFourClickListener);
            this.commodityView.setOnLongClickListener(levelFourLongClickListener);
            this.replyButton.setOnClickListener(levelFourClickListener);

        }
    }


    /**
     * Serves codes 10 and 11 for ITEM messages: a cover image, then the content followed by an
     * arrow drawable.
     */
    public static class WithoutGoodsViewHolder extends RecyclerView.ViewHolder {
        View unreadView;
        ImageView avatarView, coverView;
        TextView commodityView, replyButton, timeView;
        HomeRequireMessageContentEntity messageContent;

        public WithoutGoodsViewHolder(View itemView) {
            super(itemView);
            unreadView = itemView.findViewById(R.id.unread);
            avatarView = (ImageView) itemView.findViewById(R.id.img_avatar);
            coverView = (ImageView) itemView.findViewById(R.id.image_cover);
            commodityView = (TextView) itemView.findViewById(R.id.text_commodity);
            replyButton = (TextView) itemView.findViewById(R.id.btn_reply);
            timeView = (TextView) itemView.findViewById(R.id.text_time);

        }

        public View getUnRead() {
            return unreadView;
        }

        public HomeRequireMessageContentEntity getMessageContent() {
            return this.messageContent;
        }

        public void refresh(HomeRequireSummaryFragment summaryFragment, HomeRequireMessageContentEntity messageContent, List<HomeRequireAdapterEntity> entities) {
            if (messageContent.isUnReaded()) {
                summaryFragment.addOnScrollChangedListener(itemView, this.unreadView, messageContent);
            }

            this.replyButton.setTag(R.id.data, messageContent);
            // The whole row and the text view both take the level-four click and both carry the
            // message as a tag, so a tap anywhere in the row reaches the same listener.
            this.itemView.setTag(R.id.home_require_message_content, messageContent);
            this.itemView.setOnClickListener(levelFourClickListener);

            this.commodityView.setTag(R.id.home_require_message_content, messageContent);
            this.commodityView.setOnClickListener(levelFourClickListener);


            this.messageContent = messageContent;

            this.unreadView.setVisibility(messageContent.isUnReaded() ?
                    View.VISIBLE : View.GONE);

            // Cover loads use the PNG worker with the fixed 960 by 960 config, not the message's
            // scale sizes.
            pngBitmapWorker.loadImage(coverView, messageContent.getImage(), imageConfig);

            bitmapWorker.loadImage(avatarView, messageContent.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());

            this.timeView.setText(String.format("·  %s", dateFormat.format(
                    new Date(messageContent.getCreateTime()))));

            StringUtils.insertDrawable(commodityView, messageContent.getContent(), R.drawable.icon_arrow_to_right);

            // Long-press is wired only for editable messages. The null branch clears a listener
            // left over from a previous bind of this recycled holder.
            if (messageContent.getOpStatus() == THomeRequireMessageContentOpStatus.CAN_EDIT) {
                this.commodityView.setOnLongClickListener(levelFourLongClickListener);
            } else {
                this.commodityView.setOnLongClickListener(null);
            }
            this.replyButton.setOnClickListener(levelFourClickListener);

        }
    }


}
