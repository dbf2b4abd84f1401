/*
 * Renders one sale consultation thread in a RecyclerView with three row kinds. Any
 * SaleConsultMessageExtEntity is the opening question header, a message of type ITEM is a
 * recommended product, and every other message is a plain chat row. getItemViewType picks code 0,
 * 2 or 1, onCreateViewHolder inflates the matching holder, and onBindViewHolder calls that
 * holder's refresh and then hands it the single click listener given to the constructor. Holders
 * forward taps on images, the cancel button, designer avatars and product rows, and long presses
 * on message text, through that shared listener. They pass the tapped view, with data stored in
 * its R.id.list and R.id.data tags. Image loaders, the date format and the product cover config
 * are static and shared by all holders.
 */
package com.fendanex.acorn.page.service.online.saleconsult;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultMessageEntity;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultMessageExtEntity;
import com.fendanex.acorn.image.CustomDisplayConfig;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.thrift.TSaleConsultJoinnerType;
import com.fendanex.acorn.thrift.TSaleConsultMessageType;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.SimpleImageAdapter;
import com.fendanex.acorn.widget.StarRatingBar;
import com.fendanex.acorn.widget.recycleview.GridLayoutManagerWrapper;
import com.fendanex.acorn.widget.recycleview.divider.GridDivider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SaleConsultMessageAdapter extends RecyclerView.Adapter {
    /**
     * Shared loaders: avatarWorker draws avatars in message and product rows, while pngWorker
     * draws only the product cover.
     */
    private static final BitmapWorker avatarWorker = ImageDisplayConfigs.initBitmapWorker();
    private static final BitmapWorker pngWorker = ImageDisplayConfigs.initPNGBitmapWorker();
    /**
     * One static formatter serves every header row; the pattern gives year, month and day without
     * zero padding, then 24-hour time.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.M.d HH:mm", Locale.CHINA);

    /**
     * Edge length in pixels of each header image cell, converted from 100 dp.
     */
    private static final int imageSize = SystemUtils.dp2px(100.0F);

    /**
     * Cover settings for product rows; the static block below asks for 960 by 960 images with the
     * raw URL flag set.
     */
    private static CustomDisplayConfig displayConfig = new CustomDisplayConfig();

    static {
        displayConfig.setBitmapHeight(960);
        displayConfig.setBitmapWidth(960);
        displayConfig.setRawUrl(true);
    }

    /**
     * The caller's own list, not a copy; item types and the count are read from it on every call,
     * so it should change only together with a notify call.
     */
    private List<SaleConsultMessageEntity> messages;

    /**
     * Passed to every holder on each bind; it receives the tapped view and reads whatever tags the
     * holder set on it.
     */
    private View.OnClickListener clickListener;

    public SaleConsultMessageAdapter(List<SaleConsultMessageEntity> messages, View.OnClickListener clickListener) {
        this.messages = messages;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Codes match getItemViewType: 0 is the header, 2 is a product, and any other value is a
        // plain message.
        if (viewType == 0) {
            // 头
            return new SaleConsultHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_consult_detail_header, parent, false));
        } else if (viewType == 2) {
            // 推荐商品
            return new SaleConsultGoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_consult_detail_goods, parent, false));
        } else {
            return new SaleConsultMessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ui_item_consult_detail_message, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not view type; the header cast holds because code 0 is
        // given only to SaleConsultMessageExtEntity items. The listener is set after refresh,
        // which works because every callback reads the clickListener field at tap time, not at
        // bind time.
        if (holder instanceof SaleConsultMessageHolder) {
            ((SaleConsultMessageHolder) holder).refresh(this.messages.get(position)).setOnClickListener(clickListener);
        } else if (holder instanceof SaleConsultHeaderHolder) {
            ((SaleConsultHeaderHolder) holder).refresh((SaleConsultMessageExtEntity) this.messages.get(position)).setOnClickListener(clickListener);
        } else if (holder instanceof SaleConsultGoodsHolder) {
            ((SaleConsultGoodsHolder) holder).refresh(this.messages.get(position)).setOnClickListener(clickListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // The extended-entity test comes first, so such an item is a header whatever its message
        // type is.
        if (messages.get(position) instanceof SaleConsultMessageExtEntity) {
            type = 0;
        } else {
            SaleConsultMessageEntity msg = messages.get(position);
            if (TSaleConsultMessageType.ITEM == msg.getType()) {
                type = 2;
            } else {
                type = 1;
            }
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Header row: the question's title, text, image grid, score, creation time, rejection note and
     * cancel button.
     */
    static class SaleConsultHeaderHolder extends RecyclerView.ViewHolder {
        StarRatingBar ratingBar;
        TextView scoreText;
        TextView timeText;
        TextView cancelButton;
        TextView title;
        TextView content;
        RecyclerView imageList;
        View rejectStub;
        TextView rejectReason;

        private SimpleImageAdapter imageAdapter;
        private View.OnClickListener clickListener;
        // 防止复用时重复添加分割线
        private boolean dividerAdded;

        public SaleConsultHeaderHolder(View itemView) {
            super(itemView);

            ratingBar = itemView.findViewById(R.id.start_rating_bar);
            scoreText = itemView.findViewById(R.id.text_score);
            timeText = itemView.findViewById(R.id.text_time);
            cancelButton = itemView.findViewById(R.id.btn_cancel);
            title = itemView.findViewById(R.id.text_title);
            content = itemView.findViewById(R.id.text_desc);
            imageList = itemView.findViewById(R.id.list_image);

            rejectStub = itemView.findViewById(R.id.stub_reject_reason);
            rejectReason = itemView.findViewById(R.id.text_reject_reason);
        }

        public SaleConsultHeaderHolder refresh(final SaleConsultMessageExtEntity entity) {
            // Null and empty image lists both take the else branch, which drops the adapter so a
            // recycled holder shows no old images.
            if (entity.getImages() != null && !entity.getImages().isEmpty()) {
                GridDivider divider = new GridDivider(imageList.getContext(), 2,
                        MLApplication.getInstance().dp2px(15), -1);
                // The decoration is added once per holder; a new GridDivider is still built on
                // each bind but is dropped after the first.
                if (!dividerAdded) {
                    imageList.addItemDecoration(divider);
                    dividerAdded = true;
                }

                GridLayoutManagerWrapper layoutManager = new GridLayoutManagerWrapper(itemView.getContext(), 3);
                imageList.setLayoutManager(layoutManager);

                // A fresh adapter per bind, with each cell fixed at imageSize on both sides.
                imageAdapter = new SimpleImageAdapter(entity.getImages(), imageSize, imageSize);
                imageList.setAdapter(imageAdapter);

                // Image taps reuse the shared listener: the image list and tapped index are stored
                // as tags on imageList, and imageList itself is passed as the clicked view, so the
                // listener reads R.id.list and R.id.data from it.
                imageAdapter.setOnItemImageClickListener((index, images) -> {
                    if (clickListener != null) {
                        imageList.setTag(R.id.list, images);
                        imageList.setTag(R.id.data, index);

                        clickListener.onClick(imageList);
                    }
                });
            } else {
                imageList.setAdapter(null);
            }

            // getCreateTime goes straight into Date(long), so it is taken as milliseconds since
            // the epoch.
            timeText.setText(dateFormat.format(new Date(entity.getCreateTime())));

            // A score of zero or below hides both the rating bar and the score label; a positive
            // score shows both and sets the bar to it.
            if (entity.getScore() <= 0) {
                ratingBar.setVisibility(View.GONE);
                scoreText.setVisibility(View.GONE);
            } else {
                scoreText.setVisibility(View.VISIBLE);

                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setRating(entity.getScore());
            }

            // Visibility is set both ways on each bind because holders are recycled.
            content.setVisibility(TextUtils.isEmpty(entity.getContent()) ? View.GONE : View.VISIBLE);

            title.setText(entity.getTitle());
            content.setText(entity.getContent());

            if (!TextUtils.isEmpty(entity.getRejectReason())) {
                rejectStub.setVisibility(View.VISIBLE);
                rejectReason.setText(entity.getRejectReason());
            } else {
                rejectStub.setVisibility(View.GONE);
            }

            cancelButton.setVisibility(entity.isShowCancel() ? View.VISIBLE : View.GONE);
            // The entity rides on the button's tag so the shared listener can tell which question
            // the tap belongs to.
            cancelButton.setTag(R.id.data, entity);

            // A lambda is used instead of passing clickListener directly, because on a first bind
            // the field is still null here and is set only after refresh returns.
            cancelButton.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            });

            return this;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            clickListener = listener;
        }
    }

    /**
     * Plain chat row: sender avatar, message text and an optional image grid.
     */
    static class SaleConsultMessageHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameText;
        TextView contentText;
        RecyclerView imageList;

        SimpleImageAdapter imageAdapter;

        private View.OnClickListener clickListener;
        // 防止复用时重复添加分割线
        private boolean dividerAdded;

        public SaleConsultMessageHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.image_avatar);
            nameText = itemView.findViewById(R.id.text_name);
            contentText = itemView.findViewById(R.id.text_desc);
            imageList = itemView.findViewById(R.id.list_image);
        }

        public SaleConsultMessageHolder refresh(final SaleConsultMessageEntity entity) {
            avatarWorker.loadImage(avatarView, entity.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());

            contentText.setText(entity.getContent());
            // A short tap on the text only shows a toast hint; the long press set below is what
            // reaches the shared listener.
            contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(v.getContext(), "长按复制", Toast.LENGTH_SHORT).show();
                }
            });

            TSaleConsultJoinnerType joinnerType = entity.getJoinnerType();

            // Only designer participants get a clickable avatar; for anyone else the listener is
            // cleared so a recycled holder does not keep a previous designer's handler.
            if (TSaleConsultJoinnerType.DESIGNER == joinnerType) {
                avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onClick(v);
                        }
                    }
                });
            } else {
                avatarView.setOnClickListener(null);
            }

            contentText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long press counts as consumed only when a listener exists; with none,
                    // false lets the system handle it.
                    boolean isConsumed = false;
                    if (clickListener != null) {
                        clickListener.onClick(v);
                        isConsumed = true;
                    }
                    return isConsumed;
                }
            });

            if (entity.getImages() != null && !entity.getImages().isEmpty()) {
                GridDivider divider = new GridDivider(imageList.getContext(), 2,
                        MLApplication.getInstance().dp2px(15), -1);

                // Four columns here, against three in the header grid.
                GridLayoutManagerWrapper layoutManager = new GridLayoutManagerWrapper(itemView.getContext(), 4);
                layoutManager.closeScrollVertically();

                imageList.setLayoutManager(layoutManager);
                if (!dividerAdded) {
                    imageList.addItemDecoration(divider);
                    dividerAdded = true;
                }

                // Built without cell sizes, unlike the header's adapter.
                imageAdapter = new SimpleImageAdapter(entity.getImages());

                imageList.setHasFixedSize(true);
                imageList.setAdapter(imageAdapter);

                imageAdapter.setOnItemImageClickListener(new SimpleImageAdapter.OnItemImageClickListener() {
                    @Override
                    public void onClick(int index, List<String> images) {
                        if (clickListener != null) {
                            imageList.setTag(R.id.list, images);
                            imageList.setTag(R.id.data, index);

                            clickListener.onClick(imageList);
                        }
                    }
                });
            } else {
                imageList.setAdapter(null);
            }

            return this;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            clickListener = listener;
        }
    }

    /**
     * Recommended-product row: sender avatar, product name taken from the message content, and a
     * cover from the first image.
     */
    static class SaleConsultGoodsHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        ImageView coverView;
        TextView nameText;

        private View.OnClickListener clickListener;

        public SaleConsultGoodsHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.image_avatar);
            coverView = itemView.findViewById(R.id.image_cover);
            nameText = itemView.findViewById(R.id.text_name);
        }

        public SaleConsultGoodsHolder refresh(SaleConsultMessageEntity entity) {
            nameText.setText(entity.getContent());
            avatarWorker.loadImage(avatarView, entity.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());

            if (entity.getImages() != null && !entity.getImages().isEmpty()) {
                // Only the first image is shown, through the PNG worker and the static 960 by 960
                // config; a null or empty list clears the cover so a recycled row shows none.
                pngWorker.loadImage(coverView, entity.getImages().get(0), displayConfig);
            } else {
                coverView.setImageDrawable(null);
            }

            if (TSaleConsultJoinnerType.DESIGNER == entity.getJoinnerType()) {
                avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onClick(v);
                        }
                    }
                });
            } else {
                avatarView.setOnClickListener(null);
            }

            // The entity id goes on the row's tag for the shared listener to read when the whole
            // row is tapped.
            itemView.setTag(R.id.data, entity.getEntityId());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });

            return this;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            clickListener = listener;
        }
    }
}
