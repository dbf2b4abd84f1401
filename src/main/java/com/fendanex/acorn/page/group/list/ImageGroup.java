/*
 * A ViewGroup that shows a post's images. setData creates one ImageView per entity, starts its
 * load and gives it layout params. onMeasure and onLayout then place a single image at its
 * computed size, or several images as a three-column grid of equal squares. Each ImageView is
 * tagged with its index, so the shared click listener can pass that index, together with the whole
 * list, to OnImageClickListener.
 */
package com.fendanex.acorn.page.group.list;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.ImageInfoEntity;
import com.fendanex.acorn.image.BitmapHelper;
import com.fendanex.acorn.image.CustomDisplayConfig;

import java.util.List;

public class ImageGroup extends ViewGroup {
    public interface OnImageClickListener {
        public void onImageClick(ImageGroup imageGroup, ImageView imageView, List<ImageInfoEntity> images, int position);
    }

    private List<ImageInfoEntity> images;
    /**
     * Reads the index tag that setData put on the tapped ImageView.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ImageView imageView = (ImageView) v;
            int position = (Integer) imageView.getTag(R.id.tag_image_position);
            if (clickListener != null) {
                clickListener.onImageClick(ImageGroup.this, imageView, images, position);
            }
        }
    };
    private OnImageClickListener clickListener;

    /**
     * Read from dimension resources; for a single image, containerSize bounds the long side and
     * itemSize bounds the short side of extreme shapes.
     */
    private int containerSize;
    private int itemSize;
    private int placeholderColor;
    private int spacing;
    /**
     * The square grid cell size, recomputed on each measure pass when there are several images.
     */
    private int itemWidth;

    public ImageGroup(Context context) {
        super(context);

        initDimensions();
    }

