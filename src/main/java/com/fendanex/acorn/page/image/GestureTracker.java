/*
 * Turns a stream of touch events into a pan offset, a pinch scale and a rotation angle for an
 * image. The caller forwards each MotionEvent phase to the matching action method and reads the
 * results through the getters. The mode field picks how a move is read: 1 drags with one finger, 2
 * pinches and rotates with two, and 0 ignores moves after the last finger lifts. Scale builds up
 * across gestures because each lift stores the current factor in baseScale, and the next pinch
 * multiplies from it.
 */
package com.fendanex.acorn.page.image;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.instabug.library.logging.InstabugLog;

class GestureTracker {

    private PointF downPoint = new PointF();
    private int mode;

    private int primaryPointerId = MotionEvent.INVALID_POINTER_ID;
    private int secondaryPointerId = MotionEvent.INVALID_POINTER_ID;

    // midPoint of two finger
    private PointF midPoint = new PointF();

    private float lastX, lastY, lastCenterX, lastCenterY;
    private float dx, dy;

    private float initialSpan;
    private float baseScale = 1.0f;
    private float scaleFactor = 1.0f;

    private float startAngleOffset, angle;

    public void actionDown(MotionEvent event) {
        downPoint.set(event.getX(), event.getY());
        lastX = event.getX();
        lastY = event.getY();
        primaryPointerId = event.getPointerId(0);

        mode = 1;
    }

    public void actionPointerDown(MotionEvent event) {

        if (primaryPointerId == MotionEvent.INVALID_POINTER_ID) {
            primaryPointerId = event.getPointerId(event.getActionIndex());
        } else {
            secondaryPointerId = event.getPointerId(event.getActionIndex());
        }

        // Pinch mode starts only if the two pointers are more than 10 px apart. With closer
        // pointers the mode is left unchanged, so moves keep panning.
        float initialSpan = spacing(event);
        if (initialSpan > 10f) {
            this.initialSpan = initialSpan;
            computeMidPoint(midPoint, event);

            // Storing the offset between the finger angle and the current angle lets rotation
            // continue from where the last gesture ended, instead of jumping to the raw finger
            // angle.
            startAngleOffset = computeAngle(event) - this.angle;

            mode = 2;
        }

    }

    public void actionPointerUp(MotionEvent event) {
        if (primaryPointerId == event.getPointerId(event.getActionIndex())) {
            primaryPointerId = MotionEvent.INVALID_POINTER_ID;
        } else {
            secondaryPointerId = MotionEvent.INVALID_POINTER_ID;
        }

        // Keeps the pinch result so the next pinch multiplies from it rather than from 1.
        baseScale = scaleFactor;

        // The finger still down is at index 1 if the lifted one was index 0, and at index 0
        // otherwise. Its position becomes the new drag origin, so returning to mode 1 does not
        // make the image jump.
        int remainingIndex = event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(remainingIndex);
        lastY = event.getY(remainingIndex);
        mode = 1;
    }

    public void actionMove(MotionEvent event) {

        if (mode == 1) {

            translateBy(event.getX() - lastX, event.getY() - lastY);
            lastX = event.getX();
            lastY = event.getY();

        } else if (mode == 2) {

            float span = spacing(event);
            if (span > 10f) {

                // Example: a pinch begun with the fingers 200 px apart and baseScale 1.5, now 300
                // px apart, gives 300 / 200 * 1.5 = 2.25.
                scaleFactor = span / initialSpan * baseScale;

                // Example: fingers at 40° with angle 10 gave an offset of 30, so turning them to
                // 100° gives angle 70. The remainder keeps the value strictly between -360 and
                // 360.
                angle = computeAngle(event) - startAngleOffset;
                angle %= 360.0f;

                lastCenterX = (float) ((event.getX(0) + event.getX(1)) / 2.0);
                lastCenterY = (float) ((event.getY(0) + event.getY(1)) / 2.0);
            }
        }
    }

    public void actionUp(MotionEvent event) {
        baseScale = scaleFactor;
        mode = 0;
    }

    /**
     * Returns the distance between pointers 0 and 1. It returns 0 when fewer than two pointers are
     * present, or when reading them throws; that failure is logged to Instabug and not rethrown.
     */
    private float spacing(MotionEvent event) {

        float x = 0;
        float y = 0;
        try {

            if (event.getPointerCount() >= 2) {
                x = event.getX(0) - event.getX(1);
                y = event.getY(0) - event.getY(1);
            }

        } catch (Exception e) {
            InstabugLog.e("GestureImageView spacing error: " + e.toString());
        }
        return (float) Math.sqrt(x * x + y * y);
    }

    private void computeMidPoint(final PointF thePoint, final MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        thePoint.set(x / 2, y / 2);
    }

    private float computeAngle(final MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    private void translateBy(float x, float y) {
        dx += x;
        dy += y;
    }

    public PointF getMidPoint() {
        return midPoint;
    }


    /**
     * Resets pan and scale to identity, but keeps the mode, the angle and the pointer ids.
     */
    public void reset() {
        lastX = 0f;
        lastY = 0f;

        dx = 0f;
        dy = 0f;

        baseScale = 1.0f;
        scaleFactor = 1.0f;
    }

    public void setDx(float dx) {
        this.dx = dx;
    }

    public void setDy(float dy) {
        this.dy = dy;
    }


    public float getDx() {
        return dx;
    }

    public float getDy() {
        return dy;
    }

    /**
     * Sets both fields, so the next pinch multiplies from this value.
     */
    public void setScaleFactor(float scaleFactor) {
        baseScale = scaleFactor;
        this.scaleFactor = scaleFactor;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public float getAngle() {
        return angle;
    }

    public float getLastCenterX() {
        return lastCenterX;
    }

    public float getLastCenterY() {
        return lastCenterY;
    }
}
