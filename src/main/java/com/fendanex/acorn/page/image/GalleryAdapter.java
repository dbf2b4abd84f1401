/*
 * Supplies one zoomable image page per entry of a fixed object array. getView reuses an inflated
 * page through a ViewHolder tag, picks a display config for the position, shows that page's
 * progress bar and hands the item to a BitmapWorker built once in the constructor. Entries whose
 * string form starts with "file" are measured on disk first, so oversized local images load at
 * screen width; every other entry gets a thumbnail-scheme config. Taps on blank image area go to
 * the listener given at construction.
 */
package com.fendanex.acorn.page.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.image.CustomDisplayConfig;
import com.fendanex.acorn.image.ImageDisplayConfigs;

import java.net.URI;

public class GalleryAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private BitmapWorker imageWorker;

    /**
     * A single config is shared by every position; getView leaves it as it is and gives a local
     * image larger than the screen a config of its own.
     */
    private CustomDisplayConfig displayConfig = ImageDisplayConfigs.getAlignWidthBitmapConfig();

    /**
     * Takes effect on the next getView call, for local images that fit the screen; pages already
     * loaded keep their old config.
     */
    public void setBitmapDisplayConfig(CustomDisplayConfig displayConfig) {
        this.displayConfig = displayConfig;
    }

    private Object[] items;

    private GestureImageView.OnSingleTapBlankAreaListener photoTapListener;

    public GalleryAdapter(Context context, Object[] items, GestureImageView.OnSingleTapBlankAreaListener photoTapListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        imageWorker = ImageDisplayConfigs.initPNGBitmapWorker();
        this.items = items;
        this.photoTapListener = photoTapListener;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ui_item_image_gallery,
                    null);
            holder = new ViewHolder();
            holder.imageView = (GestureImageView) convertView
                    .findViewById(R.id.gesture_image_view);
            // Attached once per inflated view and reads photoTapListener only at tap time, so a
            // null listener makes taps do nothing.
            holder.imageView.setOnSingleTapBlankAreaListener(new GestureImageView.OnSingleTapBlankAreaListener() {
                @Override
                public void onSingleTapUp() {
                    if (photoTapListener != null){
                        photoTapListener.onSingleTapUp();
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (position >= 0){
            String data = items[position].toString();
            CustomDisplayConfig config = displayConfig;
            if (data.startsWith("file")){
                String fileString = URI.create(data.replace(" ", "%20")).getPath();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the bounds are decoded, so no pixels are allocated; if decoding fails the
                // sizes come back as -1 and the shared config is kept.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(fileString ,options);
                int minLen = Math.min(options.outWidth,options.outHeight);
                int maxScreenLen = Math.max(MLApplication.screenHeight, MLApplication.screenWidth);
                // The shorter image side must exceed the longer screen side: on a 1080x1920 screen
                // a 4000x3000 photo qualifies (3000 > 1920), a 4000x1500 one does not.
                if (minLen > maxScreenLen){
                    config = ImageDisplayConfigs.getCustomerAlignWidthBitmapConfigByWidth(MLApplication.screenWidth);
                    // keep the image's aspect ratio at screen width
                    if (options.outWidth > options.outHeight){
                        config.setBitmapWidth(MLApplication.screenWidth);
                        // Multiplying before dividing keeps integer precision: 1080 * 3000 / 4000
                        // = 810 pixels high.
                        config.setBitmapHeight(MLApplication.screenWidth * options.outHeight / options.outWidth);
                    }
                    else {
                        config.setBitmapWidth(MLApplication.screenWidth);
                        config.setBitmapHeight(MLApplication.screenWidth * options.outHeight / options.outWidth);
                    }
                }
            }
            else {
                config = new CustomDisplayConfig();
                config.setUseImageScheme(CustomDisplayConfig.ImageScheme.THUMBNAIL_ALL);
            }
            ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.gallery_view_pager_sample_item_progress);
            // Reset and shown on every bind, then stored on the image view as a keyed tag so it
            // travels with the view passed to loadImage.
            progressBar.setVisibility(ProgressBar.GONE);
            progressBar.setIndeterminate(true);
            progressBar.setVisibility(ProgressBar.VISIBLE);
            holder.imageView.setTag(R.id.relative_progress_bar, progressBar);
            imageWorker.loadImage(holder.imageView, items[position],
                    config);
        }
        return convertView;
    }

    public class ViewHolder {
        GestureImageView imageView;
    }

}
