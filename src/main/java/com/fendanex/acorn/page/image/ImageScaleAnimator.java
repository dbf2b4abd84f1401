/*
 * Runs a zoom between a thumbnail on screen and a full-screen image page, using a separate copy
 * view (albumImageView) moved by its frame bounds. setView records the views and the thumbnail's
 * on-screen rectangle. prepareStart lays the copy over the thumbnail with the same bitmap and
 * waits for the root to be laid out. Then startAnimIn grows the copy to targetRect while the
 * root's white background fades in. startAnimOut shrinks it back and removes the owning fragment,
 * and does nothing while the shared listener marks either set as animating.
 */
package com.fendanex.acorn.page.image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.util.ViewUtils;

public class ImageScaleAnimator {


    private Fragment fragment;
    private FragmentActivity activity;

    private ImageView sourceImageView;
    private ImageView albumImageView;
    private View contentView;
    private View alphaView;
    private View clickableView;
    private View rootView;
    private View secondaryView;

    private Rect originRect = new Rect();
    /**
     * Defaults to the full screen size read when this object is built; setTargetLocation copies
     * another rectangle in, and must run before startAnimIn to matter.
     */
    private Rect targetRect = new Rect(0, 0, MLApplication.screenWidth, MLApplication.screenHeight);

    private AnimCallback callback;


    public ImageScaleAnimator(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Also calls prepareStart, so setView must have been called first or the view fields are still
     * null.
     */
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
        prepareStart();
    }

    public void setTargetLocation(Rect targetRect) {
        this.targetRect.set(targetRect);
    }

    /**
     * Written only by animatorListener, which is added to both the in and out sets.
     */
    private boolean animating = false;

    public void setView(View rootView, View secondaryView, ImageView sourceImageView, ImageView albumImageView, View contentView, View alphaView, View clickableView) {
        this.rootView = rootView;
        this.secondaryView = secondaryView;
        this.sourceImageView = sourceImageView;
        this.albumImageView = albumImageView;
        this.contentView = contentView;
        this.clickableView = clickableView;
        this.alphaView = alphaView;

        // The thumbnail's rectangle is captured here and again in prepareStart; startAnimOut later
        // returns the copy to it.
        ViewUtils.getWindowFixedVisableDisplayFrame(originRect, this.sourceImageView);
    }

    public void setStub(AnimCallback callback) {
        this.callback = callback;
    }

    public interface AnimCallback {
        void onInAnimStart();

        void onInAnimEnd();

        void onOutAnimStart();

        Drawable getOutAnimDrawable();
    }

