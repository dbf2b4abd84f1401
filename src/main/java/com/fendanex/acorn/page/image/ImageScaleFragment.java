/*
 * Shows one image full screen with gestures, a back button and a long-press menu that saves the
 * bitmap to the gallery. Callers set the source thumbnail and the data to load before the view is
 * created. With a thumbnail the page opens and closes through ImageScaleAnimator's zoom; without
 * one it simply fades. finish first runs the image view's getAnimatorToOriginal animator, then
 * starts the zoom out or fades and removes the fragment. Blank-area taps and the back button go to
 * blankOrBackClickListener when one is set.
 */
package com.fendanex.acorn.page.image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.azu.bitmapworker.core.BitmapDisplayConfig;
import com.azu.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.R;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.util.ImageUtils;
import com.fendanex.acorn.widget.PopupMenu;

import java.io.File;

public class ImageScaleFragment extends FrontController.FrontStub {

    private ImageView sourceImageView;
    private ImageView albumImageView;
    private GestureImageView imageView;
    private View sourceView;
    private View rootView;
    private View backButton;
    /**
     * Built with this fragment so the exit animation can remove it.
     */
    private ImageScaleAnimator animHelper = new ImageScaleAnimator(this);
    private Object loadData;
    private BitmapDisplayConfig displayConfig;
    private BitmapWorker bitmapWorker;
    private PopupMenu popupMenu;

    public void setOnBlankOrBackClickListener(View.OnClickListener blankOrBackClickListener) {
        this.blankOrBackClickListener = blankOrBackClickListener;
    }

    private View.OnClickListener blankOrBackClickListener;

    public void setPageHasStatusBar(boolean pageHasStatusBar) {
        this.pageHasStatusBar = pageHasStatusBar;
    }

    private boolean pageHasStatusBar = false;

    /**
     * sourceView becomes the animator's secondary view, faded out during the zoom in and back in
     * at the end of the zoom out; it may be null.
     */
    public void setSourceImageView(View sourceView, ImageView sourceImageView) {
        this.sourceView = sourceView;
        this.sourceImageView = sourceImageView;
    }

    /**
     * A null config falls back to the align-width config, so onCreateView has one whenever
     * loadData is set.
     */
    public void setLoadData(Object loadData, BitmapDisplayConfig displayConfig) {
        this.loadData = loadData;
        this.displayConfig = displayConfig;
        if (this.displayConfig == null) {
            this.displayConfig = ImageDisplayConfigs.getAlignWidthBitmapConfig();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the inherited recreateWhenKilledBySystem flag is set, nothing is built and the
        // fragment has no view; onActivityCreated checks the same flag and skips its setup too.
        if (!recreateWhenKilledBySystem) {
            rootView = inflater.inflate(R.layout.layout_image_scale, null);
            albumImageView = (ImageView) rootView.findViewById(R.id.scale_album_view);
            imageView = (GestureImageView) rootView.findViewById(R.id.gesture_image_view);
            imageView.setOnSingleTapBlankAreaListener(new GestureImageView.OnSingleTapBlankAreaListener() {
                @Override
                public void onSingleTapUp() {
                    if (blankOrBackClickListener != null) {
                        blankOrBackClickListener.onClick(imageView);
                    } else {
                        back();
                    }
                }
            });
            // Only a BitmapDrawable offers the save menu, because saving needs its bitmap;
            // returning false leaves the long click unconsumed.
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Drawable drawable = imageView.getDrawable();
                    if (drawable != null) {
                        if (BitmapDrawable.class.isInstance(drawable)) {
                            popupMenu.show();
                        }
                    }
                    return false;
                }
            });

            backButton = rootView.findViewById(R.id.btn_back);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (blankOrBackClickListener != null) {
                        blankOrBackClickListener.onClick(v);
                    } else {
                        FrontController frontController = FrontController.getInstance();
                        // Finishes the top stub only when the controller isn't still starting one
                        // and this fragment is on top, so a press can't close another page.
                        if (!frontController.isStartFinish() && frontController.getTopFrontStub() == ImageScaleFragment.this) {
                            frontController.finishTopFrontStub();
                        }
                    }
                }
            });
            // loadData takes precedence; otherwise the thumbnail's bitmap is shown as is, with no
            // loading.
            if (loadData != null) {
                bitmapWorker = ImageDisplayConfigs.initBitmapWorker();
                bitmapWorker.loadImage(imageView, loadData, displayConfig);
            } else {
                if (sourceImageView != null) {
                    Drawable drawable = sourceImageView.getDrawable();
                    if (drawable instanceof BitmapDrawable) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                        imageView.setImageBitmap(bitmapDrawable.getBitmap());
                    }
                }
            }
            if (sourceImageView != null) {
                // The back button is passed as the faded alphaView, the gesture view as the
                // content hidden during the transition, and the touch_mask view as the one made
                // clickable while it runs.
                animHelper.setView(rootView, sourceView, sourceImageView, albumImageView, imageView, backButton, rootView.findViewById(R.id.touch_mask));
            }


            return rootView;
        } else {
            return null;
        }
    }

    private void initMenu() {
        popupMenu = new PopupMenu(mParentAct, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 801 is the id of the only button added below, so this branch handles that
                // button.
                if (v.getId() == 801) {
                    Drawable drawable = imageView.getDrawable();
                    if (drawable != null) {
                        if (BitmapDrawable.class.isInstance(drawable)) {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                            Bitmap bitmap = bitmapDrawable.getBitmap();
                            File file = ImageUtils.saveBitmapToGallery(bitmap);
                            // The menu is hidden after any save attempt; the toast with the file
                            // path appears only when the saved file exists.
                            popupMenu.hideMenu();
                            if (file != null && file.exists()) {
                                Toast.makeText(mParentAct, "图片已保存至" + file.toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        });
        popupMenu.addMenuButton(801, "保存到手机", getResources().getColor(R.color.blackish_green));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!recreateWhenKilledBySystem) {
            initMenu();
            if (sourceImageView != null) {
                animHelper.setActivity(mParentAct);
                animHelper.prepareStart();
            } else {
                // Without a thumbnail there is no zoom: the image, an opaque back button and a
                // white background are shown at once and the whole page fades in.
                imageView.setVisibility(View.VISIBLE);
                backButton.setAlpha(1f);
                rootView.setBackgroundColor(Color.WHITE);
                ObjectAnimator.ofFloat(rootView, "alpha", 0f, 1f).setDuration(300L).start();
            }
        }

    }

    @Override
    public boolean finish() {
        Animator animator = imageView.getAnimatorToOriginal();
        animator.start();
        if (sourceImageView != null) {
            // While the zoom is still running, finish returns false and the page stays, though the
            // reset animator has already started.
            if (animHelper.isAnimating()) {
                return false;
            }
            // Added after start but still notified at the end, so the zoom out begins once that
            // animator finishes.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animHelper.startAnimOut();
                }
            });
        } else {
            Animator alphaOutAnimator = ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0f).setDuration(300L);
            alphaOutAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.remove(ImageScaleFragment.this);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            });
            alphaOutAnimator.start();
        }
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears the menu so no options items show while this page is visible.
        menu.clear();
    }

    @Override
    public String getUmengPageName() {
        return "浏览图片页";
    }


}
