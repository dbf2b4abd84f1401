/*
 * Supplies RecyclerView rows for recommended goods, with the same row layout and behaviour as the
 * ListView adapter: a square cover sized to screen width, a description, a like button with its
 * count, and tag markers over the cover. onCreateViewHolder inflates a row and its holder, and
 * onBindViewHolder calls refresh, which rebinds every view because holders are reused. Tags are
 * placed on the next pre-draw pass, with no delayed post. Like and tag clicks go to
 * GoodsRecyclerActionListener, and updateView finds a row's holder through the row's tag.
 */
package com.fendanex.acorn.page.designer.goods;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
public class RecommendGoodsRecyclerAdapter extends RecyclerView.Adapter<RecommendGoodsRecyclerAdapter.GoodsRecyclerViewHolder> {
    /**
     * Indexed by adapter position in binding, counting and updateView; the reference is kept, not
     * copied.
     */
    private List<GoodsSparkEntity> goodsList;
    private BitmapWorker bitmapWorker;
    private GoodsRecyclerActionListener listener;
    private boolean enabled;
    private Context context;

    public RecommendGoodsRecyclerAdapter(Context context, List<GoodsSparkEntity> goodsList, FragmentManager fragmentManager, GoodsRecyclerActionListener listener) {
        this.goodsList = goodsList;
        this.context = context;
        // One loader for all holders; a rebound holder starts a new load into the same ImageView.
        this.bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
        this.listener = listener;
        this.enabled = true;
    }

    @Override
    public GoodsRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's context and no parent, so the root takes default layout
        // params.
        View itemView = View.inflate(context, R.layout.ui_item_designer_recommend_goods, null);
        return new GoodsRecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GoodsRecyclerViewHolder holder, int position) {
        // Rebinds a recycled holder to the entity now at this position.
        holder.refresh(this.goodsList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return this.goodsList.size();
    }

    /**
     * 更新收藏区域的样式
     */
    public void updateView(View view, int position) {
        // Skips a null view; a non-null view must be an item view from this adapter, since its tag
        // is cast to the holder. The like state and text are reread from goodsList at position,
        // e.g. 7 likers gives "7 收藏".
        if (null != view) {
            GoodsRecyclerViewHolder holder = (GoodsRecyclerViewHolder) view.getTag();
            holder.likeButton.setSelected(goodsList.get(position).isLoginLike());
            holder.likeCountText.setText(String.format(Locale.getDefault(), "%d 收藏", goodsList.get(position).getLikerCount()));
        }
    }

    /**
     * Caches one row's child views; RecyclerView reuses it across positions.
     */
    class GoodsRecyclerViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        FrameLayout coverContainer;
        ImageView coverImage;
        ImageView likeIcon;
        TextView descText;
        View likeButton;
        TextView likeCountText;
        PictureTagLayout tagLayout;

        GoodsRecyclerViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            coverContainer = (FrameLayout) itemView.findViewById(R.id.stub_cover);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) coverContainer.getLayoutParams();
            params.width = MLApplication.screenWidth;
            // Both sides are forced to the screen width, giving a square cover.
            params.height = MLApplication.screenWidth;
            coverContainer.setLayoutParams(params);
            coverImage = (ImageView) itemView.findViewById(R.id.image_cover);
            likeIcon = (ImageView) itemView.findViewById(R.id.image_like);
            descText = (TextView) itemView.findViewById(R.id.text_desc);
            likeButton = itemView.findViewById(R.id.btn_like);
            likeCountText = (TextView) itemView.findViewById(R.id.text_like_count);
            tagLayout = (PictureTagLayout) itemView.findViewById(R.id.picture_tag_layout);
            tagLayout.setDrag(false);
            // Lets updateView get the holder from an item view.
            itemView.setTag(this);
        }


        public void refresh(final GoodsSparkEntity entity, final int position) {
            bitmapWorker.loadImage(coverImage, entity.getSparkCoverImgUrl(), ImageDisplayConfigs.getHomeGoodsBitmapConfig());
            descText.setText(entity.getContent());
            likeButton.setSelected(entity.isLoginLike());
            // Replaced on each bind, so the listener always carries the entity and position of the
            // latest bind.
            likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemLikeClick(v, likeIcon, entity, position);
                }
            });
            likeCountText.setText(String.format(Locale.getDefault(), "%d 收藏", entity.getLikerCount()));
            // Markers from the previous bind are cleared before new ones are added.
            tagLayout.removeAllViewsInLayout();
            if (null != entity.getGoodsSparkLabels() && !entity.getGoodsSparkLabels().isEmpty()) {
                // Called right away; the markers themselves appear at the next pre-draw pass.
                addTagViews(entity);
            } else {
                //没有标签时隐藏覆盖层
                View view = coverContainer.getChildAt(3);
                // With no labels, whatever sits at index 3, the slot used for the overlay, is
                // hidden rather than removed, so a reused row shows no old overlay.
                if (null != view) {
                    view.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Per-mille to pixels of screen width: 250 with a width of 720 gives 180, used for both
         * axes.
         */
        private int toPixels(int value) {
            return (int) ((value / 1000f) * MLApplication.screenWidth);
        }

        private void addTagViews(final GoodsSparkEntity entity) {
            final List<GoodsSparkLabelEntity> labels = entity.getGoodsSparkLabels();
            // Runs once before the next draw, when tagLayout has its size, then unregisters itself
            // so markers are not added each frame.
            tagLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    for (GoodsSparkLabelEntity tag : labels) {
                        // The label stored as the marker's tag is read back in the click handler.
                        tagLayout.addItemView(toPixels(tag.getImgXPermillage()), toPixels(tag.getImgYPermillage()), tag, false).itemView.setTag(tag);
                    }
                    tagLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
            //移除已有的标签信息覆盖层
            View view = coverContainer.getChildAt(3);
            // A SparkTagInfoView from an earlier click is removed so a reused row starts without
            // one.
            if (null != view) {
                if (view instanceof SparkTagInfoView) {
                    view.setVisibility(View.GONE);
                    coverContainer.removeView(view);
                }
            }

            // Shared by all markers; each click replaces the old overlay, shows the new one and
            // reports the label.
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
                    // The overlay is given a soft-held bitmap made from the cover container after
                    // the overlay has been added.
                    tagInfoView.setBitmap(new SoftReference<>(ViewUtils.convertViewQualityBitmap(coverContainer, false)));
                    tagInfoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hiding does not remove the overlay; the next bind or tag click does.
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
     * Host callbacks for like clicks and tag clicks.
     */
    public interface GoodsRecyclerActionListener {
        void onItemLikeClick(View likeButtonView, View likeImageView, GoodsSparkEntity entity, int position);

        void itemTagClick(View rootView, View tagView, GoodsSparkEntity entity, GoodsSparkLabelEntity label);
    }
}
