/*
 * Zooms a copy of a small thumbnail into a large frame while the root background fades to white,
 * and later shrinks it back and removes the hosting fragment. Call setView before setActivity,
 * because prepareStart reads those views and copies the thumbnail bitmap into targetImage. It then
 * waits for a layout pass with a non-zero root height before calling startAnimIn. startAnimOut
 * plays the reverse and is ignored while a set is running, which is tracked by the animating flag
 * that both animator sets update. An optional secondaryView fades out before the zoom in and fades
 * back in after the zoom out.
 */
package com.fendanex.acorn.page.image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.util.ViewUtils;

public class ImageZoomAnimator {

    private FragmentActivity activity;
    private Rect startRect = new Rect();
    /**
     * The default end frame is the full screen width, and the screen height minus the status bar,
     * at origin 0,0. setTargetLocation replaces it, and only takes effect if called before
     * startAnimIn builds its animator.
     */
    private Rect targetRect = new Rect(0, 0, MLApplication.screenWidth, MLApplication.screenHeight - MLApplication.statusBarHeight);

    private View rootView;
    private ImageView sourceImage;
    private ImageView targetImage;
    private View contentView;
    private View clickableView;
    private View secondaryView;
    private View fadeView;
    private AnimationCallback callback;
    private Fragment fragment;

