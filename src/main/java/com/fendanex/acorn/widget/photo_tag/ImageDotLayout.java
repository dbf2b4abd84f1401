package com.fendanex.acorn.widget.photo_tag;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.util.SystemUtils;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the case photo pager: the photo, fitted to the page width and centred in the page
 * height, with its tag dots over it. The page scrolls vertically (the case page lifts the photo
 * while the items panel comes up), so the content is taller than the page by one page height.
 * Dot positions are per mille of the photo's width and height.
 */
public class ImageDotLayout extends ScrollView {

    /** One dot: where it sits on the photo (per mille) and what it stands for. */
    public static class IconBean {
        public int id;
        public float xPermillage;
        public float yPermillage;
        public Object data;

        public IconBean(int id, float xPermillage, float yPermillage, Object data) {
            this.id = id;
            this.xPermillage = xPermillage;
            this.yPermillage = yPermillage;
            this.data = data;
        }

        public Object getData() {
            return data;
        }
    }

    public interface OnIconClickListener {
        void onIconClick(RippleImageView dotView, IconBean iconBean);
    }

    private final FrameLayout contentFrame;
    private final PhotoView photoView;
    private final FrameLayout dotContainer;
    private final List<IconBean> icons = new ArrayList<>();
    private int imageWidth;
    private int imageHeight;
    private RectF photoRect;
    private OnIconClickListener iconClickListener;

    public ImageDotLayout(Context context) {
        this(context, null);
    }

    public ImageDotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        contentFrame = new FrameLayout(context);
        addView(contentFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        photoView = new PhotoView(context);
        contentFrame.addView(photoView);
        dotContainer = new FrameLayout(context);
        contentFrame.addView(dotContainer);
    }

    /** The photo's size in pixels; the photo rect and dot places follow from it. */
    public void setImageSize(int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
        requestLayout();
    }

    public void setIcons(List<IconBean> beans) {
        icons.clear();
        icons.addAll(beans);
        requestLayout();
    }

    public void setOnIconClickListener(OnIconClickListener listener) {
        this.iconClickListener = listener;
    }

    public PhotoView getPhotoView() {
        return photoView;
    }

    public FrameLayout getDotContainer() {
        return dotContainer;
    }

    /** Where the photo lies in the content, before scrolling; null until the page is measured. */
    public RectF getPhotoRect() {
        return photoRect;
    }

    public int getPhotoHeight() {
        return photoRect == null ? 0 : (int) photoRect.height();
    }

    public void showHideDotFrame(boolean visible) {
        dotContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Ends a smooth scroll still running, so a fling starts from where the page stands. */
    public void checkLastScroll() {
        fling(0);
    }

    /** Drops the image and the dots before the page is thrown away. */
    public void clearMySelf() {
        photoView.setImageDrawable(null);
        dotContainer.removeAllViews();
        icons.clear();
        iconClickListener = null;
        setTag(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The photo and the dot layer take the page's size; the content is two pages tall, so
        // the page can scroll up by one page. Sizes are written only when they change.
        ViewGroup.LayoutParams lp = photoView.getLayoutParams();
        if (lp.width != width || lp.height != height) {
            photoView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            dotContainer.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            contentFrame.setMinimumHeight(height * 2);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int width = r - l;
        int height = b - t;
        if (width <= 0 || height <= 0 || imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        // Fitted to the width, centred in the page height (as the photo view draws it).
        float photoHeight = width / (float) imageWidth * imageHeight;
        float photoWidth = width;
        if (photoHeight > height) {
            photoWidth = height / (float) imageHeight * imageWidth;
            photoHeight = height;
        }
        float left = (width - photoWidth) / 2f;
        float top = (height - photoHeight) / 2f;
        RectF rect = new RectF(left, top, left + photoWidth, top + photoHeight);
        if (!rect.equals(photoRect) || dotContainer.getChildCount() != icons.size()) {
            photoRect = rect;
            post(this::placeDots);
        }
    }

    private void placeDots() {
        if (photoRect == null) {
            return;
        }
        dotContainer.removeAllViews();
        int size = SystemUtils.dp2px(30f);
        for (final IconBean bean : icons) {
            final RippleImageView dot = new RippleImageView(getContext());
            dot.setImageResource(R.drawable.p_tag_right);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            params.leftMargin = (int) (photoRect.left + photoRect.width() * bean.xPermillage / 1000f - size / 2f);
            params.topMargin = (int) (photoRect.top + photoRect.height() * bean.yPermillage / 1000f - size / 2f);
            dot.setOnClickListener(v -> {
                if (iconClickListener != null) {
                    dot.setSelected(true);
                    iconClickListener.onIconClick(dot, bean);
                }
            });
            dotContainer.addView(dot, params);
        }
    }
}
