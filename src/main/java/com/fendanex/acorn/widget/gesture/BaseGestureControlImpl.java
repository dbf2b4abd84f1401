/*
 * Applies gesture results to a view: a vertical move adds the param's delta to the view's
 * translationY, a vertical fling starts the in or out animation of an AnimInOutControl, and a
 * horizontal move does nothing. The two factory methods build the GestureParam objects that these
 * apply-methods read.
 */
package com.fendanex.acorn.widget.gesture;

import android.view.View;

import com.fendanex.acorn.widget.anim.AnimInOutControl;

/**
 * 手势处理实现类
 */
public class BaseGestureControlImpl implements GestureControl {

    /**
     * No-op, so horizontal gestures leave the view unchanged.
     */
    @Override
    public void moveHorizontal() {

    }

    @Override
    public void moveVertical(GestureParam param) {
        // Both cases add the signed delta to the current translationY, so the delta's sign alone
        // sets the direction; fling types match neither case and nothing moves.
        switch (param.mGestureType) {
            case moveDown: {
                View view = param.mView;
                view.setTranslationY(view.getTranslationY() + param.mDleta);
                System.out.println("slide setTranslationY moveDown: " + view.getTranslationY() + param.mDleta);
                break;
            }
            case moveUp: {
                View view = param.mView;
                view.setTranslationY(view.getTranslationY() + param.mDleta);
                System.out.println("slide setTranslationY moveUp: " + view.getTranslationY() + param.mDleta);
                break;
            }
        }
    }

    @Override
    public void flingVertical(GestureParam param, AnimInOutControl animControl, AnimInOutControl.AnimParam animParam) {
        // flingDown plays the in animation and flingUp plays the out animation; move types match
        // neither case, so no animation starts.
        switch (param.mGestureType) {
            case flingDown:
                animControl.playAnimatorIn(animParam);
                break;
            case flingUp:
                animControl.playAnimatorOut(animParam);
                break;
        }
    }

    @Override
    public GestureParam getGestureMoveParam(View view, boolean isXAxisMoving, int xOrY, float deltaXorY) {
        // both branches yield moveDown
        GestureType gestureType = isXAxisMoving && xOrY > 0 ? GestureType.moveDown : GestureType.moveDown;
        return new GestureParam(view, gestureType, deltaXorY);
    }

    @Override
    public GestureParam getGestureFlingParam(View view, GestureType gestureType) {
        // A delta of 0 is enough here because flingVertical reads only the gesture type.
        return new GestureParam(view, gestureType, 0);
    }
}
