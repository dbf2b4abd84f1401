/*
 * Binds GoodsSparkEntity items to rows of R.layout.ui_item_goods, each with a square cover
 * carrying label markers, a description, status text, and delete and share buttons. getView
 * inflates or recycles a row and calls its holder's refresh. refresh loads the cover, shows or
 * hides the collection block from isHideCollection, schedules or runs bindLabels, and wires the
 * buttons. Label taps open a SparkTagInfoView overlay in the cover frame and are reported to the
 * listener, as are delete and share taps. The list is held by reference and indexed directly by
 * position.
 */
package com.fendanex.acorn.page.user.me.goods;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dorvolio.gardatra.goodsfacade.thrift.GoodsSparkStatusEnums;

import java.lang.ref.SoftReference;
import java.util.List;

public class GoodsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private BitmapWorker bitmapWorker;
    private Context context;
    private FragmentManager fragmentManager;
    private SharedPreferences preferences;
    /**
     * Shared by all holders. While it is set, rows 0, 1 and 2 bind their labels after a 10 ms
     * delay. Refreshing position 2 clears it, and from then on labels bind immediately.
     */
    private boolean animateLabels;

    private List<GoodsSparkEntity> goodsList;

    /**
     * Label taps read this at tap time. The delete and share buttons, however, are wired only if
     * it is non-null when a row is refreshed, so it must be set before rows are bound.
     */
    private OnGoodsItemListener itemListener;

    public void setOnItemClickListener(OnGoodsItemListener listener) {
        itemListener = listener;
    }

    public interface OnGoodsItemListener {
        public abstract void itemDeleteClick(View view, GoodsSparkEntity goods);

        /**
         * bitmap is a capture of the cover taken at the moment of the tap, and parent is the row's
         * content view.
         */
        public abstract void itemShareClick(View parent, Bitmap bitmap, GoodsSparkEntity goods);

        public abstract void itemTagClick(View parentView, View view, GoodsSparkEntity goods, GoodsSparkLabelEntity label);
    }

    public GoodsAdapter(final Context context, FragmentManager fm, List<GoodsSparkEntity> goodsList) {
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
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodsViewHolder viewHolder;
        // The holder constructor puts itself in the row's tag; the else branch reads it back from
        // there.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.ui_item_goods, parent, false);
            viewHolder = new GoodsViewHolder(convertView);
        } else {
            viewHolder = (GoodsViewHolder) convertView.getTag();
        }
        // Rebinds everything, because a recycled holder still shows the previous item.
        viewHolder.refresh(this.goodsList.get(position), position);

        return convertView;
    }

    private class GoodsViewHolder {
        private View itemView;
        private View contentView;
        private ImageView coverView;
        private TextView descView;
        private View collectionStub;
        private TextView statusView;
        private View deleteButton;
        private View shareButton;
        private FrameLayout coverStub;

        private PictureTagLayout tagLayout;
        private Handler handler = new Handler();
        /**
         * Remembers the label bind posted for this row, so refresh can cancel exactly that one
         * when the row is reused. It is nulled both when cancelled and when it runs.
         */
        private Runnable pendingBind;

        public GoodsViewHolder(View itemView) {
            this.itemView = itemView;
            this.contentView = this.itemView.findViewById(R.id.content_view);
            this.coverView = (ImageView) this.itemView.findViewById(R.id.image_cover);
            this.descView = (TextView) this.itemView.findViewById(R.id.text_desc);
            this.collectionStub = this.itemView.findViewById(R.id.stub_collection);
            this.statusView = (TextView) itemView.findViewById(R.id.text_status);
            this.deleteButton = this.itemView.findViewById(R.id.btn_delete);
            this.shareButton = this.itemView.findViewById(R.id.btn_share);
            this.coverStub = (FrameLayout) this.itemView.findViewById(R.id.stub_cover);

            this.tagLayout = (PictureTagLayout) this.itemView.findViewById(R.id.picture_tag_layout);

            // Makes the cover frame square at screen width, matching the scaling in
            // permillageToPixel.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.coverStub.getLayoutParams();
            lp.height = MLApplication.screenWidth;
            this.coverStub.setLayoutParams(lp);

            this.itemView.setTag(this);
        }

        public void refresh(final GoodsSparkEntity goods, final int position) {
            ImageDisplayConfigs.initBitmapWorker().loadImage(this.coverView, goods.getSparkCoverImgUrl(), ImageDisplayConfigs.getHomeGoodsBitmapConfig());
            this.descView.setText(goods.getContent());

            // INVISIBLE keeps the block's space in the layout, so a row keeps its height whether
            // the block is shown or not.
            this.collectionStub.setVisibility(goods.isHideCollection() ? View.INVISIBLE : View.VISIBLE);

            // Cancels a bind still waiting from the row's previous item before clearing the
            // markers. Otherwise old labels could land on the new item.
            if (pendingBind != null) {
                handler.removeCallbacks(pendingBind);
                pendingBind = null;
            }
            this.tagLayout.removeAllViewsInLayout();
            if (goods.getGoodsSparkLabels() != null && !goods.getGoodsSparkLabels().isEmpty()) {
                // Example: while the flag is set, positions 0, 1 and 2 each post a bind 10 ms
                // later, and position 2 turns the flag off. Position 3, or any row refreshed
                // afterwards, binds at once.
                if (animateLabels && (position == 0 || position == 1 || position == 2)) {
                    pendingBind = new Runnable() {
                        @Override
                        public void run() {
                            pendingBind = null;
                            bindLabels(goods, position);
                        }
                    };
                    handler.postDelayed(pendingBind, 10);

                    if (position == 2) {
                        animateLabels = false;
                    }
                } else {
                    bindLabels(goods, position);
                }
            } else {
                // Here the overlay slot is index 2 of the cover frame. With no labels, whatever
                // sits there is hidden, not removed.
                View sparkTagInfoView = coverStub.getChildAt(2);
                if (sparkTagInfoView != null) {
                    sparkTagInfoView.setVisibility(View.GONE);
                }
            }

            // When the collection is hidden this block is skipped, so the status text and button
            // listeners keep whatever the recycled row had last.
            if (!goods.isHideCollection()) {
                // The status text shows only for REVIEW_SUCCESS; a null status or any other value
                // hides it.
                if (goods.getStatus() !=null && goods.getStatus() == GoodsSparkStatusEnums.REVIEW_SUCCESS) {
                    statusView.setText("精选");
                    statusView.setVisibility(View.VISIBLE);
                } else {
                    statusView.setVisibility(View.GONE);
                }

                if (itemListener != null) {
                    this.deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemListener.itemDeleteClick(v, goods);
                        }
                    });
                    this.shareButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Captured on tap, so the bitmap matches what the cover shows at that
                            // moment.
                            Bitmap bitmap = ViewUtils.convertViewQualityBitmap(coverView, false);
                            itemListener.itemShareClick(contentView, bitmap, goods);
                        }
                    });
                }
            }
        }

        //将千分位坐标转换为图片坐标
        private int permillageToPixel(int per) {
            // Example: per 500 on a 720 px wide screen gives 360 px. The same width also scales y,
            // because the cover frame is square.
            float permillage = per / 1000f;
            return (int) (permillage * MLApplication.screenWidth);
        }

        /**
         * Adds one marker per label and tags each marker with its label, which the click handler
         * reads back.
         */
        private void bindLabels(final GoodsSparkEntity goods, final int position) {
            for (GoodsSparkLabelEntity label : goods.getGoodsSparkLabels()) {
                tagLayout.addItemView(
                        permillageToPixel(label.getImgXPermillage()),
                        permillageToPixel(label.getImgYPermillage()), label, false).itemView
                        .setTag(label);
            }

            // Index 2 holds an overlay only if an earlier tag tap added one. Removing it means a
            // rebound row starts without one.
            View sparkTagInfoView = coverStub.getChildAt(2);
            if (sparkTagInfoView != null && sparkTagInfoView instanceof SparkTagInfoView) {
                sparkTagInfoView.setVisibility(View.GONE);
                coverStub.removeView(sparkTagInfoView);
            }

            tagLayout.setOnItemClickListener(new PictureTagLayout.OnItemClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        // Three children means the overlay from an earlier tap is still attached
                        // and is reused. Otherwise a new full-size overlay is stacked over the
                        // cover.
                        if (coverStub.getChildCount() == 3) {
                            final SparkTagInfoView innerSparkTagInfoView = (SparkTagInfoView) coverStub.getChildAt(2);
                            innerSparkTagInfoView.setData((GoodsSparkLabelEntity) view.getTag());
                            // A snapshot of the cover at tap time, held softly so it can be
                            // reclaimed.
                            innerSparkTagInfoView.setBitmap(new SoftReference<Bitmap>(ViewUtils.convertViewQualityBitmap(coverView, false)));
                            innerSparkTagInfoView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    goods.setShowTagInfo(false);
                                    innerSparkTagInfoView.hide();
                                }
                            });
                            // An overlay already showing only receives the new label.
                            if (!innerSparkTagInfoView.isShown()) {
                                innerSparkTagInfoView.show();
                                goods.setShowTagInfo(true);
                            }
                        } else {
                            final SparkTagInfoView innerSparkTagInfoView = new SparkTagInfoView(context);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            coverStub.addView(innerSparkTagInfoView, layoutParams);
                            innerSparkTagInfoView.setData((GoodsSparkLabelEntity) view.getTag());
                            innerSparkTagInfoView.setBitmap(new SoftReference<Bitmap>(ViewUtils.convertViewQualityBitmap(coverView, false)));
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
                        // Fired after the overlay is updated, whichever branch ran.
                        itemListener.itemTagClick(itemView, view, goods, (GoodsSparkLabelEntity) view.getTag());
                    }
                }
            });
        }
    }
}
