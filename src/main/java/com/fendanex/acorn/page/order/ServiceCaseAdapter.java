/*
 * Backs a paged list of service cases: the caller adds each loaded page with addData or empties
 * the list with clearData. It also stores the paging state (loaded, hasMore, startPage) for the
 * caller. getView inflates a row only when it has no view to recycle, and keeps a view holder in
 * the row's tag. The holder's refresh builds a title from a contact name and a form of address,
 * loads the avatar, colours the title by complaint status, and fills in the amount, time and
 * phone.
 */
package com.fendanex.acorn.page.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.date.TimeFormatter;
import com.fendanex.acorn.entity.ServiceCaseEntity;
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ServiceCaseAdapter extends BaseAdapter {

    /**
     * The adapter keeps these paging flags for its caller, and none of its own list methods read
     * them.
     */
    private boolean loaded = false;
    private boolean hasMore = false;
    /**
     * Pages count from 1; resetStartPage puts this back to 1 and also clears hasMore.
     */
    private int startPage = 1;

    private List<ServiceCaseEntity> serviceCases;

    private LayoutInflater inflater;
    private BitmapWorker bitmapWorker;
    /**
     * Kept only to resolve the title colours in refresh.
     */
    private Context context;

    private static DateFormat dateFormat = new SimpleDateFormat("MM月dd日 hh:mm");

    public ServiceCaseAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        serviceCases = new ArrayList<ServiceCaseEntity>();
        bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
    }

    public boolean hasLoad() {
        return this.loaded;
    }

    public void setHasLoad(boolean loaded) {
        this.loaded = loaded;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean hasMore() {
        return this.hasMore;
    }

    public void resetStartPage() {
        this.startPage = 1;
        this.hasMore = false;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public int getStartPage() {
        return this.startPage;
    }

    public void addData(List<ServiceCaseEntity> list) {
        // Each batch is appended after earlier items and keeps its own order.
        // [A,B] plus [C,D] gives [A,B,C,D].
        serviceCases.addAll(list);
    }

    public void clearData() {
        this.serviceCases.clear();
    }

    @Override
    public int getCount() {
        return serviceCases.size();
    }

    @Override
    public ServiceCaseEntity getItem(int position) {
        return serviceCases.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for every row, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceCaseViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ui_item_order, parent, false);
            holder = new ServiceCaseViewHolder(convertView);
            // Unlike the holder in PaymentOrderAdapter, this one does not set its own tag, so the
            // adapter sets it here.
            convertView.setTag(holder);
        } else {
            holder = (ServiceCaseViewHolder) convertView.getTag();
        }

        holder.refresh(getItem(position));
        return convertView;
    }

    private class ServiceCaseViewHolder {
        ImageView avatarImage;
        TextView titleText;
        TextView timeText;
        TextView phoneText;
        TextView statusText;
        TextView amountText;

        public ServiceCaseViewHolder(View convertView) {
            avatarImage = (ImageView) convertView.findViewById(R.id.image_avatar);
            titleText = (TextView) convertView.findViewById(R.id.text_title);
            timeText = (TextView) convertView.findViewById(R.id.text_time);
            phoneText = (TextView) convertView.findViewById(R.id.text_phone);
            statusText = (TextView) convertView.findViewById(R.id.text_status);
            amountText = (TextView) convertView.findViewById(R.id.text_amount);
        }

        public void refresh(final ServiceCaseEntity data) {
            String title = "";
            String name = "";

            // The first payment order's contact name is used when there is one; otherwise the name
            // falls back to the case's user.
            if (data.getPaymentOrders() != null && !data.getPaymentOrders().isEmpty()) {
                PaymentOrderEntity fristPayment = data.getPaymentOrders().get(0);
                name = fristPayment.getContactName();

            } else {
                name = data.getUser().getUserName();
            }

            // A sex value of 0 adds "先生" to the name, and any other value adds "女士".
            if (data.getSex() == 0) {
                title = name + "先生";

            } else {
                title = name + "女士";
            }

            bitmapWorker.loadImage(avatarImage, data.getUserLogo(), ImageDisplayConfigs.getAvatarBitmapConfig());
            titleText.setText(title);

            // Cases with complaint info get an orange title; all others get dark grey.
            if (data.getServiceCaseComplainInfo() == null) {
                titleText.setTextColor(context.getResources().getColor(R.color.font_dark_gray));
            } else {
                titleText.setTextColor(context.getResources().getColor(R.color.text_orange));
            }

            // %d needs an integral total amount, so the total prints as a whole number after the ¥
            // sign.
            amountText.setText(String.format("￥%d", data.getTotalAmount()));
            timeText.setText(TimeFormatter.format(data.getCreateTime()));
            // A null or empty mobile number hides the phone field, although its text is still set.
            phoneText.setVisibility(TextUtils.isEmpty(data.getMobile()) ? View.GONE : View.VISIBLE);
            phoneText.setText(data.getMobile());
        }
    }
}
