/*
 * Backs an order-history ListView with one inflated row per order. Each row shows the sale unit's
 * icon, type and title, the status, the current fulfilling amount and the creation time. Rows are
 * appended by addData and dropped by clearData. The paging values (start page, whether more pages
 * exist, the loaded flag) are only stored here; the caller sets and reads them.
 */
package com.fendanex.acorn.page.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.util.OrderUtils;
import com.fendanex.acorn.date.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The old-flow orders (design/construction) of the order history, in arrival order; the fragment
 * drives the paging state kept here.
 */
public class OrderHistoryAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final BitmapWorker bitmapWorker;
    private final List<OrderEntity> items = new ArrayList<>();
    private boolean loaded;
    private boolean hasMorePages;
    /**
     * Paging begins at page 1. resetStartPage restores 1 and also clears hasMorePages, so no
     * further page is assumed until the caller sets it again.
     */
    private int startPage = 1;

    public OrderHistoryAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
    }

    public void setHasLoad(boolean loaded) {
        this.loaded = loaded;
    }

    public void setHasMore(boolean hasMore) {
        hasMorePages = hasMore;
    }

    public boolean hasMore() {
        return hasMorePages;
    }

    public void resetStartPage() {
        startPage = 1;
        hasMorePages = false;
    }

    public void setStartPage(int page) {
        startPage = page;
    }

    public int getStartPage() {
        return startPage;
    }

    /**
     * Appends after the existing rows without notifying the list. The caller has to call
     * notifyDataSetChanged for the new rows to appear.
     */
    public void addData(List<OrderEntity> list) {
        items.addAll(list);
    }

    public void clearData() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public OrderEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not tied to an order once rows are cleared or reloaded.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, so every field is set again on each bind. The amount is set to
        // an empty string when there is no current fulfilling order, so an old amount does not
        // remain.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.ui_item_order_history, parent, false);
        OrderEntity order = getItem(position);
        bitmapWorker.loadImage((ImageView) view.findViewById(R.id.image_avatar), order.getSaleUnitIcon(), ImageDisplayConfigs.getAvatarBitmapConfig());
        ((TextView) view.findViewById(R.id.text_name)).setText(OrderUtils.GetSaleUnitType(order.getSaleUnitType()) + " · " + order.getSaleUnitTitle());
        ((TextView) view.findViewById(R.id.text_status)).setText(OrderUtils.GetStatusTitleByOrder(order));
        ((TextView) view.findViewById(R.id.text_amount)).setText(order.getCurrentFulfillingOrder() == null ? "" : String.valueOf(order.getCurrentFulfillingOrder().getActualAmount()));
        ((TextView) view.findViewById(R.id.text_time)).setText(TimeFormatter.format(order.getCreateTime()));
        return view;
    }
}
