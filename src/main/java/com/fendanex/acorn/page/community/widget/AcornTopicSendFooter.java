/*
 * Footer of the reply box: a toggle button above a collapsible AcornTopicSendFooterBottom panel.
 * Clicking the toggle switches between the soft keyboard and the panel through the
 * AcornTopicSendUILayout passed to setAcornTopicSendUILayout, which must be set before the first
 * measure or click. The toggle's selected state marks that the panel is the chosen input. While
 * the keyboard is shown, onMeasure leaves out the panel's height and, if a hide is pending, hides
 * the panel once.
 */
package com.fendanex.acorn.page.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fendanex.acorn.R;
import com.fendanex.acorn.page.community.TopicReplyFragment;

/**
 * 话题发布评论的按钮集合
 */
public class AcornTopicSendFooter extends LinearLayout {
    private View toggleView;
    private AcornTopicSendFooterBottom footerBottom;
    /**
     * Starts true, so the first measure with the keyboard up hides the panel; it is cleared after
     * that and set again through setRequestBottomHide.
     */
    private boolean bottomHideRequested = true;

    /**
     * The toggle's layout height; the footer counts as showing its panel only when it is measured
     * taller than this.
     */
    private int collapsedHeight;
    private AcornTopicSendUILayout uiLayout;
    private View.OnClickListener toggleClickListener;

    public AcornTopicSendFooter(Context context) {
        super(context);
        toggleClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToggleClick(v);
            }
        };
    }

    public AcornTopicSendFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        toggleClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToggleClick(v);
            }
        };
    }

    public AcornTopicSendFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        toggleClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToggleClick(v);
            }
        };
    }

    public void setTopicReplyFragment(TopicReplyFragment topicReplyFragment) {
    }

    public void setAcornTopicSendUILayout(AcornTopicSendUILayout acornTopicSendUILayout) {
        uiLayout = acornTopicSendUILayout;
    }

    public void setRequestBottomHide(boolean request) {
        bottomHideRequested = request;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (uiLayout.isKeyboardShown()) {
            int totalHeight = getMeasuredHeight();
            int bottomHeight = footerBottom.getMeasuredHeight();
            // Subtracts only when the result stays positive: a total of 400 with a 300 panel gives
            // 100, while a total of 200 with a 300 panel stays 200.
            if (totalHeight > bottomHeight) {
                setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - footerBottom.getMeasuredHeight());
            }
            if (bottomHideRequested) {
                // 软键盘显示状态下，请求隐藏底部
                hideBottom();
                bottomHideRequested = false;
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        toggleView = findViewById(R.id.toggle);
        toggleView.setOnClickListener(toggleClickListener);
        collapsedHeight = toggleView.getLayoutParams().height;
        footerBottom = (AcornTopicSendFooterBottom) findViewById(R.id.topic_send_footer_bottom);
    }

    public boolean isTopicFooterBottomShown() {
        // isShown also needs every ancestor to be visible, and the height check rules out a
        // visible panel that takes no space.
        return footerBottom.isShown() && getMeasuredHeight() > collapsedHeight;
    }

    public void hideBottom() {
        toggleView.setSelected(false);
        footerBottom.hide();
    }

    public void showBottom(View v) {
        boolean bottomShown = isTopicFooterBottomShown();
        footerBottom.show(v);
    }

    protected final void onToggleClick(View v) {
        // Selected means the panel is open: go back to the keyboard and close the panel, which
        // also deselects the toggle.
        if (v.isSelected()) {
            uiLayout.showKeyBoard();
            hideBottom();
        } else {
            // Otherwise select the toggle and open the panel, dropping the keyboard first if it is
            // up.
            v.setSelected(true);
            if (uiLayout.isKeyboardShown()) {
                // 处于键盘弹出状态
                showBottom(v);
                uiLayout.hideKeyBoard();
            } else {
                showBottom(v);
            }
        }
    }
}
