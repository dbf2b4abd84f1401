/*
 * Builds a full-size intro panel that can dismiss itself. A scroll listener toggles a hint icon.
 * The jump button plays an animator on the panel; when it ends, the panel removes itself from its
 * parent and tells the close listener. Removal and the callback happen only while the panel is
 * still a child of that parent, so they cannot repeat.
 */
package com.fendanex.acorn.widget.miniservice;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.SmartScrollView;

public class MiniServiceIntroView extends FrameLayout implements View.OnClickListener {

    private Animator             animator;
    private View                 mHintView;
    private SmartScrollView      mScrollView;
    private OnCloseClickListener onCloseClickListener;

    public interface OnCloseClickListener {

        void onClose();
    }

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    public MiniServiceIntroView(Context context) {
        this(context, null);
    }

    public MiniServiceIntroView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniServiceIntroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.layout_mini_service_intro_two, this);

        findViewById(R.id.btn_jump).setOnClickListener(this);
        mHintView = findViewById(R.id.icon_hint);

        mScrollView = (SmartScrollView) findViewById(R.id.scroll_view);

        // The hint hides once the scroll reaches the bottom and shows again when the user scrolls
        // away. The GONE check avoids setting VISIBLE when it already is.
        mScrollView.setOnScrollChangedListener(new SmartScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(boolean isBottomArrived) {
                if (isBottomArrived) {
                    mHintView.setVisibility(GONE);
                } else if (mHintView.getVisibility() == GONE) {
                    mHintView.setVisibility(VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_jump:

                // A click while the animation runs is ignored. Otherwise a new animator is loaded
                // each time, so end listeners never pile up on one instance.
                if (animator == null || !animator.isRunning()) {
                    animator = AnimatorInflater.loadAnimator(getContext(), R.animator.stay_to_translate);
                    animator.setTarget(this);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (getParent() != null) {
                                // The parent is cast to FrameLayout, so this panel must sit in a
                                // FrameLayout when the animation ends.
                                FrameLayout parent = (FrameLayout) getParent();
                                int index = parent.indexOfChild(MiniServiceIntroView.this);
                                // A negative index means the panel is no longer that parent's
                                // child, so neither the removal nor onClose happens.
                                if (index >= 0) {
                                    parent.removeView(MiniServiceIntroView.this);

                                    if (onCloseClickListener != null) {
                                        onCloseClickListener.onClose();
                                    }
                                }
                            }

                        }
                    });
                    animator.start();
                }
                break;
        }
    }
}
