package com.fendanex.acorn.page.designer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.casedetail.AlbumGalleyListeners;

/**
 * Opens and closes the old designer page: the page's avatar flies from the tapped source avatar to
 * its place while the page fades in, and back on close, after which the page is removed from the
 * FrontController stack.
 */
public class SlideAnimator {
    private static final long DURATION = 300;

    public interface AnimListener {
        void onInAnimStart();

        void onInAnimEnd();

        void onOutAnimStart();
    }

    private final AnimListener animListener;
    private AlbumGalleyListeners.Listener albumGalleyListener;
    private FrontController.FrontStub stub;
    private ImageView backWhiteView;
    private ImageView avatarView;
    private View rootView;
    private ImageView sourceAvatar;
    private final Rect targetRect = new Rect();
    private boolean animing;

    public SlideAnimator(AnimListener animListener) {
        this.animListener = animListener;
    }

    /**
     * The page, its white back icon, its avatar, its smart-bar spacer, its root and the activity's
     * title spacer; the spacers keep their place during the slide, so only the others are animated.
     */
    public void init(FrontController.FrontStub stub, ImageView backWhiteView, ImageView avatarView, View smartbarView,
                     View rootView, View titlebarView) {
        this.stub = stub;
        this.backWhiteView = backWhiteView;
        this.avatarView = avatarView;
        this.rootView = rootView;
    }

    public void setAlbumGalleyListener(AlbumGalleyListeners.Listener listener) {
        this.albumGalleyListener = listener;
    }

    public boolean isAniming() {
        return animing;
    }

    /**
     * Starts the opening once the page is laid out. targetRect is the avatar's rect within the page;
     * a null source only fades the page in.
     */
    public void prepareStart(ImageView sourceAvatar, Rect targetRect) {
        this.sourceAvatar = sourceAvatar;
        this.targetRect.set(targetRect);
        animing = true;
        animListener.onInAnimStart();
        rootView.setAlpha(0f);
        rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                rootView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (placeAvatarOver(SlideAnimator.this.sourceAvatar)) {
                    avatarView.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(DURATION).start();
                }
                rootView.animate().alpha(1f).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        rootView.animate().setListener(null);
                        animing = false;
                        animListener.onInAnimEnd();
                    }
                }).start();
                return true;
            }
        });
    }

    /** Closes the page: the avatar flies back to its source while the page fades out, then the page is removed. */
    public void startAnimOut() {
        animing = true;
        animListener.onOutAnimStart();
        View source = albumGalleyListener != null ? albumGalleyListener.onPrepExit(0) : sourceAvatar;
        if (source != null && source.isShown() && targetRect.width() > 0) {
            avatarView.setTranslationX(0);
            avatarView.setTranslationY(0);
            avatarView.setScaleX(1);
            avatarView.setScaleY(1);
            float[] to = offsetsTo(source);
            avatarView.animate().translationX(to[0]).translationY(to[1]).scaleX(to[2]).scaleY(to[3]).setDuration(DURATION).start();
        }
        if (backWhiteView != null) backWhiteView.setVisibility(View.INVISIBLE);
        rootView.animate().alpha(0f).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rootView.animate().setListener(null);
                animing = false;
                FrontController.getInstance().removeFrontStub(stub);
                if (albumGalleyListener != null) {
                    albumGalleyListener.onBack();
                }
            }
        }).start();
    }

    /** Moves and scales the avatar over the source view; false when there is nothing to fly from. */
    private boolean placeAvatarOver(View source) {
        if (source == null || source.getWidth() == 0 || targetRect.width() == 0 || !source.isShown()) {
            return false;
        }
        float[] to = offsetsTo(source);
        avatarView.setTranslationX(to[0]);
        avatarView.setTranslationY(to[1]);
        avatarView.setScaleX(to[2]);
        avatarView.setScaleY(to[3]);
        return true;
    }

    /** translationX, translationY, scaleX, scaleY that put the avatar (pivot at its top left) over the source. */
    private float[] offsetsTo(View source) {
        int[] sourceLocation = new int[2];
        int[] rootLocation = new int[2];
        source.getLocationInWindow(sourceLocation);
        rootView.getLocationInWindow(rootLocation);
        avatarView.setPivotX(0);
        avatarView.setPivotY(0);
        return new float[]{
                sourceLocation[0] - rootLocation[0] - targetRect.left,
                sourceLocation[1] - rootLocation[1] - targetRect.top,
                source.getWidth() / (float) targetRect.width(),
                source.getHeight() / (float) targetRect.height()};
    }
}
