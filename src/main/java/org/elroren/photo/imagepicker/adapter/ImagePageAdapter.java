/*
 * Builds one ImageView per page on demand in instantiateItem, loading its picture through a single
 * BitmapWorker and a screen-sized LoadConfig, both made once in the constructor. Each page pairs a
 * touch listener, which records where the finger went down, with a click listener, which reports
 * that point to whatever listener is set at tap time. instantiateItem, isViewFromObject and
 * destroyItem all treat the page's view as its own key.
 */
package org.elroren.photo.imagepicker.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.azu.bitmapworker.core.LoadConfig;

import org.elroren.photo.imagepicker.bean.ImageItem;
import org.elroren.photo.util.GalleryBitmapHelper;

import java.util.ArrayList;

/**
 * The pages of the picked-image preview: one screen-sized picture per image; a tap on a picture is
 * passed to the PhotoViewClickListener with where it landed.
 */
public class ImagePageAdapter extends PagerAdapter {

    public interface PhotoViewClickListener {
        void OnPhotoTapListener(View view, float x, float y);
    }

    private final Activity activity;
    private ArrayList<ImageItem> images;
    private final BitmapWorker imageLoader;
    private final LoadConfig config;
    private PhotoViewClickListener listener;

    public ImagePageAdapter(Activity activity, ArrayList<ImageItem> images) {
        this.activity = activity;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.images = images != null ? images : new ArrayList<ImageItem>();
        imageLoader = GalleryBitmapHelper.initBitmapWorker();
        config = GalleryBitmapHelper.getBigThumbConfig(activity.getResources());
    }

    public void setPhotoViewClickListener(PhotoViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's view itself as its key, so identity is the whole
        // test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageLoader.loadImage(imageView, images.get(position).urlPath, config);
        // Shared by the two listeners below; an array because the anonymous classes can only
        // capture final locals.
        final float[] down = new float[2];
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Stored as fractions of the view's size: a press at x 180 in a 360-pixel-wide
                    // view gives 0.5.
                    down[0] = event.getX() / v.getWidth();
                    down[1] = event.getY() / v.getHeight();
                }
                // Returning false leaves the event to the view, so its click handling still runs
                // and onClick fires.
                return false;
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so a listener set after the page was built still hears the
                // tap.
                if (listener != null) {
                    listener.OnPhotoTapListener(v, down[0], down[1]);
                }
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
