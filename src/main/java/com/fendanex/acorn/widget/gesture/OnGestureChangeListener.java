/*
 * Callbacks that report a gesture's moves, release, cancel and fling velocity.
 */
package com.fendanex.acorn.widget.gesture;

/**
 * 手势事件传递监听接口
 */
public interface OnGestureChangeListener {

    void moving(float deltaX, float deltaY);

    void up();

    void cancel();

    void fling(int velocity);
}
