/*
 * Before the fragment builds its views, the caller configures it through setInfo, setImageInfo or
 * setSourceImageView plus the flag setters. onCreateView builds the view tree in code, and
 * onActivityCreated attaches the pager adapter and picks the opening effect. currentIndex is
 * shared by every step: setInfo seeds it, page switches update it, the indicator displays it, and
 * reportBack hands it to the listener. finish picks one of two closing paths from whether
 * sourceImage survived onActivityCreated. Both paths reach reportBack, and backReported makes sure
 * the listener hears only once.
 */
package com.fendanex.acorn.page.image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.image.ImageDisplayConfigs;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.util.SystemUtils;
import com.fendanex.acorn.widget.viewflow.FlowIndicator;
import com.fendanex.acorn.widget.viewflow.ViewFlow;

/**
 * Full-screen pager over a set of images (URLs or file URIs, one page each, zoomable). It opens at
 * the given index; with a source image it scales in from and back out to that view
 * (ImageScaleAnimator), otherwise it fades in and out over black. A tap beside the image or the
 * back button closes it, and the OnBackListener receives the index shown when it closes.
 * Optional: a back button (setShowBack) and a "2/5" page indicator (setShowIndicator).
 */
public class ImageGalleryFragment extends FrontController.FrontStub implements ImageScaleAnimator.AnimCallback {

    /** Receives the index of the image shown when the gallery closes. */
    public interface OnBackListener {
        void onBack(int index);
    }

    /** The same callback under the name the dynamic pages use. */
    public interface OnGalleryBackListener extends OnBackListener {
    }

    /**
     * A null array makes onCreateView return no view, so later callbacks do nothing.
     */
    private Object[] images;
    /**
     * Zero-based; the indicator shows it plus one.
     */
    private int currentIndex;
    private OnBackListener backListener;
    private View sourceView;
    /**
     * onActivityCreated sets this back to null when it has no drawable, which sends finish down
     * the fade path.
     */
    private ImageView sourceImage;
    private boolean showBack;
    private boolean showIndicator;
    private boolean keepFullScreen;

    /**
     * Takes this fragment as its callback, but onActivityCreated configures it only on the scale
     * path.
     */
    private final ImageScaleAnimator animHelper = new ImageScaleAnimator(this);
    /**
     * Stays null when onCreateView returned no view; onActivityCreated and finish test it before
     * touching any other view.
     */
    private View rootView;
    private ViewFlow viewFlow;
    private ImageView scaleAlbumView;
    private View backButton;
    private TextView indicatorText;
    private View touchMask;
    /**
     * Set by the first reportBack, so a second close call cannot report again.
     */
    private boolean backReported;

    /** The images (anything whose toString() is a URL or file URI), the first index and the listener. */
    public void setInfo(Object[] images, int index, OnBackListener listener) {
        // Keeps the references given; the later view-building steps read these values, so this
        // must be called before onCreateView.
        this.images = images;
        this.currentIndex = index;
        this.backListener = listener;
    }

    public void setImageInfo(String[] images, int index, OnBackListener listener) {
        setInfo(images, index, listener);
    }

