/*
 * Custom frame view that inflates a title, content and close-button layout and slides itself in
 * and out with animator resources. show makes the view visible before it runs the enter animator.
 * close runs the exit animator and sets GONE only when the animator ends, so the view stays
 * visible during the exit. Clicks on the close button go to the listener set by
 * setOnCloseListener; the view does not hide itself on that click.
 */
package com.fendanex.acorn.widget.popup;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendanex.acorn.R;

public class DesignOnlineInfoView extends FrameLayout implements View.OnClickListener {

    private boolean isShowing;

    private TextView mTextTitle;
    private TextView mTextContent;
    private View mBtnClose;


    public DesignOnlineInfoView(Context context) {
        this(context, null);
    }

    public DesignOnlineInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DesignOnlineInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.ui_design_online_hinit, this);

        mTextTitle = (TextView)findViewById(R.id.text_title);
        mTextContent = (TextView)findViewById(R.id.text_content);
        mBtnClose = findViewById(R.id.btn_close);

        mBtnClose.setOnClickListener(this);

        isShowing = getVisibility() == View.VISIBLE;
    }

    public void setTitle(String title) {
        mTextTitle.setText(title);
    }

    public void setContent(String content) {
        mTextContent.setText(content);
    }

    /**
     * 显示view
     */
    public void show() {
        animIn();
    }

    /**
     * 隐藏view(非渐变退出)
     */
    public void closeNotAnim() {
        setVisibility(GONE);
    }

    /**
     * 隐藏view(渐变退出)
     */
    public void close() {
        // isShown also requires every ancestor to be visible, so a hidden or detached view skips
        // the exit animation.
        if (isShown()) {

            animOut();
        }
    }

    /**
     * 前进动画
     */
    private void animIn() {
        setVisibility(VISIBLE);
        anim(null, R.animator.bottom_side_enter);
    }

    /**
     * 后退动画
     */
    private void animOut() {
        anim(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        }, R.animator.bottom_side_exit);
    }

    /**
     * 通用动画
     */
    private void anim(final Runnable animationEndRunnable, int id) {
        // The animator is loaded fresh on each call and targets this view; the optional runnable
        // runs from onAnimationEnd.
        Animator anim = AnimatorInflater.loadAnimator(getContext(), id);
        anim.setTarget(this);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationEndRunnable != null) {
                    animationEndRunnable.run();
                }
            }
        });
        anim.start();
    }

    private OnClickListener onClickListener;

    /** 设置关闭监听
     * @param l
     */
    public void setOnCloseListener(OnClickListener l) {
        this.onClickListener = l;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                // Hiding is left to the listener, which can call close or closeNotAnim.
                if (onClickListener != null) onClickListener.onClick(v);
                break;
        }
    }
}
