/*
 * Pages a full-screen image per URL for a ViewPager and sends page clicks to a listener given by
 * the caller. Each page view is tagged with its position. Views of pages that are neither first
 * nor last are pooled on destroy and reused by instantiateItem. getItemPosition uses
 * selectedPosition and these tags to report which page views have moved.
 */
package com.fendanex.acorn.page.image;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.image.BitmapWorkerFactory;

import java.util.LinkedList;
import java.util.Queue;

public class ImageGalleryAdapter extends PagerAdapter {

	private LayoutInflater		inflater;
	private BitmapWorker			bitmapWorker;
	private String[]			imageUrls;
	private View.OnClickListener clickListener;
	private Queue<View>			recycledViews	= new LinkedList<View>();
	/**
	 * -1 means no page is marked; getItemPosition compares stored page indexes against it.
	 */
	private int					selectedPosition	= -1;
	
	public ImageGalleryAdapter(Context context, String[] imageUrls, View.OnClickListener clickListener) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.bitmapWorker = BitmapWorkerFactory.initBitmapWorker();
		this.imageUrls = imageUrls;
		this.clickListener = clickListener;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View v = (View) object;
		container.removeView(v);
		// Only pages strictly between the first and last are pooled. For example, with 5 images,
		// views for positions 1 to 3 are kept and those for 0 and 4 are dropped.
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
        // The page at selectedPosition is reported as gone, and the mark is reset to -1. Pages
        // after the mark have their stored index lowered by one, and the new index is returned.
        if (this.selectedPosition == index) {
        	this.selectedPosition = -1;
        	return POSITION_NONE;
        } else if (selectedPosition >= 0 && index > selectedPosition) {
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
	public Object instantiateItem(ViewGroup container, int position ) {
		View v = recycledViews.poll();
		ImageHolder holder;
		if (v == null) {
			v = inflater.inflate(R.layout.gridrow_image, null);
			// The listener and holder are attached only when a view is first inflated; pooled
			// views already carry both.
			v.setOnClickListener(itemClickProxy);
			holder = new ImageHolder();
			holder.imageView = (ImageView) v.findViewById(R.id.image);
			// Each image is sized to the full screen.
			holder.imageView.getLayoutParams().width = MLApplication.screenWidth;
			holder.imageView.getLayoutParams().height = MLApplication.screenHeight;
			v.setTag(holder);
		} else {
			holder = (ImageHolder) v.getTag();
		}
		
		String url = imageUrls[position];
		this.bitmapWorker.loadImage(holder.imageView, url, null);
		v.setTag(R.id.tag_index, position);
		// The new view goes after the existing children if its position is greater than the first
		// child's tag, and before them otherwise. For example, if the first child is tagged 2,
		// page 3 is added at childCount and page 1 at index 0.
		int childCount = container.getChildCount();
		int childIndex = 0;
		if (childCount > 0) {
			View preView = container.getChildAt(0);
			int previous = (Integer) preView.getTag(R.id.tag_index);
			childIndex = position > previous ? childCount : 0;
		}
		container.addView(v, childIndex);

		return v;
	}
	
	/**
	 * Forwards clicks to clickListener, which may be null; since this proxy is set once per
	 * inflated view, the listener's null check happens at click time.
	 */
	private View.OnClickListener itemClickProxy = new View.OnClickListener() {
	    @Override
        public void onClick(View v) {
	    	if (ImageGalleryAdapter.this.clickListener != null) {
	    		ImageGalleryAdapter.this.clickListener.onClick(v);
	    	}
        }
    };

	public final class ImageHolder {
		ImageView imageView;

	}

}
