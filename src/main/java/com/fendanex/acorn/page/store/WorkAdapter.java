/*
 * Supplies ViewPager pages that each show one case's cover image, passing image taps to the
 * listener given at construction. instantiateItem reuses a queued view or inflates a new one with
 * a ViewHolder, starts the image load, tags the page with its list position, and inserts it before
 * or after the existing pages. destroyItem removes pages and queues some of them for reuse.
 * getItemPosition reads the same position tag to report removed and shifted pages.
 */
package com.fendanex.acorn.page.store;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.image.ImageHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class WorkAdapter extends PagerAdapter {
	private BitmapWorker				bitmapWorker;
	private Queue<View>			recycledViews	= new LinkedList<View>();
	private List<CaseEntity>	cases;
	private LayoutInflater		inflater;
	private View.OnClickListener	clickListener;

	public WorkAdapter(Context context, List<CaseEntity> cases, View.OnClickListener clickListener) {
		this.inflater = LayoutInflater.from(context);
		this.bitmapWorker = ImageHelper.initBitmapWorker();
		this.cases = cases;
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return cases.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// A recycled view already carries its holder and click listener, so only the image and the
		// tags are updated.
		View view = recycledViews.poll();
		ViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.view_image, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView)view.findViewById(R.id.image);
			holder.imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			holder.imageView.setOnClickListener(itemClickListener);
			view.setTag(holder);
		} else {
			holder = (ViewHolder)view.getTag();
		}

		CaseEntity item = cases.get(position);
		bitmapWorker.loadImage(holder.imageView, item.getCoverImageUrl(), null);
		// The tapped ImageView carries its CaseEntity under tag_case_detail, so the click listener
		// can tell which case was tapped.
		holder.imageView.setTag(R.id.tag_case_detail, item);
		view.setTag(R.id.tag_case_pos_in_list, position);
		
		// The page goes after all children if its position is greater than that of the first
		// child, otherwise first. Example: with the first child at position 3, position 4 is
		// appended and position 2 is inserted at index 0.
		container.addView(view,
				container.getChildCount() > 0
				? (position > (Integer)container.getChildAt(0).getTag(R.id.tag_case_pos_in_list) ? container.getChildCount() : 0)
				: 0);
		return view;
	}

	private View.OnClickListener	itemClickListener	= new View.OnClickListener() {
															@Override
															public void onClick(View v) {
																if (clickListener != null) {
																	clickListener.onClick(v);
																}
															}
														};

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View)object;
		container.removeView(view);
		// Only pages strictly between the first and the last are queued. With 5 cases, positions 1
		// to 3 are recycled and positions 0 and 4 are dropped.
		if (position < getCount() - 1 && position > 0) {
			recycledViews.offer(view);			
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * -1 means no page is marked. When a position is marked, getItemPosition reports that page as
	 * POSITION_NONE and clears the mark. Each later page is shifted back by one and its position
	 * tag is rewritten.
	 */
	private int currentPosition = -1;
	
	@Override
	public int getItemPosition(Object object) {
		View view = (View)object;
		int position = (Integer) view.getTag(R.id.tag_case_pos_in_list);
		if (currentPosition == position) {
			currentPosition = -1;
			return POSITION_NONE;
		} else if (currentPosition >= 0 && position > currentPosition){
			position--;
			view.setTag(R.id.tag_case_pos_in_list, position);
			return position;
		} else {
			return POSITION_UNCHANGED;
		}
	}

	/**
	 * Caches the page's ImageView so that reuse skips findViewById.
	 */
	public final class ViewHolder {
		ImageView	imageView;
	}
}
