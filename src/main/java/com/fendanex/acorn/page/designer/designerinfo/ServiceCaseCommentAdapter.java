/*
 * Binds a RecyclerView of service cases. Each row shows the client's masked name and avatar, a
 * summary line, the total fee and a nested list of payment comments. A positive displayLimit caps
 * the rows shown. The last capped row shows a "more" button that clears the cap and rebinds the
 * whole adapter. Image taps inside each row's nested CommentListAdapter are relayed to one
 * listener held by this adapter.
 */
package com.fendanex.acorn.page.designer.designerinfo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.ServiceCaseAbstractEntity;
import com.fendanex.acorn.entity.order.PaymentOrderCommentEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.designer.CommentListAdapter;
import com.fendanex.acorn.thrift.SaleUnitType;
import com.fendanex.acorn.thrift.THouseType;
import com.fendanex.acorn.widget.ExtendedListView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class ServiceCaseCommentAdapter extends RecyclerView.Adapter<ServiceCaseCommentAdapter.CommentViewHolder> {

    private Context context;
    private List<ServiceCaseAbstractEntity> cases;
    private BitmapWorker bitmapWorker;
    /**
     * Zero, the default, or a negative value means no cap; set through setNumber and cleared by
     * the "more" button.
     */
    private int displayLimit;
    /**
     * Example: 12345.5 formats as "￥12,345.5" and 1234.567 as "￥1,234.57". The "￥" is literal
     * prefix text, digits are grouped in threes and at most two decimals are kept.
     */
    private static NumberFormat priceFormat = new DecimalFormat("￥,###.##");
    private CommentImageClickListener onItemImageClickListener;

    public ServiceCaseCommentAdapter(Context _c, List<ServiceCaseAbstractEntity> caseList) {
        context = _c;
        cases = caseList;
        bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
    }

    @Override
    public int getItemCount() {
        // Example: 10 cases with limit 3 give 3 rows; with limit 0 or 12 they give 10.
        return cases == null || cases.isEmpty() || (cases.size() <= displayLimit || displayLimit <= 0) ? cases.size() : displayLimit;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(View.inflate(context, R.layout.ui_item_comment, null));
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        holder.refresh(cases.get(position), position);
    }

    public void addData(List<ServiceCaseAbstractEntity> list) {
        // Appends without notifying; callers must call notifyDataSetChanged afterwards.
        cases.addAll(list);
    }

    public void setNumber(int number) {
        // Read on the next count query and bind, so callers must notify for it to show.
        displayLimit = number;
    }

    public void setOnItemImageClickListener(CommentImageClickListener listener) {
        onItemImageClickListener = listener;
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {

        View rootView;

        ImageView avatarImage;
        TextView nameText;
        TextView timeText;
        TextView typeText;
        TextView dataText;
        TextView feeText;
        TextView contentText;
        TextView answerText;
        View dividerLine;
        ExtendedListView commentList;
        LinearLayout imageContainer;
        View moreButton;


        public CommentViewHolder(View itemView) {
            super(itemView);
            build();
        }

        public View build() {
            rootView = this.itemView;
            avatarImage = (ImageView) rootView.findViewById(R.id.image_avatar);
            nameText = (TextView) rootView.findViewById(R.id.text_name);
            typeText = (TextView) rootView.findViewById(R.id.text_type);
            dataText = (TextView) rootView.findViewById(R.id.text_data);
            feeText = (TextView) rootView.findViewById(R.id.text_fee);
            commentList = (ExtendedListView) rootView.findViewById(R.id.list_comment_content);
            contentText = (TextView) rootView.findViewById(R.id.text_content);
            imageContainer = (LinearLayout) rootView.findViewById(R.id.list_image);
            timeText = (TextView) rootView.findViewById(R.id.text_time);
            answerText = (TextView) rootView.findViewById(R.id.text_answer);
            moreButton = rootView.findViewById(R.id.btn_more);
            dividerLine = rootView.findViewById(R.id.line);
            rootView.setTag(this);
            return rootView;
        }

        public void refresh(final ServiceCaseAbstractEntity entity, final int position) {

            // The last-row test uses the full list size rather than getItemCount. While a cap
            // hides rows, no shown row gets the 35dp bottom padding, and a one-case list gets only
            // the first-row padding.
            if (position == 0) {
                rootView.setPadding(0, dpToPx(15), 0, 0);
            } else if (position == cases.size() - 1) {
                rootView.setPadding(0, dpToPx(50), 0, dpToPx(35));
            } else {
                rootView.setPadding(0, dpToPx(50), 0, 0);
            }
            // Example: 5 cases with limit 3 put the button on row 2. Tapping it sets the limit to
            // 0, getItemCount returns 5, and the rebind hides the button on every row.
            if (displayLimit > 0 && cases.size() > displayLimit && position == displayLimit - 1) {
                moreButton.setVisibility(View.VISIBLE);
                moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        displayLimit = 0;
                        notifyDataSetChanged();
                    }
                });
            } else {
                moreButton.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(entity.getUser().getAvatarUrl()))
                bitmapWorker.loadImage(avatarImage, entity.getUser().getAvatarUrl(), ImageDisplayConfigs.getAvatarSmallBitmapConfig());
            else
                avatarImage.setImageResource(R.drawable.pic_avatar_default);

            int sex = entity.getSex();
            // An empty name falls back to a single space so substring(0, 1) cannot fail. Sex 0
            // gives the first character followed by "**先生"; any other value gives "**女士".
            String name = !TextUtils.isEmpty(entity.getContactorName()) ? entity.getContactorName() : " ";
            name = name.substring(0, 1);
            nameText.setText(String.format("%s**%s", name, sex == 0 ? "先生" : "女士"));

            int size = entity.getSize();
            String city = entity.getCityEntity() != null ? entity.getCityEntity().getName() : "";
            // Any house type other than THouseType.HOUSE is shown as "别墅".
            String houseType = entity.getHouseType() == THouseType.HOUSE ? "公寓" : "别墅";
            List<PaymentOrderCommentEntity> commentss = entity.getPaymentOrderComments();
            // The unit name and the fee colour both come from the first payment comment only.
            String unitName = commentss != null && commentss.size() > 0?commentss.get(0).getSaleUnitName() : "";

            if (commentss != null && commentss.size() > 0 && commentss.get(0).saleUnitType == SaleUnitType.ONLINE_DESIGN) {
                feeText.setTextColor(context.getResources().getColor(R.color.hex_F8A111));
            } else {
                feeText.setTextColor(context.getResources().getColor(R.color.text_confirm));
                dataText.setVisibility(View.GONE);
            }

            // This block sets dataText's final visibility on every bind, whatever the fee branch
            // above set.
            if (!TextUtils.isEmpty(entity.getDrawingCountDesc())) {
                dataText.setVisibility(View.VISIBLE);
                dataText.setText(entity.getDrawingCountDesc());
            } else {
                dataText.setVisibility(View.GONE);
            }

            // Example: unit "X", city "Y", HOUSE and size 120 give "X | Y | 公寓 | 120m²"; a case
            // without a city leaves that field empty between the bars.
            String type = String.format("%s | %s | %s | %sm²", unitName, city, houseType, size);
            typeText.setText(type);

            feeText.setText(priceFormat.format(entity.getTotalAmount()));
            // Cases without payment comments stop here, once the header fields are filled.
            if(entity.getPaymentOrderComments() == null || entity.getPaymentOrderComments().isEmpty()) {
                return;
            }

            // A new CommentListAdapter is built on every bind.
            CommentListAdapter commentListAdapter = new CommentListAdapter(context, entity.getPaymentOrderComments());
            commentListAdapter.setOnItemImageClickListener(new CommentListAdapter.OnItemImageClickListener() {
                @Override
                public void onItemClick(View view, List<String> urls, int position) {
                    // The field is read at tap time, so a listener set after binding still
                    // receives taps.
                    if(onItemImageClickListener != null) {
                        onItemImageClickListener.onItemClick(view, urls, position);
                    }
                }
            });
            commentList.setAdapter(commentListAdapter);
        }
    }

    /**
     * Uses the current display density and truncates; 15dp at density 3.0 gives 45px.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
                                                                                       .getDisplayMetrics());
    }

    /**
     * Receives the tapped view, the URL list and the position exactly as CommentListAdapter
     * reports them.
     */
    public interface CommentImageClickListener {
        void onItemClick(View view, List<String> urls, int position);
    }

}
