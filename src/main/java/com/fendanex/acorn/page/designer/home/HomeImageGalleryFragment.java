/*
 * Displays a full-screen, swipeable set of images in a ViewFlow, with an optional delete action
 * behind a confirmation dialog. setInfo must be called before the views are built, since
 * onCreateView and onActivityCreated read the URLs, start index, deletable flag and listener. When
 * a source image is set, ImageScaleAnimator drives the opening and closing scale animations and
 * this class answers its AnimCallback. Otherwise the page fades in and out over 300 ms.
 * GalleryListener gets onComplete with the item id after a confirmed delete, and onBack when the
 * scale-out animation starts.
 */
package com.fendanex.acorn.page.designer.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fendanex.acorn.R;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.dialog.CancelDialogFragment;
import com.fendanex.acorn.page.image.GalleryAdapter;
import com.fendanex.acorn.page.image.GestureImageView;
import com.fendanex.acorn.page.image.ImageScaleAnimator;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.viewflow.FlowIndicator;
import com.fendanex.acorn.widget.viewflow.ViewFlow;

public class HomeImageGalleryFragment extends FrontController.FrontStub implements
        ImageScaleAnimator.AnimCallback {
    private View rootView, sourceView, backButton;
    private ImageView scaleAlbumView;
    private ImageView sourceImage;
    /**
     * Constructed with this fragment as its AnimCallback, so it calls back into onInAnim*,
     * onOutAnim* and getOutAnimDrawable.
     */
    private ImageScaleAnimator animHelper = new ImageScaleAnimator(this);
    private ViewFlow viewPager;
    private GalleryAdapter imageAdapter;
    private Object[] imageUrls;
    /**
     * Starts as the requested page and is updated on every swipe.
     */
    private int currentIndex;
    private GalleryListener galleryListener;
    // case可操作项
    private View operationFrame;
    private View closeButton, deleteButton;
    // 收藏操作进度条
    private ProgressBar favoriteProgress;
    /**
     * keepFullScreen stops the fade-out close from leaving full-screen mode; it has no effect on
     * the scale-out path.
     */
    private boolean deletable, keepFullScreen;
    private long itemId;
    private CancelDialogFragment cancelDialog;

    public void setInfo(Object[] imageUrls, int currentIndex, GalleryListener l) {
        this.imageUrls = imageUrls;
        this.currentIndex = currentIndex;
        galleryListener = l;
    }

    /**
     * Single-image form: wraps the one URL in an array opened at index 0, and records the id
     * reported back after a delete.
     */
    public void setInfo(boolean delete, String imageUrls, long myId, GalleryListener l) {
        setInfo(new String[]{imageUrls}, 0, l);
        itemId = myId;
        deletable = delete;
    }

    public void notQuitFull() {
        keepFullScreen = true;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate.
        setParentPadding(0);
        super.onCreate(savedInstanceState);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // Returns no view when the inherited recreateWhenKilledBySystem flag is set;
        // onActivityCreated checks the same flag and skips its setup too.
        if (!recreateWhenKilledBySystem) {
            rootView = inflater.inflate(R.layout.layout_home_image_gallery, null);

            scaleAlbumView = (ImageView) rootView.findViewById(R.id.scale_album_view);
            viewPager = (ViewFlow) rootView.findViewById(R.id.view_pager);

            backButton = rootView.findViewById(R.id.btn_back);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    back();
                }
            });

            // 初始化图片动画
            if (sourceImage != null) {
                // The scale animation gets only the source view and image, the overlay image, the
                // pager, the back button and the touch mask; the rest of the layout is not part of
                // it.
                animHelper.setView(rootView, sourceView, sourceImage, scaleAlbumView,
                                   viewPager, backButton,
                                   rootView.findViewById(R.id.touch_mask));
                animHelper.setStub(this);
            }

            operationFrame = rootView.findViewById(R.id.stub_case_frame_operation);

            deleteButton = rootView.findViewById(R.id.btn_delete);

            // Only a deletable gallery wires the delete button, so the confirmation dialog can
            // only be opened in that mode.
            if (deletable) {
                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.setOnClickListener(buttonClickListener);
            } else {
                deleteButton.setVisibility(View.GONE);
            }
            // 收藏操作进度条
            favoriteProgress = (ProgressBar) rootView.findViewById(R.id.progress_bar_favorite);

            closeButton = rootView.findViewById(R.id.btn_close);
            closeButton.setOnClickListener(buttonClickListener);

            return rootView;
        }
        return null;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!recreateWhenKilledBySystem) {
            cancelDialog = new CancelDialogFragment();
            cancelDialog.setTextTitle("确认删除？");
            // Order on confirm: close the dialog, report the item id, then leave the gallery.
            cancelDialog.setOnDefineClickListener(new CancelDialogFragment.OnDefineClickListener() {
                @Override public void onClick(View v) {
                    cancelDialog.dismiss();
                    if (galleryListener != null) {
                        galleryListener.onComplete(itemId);
                    }
                    back();
                }
            });

            // Hide Status Bar
            SystemUtils.enterFullScreen(mParentAct.getWindow());
            imageAdapter = new GalleryAdapter(getActivity(), imageUrls,
                                              new GestureImageView.OnSingleTapBlankAreaListener() {
                                                  @Override public void onSingleTapUp() {
                                                      FrontController ctl = FrontController.getInstance();
                                                      // Closes only when no finish is already running and
                                                      // this gallery is the top stub, so repeated taps
                                                      // during the close animation do not finish another
                                                      // stub.
                                                      if (!ctl.isStartFinish()
                                                              && ctl.getTopFrontStub() == HomeImageGalleryFragment.this) {
                                                          ctl.finishTopFrontStub();
                                                      }
                                                  }
                                              });
            imageAdapter.setBitmapDisplayConfig(ImageDisplayConfigs.getAlignWidthBitmapConfig());
            viewPager.setAdapter(imageAdapter);
            // Opens on the page passed to setInfo; an index outside the URL array is not checked
            // here.
            viewPager.setSelection(currentIndex);

            // 如果有缩放动画
            if (sourceImage != null) {
                // prepareStart takes over the first display, so the fade-in setup in the else
                // branch is skipped.
                animHelper.setActivity(getActivity());
                animHelper.prepareStart();
            } else {
                // Without a scale source, the pager and back button are shown at once and the
                // white page fades in from transparent over 300 ms.
                viewPager.setVisibility(View.VISIBLE);
                backButton.setAlpha(1f);
                rootView.setBackgroundColor(0xffffffff);
                ObjectAnimator.ofFloat(rootView, "alpha", new float[]{0, 1}).setDuration(300)
                              .start();
            }

            viewPager.setOnViewSwitchListener(new FlowIndicator() {
                @Override public void setViewFlow(ViewFlow view) {
                }

                @Override public void onSwitched(View view, int position) {
                    GestureImageView gestureImageView = (GestureImageView) view.findViewById(R.id.gesture_image_view);
                    if (gestureImageView != null) {
                        // Resets the zoom of the page just switched to, so each page starts at its
                        // original scale.
                        gestureImageView.restZoomToOriginal();
                    }
                    // Kept in sync so the fragment always knows which page is showing.
                    currentIndex = position;
                }

                @Override public void onScrolled(final int h, final int v, int oldh, int oldv) {
                }
            });
        }
    }

    @Override public boolean finish() {
        // Dereferences the selected page before choosing a branch, so a page must be selected
        // whenever finish runs.
        final GestureImageView gestureImageView = (GestureImageView) viewPager.getSelectedView()
                                                                              .findViewById(R.id.gesture_image_view);
        if (sourceImage != null) {
            if (animHelper.isAnimating()) {
                // Returning false while a scale animation runs turns down the finish request
                // instead of starting a second close.
                return false;
            }
            if (gestureImageView != null) {
                // The page first zooms back to its original scale, and only then does the image
                // scale back to its source, so the two animations run one after the other.
                Animator animatorToOriginal = gestureImageView.getAnimatorToOriginal();
                animatorToOriginal.addListener(new AnimatorListenerAdapter() {
                    @Override public void onAnimationEnd(Animator animation) {
                        animHelper.startAnimOut();
                    }
                });
                animatorToOriginal.start();
            } else {
                animHelper.startAnimOut();
            }
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(rootView, "alpha", new float[]{1, 0})
                                                    .setDuration(300);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    FragmentTransaction trans = getFragmentManager().beginTransaction();
                    trans.remove(HomeImageGalleryFragment.this);
                    // commitAllowingStateLoss lets the removal go through even if the activity
                    // state was already saved when the fade ends.
                    trans.commitAllowingStateLoss();
                    if (!keepFullScreen) {
                        SystemUtils.quitFullScreen(mParentAct.getWindow());
                    }
                }
            });
            animator.start();
        }
        return true;
    }

    @Override public Drawable getOutAnimDrawable() {
        // Here the selected page itself is cast to GestureImageView, while finish looks up a child
        // view by id.
        return ((GestureImageView) viewPager.getSelectedView()).getDrawable();
    }

    @Override public void onInAnimStart() {
    }

    @Override public void onInAnimEnd() {
    }

    @Override public void onOutAnimStart() {
        // The listener's onBack fires when the scale-out starts, not when it ends.
        if (galleryListener != null) {
            galleryListener.onBack();
        }
    }

    public interface GalleryListener {
        // 确认删除后的回调，传入条目id
        public void onComplete(long id);

        public void onBack();
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears every menu item, so no options menu shows over the gallery.
        menu.clear();
    }

    @Override public String getUmengPageName() {
        return "我的家查看大图";
    }

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            if (v.getId() == R.id.btn_delete) {
                // The dialog is shown through the child fragment manager, so it is tied to this
                // fragment's lifecycle.
                cancelDialog.show(getChildFragmentManager(),
                                  CancelDialogFragment.class.getName());
            } else if (v.getId() == R.id.btn_close) {
                back();
            }
        }
    };
}
