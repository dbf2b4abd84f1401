/*
 * Binds a list of order comments to list rows, each showing a star rating, the comment text, a
 * formatted creation time, a strip of thumbnail images and an optional reply. getView reuses a
 * recycled row through the holder stored in its tag. The holder's refresh rewrites every field, so
 * a row never keeps data from its previous position. Image taps go to an optional listener along
 * with the full image list and the tapped index; the listener is read at click time, so it may be
 * set after rows are bound.
 */
package com.fendanex.acorn.page.designer;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.order.PaymentOrderCommentEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.StarRatingBar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied, and assigned from a raw List. getCount and getItem read it
     * live, so callers that change it must call notifyDataSetChanged.
     */
    private List<PaymentOrderCommentEntity> comments;
    /**
     * One image loader per adapter, shared by every holder's refresh.
     */
    private com.azu.bitmapworker.core.BitmapWorker bitmapWorker;

    /**
     * Static, so all adapter instances share it; the pattern gives year-month-day followed by a
     * 24-hour hour and minute.
     */
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public CommentListAdapter(Context context, List comments) {
        super();
        this.context = context;
        this.comments = comments;

        bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
    }

    @Override
    public int getCount() {

        return comments.size();
    }

    @Override
    public Object getItem(int position) {

        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so ids are not stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CommentViewHolder holder;
        // A new row is inflated and tagged by build; otherwise the tag already holds the holder
        // from an earlier build.
        if (convertView == null) {
            holder = new CommentViewHolder();
            convertView = holder.build();
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        holder.refresh(comments.get(position));
        // The top padding is 10dp for the first row and 20dp for the others. It is set on every
        // bind because a recycled row can move between the first and a later position.
        convertView.setPadding(0, position == 0 ? SystemUtils.dp2px(context, 10) : SystemUtils.dp2px(context, 20), 0, 0);
        return convertView;
    }

    /**
     * Read inside each thumbnail's click handler rather than at bind time.
     */
    private OnItemImageClickListener itemImageClickListener;

    public void setOnItemImageClickListener(OnItemImageClickListener itemImageClickListener) {
        this.itemImageClickListener = itemImageClickListener;
    }

    /**
     * Caches the row's child views; build must run before refresh.
     */
    private class CommentViewHolder {

        StarRatingBar ratingBar;
        TextView contentText;
        TextView timeText;
        LinearLayout imagesLayout;
        TextView answerText;

        public View build() {
            View rootView = View.inflate(context, R.layout.ui_item_comment_detail, null);
            ratingBar = (StarRatingBar) rootView.findViewById(R.id.star_rating_bar);
            contentText = (TextView) rootView.findViewById(R.id.text_content);
            imagesLayout = (LinearLayout) rootView.findViewById(R.id.list_view);
            timeText = (TextView) rootView.findViewById(R.id.text_time);
            answerText = (TextView) rootView.findViewById(R.id.text_answer);
            // The tag lets getView recover this holder when the row is recycled.
            rootView.setTag(this);

            return rootView;
        }

        public void refresh(final PaymentOrderCommentEntity entity) {

            // A null or empty image list hides the whole strip.
            if (entity.getImages() == null || entity.getImages().isEmpty()) {
                imagesLayout.setVisibility(View.GONE);
            } else {
                imagesLayout.setVisibility(View.VISIBLE);
                // Removes thumbnails left from the previously bound entity; without this, a
                // recycled row would pile up images.
                imagesLayout.removeAllViewsInLayout();
                LinearLayout.LayoutParams params;
                for (int i = 0; i < entity.getImages().size(); i++) {
                    ImageView imageView = new ImageView(context);
                    // 80dp converted to pixels with the display density; at density 2.0 this gives
                    // 160px, and the 15dp margin gives 30px.
                    int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f,
                            context.getResources().getDisplayMetrics());
                    int marginWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f,
                            context.getResources().getDisplayMetrics());
                    params = new LinearLayout.LayoutParams(size, size);
                    // Only the first thumbnail has no left margin, so the gap appears only between
                    // images.
                    if (i == 0) {
                        params.setMargins(0, 0, 0, 0);
                    } else {
                        params.setMargins(marginWidth, 0, 0, 0);
                    }
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    bitmapWorker.loadImage(imageView, entity.getImages().get(i), ImageDisplayConfigs
                            .getOrderCommentBitmapConfig());
                    imagesLayout.addView(imageView);
                    // The loop index is copied to a final local so the anonymous listener can
                    // capture the value for this image.
                    final int position = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (itemImageClickListener != null) {
                                itemImageClickListener.onItemClick(view, entity.getImages(), position);
                            }
                        }
                    });
                }
            }
            ratingBar.setRating((float) entity.getOverAllRating());
            contentText.setText(entity.getComment());
            timeText.setText(dateFormat.format(entity.getCreateTime()));
            // A null or empty reply hides the reply view. Otherwise the reply follows a fixed
            // label and a newline, so it starts on its own line.
            if (TextUtils.isEmpty(entity.getReplyContent())) {
                answerText.setVisibility(View.GONE);
            } else {
                answerText.setVisibility(View.VISIBLE);
                answerText.setText(String.format("设计师回复: \n%s", entity.getReplyContent()));
            }
        }
    }

    /**
     * Receives the tapped view, the entity's full image list and the index of the tapped image in
     * that list.
     */
    public interface OnItemImageClickListener {
        public void onItemClick(View view, List<String> images, int postion);
    }

}
