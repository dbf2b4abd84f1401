/*
 * Renders a list of service cases as review cards, each with a masked customer name, a case
 * summary line, a price and a nested list of payment-order comments. The optional `number` limit
 * caps how many rows `getCount` reports. The last capped row shows a "more" button that clears the
 * limit and redraws every row. `getView` reuses each row's `CommentHolder` through the view tag,
 * and `CommentHolder.refresh` binds one entity into it. Image clicks inside the nested comment
 * lists are forwarded to the listener set through `setOnItemImageClickListener`.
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

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.ServiceCaseAbstractEntity;
import com.fendanex.acorn.entity.order.PaymentOrderCommentEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.thrift.SaleUnitType;
import com.fendanex.acorn.thrift.THouseType;
import com.fendanex.acorn.widget.ExtendedListView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
    /**
     * Shared by all instances. The pattern puts a yuan prefix on grouped digits with at most two
     * fraction digits: 12345.5 formats as "￥12,345.5".
     */
    private static NumberFormat priceFormat;

    static {
        priceFormat = new DecimalFormat("￥,###.##");
    }

    private BitmapWorker bitmapWorker;
    private Context context;
    private List<ServiceCaseAbstractEntity> services;
    /**
     * Row limit; zero or any value not below the list size means every case is shown.
     */
    private int number;
    /**
     * Read when an image is clicked, not when the row is bound, so it may be set after rows
     * already exist.
     */
    private ImageItemClickListener itemImageClickListener;

    public CommentAdapter(Context context, List<ServiceCaseAbstractEntity> services) {
        this.context = context;
        this.services = services;
        bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
    }

    @Override
    public int getCount() {
        // Example: 8 cases with number 3 give 3 rows; with number 0 or 10 they give 8.
        return services != null && !services.isEmpty() && services.size() > number && number > 0 ? number : services
                .size();
    }

    @Override
    public Object getItem(int position) {
        // Positions match the list directly because the limit only trims rows from the end.
        return services.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends to the same list passed to the constructor; the view is not notified here, so the
     * caller triggers the redraw after adding.
     */
    public void addData(List<ServiceCaseAbstractEntity> items) {
        services.addAll(items);
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row carries its holder as the view tag, set in `build`, so the findViewById
        // lookups run once per row view.
        CommentHolder holder;
        if (convertView == null) {
            holder = new CommentHolder();
            convertView = holder.build();
        } else {
            holder = (CommentHolder) convertView.getTag();
        }
        // Compares with the displayed count, not the list size, so with a limit of 3 the divider
        // sits under the third row.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        // Every row after the first gets 50dp of top padding instead of 15dp; both branches set it
        // because recycled rows keep earlier padding.
        if (position == 0) {
            holder.root.setPadding(0, dpToPx(15), 0, 0);
        } else {
            holder.root.setPadding(0, dpToPx(50), 0, 0);
        }
        /**
         * 如果number 大于0 并且还有大于number 条评论 则显示查看更多
         */
        if (number > 0 && services.size() > number && position == number - 1) {
            holder.moreButton.setVisibility(View.VISIBLE);
            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the limit makes `getCount` return the full size, and
                    // `notifyDataSetChanged` makes the list request the extra rows.
                    number = 0;
                    notifyDataSetChanged();
                }
            });
        } else {
            // Recycled rows may still show the button from an earlier binding, so it is hidden
            // explicitly.
            holder.moreButton.setVisibility(View.GONE);
        }
        holder.refresh(services.get(position));
        return convertView;
    }

    public void setOnItemImageClickListener(ImageItemClickListener itemImageClickListener) {
        this.itemImageClickListener = itemImageClickListener;
    }

    public interface ImageItemClickListener {
        void onItemClick(View view, List<String> imgUrls, int position);
    }

    private int dpToPx(int dpValue) {
        // Scales by the display density and truncates toward zero; at density 3.0, 15dp gives
        // 45px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources()
                .getDisplayMetrics());
    }

    /**
     * Holds the child views of one inflated row so `refresh` can rebind them without lookups.
     */
    private class CommentHolder {
        View root;
        ImageView avatarImage;
        TextView nameText;
        TextView typeText;
        TextView feeText;
        TextView dataText;
        ExtendedListView commentList;
        TextView contentText;
        TextView timeText;
        LinearLayout imageContainer;
        TextView answerText;
        View divider;

        public View build() {
            root = View.inflate(context, R.layout.ui_item_comment, null);
            avatarImage = (ImageView) root.findViewById(R.id.image_avatar);
            nameText = (TextView) root.findViewById(R.id.text_name);
            typeText = (TextView) root.findViewById(R.id.text_type);
            dataText = (TextView) root.findViewById(R.id.text_data);
            feeText = (TextView) root.findViewById(R.id.text_fee);
            commentList = (ExtendedListView) root.findViewById(R.id.list_comment_content);
            contentText = (TextView) root.findViewById(R.id.text_content);
            imageContainer = (LinearLayout) root.findViewById(R.id.list_image);
            timeText = (TextView) root.findViewById(R.id.text_time);
            answerText = (TextView) root.findViewById(R.id.text_answer);
            moreButton = root.findViewById(R.id.btn_more);
            divider = root.findViewById(R.id.line);
            // Storing the holder on the root is what lets `getView` recover it from a recycled
            // `convertView`.
            root.setTag(this);
            return root;
        }

        View moreButton;

        public void refresh(final ServiceCaseAbstractEntity entity) {
            if (!TextUtils.isEmpty(entity.getUser().getAvatarUrl())) {
                bitmapWorker.loadImage(avatarImage, entity.getUser().getAvatarUrl(),
                        ImageDisplayConfigs.getAvatarSmallBitmapConfig());
            } else {
                avatarImage.setImageResource(R.drawable.pic_avatar_default);
            }
            int sex = entity.getSex();
            // A single space stands in for a missing name so `substring(0, 1)` never fails on an
            // empty string.
            String name = !TextUtils.isEmpty(entity.getContactorName()) ? entity.getContactorName() : " ";
            String shortName = name.substring(0, 1);
            // Shows only the first character plus "**" and a title picked by `sex == 0`; a name
            // "Lin" with sex 0 becomes "L**先生".
            nameText.setText(String.format("%s**%s", shortName, sex == 0 ? "先生" : "女士"));

            int area = entity.getSize();
            String roomSource = entity.getCityEntity() != null ? entity.getCityEntity().getName() : "";
            String roomMark = entity.getHouseType() == THouseType.HOUSE ? "公寓" : "别墅";
            List<PaymentOrderCommentEntity> paymentOrderCommentEntities = entity.getPaymentOrderComments();
            // The sale-unit name comes from the first payment-order comment only; with none it is
            // an empty string.
            String type = paymentOrderCommentEntities != null && paymentOrderCommentEntities.size() > 0 ?
                    paymentOrderCommentEntities.get(0)
                                               .getSaleUnitName() : "";
            // Online-design orders get the highlight fee color; every other case uses the confirm
            // color.
            if (paymentOrderCommentEntities != null && paymentOrderCommentEntities.size() > 0
                    && paymentOrderCommentEntities.get(0).saleUnitType == SaleUnitType.ONLINE_DESIGN) {
                feeText.setTextColor(context.getResources().getColor(R.color.hex_F8A111));
            } else {
                feeText.setTextColor(context.getResources().getColor(R.color.text_confirm));
                dataText.setVisibility(View.GONE);
            }
            // Visibility of the drawing-count line depends only on whether a description exists,
            // whatever the branch above set.
            if (!TextUtils.isEmpty(entity.getDrawingCountDesc())) {
                dataText.setVisibility(View.VISIBLE);
                dataText.setText(entity.getDrawingCountDesc());
            } else {
                dataText.setVisibility(View.GONE);
            }
            // Example output: "Design | Shanghai | 公寓 | 120m²"; any house type other than HOUSE is
            // labelled 别墅.
            String typeTextStr = String.format("%s | %s | %s | %sm²", type, roomSource, roomMark, area);
            typeText.setText(typeTextStr);
            feeText.setText(priceFormat.format(entity.getTotalAmount()));

            if (entity.getPaymentOrderComments() != null && !entity.getPaymentOrderComments().isEmpty()) {
                // A new nested adapter is built on every bind, so a recycled row never shows the
                // previous case's comments.
                CommentListAdapter commentListAdapter = new CommentListAdapter(context, entity.getPaymentOrderComments());
                commentListAdapter.setOnItemImageClickListener(new CommentListAdapter.OnItemImageClickListener() {
                    @Override
                    public void onItemClick(View view, List<String> imgUrls, int position) {
                        if (itemImageClickListener != null) {
                            itemImageClickListener.onItemClick(view, imgUrls, position);
                        }
                    }
                });
                commentList.setAdapter(commentListAdapter);
            } else {
                // Clears rows left from an earlier binding when this case has no comments.
                commentList.removeAllViews();
            }
        }
    }
}
