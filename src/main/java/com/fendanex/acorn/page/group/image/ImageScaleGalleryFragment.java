/*
 * Full-screen gallery fragment that zooms in from a source image and zooms back out to a target
 * view chosen by the host. One of the setSourceImageView overloads must be called before the views
 * are created. onCreateView passes the source views to ImageScaleAnimator, and onActivityCreated
 * builds the adapter from images and jumps to startPosition. The close button and taps on any page
 * both go through finish, which starts the out animation unless one is already running. The
 * AnimCallback methods report the current page to the host and supply the drawable and the target
 * view for zooming out.
 */
package com.fendanex.acorn.page.group.image;

import android.support.v4.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.diegocarloslima.byakugallery.lib.GalleryViewPager;
import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.ImageInfoEntity;
import com.fendanex.acorn.page.image.ImageScaleAnimator;

import java.util.ArrayList;
import java.util.List;

public class ImageScaleGalleryFragment extends Fragment implements ImageScaleAnimator.AnimCallback {
    /**
     * Implemented by the host: it returns the ImageView to zoom back into for a page, and it is
     * told which page was showing when the gallery closes.
     */
    public interface ImageScaleCallback {
        public ImageView getOutTargetView(int currentPosition);
        public void onBack(int currentPosition);
    }

    private View rootView;
    private GalleryViewPager galleryPager;
    private ImageScaleGalleryAdapter adapter;

    private View closeButton;
    private int startPosition;
    private List<ImageInfoEntity> images;

    private View sourceView;
    private ImageView sourceImage;
    private ImageScaleCallback callback;

    private ImageView coverView;
    private ImageScaleAnimator animHelper = new ImageScaleAnimator(this);

    public ImageScaleGalleryFragment() {
        animHelper.setStub(this);
    }

    public void setSourceImageView(View sourceView, ImageView computedSourceImage, List<ImageInfoEntity> images, int startPosition, ImageScaleCallback callback) {
        this.sourceView = sourceView;
        this.sourceImage = computedSourceImage;
        this.images = images;
        this.startPosition = startPosition;
        this.callback = callback;
    }

    public void setSourceImageView(View sourceView, ImageView computedSourceImage, ImageInfoEntity image, ImageScaleCallback callback) {
        this.sourceView = sourceView;
        this.sourceImage = computedSourceImage;

        // The single-image overload wraps the image in a one-element list and starts at page 0.
        images = new ArrayList<ImageInfoEntity>();
        images.add(image);
        startPosition = 0;
        this.callback = callback;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_image_scale_gallery_layout, null);

        coverView = (ImageView) rootView.findViewById(R.id.coverView);

        galleryPager = (GalleryViewPager) rootView.findViewById(R.id.galleryPager);
        // Keeps one page on each side of the current page attached, so the pager has at most three
        // children for getOutAnimDrawable to search.
        galleryPager.setOffscreenPageLimit(1);

        closeButton = rootView.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // Also passes the background view, found by id, so the animator can animate it along with
        // the pager and the close button.
        animHelper.setView(rootView, sourceView, sourceImage, coverView, galleryPager, closeButton, rootView.findViewById(R.id.background));

        return rootView;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter = new ImageScaleGalleryAdapter(getActivity(), images, new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        galleryPager.setAdapter(adapter);
        // Must come after setAdapter, because the pager can only move to a page its adapter
        // provides.
        galleryPager.setCurrentItem(startPosition);

        animHelper.setActivity(getActivity());
        // Called after setActivity, so the animator has the activity before it prepares the
        // zoom-in.
        animHelper.prepareStart();
    }

    /**
     * Returns false and does nothing while an animation is running; otherwise it starts the
     * zoom-out and returns true.
     */
    public boolean finish() {
        if (animHelper.isAnimating()) {
            return false;
        } else {
            animHelper.startAnimOut();
            return true;
        }
    }

    public void onInAnimStart() {

    }

    public void onInAnimEnd() {

    }

    public void onOutAnimStart() {
        // Reports the visible page to the host at the start of the zoom-out.
        if (callback != null) {
            callback.onBack(galleryPager.getCurrentItem());
        }
    }

    public Drawable getOutAnimDrawable() {
        ImageView foo = null;
        int currentPosition = galleryPager.getCurrentItem();
        // Searches the attached pager children for the one whose position tag, set by the adapter,
        // matches the current page, then takes its image.
        for (int i = 0; i < galleryPager.getChildCount(); i++) {
            View child = galleryPager.getChildAt(i);
            if (currentPosition == (Integer) child.getTag(R.id.tag_image_position)) {
                foo = (ImageView) galleryPager.getChildAt(i).findViewById(R.id.image);
                break;
            }
        }

        return foo.getDrawable();
    }

    public ImageView getOutTargetView() {
        ImageView view = null;
        // Returns null when no callback was set.
        if (callback != null) {
            view = callback.getOutTargetView(galleryPager.getCurrentItem());
        }

        return view;
    }
}
