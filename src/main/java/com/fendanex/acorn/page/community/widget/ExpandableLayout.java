/*
 * Header with a content section that starts hidden and is expanded or collapsed by clicking the
 * textview_tips view. The first measure records the natural heights of content and header. Clicks
 * then animate the content's layout height between 0 and that recorded height over 200 ms, caching
 * one expand and one collapse animation. The expanded flag, not the toggle's selected state,
 * decides which way a click goes. Only the two-argument constructor exists, so the view must be
 * inflated from XML with header, content and textview_tips children.
 */
package com.fendanex.acorn.page.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fendanex.acorn.R;

/**
 * 可扩展, 折叠的Layout
 */
public class ExpandableLayout extends LinearLayout {
    private LinearLayout headerLayout;
    private RelativeLayout contentLayout;
    private View toggleView;
    private Animation expandAnimation;
    private Animation collapseAnimation;

    private boolean expanded;
    /**
     * Measured once in the first onMeasure and reused by both animations; while it stays nonzero,
     * later content changes are not measured again.
     */
    int contentHeight = 0;
    private int headerHeight = 0;

    private Context context;

    public ExpandableLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (contentHeight == 0) {
            // A measure spec of 0 means UNSPECIFIED with size 0, so the content reports its full
            // natural height even while GONE.
            contentLayout.measure(widthMeasureSpec, 0);
            contentHeight = contentLayout.getMeasuredHeight();
        }
        if (headerHeight == 0) {
            headerLayout.measure(widthMeasureSpec, 0);
            headerHeight = headerLayout.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerLayout = (LinearLayout) findViewById(R.id.header);
        contentLayout = (RelativeLayout) findViewById(R.id.content);

        toggleView = findViewById(R.id.textview_tips);
        toggleView.setOnClickListener(new ToggleClickListener());

        // Hidden until the first expand; the expand animation makes it VISIBLE on its first frame.
        contentLayout.setVisibility(View.GONE);
    }

    private final class ToggleClickListener implements OnClickListener {
        private ExpandableLayout layout = ExpandableLayout.this;

        @Override
        public void onClick(View v) {
            layout.clearAnimation();
            if (layout.toggleView.isSelected()) {
                layout.toggleView.setSelected(true);
            }
            layout.toggleView.setSelected(!layout.toggleView.isSelected());
            if (!expanded) {
                // 展开
                if (layout.expandAnimation == null) {
                    // Built once with the height known at that moment and reused by later clicks,
                    // so its target height never changes afterwards.
                    layout.expandAnimation = layout.new ExpandAnimation(layout.contentLayout, layout.contentHeight, true);
                    layout.expandAnimation.setDuration(200);
                }

                layout.startAnimation(layout.expandAnimation);
                // The content also plays translate_round while its height grows.
                Animation slideInAnim = AnimationUtils.loadAnimation(context, R.anim.translate_round);
                layout.contentLayout.startAnimation(slideInAnim);

                expanded = true;
            } else {
                expanded = false;

                // 收缩
                if (layout.collapseAnimation == null) {
                    layout.collapseAnimation = layout.new ExpandAnimation(layout.contentLayout, layout.contentHeight, false);
                    layout.collapseAnimation.setDuration(200);
                }
                layout.startAnimation(layout.collapseAnimation);
            }

        }
    }

    /**
     * Drives the target's layout height from the animation progress. With targetHeight 300 and
     * progress 0.5, both directions give 150; at 1.0, expanding reaches 300 and collapsing reaches
     * 0. A collapsed view stays VISIBLE with height 0.
     */
    final class ExpandAnimation extends Animation {
        private int targetHeight;
        private View target;
        private boolean expanding;

        public ExpandAnimation(View target, int targetHeight, boolean expand) {
            this.target = target;
            this.targetHeight = targetHeight;
            this.expanding = expand;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            int targetHeight;
            if (expanding) {
                targetHeight = (int) (this.targetHeight * interpolatedTime);
            } else {
                targetHeight = (int) (this.targetHeight * (1 - interpolatedTime));
            }
            target.getLayoutParams().height = targetHeight;
            target.requestLayout();

            if (target.getVisibility() == View.GONE) {
                target.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
