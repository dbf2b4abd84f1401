/*
 * Pager adapter for a full-screen image gallery. Each page is an inflated layout holding a
 * screen-sized image and a progress bar, and the image is loaded through BitmapWorker. Removed
 * page views go into a queue in destroyItem, and instantiateItem takes one from that queue before
 * inflating a new one. Every page view is tagged with its position. instantiateItem uses that tag
 * to keep the container's children in order, and getItemPosition uses it to decide whether a page
 * is gone or has shifted. Taps on any page are passed to the listener given to the constructor.
 */
package com.fendanex.acorn.page.group.image;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.azu.bitmapworker.core.BitmapWorker;
import com.c.a.c.Device;
import com.c.a.c.DeviceInfo;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.ImageInfoEntity;
import com.fendanex.acorn.image.BitmapHelper;
import com.fendanex.acorn.image.CustomDisplayConfig;
import com.fendanex.acorn.util.StringUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class ImageScaleGalleryAdapter extends PagerAdapter {

    private List<ImageInfoEntity> images;
    private LayoutInflater inflater;
    /**
     * Detached page views waiting to be reused; each one still carries its ImageViewHolder as its
     * tag.
     */
    private Queue<View> recycledViews = new LinkedList<View>();
    /**
     * A value of -1 means no page is marked; getItemPosition compares each page's position tag
     * against this value.
     */
    private int currentPosition = -1;
    private View.OnClickListener clickListener;
    /**
     * One listener is shared by every inflated page, and it forwards the tap only when a
     * clickListener was supplied.
     */
    private View.OnClickListener innerClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    };

    private BitmapWorker bitmapWorker;

    public ImageScaleGalleryAdapter(Context context, List<ImageInfoEntity> images, View.OnClickListener clickListener) {
        this.inflater = LayoutInflater.from(context);
        this.bitmapWorker = BitmapHelper.initBitmapWorker();

        this.images = images;
        this.clickListener = clickListener;
    }

    public int getCount() {
        return images.size();
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View view = recycledViews.poll();
        ImageViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_image_scale_gallery_layout, null);
            view.setOnClickListener(innerClickListener);
            holder = new ImageViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.image);
            holder.image.getLayoutParams().width = MLApplication.screenWidth;
            holder.image.getLayoutParams().height = MLApplication.screenHeight;
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            // The progress bar is stored on the image under a tag, so code that holds only the
            // ImageView can still reach it.
            holder.image.setTag(R.id.tag_progressbar, holder.progressBar);

            view.setTag(holder);
        } else {
            holder = (ImageViewHolder) view.getTag();
        }

        // The spinner is set visible on every bind, including when a recycled view is reused.
        holder.progressBar.setVisibility(View.VISIBLE);

        ImageInfoEntity barr = images.get(position);
        int width = barr.getWidth();
        int height = barr.getHeight();
        CustomDisplayConfig config = new CustomDisplayConfig();
        int maxSize = MLApplication.screenHeight;
        // The shorter side is capped at the screen height and the ratio is kept. With a screen
        // height of 1920, a 4000x3000 image becomes 2560x1920. A 1000x3000 image stays as it is,
        // because its width of 1000 is already within the cap.
        float ratio = (float) width / height;
        // 短边不超过屏幕高度，按原比例缩放
        if (width > height) {
            if (height > maxSize) {
                width = (int) (maxSize * ratio);
                height = maxSize;
            }
        } else if (width > maxSize) {
            height = (int) (maxSize / ratio);
            width = maxSize;
        }
        // If either side is still taller than the screen after scaling, as with 2560 or 3000 in
        // the examples above, the load is flagged as super large.
        if (width > maxSize || height > maxSize) {
            config.setSuperLargeBitmap(true);
        }
        config.setBitmapWidth(width);
        config.setBitmapHeight(height);
        config.setUseImageScheme(CustomDisplayConfig.ImageScheme.THUMBNAIL_ALL);
        bitmapWorker.loadImage(holder.image, barr, config);

        view.setTag(R.id.tag_image_position, position);

        // The new page goes in at index 0 when the container is empty or its first child has a
        // higher or equal position. Otherwise it is appended. For example, with the first child
        // tagged 5, page 4 goes first and page 6 goes last.
        int foo = 0;
        if (container.getChildCount() > 0) {
            int zero = (Integer) container.getChildAt(0).getTag(R.id.tag_image_position);
            if (position > zero) {
                foo = container.getChildCount();
            }
        }

        container.addView(view, foo);

        return view;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);

        // Only pages strictly between the first and the last are queued for reuse. With 5 images,
        // the views for positions 1 to 3 are recycled and those for 0 and 4 are dropped.
        if (position < getCount() - 1 && position > 0) {
            recycledViews.offer(view);
        }
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public int getItemPosition(Object object) {
        View foo = (View) object;
        int position = (Integer) foo.getTag(R.id.tag_image_position);

        // The page whose tag equals currentPosition is reported as removed and the mark is
        // cleared. Pages after it are moved back by one and re-tagged, and every other page is
        // reported as unchanged.
        if (currentPosition == position) {
            position = POSITION_NONE;

            currentPosition = -1;
        } else {
            if (currentPosition >= 0 && position > currentPosition) {
                position = position - 1;

                foo.setTag(R.id.tag_image_position, position);
            } else {
                position = POSITION_UNCHANGED;
            }
        }

        return position;
    }

    public static class ImageViewHolder {
        ImageView image;
        ProgressBar progressBar;

        // 设备标识，取不到时返回默认值
        public static String getUtdid(Context context) {
            Device device = DeviceInfo.getDevice(context);
            return device != null && !StringUtils.isEmpty(device.getUtdid()) ? device.getUtdid()
                    : "ffffffffffffffffffffffff";
        }
    }
}