    /** As setInfo, scaling in from sourceImage (inside sourceView, may be null) and back to it. */
    public void setSourceImageView(View sourceView, ImageView sourceImage, Object[] images, int index,
                                   OnBackListener listener) {
        this.sourceView = sourceView;
        this.sourceImage = sourceImage;
        setInfo(images, index, listener);
    }

    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    /** After closing, the window stays full screen instead of showing the status bar again. */
    public void notQuitFull() {
        keepFullScreen = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the zero padding is already set when the base class
        // creates itself.
        setParentPadding(0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning null leaves rootView null, which turns onActivityCreated into a no-op and
        // makes finish defer to the base class.
        if (recreateWhenKilledBySystem || images == null) {
            return null;
        }
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        // A clickable root takes any touch its children do not handle, so touches stop here and do
        // not reach views underneath.
        root.setClickable(true);
        rootView = root;

        viewFlow = new ViewFlow(inflater.getContext());
        viewFlow.setId(R.id.view_pager);
        root.addView(viewFlow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Kept invisible here; on the scale path it is handed to animHelper together with the
        // pager.
        scaleAlbumView = new ImageView(inflater.getContext());
        scaleAlbumView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        scaleAlbumView.setVisibility(View.INVISIBLE);
        root.addView(scaleAlbumView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        int pad = SystemUtils.dp2px(12);
        TextView back = new TextView(inflater.getContext());
        back.setText("\u2190");
        back.setTextColor(Color.WHITE);
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        back.setPadding(pad, pad, pad, pad);
        // showBack is read only at this point, so calling setShowBack after the views exist
        // changes nothing; showIndicator below behaves the same way.
        back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        backButton = back;
        root.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        indicatorText = new TextView(inflater.getContext());
        indicatorText.setTextColor(Color.WHITE);
        indicatorText.setPadding(pad, pad, pad, pad * 2);
        indicatorText.setVisibility(showIndicator ? View.VISIBLE : View.GONE);
        root.addView(indicatorText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        // Added last, so it lies above every other child; it is passed to animHelper on the scale
        // path.
        touchMask = new View(inflater.getContext());
        touchMask.setClickable(false);
        root.addView(touchMask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (rootView == null) {
            return;
        }
        // quitFullScreen undoes this when the gallery closes, unless notQuitFull was called.
        SystemUtils.enterFullScreen(mParentAct.getWindow());
        GalleryAdapter adapter = new GalleryAdapter(getActivity(), images,
                new GestureImageView.OnSingleTapBlankAreaListener() {
                    @Override
                    public void onSingleTapUp() {
                        back();
                    }
                });
        adapter.setBitmapDisplayConfig(ImageDisplayConfigs.getAlignWidthBitmapConfig());
        viewFlow.setAdapter(adapter);
        // showIndex runs right after the starting page is selected, so the indicator is correct
        // before any switch happens: index 1 of 5 images reads "2/5".
        viewFlow.setSelection(currentIndex);
        showIndex();
        // This FlowIndicator acts only as a switch listener; just onSwitched does any work.
        viewFlow.setOnViewSwitchListener(new FlowIndicator() {
            @Override
            public void setViewFlow(ViewFlow view) {
            }

            @Override
            public void onScrolled(int h, int v, int oldh, int oldv) {
            }

            @Override
            public void onSwitched(View view, int position) {
                // The zoom of the newly selected page is reset, so a page the user comes back to
                // shows the fitted image again.
                GestureImageView image = view == null ? null : (GestureImageView) view.findViewById(R.id.gesture_image_view);
                if (image != null) {
                    image.restZoomToOriginal();
                }
                currentIndex = position;
                showIndex();
            }
        });

        // The scale effect needs the source image's drawable. Without it, sourceImage is cleared
        // and the root fades in from transparent over 300 ms.
        if (sourceImage != null && sourceImage.getDrawable() != null) {
            animHelper.setView(rootView, sourceView, sourceImage, scaleAlbumView, viewFlow, backButton, touchMask);
            animHelper.setStub(this);
            animHelper.setActivity(getActivity());
        } else {
            sourceImage = null;
            ObjectAnimator.ofFloat(rootView, "alpha", 0f, 1f).setDuration(300).start();
        }
    }

    private void showIndex() {
        if (indicatorText != null && images != null) {
            indicatorText.setText((currentIndex + 1) + "/" + images.length);
        }
    }

    /**
     * Called straight away on the fade path, and from onOutAnimStart on the scale path.
     */
    private void reportBack() {
        if (!backReported) {
            backReported = true;
            if (backListener != null) {
                backListener.onBack(currentIndex);
            }
        }
    }

    @Override
    public boolean finish() {
        if (rootView == null) {
            return super.finish();
        }
        // Scale path. While animHelper is animating, the close is refused and false is returned.
        // Otherwise the shown page is first animated back to its fitted zoom, and only then does
        // the scale-out begin. A page without a GestureImageView skips straight to the scale-out.
        if (sourceImage != null) {
            if (animHelper.isAnimating()) {
                return false;
            }
            View page = viewFlow.getSelectedView();
            GestureImageView image = page == null ? null : (GestureImageView) page.findViewById(R.id.gesture_image_view);
            if (image != null) {
                Animator toOriginal = image.getAnimatorToOriginal();
                toOriginal.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animHelper.startAnimOut();
                    }
                });
                toOriginal.start();
            } else {
                animHelper.startAnimOut();
            }
            return true;
        }
        // Fade path: the index is reported before the 300 ms fade-out. Once the fade ends, the
        // stub is removed and the status bar may return.
        reportBack();
        ObjectAnimator animator = ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0f).setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                FrontController.getInstance().removeFrontStub(ImageGalleryFragment.this);
                if (!keepFullScreen && mParentAct != null) {
                    SystemUtils.quitFullScreen(mParentAct.getWindow());
                }
            }
        });
        animator.start();
        return true;
    }

    @Override
    public Drawable getOutAnimDrawable() {
        // Gives the drawable of the page shown now, so the scale-out animates the image the user
        // is looking at. It falls back to the source's drawable when no such page exists.
        View page = viewFlow.getSelectedView();
        GestureImageView image = page == null ? null : (GestureImageView) page.findViewById(R.id.gesture_image_view);
        return image != null ? image.getDrawable() : sourceImage.getDrawable();
    }

    @Override
    public void onInAnimStart() {
    }

    @Override
    public void onInAnimEnd() {
    }

    @Override
    public void onOutAnimStart() {
        // Does the same closing work as the fade path, timed to the start of the scale-out.
        reportBack();
        if (!keepFullScreen && mParentAct != null) {
            SystemUtils.quitFullScreen(mParentAct.getWindow());
        }
    }

    @Override
    public String getUmengPageName() {
        return "查看大图";
    }
}
