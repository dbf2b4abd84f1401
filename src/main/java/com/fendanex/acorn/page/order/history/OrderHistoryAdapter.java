/*
 * Holds the payment orders shown in a list and turns each one into a row view. Orders are appended
 * with addData and dropped with clearData. The list reads them through getCount, getItem and
 * getView. getView reuses row views by keeping an ItemViewHolder in each view's tag, and binds the
 * avatar, a unit-type and fee-title line, the status, the amount and the creation time. The paging
 * fields are only stored and returned here; callers set them and act on them.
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
import com.fendanex.acorn.entity.order.PaymentOrderEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.util.OrderUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderHistoryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private boolean loaded = false;
	private boolean hasMorePages = false;
	/**
	 * Page numbers count from 1; resetStartPage puts this back to 1.
	 */
	private int startPage = 1;
	private List<PaymentOrderEntity> items;
	private Context context;
	private BitmapWorker bitmapWorker;
	private static DateFormat dateFormat = new SimpleDateFormat("MM月dd日 hh:mm");
	public OrderHistoryAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		items = new ArrayList<PaymentOrderEntity>();
		// The image loader is created once per adapter and shared by every row that getView binds.
		bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
	}
	public boolean hasLoad() {
		return loaded;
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

	/**
	 * This also clears hasMorePages, so no further page is assumed until a response sets the flag
	 * again.
	 */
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
	 * Appends after the existing rows and does not remove duplicates; a null list makes addAll
	 * throw, which is why the fragment checks response.list first.
	 */
	public void addData(List<PaymentOrderEntity> list) {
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
	public PaymentOrderEntity getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView already holds its holder in the tag, so findViewById runs only
		// once per inflated row and not on every scroll.
		ItemViewHolder holder = null;
		if (convertView == null) {
			// Passing parent with attachToRoot false lets the row take its layout params from the
			// list without being added to it twice.
			convertView = inflater.inflate(R.layout.ui_item_order_history, parent, false);
			holder = new ItemViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		PaymentOrderEntity data = getItem(position);
		bitmapWorker.loadImage(holder.avatar, data.getAvatar(), ImageDisplayConfigs.getAvatarBitmapConfig());
		// The row title joins the unit-type text and the fee title, for example "<unit> ·
		// <title>".
		holder.nameText.setText(OrderUtils.GetSaleUnitType(data.getSaleUnitType()) +" · "+data.getFeeTitle());
		holder.statusText.setText(OrderUtils.GetOrderStatus(data.getStatus()));
		// "%.0f" rounds half up to a whole number: 12.5 shows as "13" and 12.4 as "12".
		holder.amountText.setText(String.format("%.0f", data.getAmount()));
		holder.timeText.setText(TimeFormatter.format(data.getCreateTime()));
		return convertView;
	}

	/**
	 * Caches the five child views of one row; it is created once per inflated row and stored in
	 * the row's tag.
	 */
	private class ItemViewHolder {
		ImageView avatar;
		TextView statusText;
		TextView nameText;
		TextView amountText;
		TextView timeText;

		public ItemViewHolder(View root) {
			avatar = (ImageView) root.findViewById(R.id.image_avatar);
			statusText = (TextView) root.findViewById(R.id.text_status);
			nameText = (TextView) root.findViewById(R.id.text_name);
			amountText = (TextView) root.findViewById(R.id.text_amount);
			timeText = (TextView) root.findViewById(R.id.text_time);
		}
	}
}
