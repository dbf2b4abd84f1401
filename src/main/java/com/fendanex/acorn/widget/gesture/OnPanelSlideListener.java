/*
 * Callbacks for a vertical panel's drag, release, cancel and fling.
 */
package com.fendanex.acorn.widget.gesture;

public interface OnPanelSlideListener {
    void movingY(float mDeltaX, float mDeltaY);

    void up();

    void cancel();

    void flingY(int velocity);
}
