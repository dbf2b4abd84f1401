/*
 * A pager adapter that turns a list of image paths into one zoomable page each. Each bitmap is
 * loaded through a BitmapWorker with the gallery helper's large-thumbnail config. Pages are
 * inflated fresh in instantiateItem and removed in destroyItem, and the inflated view itself
 * serves as the page key that isViewFromObject compares.
 */
package com.fendanex.acorn.page.group.publish.showImage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.azu.bitmapworker.core.BitmapWorker;
import com.azu.bitmapworker.core.ImageLoadConfig;
import com.fendanex.acorn.R;
import com.fendanex.acorn.page.image.GestureImageView;

import org.elroren.photo.util.GalleryBitmapHelper;

import java.util.ArrayList;

public class ShowAddPicAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<String> photoPaths;
    private ImageLoadConfig thumbConfig;
    private BitmapWorker imageLoader;

    public ShowAddPicAdapter(Context context, ArrayList<String> photoPaths) {
        this.context = context;
        this.photoPaths = photoPaths;
        this.imageLoader = GalleryBitmapHelper.initBitmapWorker();
        thumbConfig = GalleryBitmapHelper.getBigThumbConfig(context.getResources());
    }

    /**
     * Returns the adapter's own list reference, so changes made to it show up in getCount and the
     * pages after notifyDataSetChanged.
     */
    public ArrayList<String> getData() {
        return photoPaths;
    }

    @Override
    public int getCount() {
        return photoPaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = LayoutInflater.from(context).inflate(
                R.layout.group_publish_item_addpage_viewflow_item, null);
        GestureImageView img = (GestureImageView) view.findViewById(R.id.group_publish_addpag_viewflow_item_img);
        // position indexes photoPaths directly, so it must stay below the list's current size.
        imageLoader.loadImage(img, photoPaths.get(position), thumbConfig);
        container.addView(view);
        return view;
    }

    @Override

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
