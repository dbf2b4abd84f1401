/*
 * Binds a list of GoodsSparkEntity items to rows of R.layout.ui_item_follow_goods and reuses each
 * row through a view holder stored in the row's tag. getView inflates or recycles a row and hands
 * the item to the holder's refresh. refresh loads the cover and avatar images, fills the texts,
 * wires the like and avatar clicks, and places label markers on the square cover through
 * bindLabels. Tapping a marker opens a SparkTagInfoView overlay inside the cover frame and reports
 * the tap to the listener; tapping the overlay hides it again. updateView lets a caller redraw
 * only the like state of a row after its item changes.
 */
package com.fendanex.acorn.page.user.me.goods;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.date.TimeFormatter;
import com.fendanex.acorn.entity.goods.GoodsSparkEntity;
import com.fendanex.acorn.entity.goods.GoodsSparkLabelEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.util.ViewUtils;
import com.fendanex.acorn.widget.image.tag.PictureTagLayout;
import com.fendanex.acorn.widget.image.tag.SparkTagInfoView;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Locale;

public class FollowGoodsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private BitmapWorker bitmapWorker;
    private Context context;
    private FragmentManager fragmentManager;
    private SharedPreferences preferences;

    /**
     * Held by reference, not copied. getCount, getItem, getView and updateView all index straight
     * into it, so a position is only valid against its current contents.
     */
    private List<GoodsSparkEntity> goodsList;

    /**
     * Optional. When it is null, like taps, avatar taps and tag taps do nothing at all, which
     * includes skipping the like animation and the overlay.
     */
    private OnFollowGoodsItemListener itemClickListener;

    /**
     * Shared by every holder. It starts true so that rows 0 and 1 bind their labels after a short
     * delay. It is switched off once position 1 has been refreshed, and nothing here sets it back,
     * so all later binds run at once.
     */
    private boolean animateLabels;

    /**
     * The click handlers read this at tap time, so it can be set or replaced after rows are
     * already on screen.
     */
    public void setOnItemClickListener(OnFollowGoodsItemListener listener) {
        itemClickListener = listener;
    }

    /**
     * onItemClick is fired from the like button, after the like animation has been started, and
     * receives the tapped view and the row position.
     */
    public interface OnFollowGoodsItemListener {
        public abstract void onItemClick(View view, GoodsSparkEntity goods, int position);

        public abstract void onItemAvatarClick(View view, GoodsSparkEntity goods);

        public abstract void itemTagClick(View parentView, View view, GoodsSparkEntity goods, GoodsSparkLabelEntity label);
    }

    /**
     * The worker created here serves only the avatar loads; cover loads ask ImageDisplayConfigs
     * for a worker on every refresh.
     */
    public FollowGoodsAdapter(final Context context, FragmentManager fm, List<GoodsSparkEntity> goodsList) {
        this.context = context;
        this.fragmentManager = fm;
        this.inflater = LayoutInflater.from(this.context);
        this.bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
        this.goodsList = goodsList;
        this.preferences = context.getSharedPreferences("shared", Context.MODE_PRIVATE);

        animateLabels = true;
    }

    @Override
    public int getCount() {
        return this.goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift with the data when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FollowGoodsViewHolder viewHolder;
        // A null convertView means no recycled row is available. The holder constructor stores
        // itself in the row's tag, and that is how the else branch gets it back.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.ui_item_follow_goods, parent, false);
            viewHolder = new FollowGoodsViewHolder(convertView);
        } else {
            viewHolder = (FollowGoodsViewHolder) convertView.getTag();
        }
        // Every call rebinds the whole row, because a recycled holder still shows the previous
        // item's texts, markers and listeners.
        viewHolder.refresh(this.goodsList.get(position), position);

        return convertView;
    }

    /**
     * Updates only the like button state and the like count of a row that getView produced,
     * without reloading images or labels. A null view is ignored, and position must still index
     * goodsList.
     */
    public void updateView(View convertView, int position) {
        if (convertView != null) {
            FollowGoodsViewHolder holder = (FollowGoodsViewHolder) convertView.getTag();
            holder.likeButton.setSelected(goodsList.get(position).isLoginLike());
            holder.likeCountView.setText(String.format(
                    Locale.getDefault(), "%d 收藏", goodsList.get(position).getLikerCount()));

        }
    }

    /**
     * Caches one row's child views plus per-row state: queued label binds and the running like
     * animation. This lets a recycled row be rebound without further view lookups.
     */
    private class FollowGoodsViewHolder {
        private View itemView;
        private ImageView iconView;
        private TextView nameView;
        private TextView timeView;
        private View likeImageView;
        private View likeButton;
        private TextView likeCountView;
        private View contentView;
        private ImageView coverView;
        private TextView descView;
        private FrameLayout coverStub;

        private PictureTagLayout tagLayout;
        /**
         * Created inside getView, so the delayed label binds run on the thread getView runs on.
         * refresh clears it to drop binds still queued for the row's previous item.
         */
        private final Handler labelHandler = new Handler();

        public FollowGoodsViewHolder(View itemView) {
            this.itemView = itemView;
            this.iconView = (ImageView) this.itemView.findViewById(R.id.image_icon);
            this.nameView = (TextView) this.itemView.findViewById(R.id.text_name);
            this.timeView = (TextView) this.itemView.findViewById(R.id.text_time);
            this.likeImageView = this.itemView.findViewById(R.id.image_like);
            this.likeButton = this.itemView.findViewById(R.id.btn_like);
            this.likeCountView = (TextView) this.itemView.findViewById(R.id.text_like_count);
            this.contentView = this.itemView.findViewById(R.id.content_view);
            this.coverView = (ImageView) this.itemView.findViewById(R.id.image_cover);
            this.descView = (TextView) this.itemView.findViewById(R.id.text_desc);
            this.coverStub = (FrameLayout) this.itemView.findViewById(R.id.stub_cover);

            this.tagLayout = (PictureTagLayout) this.itemView.findViewById(R.id.picture_tag_layout);
            // Markers in this list stay where they are placed; dragging is turned off.
            tagLayout.setDrag(false);

            // Makes the cover frame as tall as the screen is wide, giving a square cover, which is
            // why permillageToPixel scales both x and y by screenWidth. The cast needs the frame's
            // parent in the layout to be a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.coverStub.getLayoutParams();
            lp.height = MLApplication.screenWidth;
            this.coverStub.setLayoutParams(lp);

            this.itemView.setTag(this);
        }

        public void refresh(final GoodsSparkEntity goods, final int position) {
            // The cover uses the home goods config and the avatar uses the avatar config.
            ImageDisplayConfigs.initBitmapWorker().loadImage(this.coverView, goods.getSparkCoverImgUrl(), ImageDisplayConfigs.getHomeGoodsBitmapConfig());
            bitmapWorker.loadImage(this.iconView, goods.getDesignerAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());

            this.nameView.setText(goods.getDesignerName());
            this.timeView.setText(TimeFormatter.format(goods.getCreateTime(), null));
            this.descView.setText(goods.getContent());
            this.likeCountView.setText(String.format(("%d 收藏"), goods.getLikerCount()));
            this.likeButton.setSelected(goods.isLoginLike());
            // The listener is replaced on each refresh so that it captures this row's current
            // goods and position, not those of an item the row showed earlier.
            this.likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The like state is read before the listener runs, so the animation plays
                        // only when isLoginLike was false at tap time.
                        playLikeAnimation((ImageView) v, goods.isLoginLike());
                        itemClickListener.onItemClick(v, goods, position);
                    }
                }
            });
            this.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemAvatarClick(view, goods);
                    }
                }
            });

            // Drops any delayed bindLabels still queued for the previous item, then clears the old
            // markers, so the labels of two items never mix in one recycled row.
            labelHandler.removeCallbacksAndMessages(null);
            this.tagLayout.removeAllViewsInLayout();
            if (goods.getGoodsSparkLabels() != null && !goods.getGoodsSparkLabels().isEmpty()) {
                // Example: while the flag is set, position 0 posts a bind 20 ms later. Position 1
                // posts one too and clears the flag. Position 5, or a later refresh of position 0,
                // binds at once.
                if (animateLabels && (position == 0 || position == 1)) {
                    labelHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bindLabels(goods, position);
                        }
                    }, 20);

                    if (position == 1) {
                        animateLabels = false;
                    }
                } else {
                    bindLabels(goods, position);
                }

            } else {
                // With no labels, whatever view sits at index 3 of the cover frame is hidden
                // rather than removed. Index 3 is the slot the tag overlay takes.
                View sparkTagInfoView = coverStub.getChildAt(3);
                if (sparkTagInfoView != null) {
                    sparkTagInfoView.setVisibility(View.GONE);
                }
            }
        }

        //将千分位坐标转换为图片坐标
        private int permillageToPixel(int per) {
            // Example: per 250 on a 1080 px wide screen gives 0.25 × 1080 = 270 px. The cast
            // truncates, so per 333 gives 359 from 359.64.
            float permillage = per / 1000f;
            return (int) (permillage * MLApplication.screenWidth);
        }

        /**
         * Adds one marker per label at its scaled position and stores the label in the marker's
         * tag so that the click handler can get it back.
         */
        private void bindLabels(final GoodsSparkEntity goods, final int position) {
            for (GoodsSparkLabelEntity label : goods.getGoodsSparkLabels()) {
                tagLayout.addItemView(
                        permillageToPixel(label.getImgXPermillage()),
                        permillageToPixel(label.getImgYPermillage()), label, false).itemView
                        .setTag(label);
            }

            // The code treats index 3 of the cover frame as the overlay slot, filled only after a
            // tag tap has added a SparkTagInfoView. Removing it here means a rebound row starts
            // without an overlay, and the next tag tap creates a new one.
            View sparkTagInfoView = coverStub.getChildAt(3);
            if (sparkTagInfoView != null && sparkTagInfoView instanceof SparkTagInfoView) {
                sparkTagInfoView.setVisibility(View.GONE);
                coverStub.removeView(sparkTagInfoView);
            }

            tagLayout.setOnItemClickListener(new PictureTagLayout.OnItemClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // Four children means the overlay from an earlier tap is still attached,
                        // so it is refilled with the tapped label. Otherwise a full-size overlay
                        // is added on top of the cover.
                        if (coverStub.getChildCount() == 4) {
                            final SparkTagInfoView innerSparkTagInfoView = (SparkTagInfoView) coverStub.getChildAt(3);
                            innerSparkTagInfoView.setData((GoodsSparkLabelEntity) view.getTag());
                            // The overlay gets a snapshot of the cover as it is drawn at tap time.
                            // The snapshot is held through a soft reference, so it can be
                            // reclaimed under memory pressure.
                            innerSparkTagInfoView.setBitmap(new SoftReference<>(ViewUtils.convertViewQualityBitmap(coverView, false)));
                            innerSparkTagInfoView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    goods.setShowTagInfo(false);
                                    innerSparkTagInfoView.hide();
                                }
                            });
                            // An overlay already on screen only gets the new data. show and the
                            // showTagInfo flag are applied only when it was hidden.
                            if (!innerSparkTagInfoView.isShown()) {
                                innerSparkTagInfoView.show();
                                goods.setShowTagInfo(true);
                            }
                        } else {
                            final SparkTagInfoView innerSparkTagInfoView = new SparkTagInfoView(context);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            coverStub.addView(innerSparkTagInfoView, layoutParams);
                            innerSparkTagInfoView.setData((GoodsSparkLabelEntity) view.getTag());
                            innerSparkTagInfoView.setBitmap(new SoftReference<>(ViewUtils.convertViewQualityBitmap(coverView, false)));
                            innerSparkTagInfoView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    goods.setShowTagInfo(false);
                                    innerSparkTagInfoView.hide();
                                }
                            });
                            innerSparkTagInfoView.show();
                            goods.setShowTagInfo(true);
                        }
                        // Reported after the overlay has been updated, in both branches.
                        itemClickListener.itemTagClick(itemView, view, goods, (GoodsSparkLabelEntity) view.getTag());
                    }
                }
            });
        }

        /**
         * Kept per holder so that a second tap during a running animation is ignored. A new set is
         * built for each run that passes the checks.
         */
        AnimatorSet animatorSet;

        /**
         * The method does nothing when the drawable is an BitmapWorker.LoadingDrawable instance, while an animation is
         * still running, or when the item was already liked. The sequence fades in over 300 ms,
         * holds for 1000 ms, then fades out over 300 ms, about 1.6 s in total. likeImageView is
         * visible only for that span.
         */
        private void playLikeAnimation(final ImageView likeButton, boolean isLike) {
            if (BitmapWorker.LoadingDrawable.class.isInstance(likeButton.getDrawable())) {
                return;
            }
            if (animatorSet != null && animatorSet.isRunning()) {
                return;
            }
            if (isLike) {
                return;
            }

            animatorSet = new AnimatorSet();
            ObjectAnimator showAnimator = ObjectAnimator.ofFloat(likeImageView,
                    "alpha", 0.0f, 1.0f).setDuration(300);
            ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(likeImageView,
                    "alpha", 1.0f, 0.0f).setDuration(300);
            // In a sequential set, this delay counts from the moment showAnimator ends.
            hideAnimator.setStartDelay(1000);

            animatorSet.playSequentially(showAnimator, hideAnimator);
            // Set on the whole set, so it applies to both fades.
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    likeImageView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    likeImageView.setVisibility(View.GONE);
                }
            });
            animatorSet.start();
        }
    }
}
