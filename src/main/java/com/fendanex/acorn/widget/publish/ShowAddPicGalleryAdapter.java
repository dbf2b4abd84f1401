/*
 * A pager adapter over a list of image paths. Each path is loaded into a zoomable GestureImageView
 * at the large thumbnail size through a BitmapWorker. The list is held by reference, and getPhotos
 * exposes it so ShowAddPicActivity can remove entries and return it.
 */
package com.fendanex.acorn.widget.publish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.azu.bitmapworker.core.BitmapDisplayConfig;
import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.image.GestureImageView;
import org.elroren.photo.util.GalleryBitmapHelper;

import java.util.ArrayList;

public class ShowAddPicGalleryAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private BitmapDisplayConfig mFullScreenDisplayConfig;
	private BitmapWorker mBitmapWorker;
	private ArrayList<String> mPhotos;

	public ShowAddPicGalleryAdapter(Context context, ArrayList<String> photos) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mBitmapWorker = GalleryBitmapHelper.initBitmapWorker();
		mFullScreenDisplayConfig = GalleryBitmapHelper.getBigThumbConfig(context.getResources());
		mPhotos = photos;
	}

	public ArrayList<String> getPhotos() {
		return mPhotos;
	}

	@Override
	public int getCount() {
		return mPhotos.size();
	}

	@Override
	public Object getItem(int position) {
		return mPhotos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		Holder holder = null;
		if (convertView == null) {
			view = mInflater.inflate(R.layout.il_show_add_pic_item, null);
			holder = new Holder();
			holder.image = (GestureImageView) view.findViewById(R.id.gesture_image_view);
			view.setTag(holder);
		} else {
			// Reused views carry the Holder that was set when they were first inflated.
			holder = (Holder) convertView.getTag();
		}
		// A negative position skips loading and returns the view unchanged.
		if (position >= 0) {
			String path = mPhotos.get(position);
			mBitmapWorker.loadImage(holder.image, path, mFullScreenDisplayConfig);
		}
		return view;
	}

	public class Holder {
		GestureImageView image;
	}
}
