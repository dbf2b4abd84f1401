/*
 * Declares the contract between gesture input and view changes: an implementation first turns
 * movement into a GestureParam, then applies it with moveVertical or hands a fling to an
 * AnimInOutControl. Axis and direction flags are kept as interface constants.
 */
package com.fendanex.acorn.widget.gesture;

import android.view.View;

import com.fendanex.acorn.widget.anim.AnimInOutControl;

/**
 * 手势处理和动画处理的基类接口
 * 涉及上下左右
 */

public interface GestureControl {

    /**
     * Axis flags: true stands for the X axis and false for the Y axis.
     */
    boolean GESTURE_X = true;
    boolean GESTURE_Y = false;
    byte GESTURE_UP_OR_LEFT = 0x00;
    byte GESTURE_DOWN_OR_RIGHT = 0x01;

    enum GestureType {
        moveUp,
        moveDown,
        flingUp,
        flingDown
    }

    /**
     * The fields are package-private, so implementations in this package, such as
     * BaseGestureControlImpl, read them directly.
     */
    class GestureParam {
        View mView;
        GestureType mGestureType;
        /**
         * Signed move distance; params built by getGestureFlingParam carry 0.
         */
        float mDleta;

        public GestureParam(View view, GestureType gestureType, float dleta) {
            mView = view;
            mGestureType = gestureType;
            mDleta = dleta;
        }

        public View getView() {
            return mView;
        }

        public GestureType getGestureType() {
            return mGestureType;
        }

        public float getDleta() {
            return mDleta;
        }
    }

    void moveHorizontal();

    void moveVertical(GestureParam param);

    void flingVertical(GestureParam param, AnimInOutControl animControl, AnimInOutControl.AnimParam animParam);

    GestureParam getGestureMoveParam(View view, boolean isXAxisMoving, int xOrY, float deltaXorY);

    GestureParam getGestureFlingParam(View view, GestureType gestureType);
}
