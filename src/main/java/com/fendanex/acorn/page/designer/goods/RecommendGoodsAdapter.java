/*
 * Supplies ListView rows for recommended goods; each row shows a cover sized to screen width, a
 * description, a like button with its count, and tag markers placed over the cover. getView
 * inflates a row and builds a GoodsItemViewHolder, which stores itself as the row's tag so
 * updateView can later find it and redraw only the like area. Like clicks and tag clicks go out
 * through GoodsItemActionListener. A tag click also lays a SparkTagInfoView over the cover and
 * records on the entity whether that overlay is showing.
 */
package com.fendanex.acorn.page.designer.goods;

import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.goods.GoodsSparkEntity;
import com.fendanex.acorn.entity.goods.GoodsSparkLabelEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.util.ViewUtils;
import com.fendanex.acorn.widget.image.tag.PictureTagLayout;
import com.fendanex.acorn.widget.image.tag.SparkTagInfoView;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Locale;

/**
 * Description: 设计师主页-》推荐好货列表Adapter
 */
public class RecommendGoodsAdapter extends BaseAdapter {
    /**
     * Read by position in getCount, getItem, getView and updateView; the adapter keeps the
     * caller's list reference and does not copy it.
     */
    private List<GoodsSparkEntity> goodsList;
    /**
     * Created once per adapter and shared by every holder for cover loading.
     */
    private BitmapWorker bitmapWorker;
    private GoodsItemActionListener listener;
    private FragmentManager fragmentManager;
    private boolean enabled;

    public RecommendGoodsAdapter(List<GoodsSparkEntity> goodsList, FragmentManager fragmentManager, GoodsItemActionListener listener) {
        this.goodsList = goodsList;
        this.fragmentManager = fragmentManager;
        this.bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
        this.listener = listener;
        this.enabled = true;
    }

    @Override
    public int getCount() {
        return this.goodsList.size();
    }

    @Override
    public GoodsSparkEntity getItem(int position) {
        return this.goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id follows the slot, not the entity, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row, and the holder built next tags itself on it, which
        // updateView depends on.
        View itemView = View.inflate(parent.getContext(), R.layout.ui_item_designer_recommend_goods, null);
        GoodsItemViewHolder holder = new GoodsItemViewHolder(itemView);
        holder.refresh(this.goodsList.get(position), position);
        return itemView;
    }

    /**
     * 更新收藏区域的样式
     */
    public void updateView(View view, int position) {
        // A null view is ignored; otherwise the view must be a row made by getView, since its tag
        // is cast to the holder. The position must still index goodsList, and like state and count
        // are reread from that entity, e.g. a liker count of 12 shows as "12 收藏".
        if (null != view) {
            GoodsItemViewHolder holder = (GoodsItemViewHolder) view.getTag();
            holder.likeButton.setSelected(goodsList.get(position).isLoginLike());
            holder.likeCountText.setText(String.format(Locale.getDefault(), "%d 收藏", goodsList.get(position).getLikerCount()));
        }
    }

    /**
     * Caches one row's child views and binds an entity to them.
     */
    class GoodsItemViewHolder {
        View rootView;
        FrameLayout coverContainer;
        ImageView coverImage;
        ImageView likeIcon;
        TextView descText;
        View likeButton;
        TextView likeCountText;
        PictureTagLayout tagLayout;
        /**
         * Per-holder handler for the delayed tag build; refresh clears it first so a post queued
         * by an earlier refresh cannot add stale tags.
         */
        final Handler labelHandler = new Handler();

        GoodsItemViewHolder(View itemView) {
            this.rootView = itemView;
            coverContainer = (FrameLayout) itemView.findViewById(R.id.stub_cover);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) coverContainer.getLayoutParams();
            // Only the height is forced to the screen width.
            params.height = MLApplication.screenWidth;
            coverContainer.setLayoutParams(params);
            coverImage = (ImageView) itemView.findViewById(R.id.image_cover);
            likeIcon = (ImageView) itemView.findViewById(R.id.image_like);
            descText = (TextView) itemView.findViewById(R.id.text_desc);
            likeButton = itemView.findViewById(R.id.btn_like);
            likeCountText = (TextView) itemView.findViewById(R.id.text_like_count);
            tagLayout = (PictureTagLayout) itemView.findViewById(R.id.picture_tag_layout);
            // Tag markers stay fixed in place in this list.
            tagLayout.setDrag(false);
            itemView.setTag(this);
        }


