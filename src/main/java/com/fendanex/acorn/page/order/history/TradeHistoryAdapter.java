/*
 * Binds each TradeOrder of the caller's list to a recycled ui_item_order_history row. A ViewHolder
 * kept in the row's tag means the views are looked up only once per inflated row. Texts are filled
 * through the app's formatting helpers, and the avatar is loaded by one BitmapWorker made per
 * adapter.
 */
package com.fendanex.acorn.page.order.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.date.TimeFormatter;
import com.fendanex.acorn.entity.order.TradeOrder;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.util.OrderUtils;

import java.util.List;

/**
 * A chat's trades, one row each: the store's avatar, store and fee title, status, amount and time.
 * Shows the caller's list as it is; call notifyDataSetChanged after changing it.
 */
public class TradeHistoryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<TradeOrder> orders;
    private BitmapWorker bitmapWorker;

    /**
     * The list is kept by reference, so the count and the rows follow the caller's changes once
     * the adapter is notified.
     */
    public TradeHistoryAdapter(Context context, List<TradeOrder> orders) {
        this.inflater = LayoutInflater.from(context);
        this.orders = orders;
        this.bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public TradeOrder getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids move when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row gets its holder stored in the tag, and a recycled row reads it back. This
        // works only because every row comes from this method.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ui_item_order_history, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TradeOrder order = getItem(position);
        // The avatar is requested on every bind, recycled rows included, with the avatar display
        // config.
        bitmapWorker.loadImage(holder.avatar, order.getStoreAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
        holder.nameText.setText(order.getStoreName() + " · " + order.getTitle());
        holder.statusText.setText(OrderUtils.GetOrderStatus(order.getStatus()));
        // Two decimals with no currency sign: 8.5 shows as "8.50". The format follows the default
        // locale.
        holder.amountText.setText(String.format("%.2f", order.getAmount()));
        holder.timeText.setText(TimeFormatter.format(order.getCreateTime()));
        return convertView;
    }

    /**
     * Holds the five child views of one row, so each bind skips the findViewById calls.
     */
    private static class ViewHolder {
        ImageView avatar;
        TextView nameText;
        TextView statusText;
        TextView amountText;
        TextView timeText;

        ViewHolder(View root) {
            avatar = (ImageView) root.findViewById(R.id.image_avatar);
            nameText = (TextView) root.findViewById(R.id.text_name);
            statusText = (TextView) root.findViewById(R.id.text_status);
            amountText = (TextView) root.findViewById(R.id.text_amount);
            timeText = (TextView) root.findViewById(R.id.text_time);
        }
    }
}
