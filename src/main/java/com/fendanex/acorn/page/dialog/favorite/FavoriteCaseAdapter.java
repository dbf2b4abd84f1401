/*
 * Backs a list of favourited cases. The owner fills items with setData or addData. getView
 * inflates a card row only when no recycled view is given, stores a CaseViewHolder in the row's
 * tag, then binds the title, a formatted favourite and view count line, and the cover image loaded
 * through bitmapWorker. None of the data methods call notifyDataSetChanged, so the caller must do
 * that after changing items.
 */
package com.fendanex.acorn.page.dialog.favorite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CollectCaseEntity;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.widget.ScaleImageView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class FavoriteCaseAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Only stored and returned through setHasMore and hasMore; nothing in this adapter reads it.
	 */
	private boolean moreAvailable = false;
	private BitmapWorker bitmapWorker;
	private List<CollectCaseEntity> items;
	
	public FavoriteCaseAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
		this.items = new ArrayList<CollectCaseEntity>();
	}
	
	public void clearData() {
		items.clear();
	}
	
	/**
	 * Replaces the contents rather than appending; a null dataset makes addAll throw.
	 */
	public void setData(List<CollectCaseEntity> dataset) {
		items.clear();
		items.addAll(dataset);
	}
	
	public void setHasMore(boolean hasMore) {
		moreAvailable = hasMore;
	}
	
	public boolean hasMore() {
		return moreAvailable;
	}
	
	public void addData(List<CollectCaseEntity> dataset) {
		items.addAll(dataset);
	}

	/**
	 * Position -1 makes getView inflate a fresh row with no parent and no bound data. The row is
	 * then measured at exactly the screen width and at most the screen height, so the result is
	 * the empty template's natural height.
	 */
	public int getItemHeight() {
		View itemView = getView(-1, null, null);
		final int width = MLApplication.screenWidth;
		final int height = MLApplication.screenHeight;
		itemView.measure(
			View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
			View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
		return itemView.getMeasuredHeight();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public CollectCaseEntity getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ui_item_collection_card_filter, parent, false);
			CaseViewHolder.inflate(convertView);
		}
		
		// Negative positions come only from getItemHeight and skip binding. The last row hides its
		// divider, and every other row shows it again, since a recycled row may have been last
		// before.
		if (position >= 0) {
			CaseViewHolder.refresh(convertView, getItem(position).getCaseEntity(), bitmapWorker);
			if (position == (getCount() - 1)) {
				convertView.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
			} else {
				convertView.findViewById(R.id.divider).setVisibility(View.VISIBLE);
			}
		}
		
		return convertView;
	}
	
	// 格式化收藏量 浏览量
	private static String formatCounts(CaseEntity entityCase) {
		// Writes each count followed by its label, with two spaces between: favourite count 12 and
		// click count 340 give "12收藏  340浏览".
		StringBuilder sb = new StringBuilder();
		sb.append(entityCase.getFavoriteCount()).append("收藏").append("  ")
		  .append(entityCase.getClickCount()).append("浏览");
		return sb.toString();
	}
	
	private static class CaseViewHolder {
		ScaleImageView coverView;
		TextView titleView;
		TextView descView;
		
		public static CaseViewHolder inflate(View convertView) {
			CaseViewHolder holder = new CaseViewHolder();
			holder.coverView = (ScaleImageView) convertView.findViewById(R.id.image_content);
			holder.titleView = (TextView) convertView.findViewById(R.id.text_title);
			holder.descView = (TextView) convertView.findViewById(R.id.text_desc);
			convertView.setTag(holder);
			return holder;
		}
		
		/**
		 * inflate must already have tagged convertView; otherwise the cast yields null and the
		 * field access throws.
		 */
		public static void refresh(View convertView, CaseEntity entityCase, BitmapWorker bitmapWorker) {
			CaseViewHolder holder = (CaseViewHolder) convertView.getTag();
			holder.titleView.setText(entityCase.getTitle());
			holder.descView.setText(formatCounts(entityCase));
			
			bitmapWorker.loadImage(holder.coverView, holder.coverView, entityCase.getCoverImageUrl(), null);
		}
	}
}
