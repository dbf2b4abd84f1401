package com.fendanex.acorn.widget.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * 动画执行器
 */
public interface AnimInOutControl {
    /**
     * AnimParam
     */
    public static class AnimParam {

        /**
         * 动画的执行顺序
         */
        public enum PlayType {
            /**
             * SEQ plays the animators one after another; TOGETHER starts them all at once.
             */
            SEQ, TOGETHER
        }

        public static final int DURATION = 300;

        /**
         * For a loaded AnimatorSet, BaseAnimControl plays the set as defined and ignores playType.
         */
        public AnimParam(PlayType playType, AnimatorSet animatorSet, Animator.AnimatorListener animatorListener) {
            mPlayType = playType;
            mAnimatorSet = animatorSet;
            // AnimatorSet reports a negative duration when none is set. In that case duration
            // keeps the 300 ms default.
            if (animatorSet.getDuration() > 0) duration = animatorSet.getDuration();
            mAnimatorListener = animatorListener;
        }

        /**
         * For animator arrays, a duration of 0 or less leaves each animator's own duration
         * unchanged.
         */
        public AnimParam(PlayType playType, Animator[] animators, long duration,
            Animator.AnimatorListener animatorListener) {
            mPlayType = playType;
            mAnimators = animators;
            this.duration = duration;
            mAnimatorListener = animatorListener;
        }

        PlayType mPlayType;
        AnimatorSet mAnimatorSet;
        Animator[] mAnimators;
        /**
         * 动画执行的时间
         */
        long duration = DURATION;
        Animator.AnimatorListener mAnimatorListener;

    }

    /**
     * 开始进场动画
     */
    void playAnimatorIn(AnimParam param);

    /**
     * 开始退场动画
     */
    void playAnimatorOut(AnimParam param);

    /**
     * 清除动画执行标识
     */
    void clearDoingFlag();

    /**
     * 创建动画参数
     *
     * @param playType 动画执行的顺序
     * @param animatorListener 动画监听器
     * @param anim 动画XML文件
     * @return AnimParam
     */
    AnimParam createAnimParam(AnimParam.PlayType playType, Animator.AnimatorListener animatorListener, int anim,
        long... duration);

    /**
     * 创建动画参数
     *
     * @param playType 动画执行的顺序
     * @param animatorListener 动画监听器
     * @param animators 动画集合
     * @return AnimParam
     */
    AnimParam createAnimParam(AnimParam.PlayType playType, Animator.AnimatorListener animatorListener, long duration,
        Animator... animators);

    /**
     * 创建透明度变换动画
     *
     * @param view view
     * @param frames 透明度值
     * @return ValueAnimator
     */
    ValueAnimator getAlphaAnimation(View view, float... frames);

    /**
     * X偏移量
     *
     * @param view view
     * @param frames 偏移量值
     * @return 创建平移的ValueAnimator
     */
    ValueAnimator getTranslateXAnimation(View view, float... frames);

    /**
     * Y偏移量
     *
     * @param view view
     * @param frames 偏移量值
     * @return 创建平移的ValueAnimator
     */
    ValueAnimator getTranslateYAnimation(View view, float... frames);
}