    /**
     * The source drawable must be a BitmapDrawable, since it is cast without a check. The copy
     * gets the source's size and its frame is set straight to originRect, so it sits exactly over
     * the thumbnail before anything moves.
     */
    public void prepareStart() {
        ViewUtils.getWindowFixedVisableDisplayFrame(originRect, sourceImageView);
        albumImageView.getLayoutParams().width = sourceImageView.getWidth();
        albumImageView.getLayoutParams().height = sourceImageView.getHeight();

        albumImageView.setLeft(originRect.left);
        albumImageView.setRight(originRect.right);
        albumImageView.setTop(originRect.top);
        albumImageView.setBottom(originRect.bottom);

        Bitmap bitmap = ((BitmapDrawable) sourceImageView.getDrawable()).getBitmap();
        albumImageView.setImageBitmap(bitmap);

        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
        }
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * Fires on each layout pass until the root has a non-zero height, then starts the in animation
     * once and unregisters itself, so the zoom starts only after the root has been measured.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (rootView.getHeight() != 0) {
                startAnimIn();
                ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
                if (viewTreeObserver.isAlive()) {
                    // removeGlobalOnLayoutListener is the only name available before Jelly Bean.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this);
                    } else {
                        viewTreeObserver.removeGlobalOnLayoutListener(this);
                    }
                }
            }
        }
    };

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

    public void startAnimIn() {
        // The copy starts half transparent; getAlbumAnimator gets only an end alpha, so its alpha
        // runs from this 0.5 to 1.
        albumImageView.setAlpha(0.5f);
        AnimatorSet inAnimatorSet = new AnimatorSet();
        ValueAnimator alphaBackgroundAnimator = getAlphaBackgroundAnimator(rootView, 0, 255);
        alphaBackgroundAnimator.setDuration(300L);
        Animator animator = getAlbumAnimator(targetRect, 1f);
        animator.setDuration(300L);
        Animator alphaInAnimator = getAlphaAnimation(alphaView, 0f, 1f);
        alphaInAnimator.setStartDelay(300L);
        // With a secondary view: it fades out from 0 to 100 ms, the background and copy move from
        // 100 to 400 ms, and alphaView fades in from 300 to 400 ms. Without one, background and
        // copy run from 0 to 300 ms and alphaView fades in from 300 ms with the default 300 ms
        // duration.
        if (secondaryView != null) {
            Animator alphaTextInAnimator = getAlphaAnimation(secondaryView, 1f, 0f);
            alphaTextInAnimator.setDuration(100L);

            alphaBackgroundAnimator.setStartDelay(100L);
            animator.setStartDelay(100L);
            // The swap happens when the copy's own animation starts, so the thumbnail stays
            // visible while the secondary view fades.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    albumImageView.setVisibility(View.VISIBLE);
                    sourceImageView.setVisibility(View.INVISIBLE);
                }
            });
            alphaInAnimator.setDuration(100L);
            inAnimatorSet.playTogether(alphaTextInAnimator, alphaBackgroundAnimator, animator, alphaInAnimator);
        } else {
            inAnimatorSet.playTogether(alphaBackgroundAnimator, animator, alphaInAnimator);
        }
        inAnimatorSet.addListener(animatorListener);


        inAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Clickable only while the set runs, so this view consumes touches during the
                // transition.
                clickableView.setClickable(true);
                if (callback != null) {
                    callback.onInAnimStart();
                }
                // The real content stays hidden until onAnimationEnd, which hides the copy and
                // shows content and source again.
                contentView.setVisibility(View.INVISIBLE);


                if (secondaryView != null) {
                    albumImageView.setVisibility(View.INVISIBLE);
                    sourceImageView.setVisibility(View.VISIBLE);
                } else {
                    albumImageView.setVisibility(View.VISIBLE);
                    sourceImageView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                albumImageView.setVisibility(View.INVISIBLE);
                contentView.setVisibility(View.VISIBLE);
                sourceImageView.setVisibility(View.VISIBLE);
                clickableView.setClickable(false);
                if (callback != null) {
                    callback.onInAnimEnd();
                }
            }
        });
        inAnimatorSet.start();
    }

    public void startAnimOut() {
        // Ignored while any set is running, so an exit can't start on top of a running entrance.
        if (!animating) {
            if (callback != null) {
                // The copy takes the callback's drawable, so it shows the current image rather
                // than the bitmap copied in prepareStart.
                albumImageView.setImageDrawable(callback.getOutAnimDrawable());
            }
            AnimatorSet outAnimatorSet = new AnimatorSet();
            Animator outAnimator = getAlphaBackgroundAnimator(rootView, 255, 0);
            outAnimator.setDuration(300L);
            // Mirrors the entrance: the copy shrinks back to originRect and fades from its current
            // alpha to 0.5.
            ObjectAnimator animator = getAlbumAnimator(originRect, 0.5f);
            animator.setDuration(300L);
            Animator alphaOutAnimator = getAlphaAnimation(alphaView, 1f, 0f);
            alphaOutAnimator.setDuration(300L);
            // The secondary view fades back in from 300 to 400 ms, after the shrink, and the copy
            // is swapped for the thumbnail at that moment; without one the swap happens in
            // onAnimationEnd.
            if (secondaryView != null) {
                Animator alphaTextInAnimator = getAlphaAnimation(secondaryView, 0f, 1f);
                alphaTextInAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        albumImageView.setVisibility(View.INVISIBLE);
                        sourceImageView.setVisibility(View.VISIBLE);
                    }
                });
                alphaTextInAnimator.setStartDelay(300L);
                alphaTextInAnimator.setDuration(100L);
                outAnimatorSet.playTogether(outAnimator, animator, alphaTextInAnimator, alphaOutAnimator);
            } else {
                outAnimatorSet.playTogether(outAnimator, animator, alphaOutAnimator);
            }

            outAnimatorSet.addListener(animatorListener);

            outAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (callback != null) {
                        callback.onOutAnimStart();
                    }

                    albumImageView.setVisibility(View.VISIBLE);
                    sourceImageView.setVisibility(View.INVISIBLE);
                    contentView.setVisibility(View.INVISIBLE);

                    clickableView.setClickable(true);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    clickableView.setClickable(false);

                    if (secondaryView == null) {
                        albumImageView.setVisibility(View.INVISIBLE);
                        sourceImageView.setVisibility(View.VISIBLE);
                    }

                    // The fragment is removed only after the exit finishes; it must still be
                    // attached, because getFragmentManager is used here without a null check.
                    FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
                    fragmentTransaction.remove(fragment);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            });
            outAnimatorSet.start();
        }
    }

    /**
     * Animates the copy's four frame edges from their current values to rect; these set the layout
     * frame directly, not layout params.
     */
    public ObjectAnimator getAlbumAnimator(Rect rect, float alpha) {
        PropertyValuesHolder frameLeft = PropertyValuesHolder.ofInt("left", albumImageView.getLeft(), rect.left);
        PropertyValuesHolder frameRight = PropertyValuesHolder.ofInt("right", albumImageView.getRight(), rect.right);
        PropertyValuesHolder frameTop = PropertyValuesHolder.ofInt("top", albumImageView.getTop(), rect.top);
        PropertyValuesHolder frameBottom = PropertyValuesHolder.ofInt("bottom", albumImageView.getBottom(), rect.bottom);
        PropertyValuesHolder frameAlpha = PropertyValuesHolder.ofFloat("alpha", alpha);
        return ObjectAnimator.ofPropertyValuesHolder(albumImageView, frameLeft, frameTop, frameRight, frameBottom, frameAlpha);
    }

    public ValueAnimator getAlphaAnimation(View view, float... values) {
        return ObjectAnimator.ofFloat(view, "alpha", values);
    }

    /**
     * values are background alphas in 0 to 255 over white; 128 gives Color.argb(128, 255, 255,
     * 255), a half transparent white.
     */
    public ValueAnimator getAlphaBackgroundAnimator(final View rootView, int... values) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(values);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = (Integer) animation.getAnimatedValue();
                int color = Color.argb(alpha, 255, 255, 255);
                rootView.setBackgroundColor(color);
            }
        });
        return valueAnimator;
    }

}
