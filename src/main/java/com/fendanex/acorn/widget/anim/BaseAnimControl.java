/*
 * Plays enter and exit animations described by an AnimParam and builds those params from an
 * animator XML resource or from separate animators. playAnimatorIn and playAnimatorOut share a
 * single isDoing flag, so a play call is ignored while that flag is set. Only the path that
 * assembles a new AnimatorSet from an animator array sets the flag. After that, clearDoingFlag has
 * to be called, for example from the supplied listener, before either method accepts another call.
 * The get*Animation helpers produce ObjectAnimators that can be passed into createAnimParam as the
 * animator array.
 */
package com.fendanex.acorn.widget.anim;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

/**
 * Anim 执行器基类
 */
public class BaseAnimControl implements AnimInOutControl {

    private Context mContext;

    /**
     * Set after an animator-array play starts and cleared only by clearDoingFlag.
     */
    boolean isDoing;

    AnimParam mAnimInParam;

    AnimParam mAnimOutParam;

    public BaseAnimControl(Context context) {
        mContext = context;
    }

    @Override
    public void clearDoingFlag() {
        isDoing = false;
    }

    @Override
    public void playAnimatorIn(AnimParam param) {
        if (!isDoing) {
            this.mAnimInParam = param;

            //如果是AnimatorSet 则直接调用
            if (null != mAnimInParam.mAnimatorSet) {
                if (null != mAnimInParam.mAnimatorListener) {
                    // addListener appends to the set's listeners, so the listener is removed
                    // first to keep it registered only once when the same param is played again.
                    mAnimInParam.mAnimatorSet.removeListener(mAnimInParam.mAnimatorListener);
                    mAnimInParam.mAnimatorSet.addListener(mAnimInParam.mAnimatorListener);
                }
                mAnimInParam.mAnimatorSet.start();
            } else if (null != mAnimInParam.mAnimators) {
                AnimatorSet animatorSet = new AnimatorSet();
                // If mPlayType is null, no child animators are added, so the started set has
                // nothing to play.
                if (mAnimInParam.mPlayType == AnimParam.PlayType.SEQ) {
                    animatorSet.playSequentially(mAnimInParam.mAnimators);
                } else if (mAnimInParam.mPlayType == AnimParam.PlayType.TOGETHER) {
                    animatorSet.playTogether(mAnimInParam.mAnimators);
                }
                // AnimatorSet.setDuration applies to every child. A duration of 0 or less leaves
                // each animator with its own duration.
                if (mAnimInParam.duration > 0) {
                    animatorSet.setDuration(mAnimInParam.duration);
                }

                if (null != mAnimInParam.mAnimatorListener) {
                    // The set is new on each call, so here the listener is attached exactly once.
                    animatorSet.addListener(mAnimInParam.mAnimatorListener);
                }
                animatorSet.start();
                isDoing = true;
            }
        }
    }

    @Override
    public void playAnimatorOut(AnimParam param) {
        if (!isDoing) {
            // A prepared AnimatorSet starts here without setting isDoing, so a later call is not
            // blocked.
            this.mAnimOutParam = param;

            //如果是AnimatorSet 则直接调用
            if (null != mAnimOutParam.mAnimatorSet) {
                if (null != mAnimOutParam.mAnimatorListener) {
                    mAnimOutParam.mAnimatorSet.removeListener(mAnimOutParam.mAnimatorListener);
                    mAnimOutParam.mAnimatorSet.addListener(mAnimOutParam.mAnimatorListener);
                }
                mAnimOutParam.mAnimatorSet.start();
            } else if (null != mAnimOutParam.mAnimators) {
                AnimatorSet animatorSet = new AnimatorSet();
                if (mAnimOutParam.mPlayType == AnimParam.PlayType.SEQ) {
                    animatorSet.playSequentially(mAnimOutParam.mAnimators);
                } else if (mAnimOutParam.mPlayType == AnimParam.PlayType.TOGETHER) {
                    animatorSet.playTogether(mAnimOutParam.mAnimators);
                }
                // As with the enter animation, a positive duration overrides every child
                // animator's duration.
                if (mAnimOutParam.duration > 0) {
                    animatorSet.setDuration(mAnimOutParam.duration);
                }

                if (null != mAnimOutParam.mAnimatorListener) {
                    animatorSet.addListener(mAnimOutParam.mAnimatorListener);
                }
                animatorSet.start();
                isDoing = true;
            }
        }
    }

    @Override
    public AnimParam createAnimParam(AnimParam.PlayType playType, Animator.AnimatorListener animatorListener, int anim,
        long... duration) {
        // The XML root has to inflate to an AnimatorSet, otherwise the cast throws
        // ClassCastException.
        AnimatorSet mAnimatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, anim);
        // Only the first vararg is used. For example, passing 500 sets every child to 500 ms,
        // while passing nothing or 0 keeps the durations from the XML. The param's own duration
        // then stays 300 unless the set reports a positive duration.
        if (duration != null && duration.length > 0 && duration[0] > 0) {
            mAnimatorSet.setDuration(duration[0]);
        }
        return new AnimParam(playType, mAnimatorSet, animatorListener);
    }

    @Override
    public AnimParam createAnimParam(AnimParam.PlayType playType, Animator.AnimatorListener animatorListener,
        long duration, Animator... animator) {
        // The duration is kept as given and is applied when the param is played, so 0 keeps each
        // animator's own timing.
        return new AnimParam(playType, animator, duration, animatorListener);
    }

    @Override
    public ValueAnimator getAlphaAnimation(View view, float... frames) {
        // Animates the view's alpha property through its setter. The frames are keyframes, so (0f,
        // 1f) fades the view in.
        return ObjectAnimator.ofFloat(view, "alpha", frames);
    }

    @Override
    public ValueAnimator getTranslateXAnimation(View view, float... frames) {
        // Frames are translationX values in pixels, relative to the view's laid-out position.
        return ObjectAnimator.ofFloat(view, "translationX", frames);
    }

    @Override
    public ValueAnimator getTranslateYAnimation(View view, float... frames) {
        // Frames are translationY values in pixels, played in the order given.
        return ObjectAnimator.ofFloat(view, "translationY", frames);
    }
}
