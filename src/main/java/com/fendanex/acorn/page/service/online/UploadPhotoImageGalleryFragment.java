package com.fendanex.acorn.page.service.online;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.image.CustomDisplayConfig;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.image.GalleryAdapter;
import com.fendanex.acorn.page.image.GestureImageView;
import com.fendanex.acorn.page.image.ImageScaleAnimator;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.viewflow.FlowIndicator;
import com.fendanex.acorn.widget.viewflow.ViewFlow;

/**
 * Full-screen photo gallery. With a source image it scales in and out from that thumbnail via
 * ImageScaleAnimator. Without one it fades in and out over 300 ms.
 */
public class UploadPhotoImageGalleryFragment extends FrontController.FrontStub implements ImageScaleAnimator.AnimCallback{
    private View sourceView;//动画开始的cell view
    private ImageView sourceImage;//动画开始的ImageView
    private ImageView albumImage;
    private ViewFlow viewFlow;
    private GalleryAdapter galleryAdapter;
    private View rootView;
    private BackListener backListener;
    private Object[] images;
    private int startIndex;
    private View deleteButton;
    private View backButton;
    private DeleteListener deleteListener;
    /**
     * The delete button reports this externally set index, not the page currently shown.
     */
    private int deleteIndex;
    private boolean rawUrl = false;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_back) {
                back();
            } else if (v.getId() == R.id.btn_delete) {
                // The delete is reported first, then the gallery closes. back() runs even with no
                // listener.
                if (deleteListener != null) {
                    deleteListener.onDelete(deleteIndex);
                }
                back();
            }
        }
    };

    private ImageScaleAnimator transition = new ImageScaleAnimator(this);

    public void setDeleteIndexOutSide(int deleteIndex) {
        this.deleteIndex = deleteIndex;
    }

    /**
     * Call one setInfo before the fragment's views are created. A non-null sourceImage selects the
     * scale animation everywhere below.
     */
    public void setInfo(View sourceView, ImageView sourceImage, Object[] images, int startIndex, BackListener backListener) {
        this.sourceView = sourceView;
        this.sourceImage = sourceImage;
        this.images = images;
        this.startIndex = startIndex;
        this.backListener = backListener;
    }

    public void setInfo(Object[] images, int startIndex, BackListener backListener) {
        this.images = images;
        this.startIndex = startIndex;
        this.backListener = backListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Only read in onActivityCreated, so it must be called before that.
     */
    public void useRawUrl() {
        rawUrl = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After process death the info set through setInfo is gone. No view is built and
        // onActivityCreated does nothing.
        if (recreateWhenKilledBySystem) {
            return null;
        } else {
            rootView = inflater.inflate(R.layout.layout_mini_service_upload_image_gallery, null);
            albumImage = (ImageView) rootView.findViewById(R.id.scale_album_view);
            viewFlow = (ViewFlow) rootView.findViewById(R.id.view_pager);

            deleteButton = rootView.findViewById(R.id.btn_delete);
            deleteButton.setOnClickListener(clickListener);
            backButton = rootView.findViewById(R.id.btn_back);
            backButton.setOnClickListener(clickListener);

            if (sourceImage != null) {
                transition.setView(rootView, sourceView, sourceImage, albumImage, viewFlow, backButton, rootView.findViewById(R.id.touch_mask));
                transition.setStub(this);
            }

            return rootView;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!recreateWhenKilledBySystem) {
            SystemUtils.enterFullScreen(mParentAct.getWindow());
            galleryAdapter = new GalleryAdapter(getActivity(), images, new GestureImageView.OnSingleTapBlankAreaListener() {
                @Override
                public void onSingleTapUp() {
                    FrontController controller = FrontController.getInstance();
                    // A tap on blank space closes the gallery only when it is the top stub and no
                    // page is finishing, so a second tap during the exit can't close the page below.
                    if (!controller.isStartFinish() && controller.getTopFrontStub() == UploadPhotoImageGalleryFragment.this) {
                        controller.finishTopFrontStub();
                    }
                }
            });
            CustomDisplayConfig displayConfig = new CustomDisplayConfig();
            displayConfig.setRawUrl(rawUrl);
            galleryAdapter.setBitmapDisplayConfig(displayConfig);
            viewFlow.setAdapter(galleryAdapter);
            // startIndex is expected to be a valid position in images.
            viewFlow.setSelection(startIndex);

            viewFlow.setOnViewSwitchListener(new FlowIndicator() {
                @Override
                public void setViewFlow(ViewFlow view) {
                }

                @Override
                public void onScrolled(int h, int v, int oldh, int oldv) {
                }

                @Override
                public void onSwitched(View view, int position) {
                    GestureImageView aiv = (GestureImageView) view.findViewById(R.id.gesture_image_view);
                    if (aiv != null) {
                        // Zoom is reset on each switch so a page always comes into view unzoomed.
                        aiv.restZoomToOriginal();
                    }
                }
            });

            if (sourceImage != null) {
                transition.setActivity(getActivity());
                transition.prepareStart();
            } else {
                // Fade path: the content is shown at once and the root fades from alpha 0 to 1
                // over 300 ms.
                viewFlow.setVisibility(View.VISIBLE);
                backButton.setAlpha(1f);
                rootView.setBackgroundColor(Color.WHITE);
                ObjectAnimator oa = ObjectAnimator.ofFloat(rootView, "alpha", 0f, 1f).setDuration(300);
                oa.start();
            }
        }
    }

    @Override
    public boolean finish() {
        // Requires a selected page. aiv is null when that page has no gesture_image_view.
        final GestureImageView aiv = (GestureImageView) viewFlow.getSelectedView().findViewById(R.id.gesture_image_view);

        if (sourceImage != null) {
            // Reports false and does nothing while the scale animation is still running.
            if (transition.isAnimating()) {
                return false;
            }

            if (aiv != null) {
                // The zoom is restored first so the scale-out starts from the image's original
                // size.
                Animator animator = aiv.getAnimatorToOriginal();
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        transition.startAnimOut();
                    }
                });
                animator.start();
            } else {
                transition.startAnimOut();
            }
        } else {
            Animator animator = ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0f).setDuration(300);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Removal waits for the fade to finish. commitAllowingStateLoss lets it go
                    // through even if state was saved in between.
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.remove(UploadPhotoImageGalleryFragment.this);
                    ft.commitAllowingStateLoss();
                    // Leaves the full-screen mode entered in onActivityCreated.
                    SystemUtils.quitFullScreen(mParentAct.getWindow());
                }
            });
            animator.start();
        }

        return true;
    }

    @Override
    public Drawable getOutAnimDrawable() {
        GestureImageView gestureImageView = (GestureImageView) viewFlow.getSelectedView();
        // The drawable of the current page is what the exit animation scales back to the source.
        return gestureImageView.getDrawable();
    }

    @Override
    public void onInAnimStart() {
    }

    @Override
    public void onInAnimEnd() {

    }

    @Override
    public void onOutAnimStart() {
        if (backListener != null) {
            // Reported as the exit starts, so the caller can align its list before the image
            // lands.
            backListener.onBack(viewFlow.getSelectedItemPosition());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears every menu item so nothing from the host shows over the full-screen gallery.
        menu.clear();
    }

    @Override
    public String getUmengPageName() {
        return null;
    }

    public interface BackListener {
        void onBack(int selectionPosition);
    }

    public interface DeleteListener {
        void onDelete(int index);
    }
}
