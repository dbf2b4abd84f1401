/*
 * Pages a bare ImageView per image URL for a ViewPager. It follows the same pattern as the gallery
 * adapter: views for pages that are neither first nor last are pooled on destroy and reused. Each
 * view is tagged with its position, which instantiateItem uses to order children and
 * getItemPosition compares with removedPosition.
 */
package com.fendanex.acorn.page.price;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.image.BitmapWorkerFactory;

import java.util.LinkedList;
import java.util.Queue;

public class ImageAdapter extends PagerAdapter {
	private Context				context;
	private BitmapWorker			bitmapWorker;
	private String[]			imageUrls;
	private Queue<ImageView>	recycledViews	= new LinkedList<ImageView>();
	/**
	 * -1 means no page is marked as removed.
	 */
	private int					removedPosition	= -1;

	public ImageAdapter(Context context, String[] imageUrls) {
		super();
		this.context = context;
		LayoutInflater.from(context);
		this.bitmapWorker = BitmapWorkerFactory.initBitmapWorker();
		this.imageUrls = imageUrls;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		ImageView v = (ImageView) object;
		container.removeView(v);
		// Pages at the first and last positions are not pooled. For example, with 3 images only
		// the view for position 1 is reused.
		if (position<this.getCount() - 1 && position>0) {
		    recycledViews.offer(v);
		}
	}

	@Override
	public int getCount() {
		return imageUrls.length;
	}
	
	@Override
    public int getItemPosition(Object object) {
		View materialView = (View) object;
		int index = (Integer) materialView.getTag(R.id.tag_index);
        // The page at removedPosition is reported as gone and the mark is cleared; later pages
        // shift down one, and their tags are updated to match.
        if (this.removedPosition == index) {
        	this.removedPosition = -1;
        	return POSITION_NONE;
        } else if (removedPosition >= 0 && index > removedPosition) {
        	index--;
        	materialView.setTag(R.id.tag_index, index);
        	return index;
        }
        return POSITION_UNCHANGED;
    }
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView v = recycledViews.poll();
		if (v == null) {
			// New views come with no size or scale settings; they use ImageView defaults.
			v = new ImageView(context);
		}
		
		String url = imageUrls[position];
		this.bitmapWorker.loadImage(v, url, null);
		v.setTag(R.id.tag_index, position);
		int childCount = container.getChildCount();
		int childIndex = 0;
		if (childCount > 0) {
			View preView = container.getChildAt(0);
			int previous = (Integer) preView.getTag(R.id.tag_index);
			// A position above the first child's tagged index is appended at the end, and any
			// other is inserted at the front.
			childIndex = position > previous ? childCount : 0;
		}
		container.addView(v, childIndex);

		return v;
	}
}