    public ImageGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        initDimensions();
    }

    public ImageGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initDimensions();
    }

    private void initDimensions() {
        placeholderColor = getResources().getColor(R.color.transparent);

        // Converts 3dp of spacing to pixels using the display density.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        itemSize = getResources().getDimensionPixelSize(R.dimen.gallery_image_item_size);
        containerSize = getResources().getDimensionPixelSize(R.dimen.gallery_image_container_size);
    }

    public void setData(List<ImageInfoEntity> imageInfoEntities, BitmapWorker bitmapWorker) {
        // Drops the previous images without requesting a layout; the addView calls below request
        // one.
        removeAllViewsInLayout();
        images = imageInfoEntities;
        ImageView imageView;
        for (int i = 0; i < imageInfoEntities.size(); i++) {
            ImageInfoEntity img = imageInfoEntities.get(i);

            imageView = new ImageView(getContext());
            imageView.setBackgroundColor(placeholderColor);

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            imageView.setOnClickListener(itemClickListener);

            imageView.setTag(R.id.tag_image_position, i);

            // With several images every view uses the shared thumbnail config; a single image gets
            // a config sized to its own aspect ratio.
            if (imageInfoEntities.size() > 1) {
                bitmapWorker.loadImage(imageView, img.getImageId(), BitmapHelper.getThumbnailBitmapConfig());
            } else {
                String url = img.getImageId();
                int width = img.getWidth();
                int height = img.getHeight();
                CustomDisplayConfig config = new CustomDisplayConfig();

                //大于1的为宽图，小于1的为长图，等于1为正方形
                float wh = (float) width / (float) height;
                // Take itemSize as 100 and containerSize as 200, so minWh is 0.5 and maxWh is 2. A
                // 200x800 image (ratio 0.25) loads at 100x400. A 1000x250 image (ratio 4) loads at
                // 400x100. A 600x400 image (ratio 1.5) loads at 200x133.
                float minWh = (float) itemSize / (float) containerSize;//容器内最小宽高比(按照高的边按照装器的高进行设置，图片的宽小于它就是窄图)
                float maxWh = (float) containerSize / (float) itemSize;//容器内最大宽高比(按照宽的边按照装器的宽进行设置，图片的宽大于它就是宽图)
                if (wh < minWh) {
                    int bitmapHeight = (int) (itemSize / wh);
                    config.setBitmapWidth(itemSize);
                    config.setBitmapHeight(bitmapHeight);
                    config.setUseImageScheme(CustomDisplayConfig.ImageScheme.THUMBNAIL_ALL);
                } else if (wh > maxWh) {
                    int bitmapWidth = (int) (itemSize * wh);
                    config.setBitmapHeight(itemSize);
                    config.setBitmapWidth(bitmapWidth);
                    config.setUseImageScheme(CustomDisplayConfig.ImageScheme.THUMBNAIL_ALL);
                } else {
                    int bitmapWidth;
                    int bitmapHeight;

                    if (wh > 1) {
                        bitmapWidth = containerSize;
                        bitmapHeight = (int) (bitmapWidth / wh);
                    } else {
                        bitmapHeight = containerSize;
                        bitmapWidth = (int) (bitmapHeight * wh);
                    }

                    config.setBitmapWidth(bitmapWidth);
                    config.setBitmapHeight(bitmapHeight);
                    config.setUseImageScheme(CustomDisplayConfig.ImageScheme.THUMBNAIL_ALL);
                }

                bitmapWorker.loadImage(imageView, url, config);
            }

            // The view size follows the same thresholds. An extreme shape is boxed to itemSize by
            // containerSize and center-cropped, so the 200x800 image shows at 100x200. Other
            // shapes fit their long side to containerSize. For several images onMeasure replaces
            // these sizes with grid squares.
            int w = img.getWidth();
            int h = img.getHeight();
            float wh = (float) w / (float) h;
            float minWh = (float) itemSize / (float) containerSize;
            float maxWh = (float) containerSize / (float) itemSize;

            int targetWidth;
            int targetHeight;
            if ((wh < minWh) || (wh > maxWh)) {
                if (wh > 1) {
                    targetWidth = containerSize;
                } else {
                    targetWidth = itemSize;
                }

                if (wh > 1) {
                    targetHeight = itemSize;
                } else {
                    targetHeight = containerSize;
                }
            } else {
                if (wh > 1) {
                    targetWidth = containerSize;
                    targetHeight = (int) (targetWidth / wh);
                } else {
                    targetHeight = containerSize;
                    targetWidth = (int) (targetHeight * wh);
                }
            }

            addView(imageView, new ViewGroup.LayoutParams(targetWidth, targetHeight));
        }
    }

    public void setOnImageClickListener(OnImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * super.onMeasure sets the measured width first, and the grid cell size is derived from it.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int childCount = getChildCount();

        int childWidthSpec = 0;
        int childHeightSpec = 0;
        // A single child is measured exactly at the size from its layout params; only a child with
        // no params is limited to containerSize in both directions.
        if (childCount == 1) {
            View child = getChildAt(0);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(containerSize, MeasureSpec.AT_MOST);
                childHeightSpec = childWidthSpec;
            } else {
                childWidthSpec = MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY);
                childHeightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
            }
        } else {
            // With a width of 309 and a spacing of 3, each cell is (309 - 6) / 3 = 101 pixels.
            itemWidth = (getMeasuredWidth() - spacing * 2) / 3;
            childWidthSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
            childHeightSpec = childWidthSpec;
        }

        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            child.measure(childWidthSpec, childHeightSpec);
        }

        int width = 0;
        int height = 0;

        int childrenCount = getChildCount();
        width = MeasureSpec.getSize(widthMeasureSpec);
        if (childrenCount == 0) {
            height = 0;
        } else if (childrenCount > 1) {
            // The row count is the child count divided by 3, rounded up. With 4 images and
            // 101-pixel cells, there are 2 rows and the height is 2 * 101 + 3 = 205.
            int rows = childrenCount / 3;
            if (childrenCount % 3 > 0) {
                rows += 1;
            }
            height = itemWidth * rows + (rows - 1) * spacing;
        } else {
            // With one image the group is as tall as that image, while its width still takes the
            // full spec size.
            height = getChildAt(0).getMeasuredHeight();
        }

        setMeasuredDimension(width, height);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // Child coordinates are relative to this group, so layout starts at 0,0 and the l and t
        // arguments are not needed.
        int left = 0;
        int top = 0;
        if (childCount == 1) {
            View child = getChildAt(0);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        } else if (childCount > 1) {
            for (int index = 0; index < childCount; index++) {
                View child = getChildAt(index);
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + spacing;
                // After every third child (indexes 2, 5, 8 and so on) layout moves down one row
                // and returns to the left edge.
                if (index % 3 == 2) {
                    top += child.getMeasuredHeight() + spacing;
                    left = 0;
                }
            }
        }
    }
}
