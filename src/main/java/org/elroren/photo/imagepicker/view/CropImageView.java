/*
 * Keeps one Matrix, imageMatrix, as the image's only transform: fitImage resets it to centre a new
 * picture, finger drags and the pinch detector change it, keepFocusCovered clamps it after each
 * change, and cropFocus inverts it to find the frame in picture pixels. focusRect is recomputed on
 * every layout before fitImage reads it, and fittedDrawable limits the fit to once per drawable,
 * so later layouts keep the user's pan and zoom while a new focus size forces a refit. Saving
 * crops on the caller's thread, writes on a new thread and reports back through a main-thread
 * Handler.
 */
package org.elroren.photo.imagepicker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shows an image under a focus frame (a rectangle or a circle of focusWidth x focusHeight in the
 * view's centre) with the rest dimmed. The image is dragged and pinched, never smaller than the
 * frame; saveBitmapToFile writes what lies in the frame to a file.
 */
public class CropImageView extends ImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    public interface OnBitmapSaveCompleteListener {
        void onBitmapSaveSuccess(File file);

        void onBitmapSaveError(File file);
    }

    private Style focusStyle = Style.RECTANGLE;
    /**
     * 0 or less means the frame spans the view's full width; focusHeight works the same way for
     * height.
     */
    private int focusWidth;
    private int focusHeight;
    private int borderWidth = 1;
    private final int maskColor = 0xAF000000;
    private final int borderColor = Color.WHITE;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final RectF focusRect = new RectF();
    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    /**
     * Fingers seen in the last event; 0 after an up or cancel, so the next gesture re-anchors
     * lastX and lastY.
     */
    private int lastPointerCount;
    /**
     * The drawable imageMatrix was last fitted to; null forces the next fitImage to refit.
     */
    private Drawable fittedDrawable;
    private OnBitmapSaveCompleteListener saveListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX makes ImageView draw with the matrix given to setImageMatrix; other scale types
        // would ignore it.
        setScaleType(ScaleType.MATRIX);
        borderPaint.setStyle(Paint.Style.STROKE);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the point between the fingers, then keepFocusCovered undoes any
                // shrink below the frame and any gap it opened.
                imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                keepFocusCovered();
                return true;
            }
        });
    }

    public void setFocusStyle(Style focusStyle) {
        this.focusStyle = focusStyle;
        invalidate();
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
        // Clearing the fitted drawable lets the layout this requests refit the image to the new
        // frame.
        fittedDrawable = null;
        requestLayout();
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
        fittedDrawable = null;
        requestLayout();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setOnBitmapSaveCompleteListener(OnBitmapSaveCompleteListener listener) {
        this.saveListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // super runs first so getDrawable returns the new picture; before the first layout
        // getWidth is 0, fitImage returns early and onLayout fits it later.
        super.setImageDrawable(drawable);
        fittedDrawable = null;
        fitImage();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Must come before fitImage, which sizes the picture from focusRect.
        updateFocusRect();
        fitImage();
    }

    private void updateFocusRect() {
        // The frame is clamped to the view and centred: a 300x300 frame in a 360x640 view spans 30
        // to 330 across and 170 to 470 down; a size of 0 or less takes the whole dimension.
        float width = focusWidth > 0 ? Math.min(focusWidth, getWidth()) : getWidth();
        float height = focusHeight > 0 ? Math.min(focusHeight, getHeight()) : getHeight();
        float left = (getWidth() - width) / 2f;
        float top = (getHeight() - height) / 2f;
        focusRect.set(left, top, left + width, top + height);
    }

    /** A new image starts centred, scaled so it just covers the focus frame. */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // Returns for a drawable already fitted, so a relayout keeps the current pan and zoom;
        // before layout; and for drawables without an intrinsic size, which cannot be scaled.
        if (drawable == null || drawable == fittedDrawable || getWidth() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        fittedDrawable = drawable;
        // The larger ratio makes the picture cover the frame on both axes: 1000x500 into 300x300
        // gives max(0.3, 0.6) = 0.6, a 600x300 picture, which a frame centred at 180 across then
        // moves to x = 180 - 300 = -120.
        float scale = Math.max(focusRect.width() / drawable.getIntrinsicWidth(),
                focusRect.height() / drawable.getIntrinsicHeight());
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(focusRect.centerX() - drawable.getIntrinsicWidth() * scale / 2f,
                focusRect.centerY() - drawable.getIntrinsicHeight() * scale / 2f);
        setImageMatrix(imageMatrix);
    }

    private RectF imageBounds() {
        Drawable drawable = getDrawable();
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(bounds);
        return bounds;
    }

    /** Scales up and moves the image back so that it always covers the focus frame. */
    private void keepFocusCovered() {
        if (getDrawable() == null) {
            return;
        }
        RectF bounds = imageBounds();
        // Too small on either axis: a 200x100 picture under a 300x300 frame is scaled by max(1.5,
        // 3) = 3 about the frame's centre, then measured again.
        if (bounds.width() < focusRect.width() || bounds.height() < focusRect.height()) {
            float scale = Math.max(focusRect.width() / bounds.width(), focusRect.height() / bounds.height());
            imageMatrix.postScale(scale, scale, focusRect.centerX(), focusRect.centerY());
            bounds = imageBounds();
        }
        float dx = 0;
        float dy = 0;
        // Once the picture is at least as large as the frame, a gap can open on one side only, so
        // at most one test of each pair fires; a left edge at 50 with the frame's at 30 gives dx =
        // -20.
        if (bounds.left > focusRect.left) dx = focusRect.left - bounds.left;
        if (bounds.right < focusRect.right) dx = focusRect.right - bounds.right;
        if (bounds.top > focusRect.top) dy = focusRect.top - bounds.top;
        if (bounds.bottom < focusRect.bottom) dy = focusRect.bottom - bounds.bottom;
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        // The average of all pointers, so one finger or two drag the picture the same way.
        float x = 0;
        float y = 0;
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointerCount;
        y /= pointerCount;
        // When a finger is added or lifted the average jumps; re-anchoring here keeps that jump
        // from moving the picture.
        if (pointerCount != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = pointerCount;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                imageMatrix.postTranslate(x - lastX, y - lastY);
                keepFocusCovered();
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        // Consuming every event, down included, keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        maskPath.reset();
        // With EVEN_ODD the frame shape inside the full-view rectangle becomes a hole, so
        // drawColor below dims only what lies outside the frame.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (focusStyle == Style.CIRCLE) {
            maskPath.addCircle(focusRect.centerX(), focusRect.centerY(),
                    Math.min(focusRect.width(), focusRect.height()) / 2f, Path.Direction.CW);
        } else {
            maskPath.addRect(focusRect, Path.Direction.CW);
        }
        // save and restore keep the clip from reaching the border, which sits on the frame's edge.
        canvas.save();
        canvas.clipPath(maskPath);
        canvas.drawColor(maskColor);
        canvas.restore();
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            if (focusStyle == Style.CIRCLE) {
                canvas.drawCircle(focusRect.centerX(), focusRect.centerY(),
                        Math.min(focusRect.width(), focusRect.height()) / 2f, borderPaint);
            } else {
                canvas.drawRect(focusRect, borderPaint);
            }
        }
    }

    /**
     * Writes the part of the image inside the focus frame, scaled to expectWidth x expectHeight,
     * as a new file in folder (JPEG or PNG) off the main thread; the listener hears the outcome on
     * the main thread. A circle frame is saved as a circle (PNG) unless isSaveRectangle.
     */
    public void saveBitmapToFile(File folder, int expectWidth, int expectHeight, boolean isSaveRectangle,
                                 boolean isJpeg) {
        // Cropping runs on the caller's thread because it reads the drawable and imageMatrix; a
        // null result, from a missing picture or a size of 0 or less, is reported as an error.
        final Bitmap cropped = cropFocus(expectWidth, expectHeight, isSaveRectangle);
        // A circle saved as a circle is always PNG, since JPEG cannot keep the transparent
        // corners.
        final boolean saveJpeg = isJpeg && (isSaveRectangle || focusStyle == Style.RECTANGLE);
        final File file = new File(folder, "IMG_" + System.currentTimeMillis() + (saveJpeg ? ".jpg" : ".png"));
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved = false;
                if (cropped != null) {
                    OutputStream out = null;
                    try {
                        // Creates the target folder when it is missing; a failed write or a false
                        // from compress ends in onBitmapSaveError.
                        file.getParentFile().mkdirs();
                        out = new FileOutputStream(file);
                        saved = cropped.compress(saveJpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG,
                                90, out);
                    } catch (IOException e) {
                        saved = false;
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
                final boolean success = saved;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read on the main thread when the result arrives, so it
                        // can be set or cleared while the save runs.
                        if (saveListener == null) {
                            return;
                        }
                        if (success) {
                            saveListener.onBitmapSaveSuccess(file);
                        } else {
                            saveListener.onBitmapSaveError(file);
                        }
                    }
                });
            }
        }).start();
    }

    private Bitmap cropFocus(int expectWidth, int expectHeight, boolean isSaveRectangle) {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || expectWidth <= 0 || expectHeight <= 0) {
            return null;
        }
        Bitmap source;
        // A BitmapDrawable's bitmap can differ in size from its intrinsic size, which scaleX and
        // scaleY below account for; other drawables are drawn into a new bitmap at intrinsic size.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            source = ((BitmapDrawable) drawable).getBitmap();
        } else {
            source = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(source);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        // The frame in image coordinates, then that part drawn onto the expected size.
        Matrix inverse = new Matrix();
        // The inverse takes the frame from view coordinates back into the drawable's intrinsic
        // coordinates.
        imageMatrix.invert(inverse);
        RectF sourceRect = new RectF(focusRect);
        inverse.mapRect(sourceRect);
        // From intrinsic units to bitmap pixels: a 2000-pixel-wide bitmap with an intrinsic width
        // of 1000 gives scaleX 2, doubling the frame's x values.
        float scaleX = source.getWidth() / (float) drawable.getIntrinsicWidth();
        float scaleY = source.getHeight() / (float) drawable.getIntrinsicHeight();
        sourceRect.set(sourceRect.left * scaleX, sourceRect.top * scaleY, sourceRect.right * scaleX,
                sourceRect.bottom * scaleY);

        Bitmap result = Bitmap.createBitmap(expectWidth, expectHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Matrix toResult = new Matrix();
        // FILL scales each axis on its own, so a 300x300 frame saved as 600x400 is stretched by 2
        // across and about 1.33 down.
        toResult.setRectToRect(sourceRect, new RectF(0, 0, expectWidth, expectHeight), Matrix.ScaleToFit.FILL);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (focusStyle == Style.CIRCLE && !isSaveRectangle) {
            // The shader paints the source through toResult only inside the circle, whose radius
            // is half the smaller expected side, so the corners stay transparent.
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(toResult);
            paint.setShader(shader);
            canvas.drawCircle(expectWidth / 2f, expectHeight / 2f, Math.min(expectWidth, expectHeight) / 2f, paint);
        } else {
            // The whole source is drawn through toResult; the result bitmap's bounds cut it down
            // to the frame.
            canvas.drawBitmap(source, toResult, paint);
        }
        return result;
    }
}