    public ImageZoomAnimator(Fragment fragment) {
        this.fragment = fragment;
    }


    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
        prepareStart();
    }

    public void setTargetLocation(Rect target) {
        targetRect.set(target);
    }

    public void setView(View rootView,
                        View secondaryView,
                        ImageView sourceSmallImage,
                        ImageView bigImage,
                        View contentView,
                        View fadeView,
                        View clickView
    ) {
        this.rootView = rootView;
        this.secondaryView = secondaryView;
        this.sourceImage = sourceSmallImage;
        this.targetImage = bigImage;
        this.contentView = contentView;
        this.clickableView = clickView;
        this.fadeView = fadeView;
        ViewUtils.getWindowFixedVisableDisplayFrame(startRect, sourceImage);
    }

    public void setStub(AnimationCallback callback) {
        this.callback = callback;
    }

    /**
     * Requires setView to have run first. The thumbnail's drawable must be a BitmapDrawable, or
     * the cast below throws a ClassCastException.
     */
    public void prepareStart() {
        ViewUtils.getWindowFixedVisableDisplayFrame(startRect, sourceImage);

        // targetImage starts at the thumbnail's size and position, so the zoom begins exactly over
        // it.
        targetImage.getLayoutParams().width = sourceImage.getWidth();
        targetImage.getLayoutParams().height = sourceImage.getHeight();

        targetImage.setLeft(startRect.left);
        targetImage.setRight(startRect.right);
        targetImage.setTop(startRect.top);
        targetImage.setBottom(startRect.bottom);

        final BitmapDrawable bd = (BitmapDrawable) sourceImage.getDrawable();
        targetImage.setImageBitmap(bd.getBitmap());

        // The in-animation is deferred to layoutListener so that it runs after the root has a
        // measured height.
        ViewTreeObserver vto = rootView.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(layoutListener);
        }
    }

    private boolean animating = false;

    /**
     * 是否在执行进入或者退出动画
     */
    public boolean isAnimating() {
        return animating;
    }

    /**
     * With secondaryView, it fades out over 0–100 ms, the background and image bounds animate over
     * 100–400 ms, and fadeView fades in over 300–400 ms. Without it, the background and bounds run
     * over 0–300 ms, and fadeView starts at 300 ms with the animator's default duration.
     */
    public void startAnimIn() {
        AnimatorSet set = new AnimatorSet();

        final Animator bgAnim = getAlphaBackgroundAnimator(rootView, 0, 255);
        bgAnim.setDuration(300);

        final ObjectAnimator targetAnim = getAlbumOutAnimator(targetRect);
        targetAnim.setDuration(300);

        Animator fadeAnim = getAlphaAnimation(fadeView, 0f, 1f);
        fadeAnim.setStartDelay(300);

        if (secondaryView != null) {
            Animator secondAnim = getAlphaAnimation(secondaryView, 1f, 0f);
            secondAnim.setDuration(100);

            bgAnim.setStartDelay(100);
            targetAnim.setStartDelay(100);

            // With a secondary view, the thumbnail stays visible during the 100 ms delay. This
            // listener swaps it for targetImage when the zoom actually starts.
            targetAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    targetImage.setVisibility(View.VISIBLE);
                    sourceImage.setVisibility(View.INVISIBLE);
                }
            });

            fadeAnim.setDuration(100);

            set.playTogether(secondAnim, bgAnim, targetAnim, fadeAnim);
        } else {
            set.playTogether(bgAnim, targetAnim, fadeAnim);
        }

        set.addListener(animatorListener);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                clickableView.setClickable(true);
                if (callback != null) {
                    callback.onInAnimStart();
                }
                contentView.setVisibility(View.INVISIBLE);
                if (secondaryView != null) {
                    targetImage.setVisibility(View.INVISIBLE);
                    sourceImage.setVisibility(View.VISIBLE);
                } else {
                    targetImage.setVisibility(View.VISIBLE);
                    sourceImage.setVisibility(View.INVISIBLE);
                }
            }


            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end only contentView and the thumbnail are visible. clickableView is
                // clickable only while the set runs.
                targetImage.setVisibility(View.INVISIBLE);
                contentView.setVisibility(View.VISIBLE);

                sourceImage.setVisibility(View.VISIBLE);
                clickableView.setClickable(false);
                if (callback != null) {
                    callback.onInAnimEnd();
                }
            }
        });
        set.start();
    }

    /**
     * Returns at once while either set is running, so repeated calls during an animation are
     * dropped.
     */
    public void startAnimOut() {
        if (animating) {
            return;
        }

        // If a callback is set, targetImage shows its drawable during the shrink. Otherwise
        // targetImage keeps the copied thumbnail bitmap.
        if (callback != null) {
            targetImage.setImageDrawable(callback.getOutAnimDrawable());
        }

        AnimatorSet set = new AnimatorSet();

        Animator bgAnim = getAlphaBackgroundAnimator(rootView, 255, 0);
        bgAnim.setDuration(300);

        // Bounds animate from targetImage's current edges back to startRect, the thumbnail's
        // frame.
        ObjectAnimator targetAnim = getAlbumOutAnimator(startRect);
        targetAnim.setDuration(300);

        Animator fadeAnim = getAlphaAnimation(fadeView, 1f, 0f);
        fadeAnim.setDuration(300);

        if (secondaryView != null) {
            Animator secondaryAnim = getAlphaAnimation(secondaryView, 0f, 1f);
            // After the 300 ms shrink, the secondary view fades in over 100 ms, and the image swap
            // happens when that fade starts. Without a secondary view, the swap happens in
            // onAnimationEnd below.
            secondaryAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    targetImage.setVisibility(View.INVISIBLE);
                    sourceImage.setVisibility(View.VISIBLE);
                }
            });
            secondaryAnim.setStartDelay(300);
            secondaryAnim.setDuration(100);

            set.playTogether(bgAnim, targetAnim, secondaryAnim, fadeAnim);
        } else {
            set.playTogether(bgAnim, targetAnim, fadeAnim);
        }

        set.addListener(animatorListener);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (callback != null) {
                    callback.onOutAnimStart();
                }
                targetImage.setVisibility(View.VISIBLE);
                sourceImage.setVisibility(View.INVISIBLE);
                contentView.setVisibility(View.INVISIBLE);
                clickableView.setClickable(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                clickableView.setClickable(false);
                if (secondaryView == null) {
                    targetImage.setVisibility(View.INVISIBLE);
                    sourceImage.setVisibility(View.VISIBLE);
                }
                // Removes the hosting fragment when the set ends. commitAllowingStateLoss avoids
                // an exception if the activity state has already been saved.
                FragmentManager fm = fragment.getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(fragment);
                ft.commitAllowingStateLoss();
            }
        });
        set.start();
    }

    /**
     * Animates the view's left, top, right and bottom int properties from their values at call
     * time to the given rect. It must therefore be built when an animation is set up, not earlier.
     */
    public ObjectAnimator getAlbumOutAnimator(Rect targetRect) {
        PropertyValuesHolder left = PropertyValuesHolder.ofInt("left", targetImage.getLeft(), targetRect.left);
        PropertyValuesHolder right = PropertyValuesHolder.ofInt("right", targetImage.getRight(), targetRect.right);
        PropertyValuesHolder top = PropertyValuesHolder.ofInt("top", targetImage.getTop(), targetRect.top);
        PropertyValuesHolder bottom = PropertyValuesHolder.ofInt("bottom", targetImage.getBottom(), targetRect.bottom);
        return ObjectAnimator.ofPropertyValuesHolder(targetImage, left, top, right, bottom);
    }

    public ValueAnimator getAlphaAnimation(View view, float... values) {
        return ObjectAnimator.ofFloat(view, "alpha", values);
    }

    /**
     * Each animated int becomes the alpha of a white background. For example, 128 gives a
     * half-transparent white, and 255 an opaque one.
     */
    public ValueAnimator getAlphaBackgroundAnimator(final View view, int... values) {
        ValueAnimator animator = ValueAnimator.ofInt(values);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = ((Integer) animation.getAnimatedValue()).intValue();
                int color = Color.argb(alpha, 255, 255, 255);
                view.setBackgroundColor(color);
            }
        });
        return animator;
    }

    /**
     * Skips layout passes in which the root still has zero height. It then starts the in-animation
     * once and unregisters itself, using the older removal method below API 16.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (rootView.getHeight() != 0) {
                startAnimIn();

                ViewTreeObserver vto = rootView.getViewTreeObserver();
                if (vto.isAlive()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        vto.removeOnGlobalLayoutListener(this);
                    } else {
                        vto.removeGlobalOnLayoutListener(this);
                    }
                }
            }
        }
    };


    /**
     * Both sets share this listener, so animating is true from the start to the end of either set.
     * startAnimOut checks that flag.
     */
    private AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            animating = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            animating = false;
        }
    };


    /**
     * Hooks into the start and end of the animations. getOutAnimDrawable supplies the image shown
     * while zooming out.
     */
    interface AnimationCallback {

        void onInAnimStart();

        void onInAnimEnd();

        void onOutAnimStart();

        Drawable getOutAnimDrawable();
    }
}