        public void refresh(final GoodsSparkEntity entity, final int position) {
            bitmapWorker.loadImage(coverImage, entity.getSparkCoverImgUrl(), ImageDisplayConfigs.getHomeGoodsBitmapConfig());
            descText.setText(entity.getContent());
            likeButton.setSelected(entity.isLoginLike());
            // The click listener captures this entity and position, so the caller can pass the
            // same position back to updateView.
            likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemLikeClick(v, likeIcon, entity, position);
                }
            });
            likeCountText.setText(String.format(Locale.getDefault(), "%d 收藏", entity.getLikerCount()));
            // Pending tag builds are dropped and old tag views cleared before deciding whether to
            // add new ones.
            labelHandler.removeCallbacksAndMessages(null);
            tagLayout.removeAllViewsInLayout();
            if (null != entity.getGoodsSparkLabels() && !entity.getGoodsSparkLabels().isEmpty()) {
                // Tags are added 10 ms later through the handler, and addTagViews then waits for
                // the next pre-draw pass before placing them.
                labelHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addTagViews(entity);
                    }
                }, 10);
            } else {
                //没有标签时隐藏覆盖层
                View view = coverContainer.getChildAt(3);
                // Index 3 of the cover container is the slot this code treats as the overlay; with
                // no labels, whatever sits there is hidden, not removed.
                if (null != view) {
                    view.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Converts a per-mille value to pixels of screen width, e.g. 500 with a width of 1080
         * gives 540; x and y both use width because the cover is as tall as it is wide.
         */
        private int toPixels(int value) {
            return (int) ((value / 1000f) * MLApplication.screenWidth);
        }

        private void addTagViews(final GoodsSparkEntity entity) {
            final List<GoodsSparkLabelEntity> labels = entity.getGoodsSparkLabels();
            // Markers are placed just before the next draw, after tagLayout has been laid out; the
            // listener removes itself after one pass so markers are not added again on every
            // frame.
            tagLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    for (GoodsSparkLabelEntity tag : labels) {
                        // Each marker keeps its label as its view tag, which the click handler
                        // reads back.
                        tagLayout.addItemView(toPixels(tag.getImgXPermillage()), toPixels(tag.getImgYPermillage()), tag, false).itemView.setTag(tag);
                    }
                    tagLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
            //移除已有的标签信息覆盖层
            View view = coverContainer.getChildAt(3);
            // Removes an overlay left by an earlier tag click; a child of another type at index 3
            // is left alone.
            if (null != view) {
                if (view instanceof SparkTagInfoView) {
                    view.setVisibility(View.GONE);
                    coverContainer.removeView(view);
                }
            }

            // One listener serves every marker: it replaces any old overlay with a new one, fills
            // it with the clicked label and reports the click.
            tagLayout.setOnItemClickListener(new PictureTagLayout.OnItemClickListener() {
                @Override
                public void onClick(final View view) {
                    final SparkTagInfoView tagInfoView = new SparkTagInfoView(coverContainer.getContext());
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    View oldOverlay = coverContainer.getChildAt(3);
                    if (oldOverlay instanceof SparkTagInfoView) {
                        coverContainer.removeView(oldOverlay);
                    }
                    coverContainer.addView(tagInfoView, params);
                    tagInfoView.setData((GoodsSparkLabelEntity) view.getTag());
                    // The overlay gets a bitmap that ViewUtils makes from the cover container
                    // after the overlay has been added, held only softly.
                    tagInfoView.setBitmap(new SoftReference<>(ViewUtils.convertViewQualityBitmap(coverContainer, false)));
                    tagInfoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the overlay hides it and clears the flag; the view stays in
                            // the container until the next tag build or tag click removes it.
                            entity.setShowTagInfo(false);
                            tagInfoView.hide();
                        }
                    });
                    tagInfoView.show();
                    entity.setShowTagInfo(true);
                    listener.itemTagClick(rootView, view, entity, (GoodsSparkLabelEntity) view.getTag());
                }
            });
        }
    }

    /**
     * Implemented by the hosting screen, which handles the like action and anything done for a tag
     * click beyond the overlay.
     */
    public interface GoodsItemActionListener {
        void onItemLikeClick(View likeButtonView, View likeImageView, GoodsSparkEntity entity, int position);

        void itemTagClick(View rootView, View tagView, GoodsSparkEntity entity, GoodsSparkLabelEntity label);
    }
}
